package com.norvizo.douya.widget.follow.scroller;

/**
 * 列表滑动回调
 */
public interface OnListScrollCallback {

    /**
     * @param firstVisibleItem 第一个可见的位置
     * @param lastVisibleItem 最后一个可见的位置（包含）
     */
    void onScrolled(int firstVisibleItem, int lastVisibleItem);
}
