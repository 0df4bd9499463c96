package com.norvizo.douya.bean;

import java.util.List;

/**
 * The visits of one day, hour by hour.
 */
public class TrendChartDailyBean {

    private String date;
    private int total;
    private List<HourBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HourBean> getList() {
        return list;
    }

    public void setList(List<HourBean> list) {
        this.list = list;
    }

    public static class HourBean {

        private String hour;
        private int value;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
