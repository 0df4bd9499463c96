/*
 * Holds one ranked article read-only: each field is private with a getter and no setter. The
 * counts differ in type: read_times_w is text while share_times is an int, so only share_times can
 * be used in arithmetic without parsing.
 */
package com.norvizo.douya.bean;

/**
 * One row of the article ranking.
 */
public class TopArticleBean {

    private int id;
    private String title;
    private String share_img;
    private String jumpUrl;
    private String read_times_w;
    private int share_times;
    private String price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getRead_times_w() {
        return read_times_w;
    }

    public int getShare_times() {
        return share_times;
    }

    public String getPrice() {
        return price;
    }
}
