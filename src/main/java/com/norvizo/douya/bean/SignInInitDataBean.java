/*
 * The sign-in centre's state: today's flag, days in a row, balance, rule, and a list of DayBean
 * rows, each with its day, award and own is_sign flag. Unlike SignBean, is_sign here is an int
 * rather than text, so callers compare it as a number.
 */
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

    public int getDays() {
        return days;
    }

    public String getBalance() {
        return balance;
    }

    public String getRule() {
        return rule;
    }

    public List<DayBean> getList() {
        return list;
    }

    public static class DayBean {

        private int day;
        private String award;
        private int is_sign;

        public int getDay() {
            return day;
        }

        public String getAward() {
            return award;
        }

        public int getIs_sign() {
            return is_sign;
        }
    }
}
