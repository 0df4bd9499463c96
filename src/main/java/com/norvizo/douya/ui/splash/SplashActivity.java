/*
 * Runs the launch sequence. initView shows the privacy agreement dialog when the stored flag asks
 * for it; agreeing, or a flag already false, leads to one combined runtime permission request.
 * With all permissions granted, a splash ad is loaded into the container. A load error, timeout,
 * missing ad, skip or end of countdown each route to goToMainActivity. That method fetches the ad
 * positions for logged-in users, stores them on success and opens MainActivity; users who are not
 * logged in are sent to LoginActivity after a short delay. A denied permission shows a rationale
 * dialog whose buttons both finish the activity.
 */
package com.norvizo.douya.ui.splash;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norvizo.douya.R;
import com.norvizo.douya.advert.AdReportUtil;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.bean.AdPositionBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.dialog.PrivacyAgreementDialogFragment;
import com.norvizo.douya.dialog.RequestPermissionRationaleDialogFragment;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ActivityUtils;
import com.norvizo.douya.util.AppManager;
import com.norvizo.douya.util.AppStorage;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.SpUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 启动界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Milliseconds passed to the ad SDK as the load timeout; if no ad arrives within 3000 ms,
     * onTimeout sends the user on.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final String TAG = "SplashActivity";

    private Disposable mRxPermissionsSubscribe;
    /**
     * Used here only for postDelayed, so its pending callbacks can be cleared in onDestroy.
     */
    private MyHandler mHandler = new MyHandler(this);
    private FrameLayout mSplashContainer;
    private TextView mTvSplashSkip;
    private TTAdNative mTTAdNative;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode is requested only on API 23 and above, the first level where the
        // platform supports dark status bar icons.
        if (DeviceUtils.isSDKVersion23AndAbove()) {
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        showPrivacyAgreementDialog();
        mSplashContainer = findViewById(R.id.splash_container);
        mTvSplashSkip = findViewById(R.id.tv_splash_skip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSplashContainer.removeAllViews();
        // Disposing the permission subscription stops a late result from opening dialogs or
        // loading ads for a destroyed activity.
        if (mRxPermissionsSubscribe != null && !mRxPermissionsSubscribe.isDisposed()) {
            mRxPermissionsSubscribe.dispose();
        }
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including the delayed login
            // jump, so it cannot start an activity after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //step1:创建TTAdNative
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //step2:创建开屏广告请求参数AdSlot
        String mCodeId = "YOUR_SPLASH_AD_CODE_ID";
        LogUtils.d("mCodeId=" + mCodeId);
        // The request asks for deep-link support and an image size of 1080 by 1920 pixels for the
        // splash creative.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //step3:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, message);
                // A load error does not block startup; the user goes straight on to the next
                // screen.
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                LogUtils.d(TAG, "onTimeout");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.d(TAG, "onSplashAdLoad");
                // A null ad is handled the same way as a load failure.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // The ad view is attached only while the activity is alive and the container
                // exists; otherwise navigation continues without showing it. Calling
                // removeAllViews first keeps a single ad view in the container.
                if (mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                } else {
                    goToMainActivity();
                }

                //设置广告互动监听回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.d(TAG, "onAdClicked");
                        // Clicks and impressions are reported only for logged-in users; the two
                        // report calls differ only in their last two flags, one set for a click
                        // and the other for a show.
                        if (LoginUtils.isLogin()) {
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

                    @Override
                    public void onAdSkip() {
                        LogUtils.d(TAG, "onAdSkip");
                        // Skipping the ad or letting its countdown finish both leave the splash
                        // screen the same way as a load failure.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // 4：下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String
                                fileName, String appName) {

                            if (!hasShow) {
                                LogUtils.d(TAG, "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String
                                fileName, String appName) {
                            LogUtils.d(TAG, "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String
                                fileName, String appName) {
                            LogUtils.d(TAG, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String
                                appName) {
                            LogUtils.d(TAG, "下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.d(TAG, "安装完成...");
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 显示隐私协议对话框
     */
    private void showPrivacyAgreementDialog() {
        //获取是否需要显示隐私协议对话框
        boolean isShowPrivacyAgreement = SpUtils
                .getBoolean(mContext, "is_show_privacy_agreement", true);
        // The flag defaults to true, so the agreement dialog is shown when nothing has been stored
        // yet.
        if (isShowPrivacyAgreement) {
            final PrivacyAgreementDialogFragment mPrivacyAgreementDialogFragment =
                    new PrivacyAgreementDialogFragment();
            // Not cancelable, so back presses and outside touches cannot dismiss it; only the
            // agree callback continues the startup flow here.
            mPrivacyAgreementDialogFragment.setCancelable(false);
            mPrivacyAgreementDialogFragment.setOnClickListener(new PrivacyAgreementDialogFragment
                    .OnClickListener() {
                @Override
                public void onAgreeClick() {
                    //申请权限
                    requestPermissions();
                }
            });
            mPrivacyAgreementDialogFragment.show(getSupportFragmentManager(), getClass()
                    .getSimpleName());
        } else {
            //申请权限
            requestPermissions();
        }
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        RxPermissions mRxPermissions = new RxPermissions(this);
        // requestEachCombined emits a single Permission that sums up all five: granted is true
        // only when every one is granted, and shouldShowRequestPermissionRationale is true when at
        // least one was denied without being permanently refused.
        mRxPermissionsSubscribe = mRxPermissions.requestEachCombined(Manifest.permission
                        .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // Both denial cases, with or without a rationale, lead to the same dialog.
                        if (permission.granted) {
                            //同意所有权限
                            onAllPermissionsGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //至少有一个权限被拒绝
                            onAtLeastOnePermissionDenied();
                        } else {
                            //至少有一个权限被拒绝
                            onAtLeastOnePermissionDenied();
                        }
                    }
                });
    }

    /**
     * 同意所有权限
     */
    private void onAllPermissionsGranted() {
        //加载开屏广告
        loadSplashAd();
    }

    /**
     * 跳转到主页
     */
    private void goToMainActivity() {
        // Logged-in users fetch ad positions before entering the main screen; the request's
        // success or failure only decides whether the positions are stored.
        if (LoginUtils.isLogin()) {
            //获取广告位
            RetrofitManager.getInstance()
                    .request(RetrofitManager.getInstance()
                            .createService(ApiService.class).getAdPosition(), new BaseObserver<BaseResponse<AdPositionBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<AdPositionBean> mAdPositionBeanBaseResponse) {
                            AdPositionBean data = mAdPositionBeanBaseResponse.getData();
                            onAdPosition(data != null, data);
                        }

                        @Override
                        public void onError(NetErrorBean mNetErrorBean) {
                            super.onError(mNetErrorBean);
                            onAdPosition(false, null);
                        }

                        @Override
                        public void loginInvalid() {
                            // An invalid login clears the whole activity stack and starts the
                            // login screen as a new task instead of opening MainActivity.
                            AppManager.getAppManager().finishAllActivity();
                            ActivityManagers.startLoginNewTask(mContext);
                        }
                    });
        } else {
            // Users who are not logged in go to the login screen after 100 ms, posted through
            // mHandler so that onDestroy can cancel it.
            mHandler.postDelayed(() -> {
                startActivity(LoginActivity.class);
                finish();
            }, 100);
        }
    }

    private void onAdPosition(boolean isSuccess, AdPositionBean adPositionBean) {
        // Ad positions are saved only on success; on failure nothing is stored and MainActivity
        // still opens.
        if (isSuccess) {
            AppStorage.getInstance().saveAdPosition(adPositionBean);
        }

        startActivity(MainActivity.class);
        finish();
    }

    /**
     * 至少有一个权限被拒绝
     */
    private void onAtLeastOnePermissionDenied() {
        RequestPermissionRationaleDialogFragment mFragment = new RequestPermissionRationaleDialogFragment();
        mFragment.setOnClickListener(new RequestPermissionRationaleDialogFragment.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // 跳转到应用设置页面
                ActivityUtils.openAppSettings(mContext);
                // The activity finishes right after opening the app settings, so the splash screen
                // is not there to resume when the user comes back.
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        mFragment.setCancelable(false);
        mFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Holds its context only weakly, so the handler itself does not keep the activity alive;
     * handleMessage is empty because this class only uses posted Runnables.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> mWr;

        public MyHandler(Context mContext) {
            this.mWr = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
