/*
 * One home feed channel, an id and a name, both with setters, so a channel can be built or changed
 * on the client as well as read.
 */
package com.norvizo.douya.bean;

/**
 * One channel (tag) of the home feed.
 */
public class HomeChannelBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
