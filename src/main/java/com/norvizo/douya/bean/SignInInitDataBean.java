package com.norvizo.douya.bean;

import java.util.List;

/**
 * The sign-in centre: today's state, days in a row, the seven days' awards and the rule.
 */
public class SignInInitDataBean {

    private int is_sign;
    private int days;
    private String balance;
    private String rule;
    private List<DayBean> list;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<DayBean> getList() {
        return list;
    }

    public void setList(List<DayBean> list) {
        this.list = list;
    }

    public static class DayBean {

        private int day;
        private String award;
        private int is_sign;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }
    }
}
