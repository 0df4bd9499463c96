/*
 * Receives page-scroll progress and page selection forwarded from a ViewPager listener.
 */
package com.norvizo.douya.widget.follow.scroller;

/**
 * ViewPager滑动回调
 */
public interface OnPageScrollCallback {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
