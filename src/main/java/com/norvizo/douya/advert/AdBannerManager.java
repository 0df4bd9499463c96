/*
 * Loads banner express ads and shows the first one in a caller's container. loadBannerAd stores
 * the context, container and callback, then getPangolinBanner requests up to three banners at the
 * screen width. On load, the first banner replaces any earlier one, gets its listeners and is
 * rendered. A successful render puts its view in the container and makes the container visible,
 * and clicks and shows go to the callback. One manager keeps at most one live banner.
 */
package com.norvizo.douya.advert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ScreenUtils;

import java.util.List;

public class AdBannerManager {
    /**
     * Lets only the first download-active event be logged; it is never reset, so later downloads
     * through this manager log nothing there.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Set just before render, so the render callbacks can log the milliseconds rendering took.
     */
    private long startTime = 0;
    private Context mContext;
    /**
     * The banner most recently loaded; replaced on each successful load.
     */
    private TTNativeExpressAd mTTAd;
    private ViewGroup mContainer;
    private AdBannerCallBack mCallBack;
    private String mAdPlatformId;

    /**
     * Does nothing until a banner has loaded; destroys the most recent one.
     */
    public void setBannerDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * 请求Banner广告，并加载到container容器里面
     */
    public void loadBannerAd(Context context, String mAdPlatformId, ViewGroup container, AdBannerCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
        this.mContainer = container;
        this.mAdPlatformId = mAdPlatformId;
        // Each call overwrites the fields that the callbacks read, so callbacks of an earlier
        // pending request act on the newest container and callback.
        getPangolinBanner();
    }

    private void getPangolinBanner() {
        // A new TTAdNative is made for each request from the stored context.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);

        // The slot asks for three ads, with the screen width from ScreenUtils as accepted width
        // and a height of 0.
        AdSlot adSlot = new AdSlot.Builder()
                //广告关联id
                .setCodeId("945438891")
                .setSupportDeepLink(true)
                // 模板广告需要设置期望个性化模板广告的大小,单位dp，代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setAdCount(3)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(mContext), 0)
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load clears the container, hiding a banner shown before, while mTTAd
                // still holds it.
                LogUtils.d("load error : " + code + ", " + message);
                mContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ads returned, the previous banner and the container stay as they were.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first returned banner is used; the others, and the banner of an earlier
                // load, are destroyed.
                for (int i = 1; i < ads.size(); i++) {
                    ads.get(i).destroy();
                }
                // The old banner is destroyed before mTTAd is overwritten; otherwise its reference
                // would be lost with it still alive.
                setBannerDestroy();
                mTTAd = ads.get(0);
                // Sets the banner's slide interval to 30 * 1000 = 30000 ms.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render so the render callbacks reach them.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.d("AdClicked");
                // The callback always receives the id "1".
                mCallBack.onAdClick("1");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.d("AdShow");
                mCallBack.onAdShow("1");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render leaves the container as it was.
                LogUtils.e("render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.d(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.d("width=" + width + "，height=" + height);
                LogUtils.e("render suc:" + (System.currentTimeMillis() - startTime));
                // The container is made visible in case the caller hid it; clearing before adding
                // leaves only this banner's view.
                mContainer.setVisibility(View.VISIBLE);
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });


        //如果是下载类型的广告，可以注册下载状态回调监听
        int interactionType = ad.getInteractionType();
        // Only download-type ads get a download listener; other types need nothing more.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD: // 下载类型广告
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        LogUtils.d("Idle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The first active tick logs and sets the flag; later ticks, which arrive
                        // as the download progresses, skip the log.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtils.d("DownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DownloadFailed");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.d("Installed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.d("DownloadFinished");
                    }
                });
                break;
            default:
                break;
        }
    }
}
