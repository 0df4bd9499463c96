/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): the SDK set-up
 * (app id and name) given to TTAdSdk.init. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String mAppId;
    private String mAppName;

    private TTAdConfig() {
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
