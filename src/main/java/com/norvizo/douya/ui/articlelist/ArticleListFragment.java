/*
 * Shows one channel's articles as a paged, pull-to-refresh list and marks the ones already read.
 * The arguments set by newInstance are read in initView, which also wires the refresh listener and
 * the RecyclerView; initData then opens the read-article database and calls autoRefresh, which
 * starts the first load. Every load goes through getArticleList to the presenter, which answers in
 * onGetArticleList, where Pager decides whether the result replaces the list, appends to it, ends
 * paging or counts as a failure. Opened articles are saved by id, and each incoming page is
 * checked against the saved ids, except when the page type is 102.
 */
package com.norvizo.douya.ui.articlelist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.db.ReadArticleDbHelper;
import com.norvizo.douya.ui.mainhome.HomeFragment;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表fragment
 */
public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter, ArticleListModel> implements ArticleListContract.IView {

    /**
     * Page type 101 requests article type 1 and any other value requests type 2; type 102 also
     * turns off read tracking.
     */
    private int mPageType;
    private int mChannelId;
    private int mArticleType;
    /**
     * Created in initData, so setRead and compare2SetRead depend on initData having run first.
     */
    private ReadArticleDbHelper mReadArticleDbHelper;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.tv_home_page_refresh_prompt)
    TextView mTvRefreshPrompt;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private ArticleListAdapter mAdapter;
    /**
     * Tracks which page to request next and picks the callback for each load result.
     */
    private Pager mPager = new Pager();
    private MyHandler mHandler = new MyHandler(mActivity);

    /**
     * The two argument keys must match the ones initView reads back.
     */
    public static ArticleListFragment newInstance(int pageType, int channelId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("article_list_page_type", pageType);
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_article_list;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Without arguments all three fields stay 0, so requests go out with channel 0 and type 0.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("article_list_page_type");
            mChannelId = getArguments().getInt("channel_id");
            // For example, page type 101 gives 1 and page type 102 gives 2.
            mArticleType = (mPageType == 101) ? 1 : 2;
        }
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReadArticleDbHelper = new ReadArticleDbHelper(mActivity);
        // autoRefresh fires the OnRefreshListener set in initView, which starts the first page
        // load.
        mSrl.autoRefresh();
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        // Starts empty; the empty view set below is shown until data arrives.
        mAdapter = new ArticleListAdapter(mPageType, new ArrayList<ArticleListBean.ListBean>());

        //空布局
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);
        //loadMore
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        //item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen with the item's id and jump URL, then records the item as
            // read.
            ActivityManagers.startNewsDetail(mActivity, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getJumpUrl());
            setRead(position);
        });
        // Bound to mRv so the adapter can ask for the next page when the list is scrolled to its
        // end; that load keeps the pager's position.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                nextPageData();
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void refreshData() {
        //子fragment，请求外面容器fragment刷新
        getArticleList(true);
        // After starting its own reload, this fragment also asks a parent HomeFragment to refresh;
        // the instanceof test already rejects null.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).refreshData();
        }
    }

    private void nextPageData() {
        getArticleList(false);
    }

    /**
     * Makes the prompt visible, then shrinks its height to 0 over 1500 ms. The animator is built
     * once and reused, so every run starts from the height read on the first call.
     */
    private void showRefreshPrompt(List<ArticleListBean.ListBean> newData) {
        if (mTvRefreshPrompt == null)
            return;
        mTvRefreshPrompt.setVisibility(View.VISIBLE);
        if (mRefreshPromptGoneAnim == null) {
            mRefreshPromptGoneAnim = ValueAnimator.ofInt(mTvRefreshPrompt.getLayoutParams().height, 0);
            mRefreshPromptGoneAnim.setDuration(1500);
            mRefreshPromptGoneAnim.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Holds the value at 0 for the first 90% of the run (1350 ms), then rises
                    // linearly to 1 in the last 150 ms; for example, input 0.95 gives 0.5, or half
                    // the height.
                    if (input <= .9f) return 0.0f;
                    return (input - .9f) * 10 * 1.0f; //固定延迟
                }
            });
            // Only a cancel hides the view; a run that ends normally leaves it visible at height
            // 0.
            mRefreshPromptGoneAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // The view may already have been unbound when a cancel arrives from onDestroy.
                    if (mTvRefreshPrompt != null)
                        mTvRefreshPrompt.setVisibility(View.GONE);
                }
            });
            mRefreshPromptGoneAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTvRefreshPrompt != null) {
                        // Changing the layout params alone has no visible effect until
                        // requestLayout is called.
                        mTvRefreshPrompt.getLayoutParams().height = (int) animation.getAnimatedValue();
                        mTvRefreshPrompt.requestLayout();
                    }
                }
            });
        }
        mRefreshPromptGoneAnim.start();
    }

    /**
     * Returns without loading if no presenter is attached yet. On refresh the pager is reset
     * first, so getNextPage asks for the first page again.
     */
    private void getArticleList(boolean isRefresh) {
        if (mPresenter == null)
            return;
        if (isRefresh) {
            mPager.refreshPage();
        }
        mPresenter.getArticleList(mChannelId, mPager.getNextPage(), mArticleType);
    }

    @Override
    public void onGetArticleList(boolean isSuccessful, int page, List<ArticleListBean.ListBean> list) {
        // Pager receives only the success flag and the list; the page number sent by the presenter
        // is not passed on.
        mPager.onLoadResult(isSuccessful, list, new Pager.onPageLoadListener<List<ArticleListBean.ListBean>>() {
            @Override
            public void onRefresh(List<ArticleListBean.ListBean> newData) {
                mAdapter.setNewData(newData);
                showRefreshPrompt(newData);
                compare2SetRead(newData);

                if (mSrl != null) {
                    // Ends the header animation and reports whether the refresh succeeded.
                    mSrl.finishRefresh(isSuccessful);
                }
            }

            @Override
            public void onLoadMoreComplete(List<ArticleListBean.ListBean> newData) {
                mAdapter.addData(newData);
                mAdapter.loadMoreComplete();

                compare2SetRead(newData);
            }

            @Override
            public void onLoadMoreEnd(List<ArticleListBean.ListBean> newData) {
                mAdapter.addData(newData);
                mAdapter.loadMoreEnd();

                compare2SetRead(newData);
            }

            // When the flag is true the refresh header is closed; otherwise the load-more footer
            // shows a failure.
            @Override
            public void onLoadError(boolean loadFail) {
                if (loadFail) {
                    if (mSrl != null) {
                        mSrl.finishRefresh(isSuccessful);
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Only valid positions are recorded: the item's id is stored, its flag is set and just that
     * row is redrawn. Page type 102 skips all of this.
     */
    private void setRead(int position) {
        if (mPageType == 102)
            return;
        if (!mAdapter.getData().isEmpty() && mAdapter.getData().size() > position) {
            mReadArticleDbHelper.addArticle(mAdapter.getItem(position).getId());
            mAdapter.getItem(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Reads every saved id from the database on each call and flags matching items in place; the
     * adapter is not notified here. If either list is empty, nothing changes.
     */
    private void compare2SetRead(List<ArticleListBean.ListBean> newData) {
        if (mPageType == 102)
            return;
        List<Integer> readArticleList = mReadArticleDbHelper.getReadArticleList();
        LogUtils.d(readArticleList);
        if (ListUtils.notEmpty(newData) && ListUtils.notEmpty(readArticleList)) {
            for (ArticleListBean.ListBean listBean : newData) {
                if (readArticleList.contains(listBean.getId())) {
                    listBean.setRead(true);
                }
            }
        }
    }

    /**
     * Drops pending handler messages and cancels the prompt animation; the cancel runs the
     * listener that hides the prompt, and the last step hides it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mRefreshPromptGoneAnim != null)
            mRefreshPromptGoneAnim.cancel();
        if (mTvRefreshPrompt != null)
            mTvRefreshPrompt.setVisibility(View.GONE);
    }

    /**
     * Keeps its context only through a WeakReference; handleMessage does nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * Built lazily by showRefreshPrompt and cancelled in onDestroy.
     */
    private ValueAnimator mRefreshPromptGoneAnim;

}
