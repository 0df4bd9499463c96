/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): an error reported to
 * IPlayer.OnErrorListener. */
package com.aliyun.player.bean;

public class ErrorInfo {

    private ErrorCode mCode = ErrorCode.ERROR_UNKNOWN;
    private String mMsg;

    public ErrorCode getCode() {
        return mCode;
    }

    public void setCode(ErrorCode code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
