/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): hands out the ad
 * loader for a context. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    private final Context mAppContext;

    TTAdManager(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Pass an Activity where the ads will be shown; ad views are built on this context.
     */
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context != null ? context : mAppContext);
    }
}
