package com.norvizo.douya.bean;

/**
 * The master the invite code bound the member to, and the reward of the binding.
 */
public class InputInviteCodeBindBean {

    private String master_id;
    private String master_name;
    private String amount;
}
