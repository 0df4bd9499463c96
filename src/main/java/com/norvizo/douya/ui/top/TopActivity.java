/*
 * Shows a paged list of ranked articles with pull-to-refresh and load-more, and opens the article
 * detail when a row is tapped. Refresh resets mPager and load-more asks for the next page; both go
 * through getData, which hands the page number to TopPresenter. onGetTopList lets Pager decide
 * whether the answer replaces the rows, appends to them, ends paging or fails. Refresh is switched
 * off when a load-more starts and switched back on in each load-more callback.
 */
package com.norvizo.douya.ui.top;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.TopArticleBean;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 热文排行. Started from the home tabs and, for result, by the task center's "1008"
 * newbie task: seeing the list sets RESULT_OK so the task center reloads its tasks.
 */
public class TopActivity extends BaseMvpActivity<TopPresenter, TopModel> implements TopContract.IView {

    /**
     * The ranking type sent as "type".
     */
    private static final String TYPE_TOP = "1";

    @BindView(R.id.srl_top)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_top)
    RecyclerView mRv;
    private TopAdapter mAdapter;
    /**
     * Pager owns the page counter: refreshPage resets it, getNextPage supplies the page that is
     * sent, and onLoadResult routes each answer to a callback.
     */
    private Pager mPager = new Pager();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_top;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status bar mode is requested only when DeviceUtils reports SDK 23 or above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset comes first so that getNextPage in getData starts the paging over.
                mPager.refreshPage();
                getData();
            }
        });
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new TopAdapter(new ArrayList<>());
        // The adapter shows this view whenever it has no rows, for example after a refresh returns
        // nothing.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disabling refresh keeps a pull from starting a second request on the same pager
                // while more rows are loading.
                mSrl.setEnableRefresh(false);
                getData();
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, hence the check.
                TopArticleBean item = mAdapter.getItem(position);
                if (item != null) {
                    ActivityManagers.startNewsDetail(mContext, item.getId(), item.getJumpUrl());
                }
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "热文排行");
        // autoRefresh plays the refresh animation and fires the listener above, which makes the
        // first request.
        mSrl.autoRefresh();
    }

    private void getData() {
        // Without a presenter, the spinner is stopped as failed so it does not keep spinning.
        if (mPresenter == null) {
            mSrl.finishRefresh(false);
            return;
        }
        // The type is always TYPE_TOP; only the page changes between calls.
        mPresenter.getTopList(TYPE_TOP, mPager.getNextPage());
    }

    @Override
    public void onGetTopList(boolean success, List<TopArticleBean> list) {
        if (success) {
            // The list has been seen: the task center's "1008" task counts it.
            setResult(RESULT_OK);
        }
        // Pager picks the callback for this answer from its own paging state.
        mPager.onLoadResult(success, list, new Pager.onPageLoadListener<List<TopArticleBean>>() {
            @Override
            public void onRefresh(List<TopArticleBean> data) {
                // A refresh replaces the rows instead of appending to them.
                mAdapter.setNewData(data);
                mSrl.finishRefresh(true);
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreComplete(List<TopArticleBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreEnd(List<TopArticleBean> data) {
                mAdapter.addData(data);
                // loadMoreEnd marks the list as complete, so the adapter stops asking for more.
                mAdapter.loadMoreEnd();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadError(boolean refresh) {
                // A failed refresh keeps the old rows; a failed load-more puts the adapter's
                // footer into its failed state and turns refresh back on.
                if (refresh) {
                    mSrl.finishRefresh(false);
                } else {
                    mAdapter.loadMoreFail();
                    mSrl.setEnableRefresh(true);
                }
            }
        });
    }
}
