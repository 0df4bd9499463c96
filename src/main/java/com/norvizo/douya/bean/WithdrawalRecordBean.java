/*
 * A read-only model with the rows nested one level down: getList() returns a ListBean, not a list,
 * and the records come from getList().getData(). Either level stays null when absent from the
 * answer.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * One page of withdrawals of one state (0 checking, 1 failed, 2 done).
 */
public class WithdrawalRecordBean {

    private ListBean list;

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
            /**
             * amount and created_at are kept as text; nothing here parses them.
             */
            private String amount;
            private int state;
            private String remark;
            private String created_at;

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
