/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): a splash ad. Its view
 * is a full blank "广告" block with a "跳过 n" button; once shown it reports onAdShow and counts
 * down SHOW_SECONDS seconds to onAdTimeOver; the skip button reports onAdSkip and a tap on the ad
 * onAdClicked. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInSplashAd implements TTSplashAd {

    static final int SHOW_SECONDS = 3;

    private final FrameLayout mView;
    private final TextView mSkip;
    private AdInteractionListener mListener;
    private int mSecondsLeft = SHOW_SECONDS;
    private boolean mEnded;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mEnded) {
                return;
            }
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                mEnded = true;
                if (mListener != null) {
                    mListener.onAdTimeOver();
                }
            } else {
                mSkip.setText("跳过 " + mSecondsLeft);
                StandInAdNative.MAIN.postDelayed(this, 1000);
            }
        }
    };

    StandInSplashAd(Context context) {
        mView = StandInAdViews.newAdBlock(context, 40);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSkip = StandInAdViews.addCornerButton(mView, "跳过 " + SHOW_SECONDS, Gravity.TOP | Gravity.END);
        mSkip.setOnClickListener(v -> {
            if (mEnded) {
                return;
            }
            mEnded = true;
            StandInAdNative.MAIN.removeCallbacks(mTick);
            if (mListener != null) {
                mListener.onAdSkip();
            }
        });
        mView.setOnClickListener(v -> {
            if (!mEnded && mListener != null) {
                mListener.onAdClicked(v, getInteractionType());
            }
        });
        StandInAdViews.onFirstShow(mView, () -> {
            if (mListener != null) {
                mListener.onAdShow(mView, getInteractionType());
            }
            StandInAdNative.MAIN.postDelayed(mTick, 1000);
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The screen went away: no countdown callbacks after that.
                mEnded = true;
                StandInAdNative.MAIN.removeCallbacks(mTick);
            }
        });
    }

    @Override
    public View getSplashView() {
        return mView;
    }

    @Override
    public int getInteractionType() {
        // Fixed value in this stub: every splash ad reports the landing-page type, while the
        // Pangle SDK returns the interaction type of the ad it loaded.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            // Only onIdle is posted here, once per listener, while the Pangle SDK also reports
            // download progress for download-type ads.
            StandInAdNative.MAIN.post(listener::onIdle);
        }
    }
}
