/*
 * The member's friends page: a text flag for showing the list, and a nested page of friend rows.
 * getLast_page is the only paging count that is read back. DataBean holds server rows and
 * client-built rows alike, so one list can feed a single adapter.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * The member's friends (apprentices) page. isShowFriends "1" shows the list.
 */
public class FriendBean {

    /**
     * Text, not a number or boolean, and null when absent; comparing with "1".equals(...) avoids
     * calling equals on a null field.
     */
    private String isShowFriends;
    private ListBean list;

    public String getIsShowFriends() {
        return isShowFriends;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * itemType and path are set by the client for the adapter's other rows.
         */
        public static class DataBean {

            /**
             * Defaults to 0 until setItemType is called, so every row that is never set shares
             * type 0.
             */
            private int itemType;
            private String path;
            private int id;
            /**
             * Text here, unlike the int no in MemberListBean rows.
             */
            private String no;
            private String name;
            private String headimgurl;
            private String type;
            private String amount;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getNo() {
                return no;
            }

            public String getName() {
                return name;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getType() {
                return type;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
