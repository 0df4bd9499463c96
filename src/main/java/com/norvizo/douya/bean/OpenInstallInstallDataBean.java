package com.norvizo.douya.bean;

/**
 * The install data OpenInstall passes on; e is the inviter's code.
 */
public class OpenInstallInstallDataBean {

    private String e;

    public String getE() {
        return e;
    }
}
