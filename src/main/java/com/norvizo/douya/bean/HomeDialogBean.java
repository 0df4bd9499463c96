package com.norvizo.douya.bean;

/**
 * One home poster dialog: image path, url and activity code ("1006" opens the team tab).
 */
public class HomeDialogBean {

    private int id;
    private String path;
    private String url;
    private String activity_code;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getActivity_code() {
        return activity_code;
    }
}
