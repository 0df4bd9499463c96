package com.norvizo.douya.bean;

/**
 * The agency team tab's top counters.
 */
public class AgencyTopInfoBean {

    private int contribution_data;
    private int today_user;
    private int today_active_user;
    private int total_user;

    public int getContribution_data() {
        return contribution_data;
    }

    public void setContribution_data(int contribution_data) {
        this.contribution_data = contribution_data;
    }

    public int getToday_user() {
        return today_user;
    }

    public void setToday_user(int today_user) {
        this.today_user = today_user;
    }

    public int getToday_active_user() {
        return today_active_user;
    }

    public void setToday_active_user(int today_active_user) {
        this.today_active_user = today_active_user;
    }

    public int getTotal_user() {
        return total_user;
    }

    public void setTotal_user(int total_user) {
        this.total_user = total_user;
    }
}
