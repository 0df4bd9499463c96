/*
 * Turns RecyclerView scroll events into an inclusive range of first and last visible adapter
 * positions for the list-scroll callback. Each event recomputes the range according to the layout
 * manager type. Linear managers answer directly, staggered grids are merged across their spans,
 * and any other manager is handled by reading the attached children. The enable flag and the
 * callback gate delivery. Release removes only this listener and leaves any others on the view.
 */
package com.norvizo.douya.widget.follow.scroller.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvizo.douya.widget.follow.scroller.ListScroller;
import com.norvizo.douya.widget.follow.scroller.OnListScrollCallback;

/**
 * RecyclerView的滑动监听，回调（第一个可见位置，最后一个可见位置）
 */
public class RecyclerViewScroller implements ListScroller {

    private RecyclerView mRecyclerView;
    private OnListScrollCallback mCallback;
    private boolean mScrollEnable = true;

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // 布局变化后RecyclerView也会回调一次(0, 0)
            if (!mScrollEnable || mCallback == null) return;
            int[] range = findVisibleRange(recyclerView);
            mCallback.onScrolled(range[0], range[1]);
        }
    };

    public RecyclerViewScroller(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 第一个和最后一个（包含）可见的位置，没有时为 RecyclerView.NO_POSITION
     */
    private static int[] findVisibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            return new int[]{linear.findFirstVisibleItemPosition(), linear.findLastVisibleItemPosition()};
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            // Returns one entry per span; passing null lets the manager allocate the array.
            int[] first = staggered.findFirstVisibleItemPositions(null);
            int[] last = staggered.findLastVisibleItemPositions(null);
            int min = RecyclerView.NO_POSITION;
            int max = RecyclerView.NO_POSITION;
            for (int p : first) {
                // Empty spans report NO_POSITION (-1), so they are skipped for the minimum. For
                // example, spans starting at 4, -1 and 3 give 3.
                if (p != RecyclerView.NO_POSITION && (min == RecyclerView.NO_POSITION || p < min)) min = p;
            }
            for (int p : last) {
                // No skip is needed here, because -1 never exceeds a real position. For example,
                // 9, -1 and 11 give 11, and all-empty spans give -1.
                if (p > max) max = p;
            }
            return new int[]{min, max};
        }
        // 其他LayoutManager：按子View的位置计算
        int min = RecyclerView.NO_POSITION;
        int max = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Children that report NO_POSITION are ignored. The scan tracks min and max rather
            // than assuming that child order matches adapter position.
            int p = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
            if (p == RecyclerView.NO_POSITION) continue;
            if (min == RecyclerView.NO_POSITION || p < min) min = p;
            if (p > max) max = p;
        }
        return new int[]{min, max};
    }

    @Override
    public View getList() {
        return mRecyclerView;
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
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mCallback = null;
    }
}
