package com.norvizo.douya.bean;

/**
 * The member's contribution income from the team (decimal text).
 */
public class TeamMemberContributionBean {

    private String total_amount;
    private String today_amount;
    private String yesterday_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public String getYesterday_amount() {
        return yesterday_amount;
    }
}
