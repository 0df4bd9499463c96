/*
 * Lists the member's messages in two tabs and pages through each with the adapter's load-more. The
 * tab index is sent to MyMessagePresenter as the message type; mType holds the tab in view and
 * mPage the last page shown. A tab switch clears the list and fetches page 1, and reaching the end
 * of the list asks for mPage + 1. Each answer carries the type and page it was asked for, so
 * onGetMessage drops answers for a tab no longer shown and knows whether to replace the list or
 * append to it.
 */
package com.norvizo.douya.ui.mymessage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.MyMessageBean;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 * <p>
 * Extra: int "current_item", the tab first shown (0 notices, 1 income; the tab index is the
 * message type). Each tab's list is paged.
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter, MyMessageModel>
        implements MyMessageContract.IView {

    @BindView(R.id.tl_my_message)
    TabLayout mTabLayout;
    @BindView(R.id.rv_my_message)
    RecyclerView mRv;

    /**
     * Holds only the current tab's rows; the list is replaced on each tab switch.
     */
    private BaseQuickAdapter<MyMessageBean.ListBean.DataBean, BaseViewHolder> mAdapter;
    private int mType;
    /**
     * The last page loaded into the adapter. It changes only on success, so a failed load-more
     * asks for the same page number again.
     */
    private int mPage;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_message;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mRv.setLayoutManager(new WrapLinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<MyMessageBean.ListBean.DataBean, BaseViewHolder>(R.layout.item_recycler_my_message, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyMessageBean.ListBean.DataBean item) {
                TextView tvTitle = helper.getView(R.id.tv_my_message_item_title);
                TextView tvContent = helper.getView(R.id.tv_my_message_item_content);
                TextView tvTime = helper.getView(R.id.tv_my_message_item_time);
                tvTitle.setText(item.getTitle());
                tvContent.setText(item.getContent());
                tvTime.setText(item.getCreated_at());
            }
        };
        // Shown while the adapter holds no rows, for example when page 1 comes back empty.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 has loaded, mPage is 2 and this asks for page 3.
                getMessage(mPage + 1);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);

        mTabLayout.addTab(mTabLayout.newTab().setText("通知"));
        mTabLayout.addTab(mTabLayout.newTab().setText("收益"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "我的消息");
        int currentItem = getIntent().getIntExtra("current_item", 0);
        // Any extra other than 1 falls back to tab 0, so getTabAt stays in range; for example 5
        // gives 0.
        mType = currentItem == 1 ? 1 : 0;
        TabLayout.Tab tab = mTabLayout.getTabAt(mType);
        if (tab != null) {
            tab.select();
        }
        // Added after the first selection, so only user changes reload from here.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType = tab.getPosition();
                // Clearing first keeps the previous tab's rows from showing under the new tab
                // while its page 1 loads.
                mAdapter.setNewData(new ArrayList<>());
                getMessage(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Initial load for the tab chosen from the extra. The listener was not yet attached when
        // that tab was selected, so it did not fire.
        getMessage(1);
    }

    private void getMessage(int page) {
        if (mPresenter == null) {
            return;
        }
        // Only the first page blocks the screen with a dialog; later pages rely on the load-more
        // footer.
        if (page == 1) {
            showLoadingDialog();
        }
        mPresenter.getMessage(mType, page);
    }

    @Override
    public void onGetMessage(boolean isSuccess, int type, int page,
                             List<MyMessageBean.ListBean.DataBean> list, boolean hasMore) {
        // The dialog is hidden before the type check, so the dialog opened for page 1 of a tab
        // left meanwhile still closes.
        if (page == 1) {
            hideLoadingDialog();
        }
        // An answer for the other tab arrived after a switch.
        if (type != mType) {
            return;
        }
        if (!isSuccess) {
            // A failed first page leaves the list as it was; a failed later page marks the
            // load-more footer as failed.
            if (page > 1) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        mPage = page;
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // hasMore comes from current_page < last_page in the presenter; for example page 3 of 3
        // ends paging, so no further load-more requests are made.
        if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
