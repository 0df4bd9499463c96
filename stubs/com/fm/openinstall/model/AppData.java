/* Stand-in for the OpenInstall attribution SDK (com.fm.openinstall, not rebuilt): install or
 * wake-up parameters (channel code and the custom data JSON). */
package com.fm.openinstall.model;

public class AppData {

    private final String mChannel;
    private final String mData;

    public AppData(String channel, String data) {
        mChannel = channel == null ? "" : channel;
        mData = data == null ? "" : data;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + mChannel + "', data='" + mData + "'}";
    }
}
