package com.norvizo.douya.ttad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图的尺寸工具
 */
public class UIUtils {

    /**
     * 设置View的宽高（px）。A view not yet in a layout (no LayoutParams) gets new ones.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
