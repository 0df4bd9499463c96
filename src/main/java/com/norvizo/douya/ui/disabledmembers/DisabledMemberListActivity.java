/*
 * Shows a paged, pull-to-refresh member list supplied by DisabledMemberListPresenter.
 * getMemberLists records which kind of request is running in mIsLoadMore and mIsShowLoadingDialog,
 * sets the inherited mPage and asks the presenter. The reply arrives in getDisabledMemberList,
 * which reads those flags to decide whether to append, replace or roll back the page. Only one
 * request kind is tracked at a time, so pull-to-refresh is switched off while a load-more runs.
 */
package com.norvizo.douya.ui.disabledmembers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMutilStatusMvpActivity;
import com.norvizo.douya.bean.DisabledMemberListBean;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DisabledMemberListActivity extends BaseMutilStatusMvpActivity<
        DisabledMemberListPresenter,
        DisabledMemberListModel>
        implements DisabledMemberListContract.IView {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.srl_member_list)
    SmartRefreshLayout srlMemberList;
    @BindView(R.id.rv_member_list)
    RecyclerView rvMemberList;

    /**
     * Backing list shared with the adapter. Refreshes clear and refill this same instance instead
     * of replacing it.
     */
    private List<DisabledMemberListBean.DisabledMemberInfo> memberList = new ArrayList<>();
    private DisabledMemberListAdapter memberListAdapter;
    /**
     * Set by getMemberLists and read when the response arrives, so it describes only the latest
     * request.
     */
    private boolean mIsLoadMore;
    private boolean mIsShowLoadingDialog;


    @Override
    public boolean isStatusBarLightMode() {
        // 判断状态栏文字颜色是否需要深色
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        tvActionBarTitle.setText(R.string.mine_violation_apprentices);
        srlMemberList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMemberLists(false, true, false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When logged out, no request is made and pull-to-refresh is disabled, leaving the empty
        // view.
        if (LoginUtils.isLogin()) {
            getMemberLists(true, false, false);
        } else {
            srlMemberList.setEnableRefresh(false);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_list;
    }

    @Override
    protected View getNormalView() {
        return null;
    }

    /**
     * Three modes: an initial load with a dialog and a refresh both request page 1, and a
     * load-more requests the next page. Example: after pages 1 and 2, mPage is 2; a refresh resets
     * it to 1, and a load-more asks for 3.
     */
    public void getMemberLists(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;
        // Without a presenter, a pending refresh or load-more indicator is ended as failed, so it
        // does not keep spinning.
        if (mPresenter == null) {
            if (isRefresh) {
                srlMemberList.finishRefresh(false);
            }
            if (isLoadMore) {
                memberListAdapter.loadMoreFail();
            }
            return;
        }
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isRefresh) {
            mPage = 1;
        }
        if (isLoadMore) {
            mPage++;
            // Refresh stays off until the load-more response turns it back on, since the shared
            // flags describe one request.
            srlMemberList.setEnableRefresh(false);
        }
        mPresenter.getDisabledMemberList(mPage);
    }

    private void initRecyclerView() {
        rvMemberList.setLayoutManager(mLinearLayoutManager);
        memberListAdapter = new DisabledMemberListAdapter(memberList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_common, rvMemberList, false);
        memberListAdapter.setEmptyView(emptyView);
        memberListAdapter.setLoadMoreView(mLoadMoreView);
        memberListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMemberLists(false, false, true);
            }
        }, rvMemberList);
        memberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvMemberList.setAdapter(memberListAdapter);
    }

    @Override
    public void getDisabledMemberList(boolean isSucceed, List<DisabledMemberListBean.DisabledMemberInfo> list) {
        if (isSucceed) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(list)) {
                    memberListAdapter.loadMoreComplete();
                    // The insert position counts header views. One header and 20 items give a
                    // start of 21 for the appended range.
                    int positionStart = memberListAdapter.getHeaderLayoutCount();
                    positionStart += memberList.size();
                    int itemCount = list.size();
                    memberList.addAll(list);
                    memberListAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page marks the end of the data, and the adapter stops asking for
                    // more.
                    memberListAdapter.loadMoreEnd();
                }
                srlMemberList.setEnableRefresh(true);
            } else {
                // The dialog path and the pull path each close only the indicator they opened.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(true);
                }
                // On success with a null or empty list the old rows are still cleared, so the
                // empty view shows.
                memberList.clear();
                if (ListUtils.notEmpty(list)) {
                    memberList.addAll(list);
                    memberListAdapter.setNewData(memberList);
                    memberListAdapter.disableLoadMoreIfNotFullPage();
                }
                memberListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                memberListAdapter.loadMoreFail();
                // Undoes the increment from getMemberLists, so the next load-more retries the same
                // page.
                mPage--;
                srlMemberList.setEnableRefresh(true);
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(false);
                }
            }
        }
    }
}
