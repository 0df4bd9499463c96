/*
 * Shows a full-screen splash advert from the bytedance ad SDK and closes the screen once the ad
 * fails, times out, is skipped or runs out. initView binds the views and calls loadSplashAd, which
 * requests the ad with a 3000 ms limit. The load callback places the ad's view in the container
 * and registers an interaction listener, plus a download listener for download-type ads. The
 * error, timeout, skip and time-over paths all end in closeSelf, and onDestroy empties the
 * container and clears the handler's queue.
 */
package com.norvizo.douya.ui.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norvizo.douya.R;
import com.norvizo.douya.advert.AdReportUtil;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;

import java.lang.ref.WeakReference;

public class SplashAdActivity extends BaseActivity {

    private static final String TAG = "SplashAdActivity";
    /**
     * Load limit in milliseconds passed to loadSplashAd; if no ad arrives in time the listener's
     * onTimeout closes the screen.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Holds the activity only through a weak reference, so a queued message cannot keep a
     * destroyed activity alive.
     */
    private MyHandler mHandler = new MyHandler(this);
    private FrameLayout mSplashContainer;
    private TextView mTvSplashSkip;

    private TTAdNative mTTAdNative;

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode (dark icons) is only available from API 23, so older devices
        // report false.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mSplashContainer = findViewById(R.id.splash_container);
        mTvSplashSkip = findViewById(R.id.tv_splash_skip);
        // The views must be bound before loading, because the load callback adds the ad view to
        // mSplashContainer.
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除容器内的所有View
        mSplashContainer.removeAllViews();
        // Passing null removes every pending callback and message, so nothing queued runs against
        // the destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void loadSplashAd() {
        // Each load creates a new ad loader for this activity from the shared SDK manager.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, msg);
                // A load error simply ends the splash; only the message is logged.
                closeSelf();
            }

            @Override
            public void onTimeout() {
                LogUtils.d(TAG, "onTimeout");
                closeSelf();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.d(TAG, "onSplashAdLoad");
                // A null ad is handled like a failed load.
                if (ad == null) {
                    closeSelf();
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is attached only while the container exists and the activity is not
                // finishing; otherwise the screen closes.
                if (mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    closeSelf();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.d(TAG, "onAdClicked");
                        if (LoginUtils.isLogin()) {
                            // Reports the click only for logged-in users; the show report below
                            // passes the same leading arguments with the two flags swapped (false,
                            // true here, true, false there).
                            AdReportUtil.adReport(mContext, 2, 2, 1, false, true);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.d(TAG, "onAdShow");
                        if (LoginUtils.isLogin()) {
                            AdReportUtil.adReport(mContext, 2, 2, 1, true, false);
                        }
                    }

                    // Skipping and the countdown running out both end the splash the same way.
                    @Override
                    public void onAdSkip() {
                        LogUtils.d(TAG, "onAdSkip");
                        closeSelf();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.d(TAG, "onAdTimeOver");
                        closeSelf();
                    }
                });
                // 4: download-type ad
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Logs the in-progress message only for the first active callback, so
                        // repeated progress callbacks log once.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                LogUtils.d(TAG, "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.d(TAG, "下载暂停...");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.d(TAG, "下载失败...");

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.d(TAG, "下载完成...");

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.d(TAG, "安装完成...");

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Shared exit for the error, timeout, skip and time-over callbacks; it only calls finish.
     */
    private void closeSelf() {
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ad_splash;
    }

    /**
     * Static, so it holds no implicit reference to the activity; handleMessage ignores every
     * message.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    }
}
