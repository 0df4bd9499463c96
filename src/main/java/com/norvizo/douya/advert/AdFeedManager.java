/*
 * Loads one express feed ad into a caller's container once that container has been laid out.
 * getFeedAd stores the context, container and callback, then waits for the first global layout to
 * read the container's width. getPangolinFeed clears the container and requests one ad at that
 * width, with a code id chosen by ad type. A loaded ad replaces the previous one and gets
 * interaction, dislike and download listeners; its rendered view then fills the container.
 */
package com.norvizo.douya.advert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.SizeUtils;

import java.util.List;

public class AdFeedManager {

    // 底部广告
    public static final int TYPE_BOTTOM_AD = 1;
    // 弹窗广告
    public static final int TYPE_DIALOG_AD = 2;
    // 列表广告
    public static final int TYPE_LIST_ITEM_AD = 3;

    /**
     * Lets only the first download-active event be logged; never reset.
     */
    private boolean mHasShowDownloadActive = false;
    private long startTime = 0;
    private Context mContext;
    /**
     * The latest loaded ad; destroyed when a newer load succeeds or through setExpressAdDestroy.
     */
    private TTNativeExpressAd mTTAd;
    private ViewGroup mContainer;
    private AdFeedCallBack mCallBack;
    private String platformId;

    /**
     * @param context       context
     * @param container     广告容器
     * @param adType        广告类型
     * @param adFeedCallBack 广告回调
     */
    public void getFeedAd(final Context context, final ViewGroup container, final String platformId, final int adType, final AdFeedCallBack adFeedCallBack) {
        // The context must be an Activity, because bindDislike casts it.
        this.mContext = context;
        // Kept in fields because the load and render callbacks read them later; calling getFeedAd
        // again retargets callbacks of loads still pending.
        this.mContainer = container;
        this.mCallBack = adFeedCallBack;

        // 布局完成后再按容器宽度请求广告
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first layout pass and then removes itself, so each getFeedAd call sends
            // exactly one request; without the removal every layout pass would request again.
            @Override
            public void onGlobalLayout() {
                // 取一次容器宽度
                int expressWith = container.getWidth();
                //拉取广告
                getPangolinFeed(expressWith, adType);
                LogUtils.e("mExpressContainer,width=" + expressWith);

                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Clears the container before requesting, so the old ad disappears even if the new load fails.
     * The slot asks for one ad whose accepted width is the container width passed through
     * SizeUtils.px2dp, with height 0 and the code id from getFeedPosId. A container still 0 px
     * wide at its first layout gives a requested width of 0.
     */
    private void getPangolinFeed(final int expressWith, int adType) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        // 创建广告后，记得移除旧广告
        mContainer.removeAllViews();
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                //广告关联id
                .setCodeId(getFeedPosId(adType))
                .setSupportDeepLink(true)
                // 模板广告需要设置期望个性化模板广告的大小,单位dp，代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(expressWith), 0)
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d("load error : " + code + ", " + message);
                // mTTAd is kept on error, only the container is cleared.
                mContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container cleared and mTTAd unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The ad of an earlier load is destroyed before it is replaced.
                setExpressAdDestroy(platformId);
                mTTAd = ads.get(0);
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
                LogUtils.d("广告被点击");
                // The callback always receives the id "1".
                mCallBack.onAdClick("1");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.d("广告展示");
                mCallBack.onAdShow("1");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // The container was cleared before the request, so a failed render leaves it
                // empty.
                LogUtils.e("render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.d(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.d("width=" + width + "，height=" + height);
                LogUtils.e("render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.d("渲染成功");
                // Clearing before adding leaves only this ad's view in the container.
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });
        //绑定dislike监听
        bindDislike(ad);
        //如果是下载类型的广告，可以注册下载状态回调监听
        int interactionType = ad.getInteractionType();
        // Only download-type ads get a download listener.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD: // 下载类型广告
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        LogUtils.d("点击开始下载");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The first active tick logs and sets the flag; later ticks skip the log.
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
                break;
            default:
                break;
        }
    }

    private void bindDislike(TTNativeExpressAd ad) {
        // A non-Activity context makes this cast throw ClassCastException while listeners are
        // bound, after the ad has already loaded.
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a dislike reason removes the view, but mTTAd is not destroyed.
                LogUtils.d("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                LogUtils.d("点击取消 ");
            }

            // A refusal takes no action.
            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Destroys the most recently loaded ad, if one has loaded.
     */
    public void setExpressAdDestroy(String platformId) {
            if (mTTAd != null) {
                mTTAd.destroy();
            }
    }

    // 根据广告类型返回代码位id
    private String getFeedPosId(int adType) {
        // Any ad type not listed falls back to the dialog type's code id.
        switch (adType) {
            case TYPE_BOTTOM_AD:
                return "";
            case TYPE_DIALOG_AD:
                return "945620586";
            case TYPE_LIST_ITEM_AD:
                return "945620584";
            default:
                return "945620586";
        }
    }
}
