package com.norvizo.douya.bean;

/**
 * The play auth of a video.
 */
public class VideoAuthBean {

    private String vid;
    private String playAuth;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
