package com.norvizo.douya.bean;

/**
 * The member's invite: page url, share texts and icon, and the permanent link text to copy.
 */
public class InviteBean {

    private String url;
    private String invite_title;
    private String invite_desc;
    private String invite_icon;
    private String inviteContentLink;

    public String getUrl() {
        return url;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public String getInvite_icon() {
        return invite_icon;
    }

    public String getInviteContentLink() {
        return inviteContentLink;
    }
}
