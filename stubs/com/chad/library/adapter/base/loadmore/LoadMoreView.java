/* Small working replacement for BaseRecyclerViewAdapterHelper 2.x (not the library itself): the
 * load-more row. A subclass names its layout and the three views (loading, failed, end); the
 * adapter keeps the status and binds the row through convert. */
package com.chad.library.adapter.base.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Shows the one view that matches the status; the default status shows none.
     */
    public void convert(BaseViewHolder holder) {
        setVisible(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        setVisible(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        setVisible(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void setVisible(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId == 0) {
            return;
        }
        android.view.View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
