package com.norvizo.douya.bean;

/**
 * Whether the sign-in entry is shown (1) or not (0).
 */
public class HomeSignInVisibilityBean {

    private int sign_in_show;

    public int getSign_in_show() {
        return sign_in_show;
    }
}
