/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): a reward video. When
 * shown it plays nothing: it shows, completes, verifies the reward (true, with the slot's reward
 * name and amount) and closes, each callback posted on the main thread in that order. An ad shows
 * once. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

final class StandInRewardVideoAd implements TTRewardVideoAd {

    private final String mRewardName;
    private final int mRewardAmount;
    private RewardAdInteractionListener mListener;
    private boolean mShown;

    StandInRewardVideoAd(String rewardName, int rewardAmount) {
        mRewardName = rewardName;
        mRewardAmount = rewardAmount;
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            StandInAdNative.MAIN.post(listener::onIdle);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        if (activity == null || mShown) {
            Log.w(TTAdSdk.TAG, "showRewardVideoAd ignored: " + (activity == null ? "no activity" : "already shown"));
            return;
        }
        mShown = true;
        Log.i(TTAdSdk.TAG, "showRewardVideoAd scene=" + scenes + " " + customScene);
        StandInAdNative.MAIN.post(() -> {
            if (mListener != null) {
                mListener.onAdShow();
            }
        });
        StandInAdNative.MAIN.post(() -> {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        });
        StandInAdNative.MAIN.post(() -> {
            if (mListener != null) {
                mListener.onRewardVerify(true, mRewardAmount, mRewardName, 0, "");
            }
        });
        StandInAdNative.MAIN.post(() -> {
            if (mListener != null) {
                mListener.onAdClose();
            }
        });
    }
}
