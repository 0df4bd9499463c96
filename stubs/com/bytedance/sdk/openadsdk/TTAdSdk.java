/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): set-up and the ad
 * manager. No ad server is contacted; every load is answered by the stand-in with a blank ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class TTAdSdk {

    static final String TAG = "TTAdSdk(stand-in)";

    private static volatile TTAdManager sAdManager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            throw new IllegalArgumentException("TTAdSdk.init needs a context and a config with an app id");
        }
        if (sAdManager == null) {
            sAdManager = new TTAdManager(context.getApplicationContext());
            Log.i(TAG, "init appId=" + config.getAppId() + " appName=" + config.getAppName());
        }
        return sAdManager;
    }

    /**
     * @throws IllegalStateException before init, as the SDK does.
     */
    public static TTAdManager getAdManager() {
        if (sAdManager == null) {
            throw new IllegalStateException("TTAdSdk is not initialised; call TTAdSdk.init first");
        }
        return sAdManager;
    }

}
