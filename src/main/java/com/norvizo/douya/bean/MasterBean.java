/*
 * The member's master's profile: id, number, name, avatar, phone, WeChat account and join time,
 * all kept as text. Every field except no has a getter.
 */
package com.norvizo.douya.bean;

/**
 * The member's master (the member who invited them).
 */
public class MasterBean {

    private String id;
    private String no;
    private String name;
    private String headimgurl;
    private String mobile;
    private String wx_account;
    private String created_at;

    public String getId() {
        return id;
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

    public String getCreated_at() {
        return created_at;
    }
}
