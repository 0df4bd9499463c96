/*
 * The member's account header and income figures, with every field a String, numeric ones
 * included. Amounts are decimal text, so showing them needs no conversion, but any sum or
 * comparison must parse them first. A null or empty amount makes that parse fail, so callers must
 * check for it.
 */
package com.norvizo.douya.bean;

/**
 * The member's account and income. Amounts are decimal text.
 */
public class MineIncomeBean {

    private String no;
    private String name;
    private String headimgurl;
    private String mobile;
    private String invite_code;
    private String master_id;
    private String total_income;
    private String today_income;
    private String transmit_income;
    private String balance;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getMaster_id() {
        return master_id;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getTransmit_income() {
        return transmit_income;
    }

    public String getBalance() {
        return balance;
    }
}
