/*
 * Static helpers: a view's offset from a container in window coordinates, and how much of a view's
 * height is visible.
 */
package com.norvizo.douya.widget.follow;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    /**
     * One shared Rect filled by getVisiblePercent and read by the two private checks, which must
     * run after it in the same call.
     */
    private static final Rect mViewRect = new Rect();

    /**
     * 列出目标View相对于父容器的坐标
     *
     * @param targetView    目标View
     * @param containerView 目标View所在的父容器
     * @return 返回X,Y的坐标
     */
    public static int[] getRelativeMargin(View targetView, View containerView) {
        int[] targetLocation = new int[2];
        int[] containerLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);
        containerView.getLocationInWindow(containerLocation);
        // Subtracting window positions gives the offset inside the container; target at (300, 500)
        // and container at (0, 200) give (300, 300).
        return new int[]{targetLocation[0] - containerLocation[0], targetLocation[1] - containerLocation[1]};
    }

    /**
     * view顶部是否有一部分隐藏，top > 0，表示隐藏
     *
     * @return top是否大于0，就表示是否有隐藏
     */
    private static boolean viewIsPartiallyHiddenTop() {
        return mViewRect.top > 0;
    }

    /**
     * view底部是否有一部分隐藏，0 < bottom < 高度，表示隐藏
     *
     * @return bottom是否在0与高度之间，就表示是否有隐藏
     */
    private static boolean viewIsPartiallyHiddenBottom(int viewHeight) {
        return mViewRect.bottom > 0 && mViewRect.bottom < viewHeight;
    }

    /**
     * 获取view在屏幕中的显示比例
     *
     * @return 可视百分比
     */
    public static int getVisiblePercent(View view) {
        view.getLocalVisibleRect(mViewRect);
        int viewHeight = view.getHeight();

        int percent = 100;
        if (viewIsPartiallyHiddenTop()) //底部显示了多少
        {
            // Example: height 200 with 50 clipped at the top gives (200 − 50) × 100 / 200 = 75,
            // using integer division.
            percent = (viewHeight - mViewRect.top) * 100 / viewHeight;
        }
        else if (viewIsPartiallyHiddenBottom(viewHeight)) //顶部显示了多少
        {
            // Example: visible bottom 120 of height 200 gives 120 × 100 / 200 = 60.
            percent = mViewRect.bottom * 100 / viewHeight;
        }
        return percent;
    }
}
