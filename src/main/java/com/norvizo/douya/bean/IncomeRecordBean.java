package com.norvizo.douya.bean;

import java.util.List;

/**
 * A page of the team member income records (old endpoint).
 */
public class IncomeRecordBean {

    private int total;
    private List<DataBean> data;

    public static class DataBean {

        private int id;
        private String amount;
        private String remark;
        private int type;
        private String created_at;
    }
}
