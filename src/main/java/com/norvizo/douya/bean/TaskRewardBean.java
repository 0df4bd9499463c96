package com.norvizo.douya.bean;

/**
 * A task reward's amount (decimal text).
 */
public class TaskRewardBean {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
