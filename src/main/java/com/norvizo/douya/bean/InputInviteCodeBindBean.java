package com.norvizo.douya.bean;

/**
 * The master the invite code bound the member to, and the reward of the binding.
 */
public class InputInviteCodeBindBean {

    private String master_id;
    private String master_name;
    private String amount;

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
