/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): a self-rendered feed
 * ad with its video view. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd extends TTNativeAd {

    void setVideoAdListener(VideoAdListener listener);

    View getAdView();

    int getAdViewWidth();

    int getAdViewHeight();

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
