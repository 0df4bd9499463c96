/*
 * Shows one tab's members as a paged list, with pull-to-refresh and load-more on scroll, plus two
 * summary totals above the list. A refresh resets the page to 1 and a load-more moves it up by
 * one, and both ask the presenter for that page. The presenter answers through onMyMemberInfo for
 * the totals and onMyMembers for the items. The mIsLoadMore flag, set before each request, decides
 * whether a result replaces the list or is added to it. A failed load-more moves the page back so
 * the next scroll asks for the same page again.
 */
package com.norvizo.douya.ui.agencymymember;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMutilStatusMvpFragment;
import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.ui.agencymemberlist.MemberListAdapter;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyMemberDetailFragment extends BaseMutilStatusMvpFragment<MyMemberDetailPresenter, MyMemberDetailModel>
        implements MyMemberDetailContract.IView {

    @BindView(R.id.rv_my_member_detail)
    RecyclerView rvMyMemberDetail;
    @BindView(R.id.srl_my_member_detail)
    SmartRefreshLayout srlMyMemberDetail;
    @BindView(R.id.tv_my_member_detail_total_member)
    TextView tvMyMemberDetailTotalMember;
    @BindView(R.id.tv_my_member_detail_total_effer)
    TextView tvMyMemberDetailTotalEffer;

    private MemberListAdapter mAdapter;
    private String tabId;
    private boolean mIsLoadMore;

    /**
     * The tab id travels in the arguments under "tabId" and is read back in initData; a fragment
     * built without these arguments never sets tabId and never refreshes on its own.
     */
    public static MyMemberDetailFragment newInstance(String tabId) {
        MyMemberDetailFragment fragment = new MyMemberDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This listener is the only way refreshPage runs, and the autoRefresh call in initData
        // fires it, so it must be registered before initData runs.
        srlMyMemberDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (getArguments() != null) {
            tabId = getArguments().getString("tabId");
            // autoRefresh shows the refresh header and fires the listener above, which asks for
            // page 1; this happens only when arguments are present.
            srlMyMemberDetail.autoRefresh();
        }
    }

    private void initRecyclerView() {
        rvMyMemberDetail.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MemberListAdapter(new ArrayList<>());
        // The adapter shows this view whenever its data is empty, for example after a refresh that
        // returns no items.
        View empty_view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_common, rvMyMemberDetail, false);
        mAdapter.setEmptyView(empty_view);
        mAdapter.setLoadMoreView(mLoadMoreView);
        // Scrolling to the end of rvMyMemberDetail fires this and asks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvMyMemberDetail);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvMyMemberDetail.setAdapter(mAdapter);
    }

    private void refreshPage() {
        if (mPresenter == null) return;
        // mPage comes from the base class; setting it to 1 and clearing the flag makes onMyMembers
        // replace the list rather than add to it.
        mPage = 1;
        mIsLoadMore = false;
        mPresenter.requestMyMembers(tabId, mPage);
    }

    private void loadNextPage() {
        if (mPresenter == null) return;
        // The page goes up before the request; if the request fails, onMyMembers takes it back
        // down, so 3 becomes 4 and then 3 again, and the next scroll asks for 4 once more.
        ++mPage;
        mIsLoadMore = true;
        // Refresh is turned off while a load-more is in flight, so a refresh cannot reset mPage
        // and the flag in the middle of it; onMyMembers turns it back on whether the request
        // succeeds or fails.
        srlMyMemberDetail.setEnableRefresh(false);
        mPresenter.requestMyMembers(tabId, mPage);
    }

    @Override
    public void onMyMembers(boolean success, List<MemberListBean.MemberInfo> list) {
        if (success) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                } else {
                    // A null or empty page during load-more ends paging and shows the end state
                    // instead of the loading row.
                    mAdapter.loadMoreEnd();
                }
                if (srlMyMemberDetail != null) srlMyMemberDetail.setEnableRefresh(true);
            } else {
                if (srlMyMemberDetail != null) srlMyMemberDetail.finishRefresh(true);
                // The list is cleared first, so a refresh that returns null or no items leaves the
                // adapter empty, and notifyDataSetChanged then shows the empty view.
                mAdapter.getData().clear();
                if (ListUtils.notEmpty(list)) {
                    mAdapter.replaceData(list);
                    // Turns load-more off when the first page does not fill the screen, so the end
                    // of the list does not trigger a second request right away.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                mPage--;
                if (srlMyMemberDetail != null) srlMyMemberDetail.setEnableRefresh(true);
            } else {
                // A failed refresh only closes the header and keeps the items already shown.
                if (srlMyMemberDetail != null) srlMyMemberDetail.finishRefresh(false);
            }
        }
    }

    @Override
    public void onMyMemberInfo(MemberListBean bean) {
        String totalMember = String.valueOf(bean.getList().getTotal());
        String totalMemberEffer = bean.getTotal_valid_visit();
        // Each total falls back to the zero string when it is empty; the second goes through
        // Html.fromHtml because its format string is rendered as HTML.
        tvMyMemberDetailTotalMember.setText(getString(R.string.team_agency_placeholder_tab_info_member_numbers, StringUtils.notEmpty(totalMember) ? totalMember : getString(R.string.zero)));
        tvMyMemberDetailTotalEffer.setText(Html.fromHtml(getString(R.string.team_agency_placeholder_tab_info_contribution_times_red, StringUtils.notEmpty(totalMemberEffer) ? totalMemberEffer : getString(R.string.zero))));
    }

    @Override
    protected View getNormalView() {
        return null;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_memeber_detail;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

}
