/*
 * One page of disabled members: a nested page object whose data list holds each member's number,
 * name, avatar url and updated_at time. Only the data list is exposed; the paging counts and each
 * member's id have no getters.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * One page of disabled (violating) members.
 */
public class DisabledMemberListBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<DisabledMemberInfo> data;

        public List<DisabledMemberInfo> getData() {
            return data;
        }
    }

    public static class DisabledMemberInfo {

        private int id;
        private int no;
        private String name;
        private String headimgurl;
        /**
         * Kept as text as received; nothing here parses it into a date.
         */
        private String updated_at;

        public int getNo() {
            return no;
        }

        public String getName() {
            return name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
