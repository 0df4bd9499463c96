/*
 * Loads a rewarded video ad through the shared ad-SDK holder and plays it as soon as it arrives,
 * with a loading dialog up while the request runs. getVideoAd builds the dialog and calls
 * getPangolinVideo only when the platform video id is non-empty; that method builds the slot and
 * sends the request. When the ad loads, it gets interaction and download listeners, is shown on
 * the stored context, and the reference is cleared. The interaction listener dismisses the dialog
 * once the video appears and passes show, click and close on to the caller. The context must be an
 * Activity, since it is cast both to check finishing and to show the ad.
 */
package com.norvizo.douya.advert;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norvizo.douya.R;
import com.norvizo.douya.dialog.LoadingDialog;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.util.ToastUtil;

/**
 * 描述: 视频广告
 */
public class AdVideoManager {

    /**
     * A type equal to AD_TYPE_COMMON selects the common code id; any other value, AD_TYPE_INTEREST
     * included, selects the interest id.
     */
    public static final int AD_TYPE_COMMON = 1; //普通广告
    public static final int AD_TYPE_INTEREST = 2;
    private Context mContext;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Rebuilt on every getVideoAd call, so each request gets its own dialog.
     */
    private LoadingDialog mDialog;
    /**
     * Reset in onIdle so the "downloading" log line can appear again after a download returns to
     * idle.
     */
    private boolean mHasShowDownloadActive = false;
    private boolean hasShown = false;

    /**
     * The platform id only decides whether a request is made; the slot's code id is chosen from
     * type. With an empty id the dialog is built but never shown, and the callback never fires.
     */
    public void getVideoAd(Context context, String adPlatformVideoId, int type, AdVideoCallBack callBack) {
        mContext = context;
        mDialog = new LoadingDialog.Builder(context)
                .setTheme(R.style.dialog_style_loading)
                .build();
        LogUtils.e("adPlatformVideoId=" + adPlatformVideoId);
        if (!TextUtils.isEmpty(adPlatformVideoId)) {
            getPangolinVideo(type,callBack);
        }
    }


    /**
     * 穿山甲激励视频获取
     */
    private void getPangolinVideo(int type,AdVideoCallBack callBack) {
        // The dialog is shown only when the Activity is not finishing, because showing a dialog on
        // a finishing Activity can fail.
        if (!((Activity) mContext).isFinishing()) {
            mDialog.show();
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        //step4:创建广告请求参数AdSlot
        String uid = SpUtils.getString(mContext, "uid", "");
        // The slot asks for a reward of one unit with a 500 by 500 express view size.
        AdSlot adSlot = new AdSlot.Builder()
                //广告id码
                .setCodeId(type == AD_TYPE_COMMON ? "REWARD_VIDEO_COMMON_CODE_ID" : "REWARD_VIDEO_INTEREST_CODE_ID")
                // 是否支持DeepLink
                .setSupportDeepLink(true)
                // 奖励的名称
                .setRewardName("双倍奖励激励")
                // 奖励的数量
                .setRewardAmount(1)
                //模板宽 可设置
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(uid)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        // step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("Callback --> onError: " + code + ", " + message);
                // On a load error the user sees a toast and the dialog closes, but the caller's
                // callback gets no event at all.
                ToastUtil.showToast(mContext, "出错啦，请稍后重试 ~");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            /**
             * 视频缓存成功
             */
            @Override
            public void onRewardVideoCached() {
                // Only logged; the ad is shown in onRewardVideoAdLoad without waiting for this
                // cache event.
                LogUtils.e("Callback --> onRewardVideoCached");
            }

            /**
             * 视频拉取成功
             *
             * @param ad 广告
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.e("Callback --> onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                // Both listeners are attached before showRewardVideoAd is called, so they are in
                // place for the ad's first event.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    /**
                     * 视频广告展示
                     */
                    @Override
                    public void onAdShow() {
                        LogUtils.d("Callback --> rewardVideoAd show");
                        // The callback is null-checked on every path here, so a caller may pass
                        // null and still get the ad played.
                        if(callBack != null){
                            callBack.onAdShow("1");
                        }
                        // The dialog is dismissed when the video starts showing, not at load time,
                        // so the spinner covers the gap until playback.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    /**
                     * 视频广告点击
                     */
                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.d("Callback --> rewardVideoAd bar click");
                        if(callBack != null){
                            callBack.onAdClick("1");
                        }
                    }

                    /**
                     * 视频广告关闭
                     */
                    @Override
                    public void onAdClose() {
                        LogUtils.d("Callback --> rewardVideoAd close");
                        // The close event is passed on whether or not the reward was verified, so
                        // the caller cannot tell a completed view from a skipped one.
                        if(callBack != null){
                            callBack.onAdVideoClose();
                        }
                    }

                    /**
                     * 视频播放完成
                     */
                    @Override
                    public void onVideoComplete() {
                        LogUtils.d("Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error");
                    }

                    /**
                     * 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The verification result is only logged; errorCode and errorMsg are left
                        // out of the log line.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        LogUtils.e("Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e("Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML",
                                "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtils.d("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML",
                                "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML",
                                "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.d("DML",
                                "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d("下载完成，点击下载区域重新下载");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d("安装完成，点击下载区域打开");
                    }
                });
                //step6:在获取到广告后展示
                //该方法直接展示广告
                if (mttRewardVideoAd != null) {
                    // Plays the ad right away on the stored Activity under the custom-scene
                    // constant with the scene label "scenes_test".
                    mttRewardVideoAd.showRewardVideoAd((Activity) mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Clearing the reference means the same ad is never shown twice from this
                    // field; playing again needs a new getVideoAd load.
                    mttRewardVideoAd = null;
                } else {
                    LogUtils.d("请先加载广告");
                }
            }
        });
    }
}
