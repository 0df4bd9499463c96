package com.norvizo.douya.util;

import android.util.Log;

/**
 * 日志工具类: Logcat under the app's tag, or the given tag.
 */
public class LogUtils {

    private static final String TAG = "douya";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(Object obj) {
        d(TAG, String.valueOf(obj));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
