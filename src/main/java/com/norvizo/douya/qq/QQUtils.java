/*
 * Shares a web link to QQ friends through the Tencent SDK, using one lazily created QQUtils.
 * getInstance hands out that instance, and shareWebpageToQQ builds a default-type share Bundle
 * from the link, title, summary, optional thumbnail and app name. It then starts the share from
 * the calling Activity. The Tencent object is created on the first share and reused after that,
 * and the listener reports completion, error or cancel as a toast.
 */
package com.norvizo.douya.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ToastUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ分享
 */
public class QQUtils {

    // QQ互联申请的AppID
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Created on the first getInstance call and then kept.
     */
    private static QQUtils sInstance;

    /**
     * Built from the application context on the first share and reused by every later share.
     */
    private Tencent mTencent;

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized QQUtils getInstance() {
        if (sInstance == null) {
            sInstance = new QQUtils();
        }
        return sInstance;
    }

    /**
     * 分享网页到QQ好友。The context must be the Activity the share starts from.
     *
     * @param url      网页链接
     * @param title    标题
     * @param summary  摘要
     * @param imageUrl 缩略图地址，可为空
     * @param appName  应用名称
     */
    public void shareWebpageToQQ(Context context, String url, String title, String summary, String imageUrl, String appName) {
        // The SDK starts the share from an Activity, so any other Context is logged and the share
        // is dropped without a toast.
        if (!(context instanceof Activity)) {
            LogUtils.e("shareWebpageToQQ needs an Activity");
            return;
        }
        // The listener shows its toasts with this application context, so the listener does not
        // reference the Activity itself.
        final Context appContext = context.getApplicationContext();
        if (mTencent == null) {
            mTencent = Tencent.createInstance(APP_ID, appContext);
        }
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // A null or empty thumbnail URL leaves the image key out of the Bundle.
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        mTencent.shareToQQ((Activity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ToastUtil.showToast(appContext, "分享成功");
            }

            @Override
            public void onError(UiError error) {
                // The error code, message and detail go only to the log; the user sees a generic
                // failure toast.
                LogUtils.e("QQ share error " + error.errorCode + ": " + error.errorMessage + " " + error.errorDetail);
                ToastUtil.showToast(appContext, "分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.showToast(appContext, "已取消分享");
            }
        });
    }
}
