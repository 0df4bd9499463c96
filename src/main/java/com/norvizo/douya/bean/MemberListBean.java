/*
 * One page of members, with the total valid visits they made as text. Rows sit under
 * getList().getData(), and getList().getTotal() gives the total count; current_page and last_page
 * have no getters. As in ContributionListBean, each row's no is an int while valid_visit_sum is
 * text.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * One page of members, with the valid visits they made in total.
 */
public class MemberListBean {

    private ListBean list;
    private String total_valid_visit;

    public ListBean getList() {
        return list;
    }

    public String getTotal_valid_visit() {
        return total_valid_visit;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<MemberInfo> data;

        public int getTotal() {
            return total;
        }

        public List<MemberInfo> getData() {
            return data;
        }
    }

    public static class MemberInfo {

        private int id;
        private int no;
        private String name;
        private String headimgurl;
        private String created_at;
        /**
         * Text, so adding it up across rows needs each value parsed first.
         */
        private String valid_visit_sum;

        public int getNo() {
            return no;
        }

        public String getName() {
            return name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getValid_visit_sum() {
            return valid_visit_sum;
        }
    }
}
