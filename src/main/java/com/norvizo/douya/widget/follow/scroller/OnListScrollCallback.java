package com.norvizo.douya.widget.follow.scroller;

/**
 * 列表滑动回调
 */
public interface OnListScrollCallback {

    /**
     * @param firstVisibleItem 第一个可见的位置
     * @param visibleItemCount 最后一个可见的位置（包含），调用方按最后位置使用
     */
    void onScrolled(int firstVisibleItem, int visibleItemCount);
}
