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

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getTotal_valid_visit() {
        return total_valid_visit;
    }

    public void setTotal_valid_visit(String total_valid_visit) {
        this.total_valid_visit = total_valid_visit;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<MemberInfo> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MemberInfo> getData() {
            return data;
        }

        public void setData(List<MemberInfo> data) {
            this.data = data;
        }
    }

    public static class MemberInfo {

        private int id;
        private int no;
        private String name;
        private String headimgurl;
        private String created_at;
        private String valid_visit_sum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getValid_visit_sum() {
            return valid_visit_sum;
        }

        public void setValid_visit_sum(String valid_visit_sum) {
            this.valid_visit_sum = valid_visit_sum;
        }
    }
}
