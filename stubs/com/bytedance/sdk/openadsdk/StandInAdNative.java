/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): the loader. Every
 * load with a code id is answered on the main thread with blank stand-in ads ("广告"); a load
 * without a code id fails the way an unknown slot does. Nothing is fetched. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class StandInAdNative implements TTAdNative {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Answer for an empty code id. */
    static final int ERROR_CODE_NO_CODE_ID = 40004;
    static final String ERROR_MSG_NO_CODE_ID = "代码位id为空";

    private final Context mContext;

    StandInAdNative(Context context) {
        mContext = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (listener == null) {
            return;
        }
        Log.i(TTAdSdk.TAG, "loadSplashAd codeId=" + codeId(adSlot) + " timeout=" + timeout);
        MAIN.post(() -> {
            if (TextUtils.isEmpty(codeId(adSlot))) {
                listener.onError(ERROR_CODE_NO_CODE_ID, ERROR_MSG_NO_CODE_ID);
            } else {
                listener.onSplashAdLoad(new StandInSplashAd(mContext));
            }
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, true);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener, boolean banner) {
        if (listener == null) {
            return;
        }
        Log.i(TTAdSdk.TAG, (banner ? "loadBannerExpressAd" : "loadNativeExpressAd") + " codeId=" + codeId(adSlot));
        MAIN.post(() -> {
            if (TextUtils.isEmpty(codeId(adSlot))) {
                listener.onError(ERROR_CODE_NO_CODE_ID, ERROR_MSG_NO_CODE_ID);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new StandInExpressAd(mContext, adSlot.getExpressViewAcceptedWidth(),
                        adSlot.getExpressViewAcceptedHeight(), banner));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        Log.i(TTAdSdk.TAG, "loadRewardVideoAd codeId=" + codeId(adSlot));
        MAIN.post(() -> {
            if (TextUtils.isEmpty(codeId(adSlot))) {
                listener.onError(ERROR_CODE_NO_CODE_ID, ERROR_MSG_NO_CODE_ID);
                return;
            }
            listener.onRewardVideoAdLoad(new StandInRewardVideoAd(adSlot.getRewardName(), adSlot.getRewardAmount()));
            // The "video" is there at once: cached right after the load.
            MAIN.post(listener::onRewardVideoCached);
        });
    }

    private static String codeId(AdSlot adSlot) {
        return adSlot == null ? null : adSlot.getCodeId();
    }
}
