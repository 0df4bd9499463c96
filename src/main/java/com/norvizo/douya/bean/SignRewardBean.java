package com.norvizo.douya.bean;

/**
 * A sign reward's amount (decimal text).
 */
public class SignRewardBean {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
