/*
 * Shows a paged, pull-to-refresh list of the members under one member, whose name and id come from
 * intent extras. initView sets the title, the refresh listener and the adapter, and initData reads
 * the id and makes the first request. getMemberLists records which kind of request is starting
 * (first load with a loading dialog, pull refresh, or load more), moves the inherited mPage
 * counter and asks the presenter. The presenter answers through getMemberList, which reads those
 * recorded flags to decide whether to append to or replace the shared memberList and which
 * indicator to close.
 */
package com.norvizo.douya.ui.agencymemberlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMutilStatusMvpActivity;
import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 徒弟Activity
 */

public class MemberListActivity extends BaseMutilStatusMvpActivity<MemberListPresenter, MemberListModel> implements MemberListContract.IView {
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.srl_member_list)
    SmartRefreshLayout srlMemberList;
    @BindView(R.id.rv_member_list)
    RecyclerView rvMemberList;
    private String mMemberName;
    private int memberId;
    /**
     * Backing list shared with the adapter, so it is mutated in place and the adapter is then
     * notified.
     */
    private List<MemberListBean.MemberInfo> memberList = new ArrayList<>();
    private MemberListAdapter memberListAdapter;
    /**
     * Set on every request and read in the callback, so only one request's mode is remembered at a
     * time.
     */
    private boolean mIsShowLoadingDialog;
    /**
     * True only while a load-more request is in flight; it chooses between the append path and the
     * replace path in getMemberList.
     */
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_list;
    }

    @Override
    protected View getNormalView() {
        return null;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras bundle is only checked for presence; the name itself is read through the
            // intent, and a missing or empty name falls back to the plain title below.
            mMemberName = getIntent().getStringExtra("first_member_name");
        }
        if (TextUtils.isEmpty(mMemberName)) {
            tvActionBarTitle.setText("徒弟");
        } else {
            tvActionBarTitle.setText(mMemberName + "的徒弟");
        }
        srlMemberList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh resets the page to 1 without showing the loading dialog.
                getMemberLists(false,true,false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays 0 when the extra is absent, and 0 is then sent as the member id.
            memberId = getIntent().getIntExtra("first_member_id", 0);
        }
        if (LoginUtils.isLogin()){
            getMemberLists(true, false, false);
        }else {
            // Logged-out users get no request at all, and pull refresh is disabled so they cannot
            // trigger one.
            srlMemberList.setEnableRefresh(false);
        }
    }

    /**
     * Moves the page before each request: the first load and a refresh both reset it to 1, and
     * load more advances it, so a list on page 3 asks for page 4.
     */
    public void getMemberLists(boolean isShowLoadingDialog,
                               boolean showRefresh,
                               boolean loadMore) {
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = loadMore;
        // With no presenter, any indicator this call started is closed as failed so it does not
        // keep spinning.
        if (null == mPresenter) {
            if (showRefresh) {
                srlMemberList.finishRefresh(false);
            }
            if (loadMore) {
                memberListAdapter.loadMoreFail();
            }
            return;
        }
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (showRefresh) {
            mPage = 1;
        }
        if (loadMore) {
            mPage++;
            // Refresh is turned off while a page is appended, so a refresh cannot reset mPage
            // mid-request; both callback branches turn it back on.
            srlMemberList.setEnableRefresh(false);
        }
        mPresenter.getMemberList(memberId,mPage);
    }

    private void initRecyclerView() {
        rvMemberList.setLayoutManager(mLinearLayoutManager);
        memberListAdapter = new MemberListAdapter(memberList);
        // Shown by the adapter whenever memberList is empty, for example after a refresh that
        // returns no members.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.empty_view_common, rvMemberList, false);
        memberListAdapter.setEmptyView(notDataView);
        memberListAdapter.setLoadMoreView(mLoadMoreView);
        // Scrolling to the end triggers a load-more request for the next page.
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

    /**
     * Callback from the presenter; a null list with success means an empty page.
     */
    @Override
    public void getMemberList(boolean isSuccess, List<MemberListBean.MemberInfo> memberLists) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(memberLists)) {
                    memberListAdapter.loadMoreComplete();
                    //计算动画起始点和更新多少条
                    int headerViewsCount = memberListAdapter.getHeaderLayoutCount();
                    // New rows start after the existing rows and any headers: with 20 members and
                    // no header, 10 new members are inserted at positions 20 to 29.
                    int startPosition = memberList.size() + headerViewsCount;
                    int loadMoreCount = memberLists.size();
                    //更新接口数据
                    memberList.addAll(memberLists);
                    //刷新数据
                    memberListAdapter.notifyItemRangeInserted(startPosition, loadMoreCount);
                } else {
                    //如果加载出来的数据为空，显示没有更多数据
                    memberListAdapter.loadMoreEnd();
                }
                //加载完成
                srlMemberList.setEnableRefresh(true);
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(true);
                }
                // The list is always cleared on a first load or refresh, but it is only refilled
                // when data came back; an empty reply leaves it empty and shows the empty view.
                memberList.clear();
                if (ListUtils.notEmpty(memberLists)) {
                    memberList.addAll(memberLists);
                    memberListAdapter.setNewData(memberList);
                    // If the first page does not fill the screen, load more is turned off, since
                    // there would be no scroll to trigger it.
                    memberListAdapter.disableLoadMoreIfNotFullPage();
                }
                memberListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                memberListAdapter.loadMoreFail();
                //请求失败，请求页码还原
                --mPage;
                //加载失败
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
