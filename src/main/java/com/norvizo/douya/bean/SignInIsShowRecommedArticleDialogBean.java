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

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    public void setList(List<ArticleBean> list) {
        this.list = list;
    }

    public static class ArticleBean {

        private int id;
        private String title;
        private String share_img;
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
