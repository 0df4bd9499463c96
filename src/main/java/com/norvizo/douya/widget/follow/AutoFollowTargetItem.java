package com.norvizo.douya.widget.follow;

import com.norvizo.douya.widget.follow.view.IForwardEventView;

/**
 * 目标列表的Item实现
 */
public interface AutoFollowTargetItem {

    /**
     * 获取Item中可以跟随转发滑动的View
     */
    IForwardEventView getItemFollowTargetView(int itemPosition);
}
