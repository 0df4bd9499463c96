package com.norvizo.douya.bean;

/**
 * A withdrawal's result: code "0" asks for a face check at jump_url.
 */
public class WithdrawResultBean {

    private String code;
    private String message;
    private String jump_url;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getJump_url() {
        return jump_url;
    }
}
