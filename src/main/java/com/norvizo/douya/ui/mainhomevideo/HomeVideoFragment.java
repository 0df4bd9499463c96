/*
 * Fragment for the video home page: it loads channels and builds one tab and one
 * VideoPagerFragment page per channel, with a fixed first tab of id 0 in front. initData and retry
 * both run the same load sequence. The channel result switches the base class between loading,
 * empty, error and content. A separate dialog request may show an ActivityDialogFragment, whose
 * click either opens the member page or a web page. When the host activity implements IPlayer, the
 * ViewPager and the content view's top offset are handed to it so that activity can coordinate
 * paging.
 */
package com.norvizo.douya.ui.mainhomevideo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMutilStatusMvpFragment;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.ui.main.IPlayer;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.mainhome.ActivityDialogFragment;
import com.norvizo.douya.ui.mainhomevideopager.VideoPagerFragment;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.douya.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoFragment extends BaseMutilStatusMvpFragment<HomeVideoPresenter, HomeVideoModel>
        implements HomeVideoContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.ll_home_content)
    LinearLayout mLlContent;
    @BindView(R.id.tabLayout)
    TabLayout mTl;
    @BindView(R.id.viewPager)
    ViewPager mVp;

    public static HomeVideoFragment newInstance() {
        return new HomeVideoFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home_video;
    }

    @Override
    protected View getNormalView() {
        return mLlContent;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The spacer view is sized to the status bar height so the content starts below it.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        if (mActivity instanceof IPlayer) {
            ((IPlayer) mActivity).getListFollowHelper().setPageScroller(mVp);
            // The content view's top is known only after layout; the listener removes itself after
            // the first pass because global layout fires on every layout, which would otherwise
            // call initFollowContainer repeatedly.
            mLlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ((IPlayer) mActivity).initFollowContainer(mLlContent.getTop());
                    mLlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getData();
    }

    @Override
    public void retry() {
        super.retry();
        getData();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    public void refreshData() {
    }

    /**
     * Order of requests: channels (shows loading), then refreshData, which does nothing here, then
     * the dialog for navigation id 1.
     */
    private void getData() {
        getChannel();
        refreshData();
        getDialogData(1);
    }

    private void getSignInVisibility() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean isVisible) {
    }

    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // The loading state is cleared in onGetChannel, which the presenter calls on both success
        // and error.
        showLoading();
        mPresenter.getChannel();
    }

    @Override
    public void onGetChannel(boolean isSuccess, final List<HomeChannelBean> channelList) {
        hideLoading();
        if (isSuccess) {
            if (ListUtils.notEmpty(channelList)) {
                initTabsAndPages(channelList);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * The fixed channel with id 0 is inserted into the passed list itself, so the caller's list
     * grows by one. For example, 3 server channels become 4 entries, 4 pages and 4 tabs.
     */
    private void initTabsAndPages(List<HomeChannelBean> channelList) {
        List<Fragment> fragments = new ArrayList<>();
        HomeChannelBean homeChannelBean = new HomeChannelBean();
        homeChannelBean.setId(0);
        homeChannelBean.setName("推荐");
        channelList.add(0, homeChannelBean);
        for (HomeChannelBean channelBean : channelList) {
            fragments.add(VideoPagerFragment.newInstance(channelBean.getId()));
        }
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mVp.setAdapter(pagerAdapter);
        // Keeps all pages alive: with 4 pages the limit is 3, so no page is ever destroyed while
        // switching. Because the caller passes a non-empty list, the size is at least 2 and the
        // limit at least 1.
        mVp.setOffscreenPageLimit(channelList.size() - 1);
        // setupWithViewPager creates one tab per adapter page, so the tab indices below match
        // channelList indices.
        mTl.setupWithViewPager(mVp);

        for (int i = 0; i < channelList.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_home_indicator);

                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView mTitle = customView.findViewById(R.id.tv_tab_title);
                    ImageView mIndicator = customView.findViewById(R.id.iv_tab_indicator);
                    mIndicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
                    // Tab 0 gets the fixed label and the selected style, since the ViewPager
                    // starts on page 0 and no selection event fires for that initial state.
                    if (i == 0) {
                        mTitle.setText("推荐");
                    } else {
                        mTitle.setText(channelList.get(i).getName());
                    }
                    setTabStyle(mTitle, mIndicator, i == 0);
                }
            }
        }

        // After the first styling, the listener keeps styles in sync. The previously selected tab
        // is cleared and the new one highlighted on every change.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView mTitle = customView.findViewById(R.id.tv_tab_title);
                    ImageView mIndicator = customView.findViewById(R.id.iv_tab_indicator);
                    setTabStyle(mTitle, mIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView mTitle = customView.findViewById(R.id.tv_tab_title);
                    ImageView mIndicator = customView.findViewById(R.id.iv_tab_indicator);
                    setTabStyle(mTitle, mIndicator, false);
                }
            }
        });
    }

    /**
     * Selected tabs use color_333333 with a visible indicator; unselected tabs use color_777777
     * with the indicator hidden.
     */
    private void setTabStyle(TextView mTitle, ImageView mIndicator, boolean isSelected) {
        mTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.color_333333 : R.color.color_777777));
        ViewUtils.setIsVisible(mIndicator, isSelected);
    }


    private void getDialogData(int navigation_id) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDialogData(navigation_id);
    }

    @Override
    public void onGetDialogData(List<HomeDialogBean> dialogBeans) {
        // Only the first dialog entry is used, and only when its path is non-empty.
        if (ListUtils.notEmpty(dialogBeans)) {
            final HomeDialogBean dialogBean = dialogBeans.get(0);
            if (StringUtils.notEmpty(dialogBean.getPath())) {
                try {
                    ActivityDialogFragment.actionShow(getChildFragmentManager(), dialogBean.getPath(), () -> {
                        // Activity code "1006" opens the member page through MainActivity, and
                        // only when the host is a MainActivity. Any other code opens the entry's
                        // url in a web page, and only when the url is non-empty.
                        if ("1006".equals(dialogBean.getActivity_code())) {
                            if (mActivity instanceof MainActivity) {
                                ((MainActivity) mActivity).showMemberFragment();
                            }
                        } else {
                            if (StringUtils.notEmpty(dialogBean.getUrl())) {
                                ActivityManagers.startCommonWeb(mActivity, 1002, dialogBean.getUrl());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from showing the dialog is printed and dropped, so the page
                    // continues without the dialog.
                    e.printStackTrace();
                }
            }
        }
    }

}
