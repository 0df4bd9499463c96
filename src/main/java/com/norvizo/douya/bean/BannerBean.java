package com.norvizo.douya.bean;

/**
 * One banner image. action_code 1001 opens url in the web page, 1002 switches tab by url's code,
 * 1003 opens the invite dialog.
 */
public class BannerBean {

    private int id;
    private String title;
    private String path;
    private int action_code;
    private String url;

    public String getPath() {
        return path;
    }

    public int getAction_code() {
        return action_code;
    }

    public String getUrl() {
        return url;
    }
}
