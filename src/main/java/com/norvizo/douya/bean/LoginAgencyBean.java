package com.norvizo.douya.bean;

/**
 * An agency login: id, name, and login_type 1.
 */
public class LoginAgencyBean {

    private int id;
    private String name;
    private String mobile;
    private int login_type;

    public int getId() {
        return id;
    }

    public int getLogin_type() {
        return login_type;
    }
}
