package com.norvizo.douya.bean;

/**
 * The face-to-face invite page (h5 url).
 */
public class FaceToFaceInviteBean {

    private String h5;

    public String getH5() {
        return h5;
    }
}
