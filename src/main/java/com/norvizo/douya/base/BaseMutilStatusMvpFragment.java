package com.norvizo.douya.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

/**
 * MVP fragment with loading / empty / error states laid over getNormalView() (null: no states).
 * showLoading, hideLoading (back to the content), showEmpty, showError; a tap on the empty or
 * error view calls retry(). mLinearLayoutManager and mLoadMoreView are made fresh for each view.
 */
public abstract class BaseMutilStatusMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseMvpFragment<P, M> {

    protected LinearLayoutManager mLinearLayoutManager;
    protected LoadMoreView mLoadMoreView;
    private MultiStatusLayout mMultiStatusLayout;

    /**
     * The content view the states replace, or null for none. Bound views may be returned.
     */
    protected abstract View getNormalView();

    @Override
    View onViewBound(View view) {
        mLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mLoadMoreView = new BrvahLoadMoreView();
        View normalView = getNormalView();
        if (normalView == null) {
            mMultiStatusLayout = null;
            return view;
        }
        mMultiStatusLayout = new MultiStatusLayout(mActivity, view, normalView, this::retry);
        return mMultiStatusLayout;
    }

    /**
     * Called by a tap on the empty or error view; subclasses reload after super.retry().
     */
    public void retry() {
        hideLoading();
    }

    public void showLoading() {
        if (mMultiStatusLayout != null) mMultiStatusLayout.showLoading();
    }

    public void hideLoading() {
        if (mMultiStatusLayout != null) mMultiStatusLayout.showContent();
    }

    public void showEmpty() {
        if (mMultiStatusLayout != null) mMultiStatusLayout.showEmpty();
    }

    public void showError() {
        if (mMultiStatusLayout != null) mMultiStatusLayout.showError();
    }
}
