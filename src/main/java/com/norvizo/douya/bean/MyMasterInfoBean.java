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

    public void setId(String id) {
        this.id = id;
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
