/*
 * A LinearLayoutManager whose layout pass logs an IndexOutOfBoundsException instead of letting it
 * crash the app.
 */
package com.norvizo.douya.widget.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.douya.util.LogUtils;

/**
 * 数据与刷新不同步时，RecyclerView布局会抛出 IndexOutOfBoundsException（Inconsistency detected），
 * 这里捕获掉，避免崩溃，下次布局会按最新数据重新布局。
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The catch covers only this call and only IndexOutOfBoundsException; other exceptions
            // and other layout-manager methods are unaffected.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("WrapLinearLayoutManager onLayoutChildren: " + e.getMessage());
        }
    }
}
