/*
 * Configures an Activity's status bar. Flags are collected on top of the decor view's current
 * system UI flags and applied in one setSystemUiVisibility call at the end, so flags set elsewhere
 * are kept.
 */
package com.norvizo.douya.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * translucent: content drawn under a transparent status bar. lightMode (API 23+): dark icons
     * on a white (or transparent) status bar.
     */
    public static void setStatusBar(Activity activity, boolean translucent, boolean lightMode) {
        Window window = activity.getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        if (translucent) {
            // Translucent status is cleared and the bar-background flag added; without both,
            // setStatusBarColor has no effect. The two layout flags let the content extend under
            // the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // Dark icons exist only from API 23. When the bar is not translucent it is painted white
        // so the dark icons stay readable.
        if (lightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.WHITE);
            }
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Hides the status bar for this screen.
     */
    public static void setFullScreen(Activity activity) {
        // The flag is added to the window and not cleared here, so the bar stays hidden for that
        // window until something clears it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
