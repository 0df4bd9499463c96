package com.norvizo.douya.bean;

/**
 * A failed request as BaseObserver.onError(NetErrorBean) gets it: the server's code and message
 * (code 200 never arrives here), or a local code below 0 for a network or parse failure.
 */
public class NetErrorBean {

    private int code;
    private String message;

    public NetErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
