/*
 * Initialises the ad SDK once and hands out its TTAdManager. init builds a config from the app id
 * and the application's label, then runs TTAdSdk.init. get calls init with the application's
 * context if no earlier call succeeded, then returns the SDK's manager.
 */
package com.norvizo.douya.ttad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norvizo.douya.MyApplication;

/**
 * 穿山甲广告SDK的初始化和TTAdManager的获取。
 * init is meant for Application.onCreate; get() initialises on first use if that did not happen.
 */
public class TTAdManagerHolder {

    // 穿山甲后台申请的应用id
    private static final String APP_ID = "YOUR_TT_AD_APP_ID";

    /**
     * Set only after TTAdSdk.init returns. A null context leaves it false, so a later call
     * retries.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            init(MyApplication.getContext());
        }
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Context context) {
        if (sInit || context == null) {
            return;
        }
        TTAdSdk.init(context, buildConfig(context));
        sInit = true;
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build();
    }
}
