/*
 * Shows paged article results for one keyword at a time. The host sets mKeyword, and
 * getSearchResult asks the presenter for a page. The presenter calls onArticleSearch back with the
 * keyword and page it was asked for, and the fragment compares that keyword with mKeyword before
 * touching the list. So after clearSearchResult or a new keyword, replies still on the way go
 * unused. mPage, inherited from the base class, holds the last page that arrived and is what a
 * load-more adds one to.
 */
package com.norvizo.douya.ui.searchresult;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.ui.articlelist.ArticleListAdapter;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 * <p>
 * SearchActivity sets the keyword, then calls getSearchResult(false) for page 1; scrolling to the
 * end loads the next page. A row opens the article as the article list does.
 */
public class SearchResultFragment extends BaseMvpFragment<SearchResultPresenter, SearchResultModel>
        implements SearchResultContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private ArticleListAdapter mAdapter;
    /**
     * Null or empty means no search; getSearchResult then does nothing.
     */
    private String mKeyword;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_result;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRv.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new ArticleListAdapter(101, new ArrayList<ArticleListBean.ListBean>());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the data, and the check skips that case.
            ArticleListBean.ListBean item = mAdapter.getItem(position);
            if (item != null) {
                ActivityManagers.startNewsDetail(mActivity, item.getId(), item.getJumpUrl());
            }
        });
        // The adapter calls this when the list is scrolled to its end; mRv is passed so the
        // adapter can watch that scroll.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSearchResult(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * @param loadMore false loads page 1 (a new search), true the page after the last one loaded
     */
    public void getSearchResult(boolean loadMore) {
        if (mPresenter == null || StringUtils.isEmpty(mKeyword)) {
            return;
        }
        // Example: with mPage 2, a load-more asks for page 3, while a new search always asks for
        // page 1.
        int page = loadMore ? mPage + 1 : 1;
        if (!loadMore) {
            // Only a new search shows the dialog, and only page 1 replies hide it.
            showLoadingDialog();
        }
        mPresenter.articleSearch(mKeyword, page);
    }

    public void clearSearchResult() {
        // A null keyword makes every reply still under way fail the check in onArticleSearch;
        // mPage 0 means nothing is loaded.
        mKeyword = null;
        mPage = 0;
        if (mAdapter != null) {
            mAdapter.setNewData(new ArrayList<ArticleListBean.ListBean>());
        }
    }

    @Override
    public void onArticleSearch(boolean isSuccess, String keyword, int page, List<ArticleListBean.ListBean> list) {
        if (page == 1) {
            // Hidden before the keyword check, so even a dropped page 1 reply closes the dialog
            // that its request opened.
            hideLoadingDialog();
        }
        // An answer for a keyword that is no longer shown is dropped.
        if (mAdapter == null || keyword == null || !keyword.equals(mKeyword)) {
            return;
        }
        if (!isSuccess) {
            // A failed page 1 leaves the list as it was. A failed later page puts the footer into
            // its failed state, and because mPage is not advanced, the next load-more asks for the
            // same page again.
            if (page > 1) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // mPage moves only on success.
        mPage = page;
        if (page == 1) {
            // Page 1 replaces the list and scrolls back to the top, so a new keyword's results
            // start from the first row.
            mAdapter.setNewData(list);
            mRv.scrollToPosition(0);
        } else {
            mAdapter.addData(list);
        }
        // An empty page puts the footer into its end state for this keyword; a non-empty page
        // completes the load so another can follow. Example: pages 1 and 2 full, page 3 empty, and
        // the footer shows the end.
        if (ListUtils.notEmpty(list)) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
