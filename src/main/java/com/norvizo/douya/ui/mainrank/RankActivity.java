/*
 * Shows a paged income ranking for one date, with two tabs: today (0 days back) and yesterday (1
 * day back). mDate holds the selected date, each request carries it, and onGetRankList drops any
 * reply whose date no longer matches, so a late reply for the other tab cannot fill the list.
 * Pull-to-refresh and the tab listener reset mPager before asking for a page, load-more asks for
 * the next page, and Pager.onLoadResult picks which of the four callbacks handles the result.
 * Refresh is turned off while more is loading and turned back on by each result callback except a
 * failed refresh.
 */
package com.norvizo.douya.ui.mainrank;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.RankPageBean;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 收益排行. Two tabs, today's and yesterday's ranking, sent as the day's date.
 */
public class RankActivity extends BaseMvpActivity<RankPresenter, RankModel> implements RankContract.IView {

    @BindView(R.id.tl_rank)
    TabLayout mTabLayout;
    @BindView(R.id.srl_rank)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_rank)
    RecyclerView mRv;
    private RankAdapter mAdapter;
    private Pager mPager = new Pager();
    private String mDate;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rank;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Tab positions 0 and 1 become the day offset passed to dayBefore, so the order the tabs
        // are added in matters.
        mTabLayout.addTab(mTabLayout.newTab().setText("今日榜"));
        mTabLayout.addTab(mTabLayout.newTab().setText("昨日榜"));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                // Sets the new date before getData, so the request and the stale-reply check both
                // use it.
                mDate = dayBefore(tab.getPosition());
                // Clears the old tab's rows so they are not shown while the new date loads.
                mAdapter.setNewData(new ArrayList<>());
                mPager.refreshPage();
                getData();
            }
        });
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPager.refreshPage();
                getData();
            }
        });
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new RankAdapter(new ArrayList<>());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turns off pull-to-refresh so a pull cannot start a first-page request while a
                // load-more is pending.
                mSrl.setEnableRefresh(false);
                getData();
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "收益排行");
        // Today matches the first tab. autoRefresh runs the refresh listener, which loads the
        // first page.
        mDate = dayBefore(0);
        mSrl.autoRefresh();
    }

    /**
     * The date (yyyy-MM-dd) of the day the given number of days before today.
     */
    private static String dayBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        // The negative offset carries across months: on the first day of a month, days = 1 gives
        // the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // A fixed locale keeps the date text the same whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private void getData() {
        if (mPresenter == null) {
            // Ends the refresh as failed so the spinner does not keep running when there is no
            // presenter.
            mSrl.finishRefresh(false);
            return;
        }
        mPresenter.getRankList(mDate, mPager.getNextPage());
    }

    @Override
    public void onGetRankList(String date, boolean success, List<RankPageBean> list) {
        // A reply for an earlier date is ignored entirely, and mPager is not updated for it.
        if (!date.equals(mDate)) return;
        mPager.onLoadResult(success, list, new Pager.onPageLoadListener<List<RankPageBean>>() {
            @Override
            public void onRefresh(List<RankPageBean> data) {
                mAdapter.setNewData(data);
                mSrl.finishRefresh(true);
                // Turns refresh back on, since a load-more may have turned it off.
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreComplete(List<RankPageBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreEnd(List<RankPageBean> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreEnd();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadError(boolean refresh) {
                // A failed refresh only stops the spinner and keeps the rows; a failed load-more
                // marks the footer as failed and turns refresh back on.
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
