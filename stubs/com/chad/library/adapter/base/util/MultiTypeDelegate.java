/* Small working replacement for BaseRecyclerViewAdapterHelper 2.x (not the library itself): maps an
 * item to its view type (getItemType, written by the adapter) and a view type to its layout. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    /** Returned by getLayoutId for a view type that has no registered layout. */
    public static final int TYPE_NOT_FOUND = -404;
    private static final int DEFAULT_VIEW_TYPE = -0xff;

    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    public final int getLayoutId(int viewType) {
        return mLayouts.get(viewType, TYPE_NOT_FOUND);
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }
}
