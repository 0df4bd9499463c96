package com.norvizo.douya.bean;

/**
 * One home poster dialog: image path, url and activity code ("1006" opens the team tab).
 */
public class HomeDialogBean {

    private int id;
    private String path;
    private String url;
    private String activity_code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivity_code() {
        return activity_code;
    }

    public void setActivity_code(String activity_code) {
        this.activity_code = activity_code;
    }
}
