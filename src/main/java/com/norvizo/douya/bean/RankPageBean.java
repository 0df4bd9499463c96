/*
 * One ranking row: rank as a number, the member's no, name and avatar, and the amount as text; no
 * has no getter.
 */
package com.norvizo.douya.bean;

/**
 * One row of the income ranking.
 */
public class RankPageBean {

    private int rank;
    private String no;
    private String name;
    private String headimgurl;
    private String amount;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAmount() {
        return amount;
    }
}
