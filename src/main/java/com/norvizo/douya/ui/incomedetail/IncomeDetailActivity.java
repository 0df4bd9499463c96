/*
 * Shows the user's income records in three tabs, one per bill type, loaded page by page into a
 * list with pull-to-refresh and load-more. A tab switch or a pull-down resets the Pager and calls
 * getData, which asks the presenter for the next page of mType. Load-more asks for the following
 * page and turns pull-to-refresh off while it runs. onGetIncomeDetail drops answers for a type
 * that is no longer selected and shows the type's total when one is given. Pager then decides
 * whether the page replaces the list, extends it, ends it or failed.
 */
package com.norvizo.douya.ui.incomedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 收益明细. One tab per bill type; each tab loads its records page by page.
 */
public class IncomeDetailActivity extends BaseMvpActivity<IncomeDetailPresenter, IncomeDetailModel>
        implements IncomeDetailContract.IView {

    /**
     * TAB_TITLES and TAB_TYPES are parallel arrays: tab position i shows TAB_TITLES[i] and loads
     * TAB_TYPES[i]. Both must keep the same order and length.
     */
    private static final String[] TAB_TITLES = {"分享收益", "好友贡献", "其他收益"};
    private static final int[] TAB_TYPES = {IncomeDetailContract.TYPE_SHARE,
            IncomeDetailContract.TYPE_CONTRIBUTION, IncomeDetailContract.TYPE_OTHER};

    @BindView(R.id.tl_income_detail)
    TabLayout mTabLayout;
    @BindView(R.id.tv_income_detail_total)
    TextView mTvTotal;
    @BindView(R.id.srl_income_detail)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_income_detail)
    RecyclerView mRv;
    private IncomeDetailAdapter mAdapter;
    /**
     * Holds the page to ask for next. It is shared by all tabs and reset on every tab switch and
     * refresh.
     */
    private Pager mPager = new Pager();
    /**
     * The selected bill type, which starts at the first tab's type. getData asks for this type,
     * and onGetIncomeDetail checks each answer against it.
     */
    private int mType = IncomeDetailContract.TYPE_SHARE;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        for (String title : TAB_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                // A new type starts over from its first page.
                mType = TAB_TYPES[tab.getPosition()];
                // The total is hidden until the new type's answer brings one, so the old tab's
                // total never shows under the new tab.
                mTvTotal.setVisibility(View.GONE);
                // Clearing the list at once keeps the old type's rows from showing while the first
                // page of the new type loads.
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
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "收益明细");
        // autoRefresh shows the spinner and fires the refresh listener, which loads the first page
        // of the first tab.
        mSrl.autoRefresh();
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(this));
        mAdapter = new IncomeDetailAdapter(new ArrayList<>());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a load-more is in flight, so a refresh cannot reset
                // the pager in the middle of a load. Every load-more outcome below turns it back
                // on.
                mSrl.setEnableRefresh(false);
                getData();
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void getData() {
        if (mPresenter == null) {
            // With no presenter, the refresh spinner is stopped as failed so that it does not keep
            // spinning.
            mSrl.finishRefresh(false);
            return;
        }
        mPresenter.getIncomeDetail(mType, mPager.getNextPage());
    }

    @Override
    public void onGetIncomeDetail(int type, boolean success, String totalAmount, List<IncomeDetailItem> list) {
        // An answer for a tab that is no longer shown is dropped; the new tab has its own request.
        if (type != mType) return;
        // A failed answer, or one with no total, leaves the total line as it was. A tab switch has
        // already hidden it.
        if (success && StringUtils.notEmpty(totalAmount)) {
            mTvTotal.setVisibility(View.VISIBLE);
            // The label uses the tab title of the answered type. For example, type 2 with total
            // "12.5" gives "累计好友贡献: 12.5元".
            mTvTotal.setText("累计" + TAB_TITLES[indexOfType(type)] + ": " + totalAmount + "元");
        }
        mPager.onLoadResult(success, list, new Pager.onPageLoadListener<List<IncomeDetailItem>>() {
            @Override
            public void onRefresh(List<IncomeDetailItem> data) {
                mAdapter.setNewData(data);
                mSrl.finishRefresh(true);
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreComplete(List<IncomeDetailItem> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadMoreEnd(List<IncomeDetailItem> data) {
                mAdapter.addData(data);
                mAdapter.loadMoreEnd();
                mSrl.setEnableRefresh(true);
            }

            @Override
            public void onLoadError(boolean refresh) {
                // A failed refresh only stops the spinner and keeps the current rows. A failed
                // load-more marks the footer as failed and turns pull-to-refresh back on.
                if (refresh) {
                    mSrl.finishRefresh(false);
                } else {
                    mAdapter.loadMoreFail();
                    mSrl.setEnableRefresh(true);
                }
            }
        });
    }

    /**
     * Maps a bill type back to its tab index for the title. An unknown type falls back to index 0,
     * so the first tab's title is used.
     */
    private static int indexOfType(int type) {
        for (int i = 0; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i] == type) return i;
        }
        return 0;
    }
}
