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

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
