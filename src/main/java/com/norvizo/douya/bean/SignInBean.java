package com.norvizo.douya.bean;

/**
 * A sign-in's result: the award, the continue prompt and the invite button's text.
 */
public class SignInBean {

    private String award;
    private int days;
    private String continue_prompt;
    private String invite_btn_text;

    public String getAward() {
        return award;
    }

    public String getContinue_prompt() {
        return continue_prompt;
    }

    public String getInvite_btn_text() {
        return invite_btn_text;
    }
}
