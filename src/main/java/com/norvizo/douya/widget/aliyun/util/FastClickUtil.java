package com.norvizo.douya.widget.aliyun.util;

import android.os.SystemClock;

/**
 * 防止快速重复点击（播放器和列表共用）。
 */
public class FastClickUtil {

    // 两次点击的最小间隔，毫秒
    private static final long MIN_CLICK_INTERVAL = 500;

    // -1 means no click yet, so the very first click is never a fast one.
    private static long sLastClickTime = -1;

    /**
     * @return true if the previous accepted click was less than MIN_CLICK_INTERVAL ms ago; that
     * click is then ignored and does not restart the interval. Otherwise the click is accepted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
