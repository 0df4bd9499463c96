package com.norvizo.douya.bean;

/**
 * A sign reward's amount (decimal text).
 */
public class SignRewardBean {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
