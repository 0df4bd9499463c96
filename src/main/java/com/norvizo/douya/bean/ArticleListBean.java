/*
 * One page of articles: the page number and the articles in it, each with title, link, share
 * image, author and read count. Every field but read is only read back, and read is the one value
 * callers can change, through setRead.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * One page of articles. read is kept on the client only (read marks from the local store).
 */
public class ArticleListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String jumpUrl;
        private String share_img;
        private String author;
        private String read_times_w;
        private String price;
        private String created_at;
        /**
         * Starts as false for every new item and changes only through setRead, so an article
         * counts as unread until a caller marks it.
         */
        private boolean read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getAuthor() {
            return author;
        }

        /**
         * Kept as text as received; nothing here turns it into a number.
         */
        public String getRead_times_w() {
            return read_times_w;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
