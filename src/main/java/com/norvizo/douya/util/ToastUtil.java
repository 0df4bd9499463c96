/*
 * Shows short toasts from any thread and silently ignores a null context or empty text. The toast
 * is built with the application context when there is one, so it does not depend on the caller's
 * Activity. Off the main thread, it is posted to one shared main-looper Handler.
 */
package com.norvizo.douya.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类: short toasts on the main thread (a call from another thread is posted there).
 */
public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, int stringRes) {
        if (context == null) {
            return;
        }
        // The resource is resolved here and passed to the string overload, which then drops an
        // empty result.
        showToast(context, context.getString(stringRes));
    }
}
