package com.norvizo.douya.bean;

/**
 * A task's reward: its activity id (to claim with) and the amount.
 */
public class TaskCenterTaskDetailBean {

    private int id;
    private String activity_code;
    private String amount;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
