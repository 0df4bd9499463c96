/*
 * Forwards a ViewPager's page-scroll progress and page selection to one callback. It uses a
 * listener added in the constructor, so other page-change listeners on the pager keep working.
 * Both events are dropped while scrolling is disabled or no callback is set. Release removes the
 * listener and clears the callback.
 */
package com.norvizo.douya.widget.follow.scroller.impl;

import androidx.viewpager.widget.ViewPager;

import com.norvizo.douya.widget.follow.scroller.OnPageScrollCallback;
import com.norvizo.douya.widget.follow.scroller.PageScroller;

/**
 * ViewPager的滑动监听
 */
public class ViewPagerScroller implements PageScroller {

    private ViewPager mViewPager;
    private OnPageScrollCallback mCallback;
    private boolean mScrollEnable = true;

    /**
     * Extends the simple listener so only the two forwarded events need overriding; scroll-state
     * changes are not passed on.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!mScrollEnable || mCallback == null) return;
            mCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            if (!mScrollEnable || mCallback == null) return;
            mCallback.onPageSelected(position);
        }
    };

    public ViewPagerScroller(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public ViewPager getPage() {
        return mViewPager;
    }

    @Override
    public void setCallback(OnPageScrollCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    @Override
    public void release() {
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mCallback = null;
    }
}
