/*
 * Static helpers that build an explicit Intent, copy in an optional Bundle of extras and start a
 * screen. The Context-taking helpers add FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, since Android needs a new task to start an activity from a non-Activity context. The
 * for-result helpers take the Activity or Fragment that is to receive onActivityResult.
 */
package com.norvizo.douya.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Activity 跳转工具类
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * A context that is not an Activity starts the screen in a new task.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // may only be called while it is.
        Intent intent = new Intent(fragment.requireContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting through the fragment sends the result to the fragment's onActivityResult rather
        // than only the host activity's.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The system's settings page of this app (permissions).
     */
    public static void openAppSettings(Context context) {
        // A "package:" uri with this app's package name selects its own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrlWithSystemBrowser(Context context, String url) {
        // A null or empty url opens nothing and shows nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Failures such as no app handling ACTION_VIEW for the url end in a toast instead of an
        // exception.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.getWebViewUrl(url)));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, "未找到可用的浏览器");
        }
    }
}
