package com.norvizo.douya.wx;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norvizo.douya.bean.WXAppIdBean;

import java.util.List;

/**
 * 分享到朋友圈前的第三方应用提示。
 * The server can ask (is_show_third "1") for the third-party apps it lists to be offered before a
 * Moments share; the offer is made only while none of them is installed.
 */
public class ThirdAppUtils {

    private static final String SHOW_THIRD = "1";

    /**
     * @return true when the third-app dialog should be shown instead of sharing to Moments
     */
    public static boolean isShowThirdAppDialogBeforeShare2Moments(Context context, WXAppIdBean bean) {
        if (context == null || bean == null || !SHOW_THIRD.equals(bean.getIs_show_third())) {
            return false;
        }
        List<WXAppIdBean.CircleBean> apps = bean.getCircle();
        if (apps == null || apps.isEmpty()) {
            return false;
        }
        for (WXAppIdBean.CircleBean app : apps) {
            if (app != null && isInstalled(context, app.getPackage_name())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
