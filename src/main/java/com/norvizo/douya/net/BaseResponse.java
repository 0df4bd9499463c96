package com.norvizo.douya.net;

/**
 * Envelope of every API answer: {"status": "success" | "error", "code": int, "message": String,
 * "data": T}. code 200 is success and 401 an invalid session (see BaseObserver); data may be null.
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_LOGIN_INVALID = 401;

    private String status;
    private int code;
    private String message;
    public T data;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
