/*
 * A read-only model of one upload record; its fields are filled from outside and read through
 * getters.
 */
package com.norvizo.douya.bean;

/**
 * One uploaded article: state 0 checking, 1 passed, 2 refused (remark says why).
 */
public class UploadHistoryBean {

    private int id;
    private String url;
    private String title;
    /**
     * state is a bare int with no constants defined, so callers compare it with 0, 1 and 2
     * directly.
     */
    private int state;
    private String remark;
    private String created_at;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }
}
