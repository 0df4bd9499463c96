/*
 * Loads a batch of express feed ads through the shared ad-SDK holder, renders each one, and hands
 * the caller the list of rendered views only after every ad in the batch has reported a render
 * result. getFeedAd stores the context and callback, then getPangolinFeed sends the slot request.
 * Its load listener keeps each ad in mTTAds, attaches interaction, dislike and download listeners
 * through bindAdListener, and starts rendering. Render callbacks bump a shared counter and record
 * successful views, and onAdViewShow fires the callback when the counter equals the batch size.
 * destroy releases every ad kept in mTTAds.
 */
package com.norvizo.douya.advert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 信息流广告
 */
public class AdListFeedManager {

    public static final int TYPE_BOTTOM_AD = 1;//底部广告
    public static final int TYPE_DIALOG_AD = 2;//dialog弹出广告
    public static final int TYPE_LIST_ITEM_AD = 3;// 每条列表中间的广告
    /**
     * This is only the count requested; the render gate uses the size of the list the SDK actually
     * returns.
     */
    public static final int PAGE_AD_COUNT = 3;//一次拉取的广告数
    /**
     * Every ad returned by a load is kept here so destroy can release it later.
     */
    private List<TTNativeExpressAd> mTTAds = new ArrayList<>();
    private AdListFeedCallBack mCallBack;
    /**
     * Both the success and the failure render paths increment this, so it counts render results
     * rather than shown ads.
     */
    private int mAdRenderCount;
    /**
     * Holds only successfully rendered views, in the order they finished, so the list given to
     * onAdViewLoad can be shorter than the batch.
     */
    private List<View> mAdViews = new ArrayList<>();
    /**
     * Maps each rendered view back to the ad object that produced it.
     */
    private Map<View, TTNativeExpressAd> mAdNodes = new HashMap<>();
    private Context mContext;
    /**
     * One flag shared by all ads of this manager, so the "downloading" log line appears only on
     * the first onDownloadActive from any of them.
     */
    private boolean mHasShowDownloadActive;
    private String platformId;


    /**
     * The context must be an Activity because bindDislike casts it. The callback must be non-null
     * because the listeners call it without checks.
     */
    public void getFeedAd(Context mContext, String platformId, int type, AdListFeedCallBack callBack) {
        this.mContext = mContext;
        this.mCallBack = callBack;
        getPangolinFeed(type);
    }


    /**
     * 穿山甲广告获取
     */
    private void getPangolinFeed(int type) {
        // Requests PAGE_AD_COUNT ads at screen width, under the code id that getFeedPosId picks
        // for the type.
        TTAdManagerHolder.get().createAdNative(mContext).loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(getFeedPosId(type))
                .setSupportDeepLink(true)
                .setAdCount(PAGE_AD_COUNT)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(mContext), 0)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d("load error : " + code + ", " + message);
                // The caller learns only that loading failed; the code and message reach the log
                // alone.
                mCallBack.onError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as an error, so the caller can ask again.
                if (ads == null || ads.isEmpty()) {
                    mCallBack.onError();
                    return;
                }
                // The gate target comes from the real result size: if two ads come back,
                // onAdViewLoad fires after the second render result, not a third.
                int adCount = ads.size();
                for (TTNativeExpressAd ad : ads) {
                    mTTAds.add(ad);
                    // The listener is bound before render() so the render outcome reaches the
                    // counting callbacks below.
                    bindAdListener(adCount, ad);
                    ad.render();
                }
            }
        });
    }

    /**
     * 当广告的数量达到要求时才回调，防止第一条先返回。
     */
    private void onAdViewShow(int adCount) {
        // Equality makes this fire once, when the last result arrives. For example, with 3 ads and
        // one failed render, the counter goes 1, 2, 3, and at 3 the caller gets 2 views.
        if (adCount == mAdRenderCount) {
            mCallBack.onAdViewLoad(mAdViews);
        }
    }

    /**
     * 绑定监听
     */
    private void bindAdListener(int adCount, TTNativeExpressAd ad) {
        // Captured per ad so the render logs show how many milliseconds that ad took to render.
        final long startTime = System.currentTimeMillis();
        //交互及渲染监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.d("广告被点击");
                // Clicks and shows are forwarded with the fixed source value "1", the same value
                // AdVideoManager passes.
                mCallBack.onAdClick("1");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.d("广告展示");
                mCallBack.onAdShow("1");
            }

            @Override
            public void onRenderFail(View view, String msg, int errorCode) {
                LogUtils.e("render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.d(msg + " code:" + errorCode);
                // A failure still counts toward the target; otherwise a single failed render would
                // keep the batch callback from ever firing.
                mAdRenderCount++;
                onAdViewShow(adCount);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.d("width=" + width + "，height=" + height);
                LogUtils.e("render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.d("渲染成功");
                mAdRenderCount++;
                // The view is stored before onAdViewShow runs, so the last rendered view is
                // included in the list handed over.
                mAdNodes.put(view, ad);
                mAdViews.add(view);
                onAdViewShow(adCount);
            }
        });
        //dislike设置
        bindDislike(ad);
        //只有下载类广告(交互类型4)才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get a download listener; every other interaction type stops
            // here.
            return;
        }
        //下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.d("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.d("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.d("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.d("点击安装");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // Casting throws ClassCastException if getFeedAd was given a non-Activity context.
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.d("点击 " + value);
            }

            @Override
            public void onCancel() {
                LogUtils.d("点击取消 ");
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * Releases the SDK ads. mAdViews and mAdNodes keep their entries.
     */
    public void destroy() {
        for (TTNativeExpressAd ad : mTTAds) {
            ad.destroy();
        }
    }


    /**
     * The dialog and list-item types have their own ids, and any type outside the three constants
     * falls back to the dialog id.
     */
    private String getFeedPosId(int type) {
        if (type == TYPE_BOTTOM_AD) {
            return "";
        } else if (type == TYPE_DIALOG_AD) {
            return "FEED_DIALOG_AD_CODE_ID";
        } else if (type == TYPE_LIST_ITEM_AD) {
            return "FEED_LIST_ITEM_AD_CODE_ID";
        }
        return "FEED_DIALOG_AD_CODE_ID";
    }
}
