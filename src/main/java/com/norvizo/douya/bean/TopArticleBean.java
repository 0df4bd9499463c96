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

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getRead_times_w() {
        return read_times_w;
    }

    public void setRead_times_w(String read_times_w) {
        this.read_times_w = read_times_w;
    }

    public int getShare_times() {
        return share_times;
    }

    public void setShare_times(int share_times) {
        this.share_times = share_times;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
