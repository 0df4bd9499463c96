/*
 * One page of an income type's bill: the type's total as text and a nested page that holds the
 * records. Callers reach the records through getList().getData(). The paging counts current_page,
 * last_page and total have no getters, so only the records and the total are read back.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * A page of the bill for the contribution and other income types: the type's total and the
 * paged records.
 */
public class ContributeInComeBean {

    private String total_amount;
    private ListBean list;

    public String getTotal_amount() {
        return total_amount;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String title;
            /**
             * Kept as text, like total_amount, so no numeric rounding happens in this class.
             */
            private String amount;
            private String remark;
            private String created_at;

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
