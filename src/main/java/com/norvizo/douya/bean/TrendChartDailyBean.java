/*
 * A read-only model of one day's visit chart: total is a separate int beside the per-hour list,
 * and nothing here checks that it equals the sum of the HourBean values.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * The visits of one day, hour by hour.
 */
public class TrendChartDailyBean {

    private String date;
    private int total;
    private List<HourBean> list;

    public int getTotal() {
        return total;
    }

    public List<HourBean> getList() {
        return list;
    }

    public static class HourBean {

        private String hour;
        private int value;

        public String getHour() {
            return hour;
        }

        public int getValue() {
            return value;
        }
    }
}
