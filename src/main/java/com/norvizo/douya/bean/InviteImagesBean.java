package com.norvizo.douya.bean;

/**
 * One invite poster image; the QR code of url goes on it.
 */
public class InviteImagesBean {

    private int id;
    private String path;
    private String url;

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
}
