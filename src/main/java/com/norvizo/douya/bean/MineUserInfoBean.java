/*
 * The member's own profile for the info screen, all kept as text. Six of the seven fields have
 * getters; created_at is held but never read back through this class.
 */
package com.norvizo.douya.bean;

/**
 * The member's own info for the info screen.
 */
public class MineUserInfoBean {

    private String no;
    private String name;
    private String headimgurl;
    private String mobile;
    private String wx_account;
    private String invite_code;
    private String created_at;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWx_account() {
        return wx_account;
    }

    public String getInvite_code() {
        return invite_code;
    }
}
