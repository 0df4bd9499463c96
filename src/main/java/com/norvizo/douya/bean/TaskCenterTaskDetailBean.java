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

    public void setId(int id) {
        this.id = id;
    }

    public String getActivity_code() {
        return activity_code;
    }

    public void setActivity_code(String activity_code) {
        this.activity_code = activity_code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
