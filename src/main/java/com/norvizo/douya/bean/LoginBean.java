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

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(int isNewMember) {
        this.isNewMember = isNewMember;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
