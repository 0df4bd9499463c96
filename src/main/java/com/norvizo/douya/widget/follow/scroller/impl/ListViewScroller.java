/*
 * Adapts a ListView's single scroll listener to the list-scroll callback, turning the first
 * visible index and the visible count into an inclusive first-to-last range. Events pass on only
 * while scrolling is enabled and a callback is set. Release detaches the listener and drops the
 * callback.
 */
package com.norvizo.douya.widget.follow.scroller.impl;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.norvizo.douya.widget.follow.scroller.ListScroller;
import com.norvizo.douya.widget.follow.scroller.OnListScrollCallback;

/**
 * ListView的滑动监听，回调（第一个可见位置，最后一个可见位置）。
 * ListView只能设置一个OnScrollListener，会替换掉原有的监听。
 */
public class ListViewScroller implements ListScroller {

    private ListView mListView;
    private OnListScrollCallback mCallback;
    private boolean mScrollEnable = true;

    private final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!mScrollEnable || mCallback == null) return;
            // 第二个参数传最后一个可见的位置（包含）
            mCallback.onScrolled(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
        }
    };

    public ListViewScroller(ListView listView) {
        mListView = listView;
        mListView.setOnScrollListener(mOnScrollListener);
    }

    @Override
    public View getList() {
        return mListView;
    }

    @Override
    public void setCallback(OnListScrollCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    @Override
    public void release() {
        // Clears the list's scroll listener outright, including one set by other code after this
        // one.
        mListView.setOnScrollListener(null);
        mCallback = null;
    }
}
