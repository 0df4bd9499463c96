/*
 * One page of messages, with the rows under getList().getData(). getCurrent_page and getLast_page
 * are both exposed, so a caller can compare them; with current_page 3 and last_page 3 the two are
 * equal. total has no getter.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * One page of messages of one type (0 notices, 1 income).
 */
public class MyMessageBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String title;
            private String content;
            private String created_at;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
