package com.norvizo.douya.bean;

/**
 * Contribution of the agency's team over a period: people and valid visits.
 */
public class ContributionDataBean {

    private int user_num;
    private String valid_visit;

    public int getUser_num() {
        return user_num;
    }

    public String getValid_visit() {
        return valid_visit;
    }
}
