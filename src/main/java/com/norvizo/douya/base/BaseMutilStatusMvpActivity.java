package com.norvizo.douya.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

/**
 * MVP screen with the list helpers its subclasses share: mPage, mLinearLayoutManager,
 * mLoadMoreView. A raw subclass (no type arguments) has no presenter.
 */
public abstract class BaseMutilStatusMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    protected int mPage = 1;
    protected LinearLayoutManager mLinearLayoutManager;
    protected LoadMoreView mLoadMoreView;

    /**
     * The content view for loading / empty / error states; the screens give none.
     */
    protected abstract View getNormalView();

    @Override
    void onContentViewBound() {
        mLinearLayoutManager = new WrapLinearLayoutManager(this);
        mLoadMoreView = new BrvahLoadMoreView();
    }
}
