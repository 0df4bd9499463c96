package com.norvizo.douya.bean;

/**
 * The face-to-face invite page (h5 url).
 */
public class FaceToFaceInviteBean {

    private String h5;

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }
}
