/*
 * Four whole-number counters for the agency team tab's header, read only through getters; with no
 * setters, callers cannot change them once the object is built.
 */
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

    public int getToday_user() {
        return today_user;
    }

    public int getToday_active_user() {
        return today_active_user;
    }

    public int getTotal_user() {
        return total_user;
    }
}
