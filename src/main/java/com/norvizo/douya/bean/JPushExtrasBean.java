package com.norvizo.douya.bean;

/**
 * The extras of a push notification: target page (1 article, 3/4 messages), article id and url.
 */
public class JPushExtrasBean {

    private int target_page;
    private String article_id;
    private String url;

    public int getTarget_page() {
        return target_page;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getUrl() {
        return url;
    }
}
