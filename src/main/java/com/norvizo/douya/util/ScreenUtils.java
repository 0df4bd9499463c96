/*
 * Screen sizes in pixels. The status bar height comes from the system's own dimension resource, or
 * is 24dp converted by SizeUtils when that resource is absent.
 */
package com.norvizo.douya.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸 (px)
 */
public class ScreenUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : SizeUtils.dp2px(24);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
