package com.norvizo.douya.bean;

import java.util.List;

/**
 * The sign-in week: whether today is signed ("true"/"false"), days signed, each day's remark
 * and the balance.
 */
public class SignBean {

    private String is_sign;
    private int days;
    private List<SignDay> list;
    private String balance;

    public String getIs_sign() {
        return is_sign;
    }

    public int getDays() {
        return days;
    }

    public List<SignDay> getList() {
        return list;
    }

    public String getBalance() {
        return balance;
    }

    public static class SignDay {

        private int day;
        private String remark;

        public int getDay() {
            return day;
        }

        public String getRemark() {
            return remark;
        }
    }
}
