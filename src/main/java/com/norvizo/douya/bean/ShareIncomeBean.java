/*
 * One share-income bill record with title, amount, remark and time, all as text. The numeric id
 * has no getter, so only these four values are read back.
 */
package com.norvizo.douya.bean;

/**
 * One share-income record of the bill.
 */
public class ShareIncomeBean {

    private int id;
    private String title;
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
