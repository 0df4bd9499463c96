/*
 * A read-only model of the server's answer: the class has no setters and never writes its fields,
 * so is_show and list keep their defaults (0 and null) unless filled from outside. ArticleBean
 * holds one article's id, title, share image and price text.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * Whether the recommended-article dialog shows (is_show 1), and its articles.
 */
public class SignInIsShowRecommedArticleDialogBean {

    private int is_show;
    private List<ArticleBean> list;

    public int getIs_show() {
        return is_show;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    public static class ArticleBean {

        private int id;
        private String title;
        private String share_img;
        private String price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getPrice() {
            return price;
        }
    }
}
