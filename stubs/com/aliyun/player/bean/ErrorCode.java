/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): player error codes. */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_SERVER_POP_MISSING_PARAMETER(0x20030000),
    ERROR_SERVER_POP_UNKNOWN(0x20030001),
    ERROR_SERVER_POP_TOKEN_EXPIRED(0x20030002);

    private final int mValue;

    ErrorCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
