package com.norvizo.douya.widget.follow.scroller;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager滑动监听
 */
public interface PageScroller {

    /** 获取监听的ViewPager */
    ViewPager getPage();

    /** 设置回调 */
    void setCallback(OnPageScrollCallback callback);

    /** 是否回调滑动 */
    void setScrollEnable(boolean enable);

    /** 移除监听 */
    void release();
}
