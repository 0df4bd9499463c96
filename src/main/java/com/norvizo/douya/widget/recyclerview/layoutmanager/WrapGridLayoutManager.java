/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException and logs it instead of
 * crashing.
 */
package com.norvizo.douya.widget.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.douya.util.LogUtils;

/**
 * 同 {@link WrapLinearLayoutManager}，捕获布局时数据不同步造成的 IndexOutOfBoundsException。
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is swallowed; any other exception from the layout
            // pass still propagates.
            LogUtils.e("WrapGridLayoutManager onLayoutChildren: " + e.getMessage());
        }
    }
}
