package com.norvizo.douya.bean;

/**
 * A member login: member id, whether the account was created by this login (isNewMember 1),
 * and login_type 2.
 */
public class LoginBean {

    private String memberId;
    private int isNewMember;
    private int login_type;
    private String name;
    private String headimgurl;

    public String getMemberId() {
        return memberId;
    }

    public int getIsNewMember() {
        return isNewMember;
    }

    public int getLogin_type() {
        return login_type;
    }
}
