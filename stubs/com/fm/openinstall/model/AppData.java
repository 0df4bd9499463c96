/* Stand-in for the OpenInstall attribution SDK (com.fm.openinstall, not rebuilt): install
 * parameters (the custom data JSON). */
package com.fm.openinstall.model;

public class AppData {

    private final String mData;

    public AppData(String data) {
        mData = data == null ? "" : data;
    }

    public String getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "AppData{data='" + mData + "'}";
    }
}
