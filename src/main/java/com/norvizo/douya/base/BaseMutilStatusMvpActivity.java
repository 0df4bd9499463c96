package com.norvizo.douya.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

/**
 * MVP screen with loading / empty / error states laid over getNormalView() (null: no states),
 * plus the list helpers its subclasses share: mPage, mLinearLayoutManager, mLoadMoreView. A raw
 * subclass (no type arguments) has no presenter.
 */
public abstract class BaseMutilStatusMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    protected int mPage = 1;
    protected LinearLayoutManager mLinearLayoutManager;
    protected LoadMoreView mLoadMoreView;
    private MultiStatusLayout mMultiStatusLayout;

    /**
     * The content view the states replace, or null for none.
     */
    protected abstract View getNormalView();

    @Override
    void onContentViewBound() {
        mLinearLayoutManager = new WrapLinearLayoutManager(this);
        mLoadMoreView = new BrvahLoadMoreView();
        View normalView = getNormalView();
        ViewGroup content = findViewById(android.R.id.content);
        if (normalView == null || content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        content.removeView(root);
        mMultiStatusLayout = new MultiStatusLayout(this, root, normalView, this::retry);
        content.addView(mMultiStatusLayout);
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
