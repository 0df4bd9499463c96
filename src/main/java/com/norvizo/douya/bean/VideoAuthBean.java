package com.norvizo.douya.bean;

/**
 * The play auth of a video.
 */
public class VideoAuthBean {

    private String vid;
    private String playAuth;

    public String getPlayAuth() {
        return playAuth;
    }
}
