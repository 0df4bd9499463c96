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

    public void setAward(String award) {
        this.award = award;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getContinue_prompt() {
        return continue_prompt;
    }

    public void setContinue_prompt(String continue_prompt) {
        this.continue_prompt = continue_prompt;
    }

    public String getInvite_btn_text() {
        return invite_btn_text;
    }

    public void setInvite_btn_text(String invite_btn_text) {
        this.invite_btn_text = invite_btn_text;
    }
}
