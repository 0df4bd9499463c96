package com.norvizo.douya.bean;

/**
 * One invite poster image; the QR code of url goes on it.
 */
public class InviteImagesBean {

    private int id;
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
