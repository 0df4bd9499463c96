/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): player info (playback
 * position, buffered position) reported to IPlayer.OnInfoListener. */
package com.aliyun.player.bean;

public class InfoBean {

    private InfoCode mCode;
    private long mExtraValue;

    public InfoCode getCode() {
        return mCode;
    }

    public void setCode(InfoCode code) {
        mCode = code;
    }

    public long getExtraValue() {
        return mExtraValue;
    }

    public void setExtraValue(long extraValue) {
        mExtraValue = extraValue;
    }
}
