/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): a template ad (feed
 * or banner). render() answers onRenderSuccess on the main thread with a blank "广告" block sized
 * to the requested width (a height of 0 gives 16:9 for feeds, 640:100 for banners); the block
 * reports onAdShow when it is first on screen and onAdClicked when tapped; its "×" reports the
 * dislike choice. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class StandInExpressAd implements TTNativeExpressAd {

    private final Context mContext;
    private final float mWidthDp;
    private final float mHeightDp;
    private FrameLayout mView;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private boolean mDestroyed;

    StandInExpressAd(Context context, float acceptedWidthDp, float acceptedHeightDp, boolean banner) {
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenDp = dm.widthPixels / dm.density;
        // A template is never wider than the screen.
        mWidthDp = acceptedWidthDp > 0 && acceptedWidthDp < screenDp ? acceptedWidthDp : screenDp;
        if (acceptedHeightDp > 0) {
            mHeightDp = acceptedHeightDp;
        } else {
            mHeightDp = banner ? mWidthDp * 100f / 640f : mWidthDp * 9f / 16f;
        }
    }

    @Override
    public void render() {
        StandInAdNative.MAIN.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (mView == null) {
                mView = buildView();
            }
            if (mListener != null) {
                mListener.onRenderSuccess(mView, mWidthDp, mHeightDp);
            }
        });
    }

    private FrameLayout buildView() {
        FrameLayout view = StandInAdViews.newAdBlock(mContext, 22);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StandInAdViews.dp(mContext, mHeightDp)));
        view.setOnClickListener(v -> {
            if (!mDestroyed && mListener != null) {
                mListener.onAdClicked(v, getInteractionType());
            }
        });
        StandInAdViews.addCornerButton(view, "×", Gravity.TOP | Gravity.END).setOnClickListener(v -> {
            if (!mDestroyed && mDislikeCallback != null) {
                mDislikeCallback.onSelected(0, "不感兴趣");
            }
        });
        StandInAdViews.onFirstShow(view, () -> {
            if (!mDestroyed && mListener != null) {
                mListener.onAdShow(view, getInteractionType());
            }
        });
        return view;
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** A carousel of one stand-in ad has nothing to slide. */
    @Override
    public void setSlideIntervalTime(int intervalMillis) {
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            StandInAdNative.MAIN.post(listener::onIdle);
        }
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        mListener = null;
        mDislikeCallback = null;
    }
}
