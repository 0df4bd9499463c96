package com.norvizo.douya.bean;

/**
 * The member's master; id is empty when there is none.
 */
public class MyMasterInfoBean {

    private String id;
    private String name;
    private String headimgurl;

    public String getId() {
        return id;
    }
}
