package com.norvizo.douya.net.observer;

/**
 * An answer whose envelope code is not success: BaseObserver passes it to onError(Throwable),
 * whose default turns it into onError(NetErrorBean) with the same code and message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
