/*
 * Shows the member's uploads page by page, with pull-to-refresh for the first page and load-more
 * at the end of the list. Both paths go through getData(), which asks the presenter for the page
 * number Pager gives. onGetUploadHistory hands the result and four handlers to Pager, and the
 * handler that runs decides whether the adapter's data is replaced or appended and which loading
 * state ends. Refresh is switched off while a load-more runs and switched back on by each
 * load-more handler, so a pull cannot start while more pages load. Loading begins with autoRefresh
 * in initData.
 */
package com.norvizo.douya.ui.uploadhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.UploadHistoryBean;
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
 * @Description: 我的上传. Extra "from": 1 from the mine tab, which also offers the upload screen;
 * the upload screen opens it with another value, and then the list is all it shows.
 */
public class UploadHistoryActivity extends BaseMvpActivity<UploadHistoryPresenter, UploadHistoryModel>
        implements UploadHistoryContract.IView {

    /**
     * Value of the "from" extra for the mine tab; it is also used when the extra is missing.
     */
    public static final int FROM_MINE = 1;

    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.srl_upload_history)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_upload_history)
    RecyclerView mRv;
    private UploadHistoryAdapter mAdapter;
    /**
     * Page state shared by refresh and load-more; refreshPage is called before each
     * pull-to-refresh request.
     */
    private Pager mPager = new Pager();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_history;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPager.refreshPage();
                getData();
            }
        });
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new UploadHistoryAdapter(new ArrayList<>());
        // Inflated with mRv as parent but not attached, so it gets RecyclerView layout params; the
        // adapter shows it while the list is empty.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stays disabled until one of the load-more handlers below re-enables it.
                mSrl.setEnableRefresh(false);
                getData();
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "我的上传");
        // An intent without the extra counts as FROM_MINE and shows the go-to-upload action.
        if (getIntent().getIntExtra("from", FROM_MINE) == FROM_MINE) {
            mTvActionBarRight.setVisibility(View.VISIBLE);
            mTvActionBarRight.setText("去上传");
            mTvActionBarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManagers.startUploadArticle(mContext);
                }
            });
        }
        // Triggers the refresh listener above, so the first page loads through the same path as a
        // pull.
        mSrl.autoRefresh();
    }

    private void getData() {
        if (mPresenter == null) {
            // Ends the refresh as failed so the header does not keep spinning with no request
            // running.
            mSrl.finishRefresh(false);
            return;
        }
        mPresenter.getUploadHistory(mPager.getNextPage());
    }

    @Override
    public void onGetUploadHistory(boolean success, List<UploadHistoryBean> list) {
        mPager.onLoadResult(success, list, new Pager.onPageLoadListener<List<UploadHistoryBean>>() {
            @Override
            public void onRefresh(List<UploadHistoryBean> data) {
                // A refresh replaces the whole list.
                mAdapter.setNewData(data);
                mSrl.finishRefresh(true);
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreComplete(List<UploadHistoryBean> data) {
                // More pages follow: append, and let the adapter ask again when the end is
                // reached.
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreEnd(List<UploadHistoryBean> data) {
                // Last page: append and stop further load-more requests.
                mAdapter.addData(data);
                mAdapter.loadMoreEnd();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadError(boolean refresh) {
                // A failed refresh keeps the current list; a failed load-more marks the footer as
                // failed and re-enables refresh.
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
