/*
 * Shows a paged list of withdrawal records for a single status taken from its arguments.
 * Pull-to-refresh and the adapter's load-more both call getData, which asks the presenter for
 * mPager's next page. The presenter's answer arrives in onGetList, where mPager's callbacks
 * replace the list, append to it, mark the end, or report an error. While a load-more request
 * runs, pull-to-refresh is disabled, and each load-more outcome turns it back on, so the two kinds
 * of request do not overlap.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.WithdrawalRecordBean;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordFragment extends BaseMvpFragment<WithdrawRecordPresenter, WithdrawRecordModel> implements WithdrawRecordContract.IView {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private WithdrawRecordAdapter mAdapter;
    private Pager mPager = new Pager();
    /**
     * Status constant from WithdrawRecordActivity. It stays 0 (TYPE_CHECK) when no arguments were
     * set.
     */
    private int mType;

    /**
     * Stores the type in the arguments bundle under the key type, which initView and initData read
     * back.
     */
    public static WithdrawRecordFragment newInstance(int type) {
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_withdraw_record_page;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pager is updated before getData, which reads its next page number.
                mPager.refreshPage();
                getData();
            }
        });
        // The adapter's row layout depends on mType, so it is read before the adapter is built.
        if (getArguments() != null) mType = getArguments().getInt("type");
        initRecyclerView();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            // autoRefresh fires the refresh listener set in initView, so the first page loads
            // through the same path as a manual pull.
            mSrl.autoRefresh();
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);

        mRv.setLayoutManager(layoutManager);
        mAdapter = new WithdrawRecordAdapter(mType,new ArrayList<>());
        // Inflated with mRv as parent but not attached, so its layout params come from the list.
        // The adapter shows it when it has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false);

        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is blocked while the next page loads. Every load-more callback
                // below turns it back on.
                mSrl.setEnableRefresh(false);
                getData();
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void getData() {
        if (mPresenter != null) {
            mPresenter.getList(mType,mPager.getNextPage());
        }
    }

    @Override
    public void onGetList(boolean success, List<WithdrawalRecordBean.ListBean.DataBean> data) {
        mPager.onLoadResult(success,data,new Pager.onPageLoadListener<List<WithdrawalRecordBean.ListBean.DataBean>>(){
            @Override
            public void onRefresh(List<WithdrawalRecordBean.ListBean.DataBean> data) {
                mAdapter.setNewData(data);
                mSrl.finishRefresh(true);
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreComplete(List<WithdrawalRecordBean.ListBean.DataBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreEnd(List<WithdrawalRecordBean.ListBean.DataBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreEnd();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadError(boolean refresh) {
                // A failed refresh only closes the refresh header. A failed load-more marks the
                // footer as failed and turns pull-to-refresh back on.
                if (refresh){
                    mSrl.finishRefresh(false);
                }else {
                    mAdapter.loadMoreFail();
                    mSrl.setEnableRefresh(true);
                }
            }
        });
    }
}
