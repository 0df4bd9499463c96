/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): player error codes. */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(1),
    ERROR_SERVER_POP_MISSING_PARAMETER(2),
    ERROR_SERVER_POP_UNKNOWN(3),
    ERROR_SERVER_POP_TOKEN_EXPIRED(4);

    private final int mValue;

    ErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
