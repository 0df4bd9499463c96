/*
 * Shows the video home screen: a header with shortcut buttons, an optional sign-in entry, and a
 * tab strip whose pages are article lists, one per channel returned by the server. initData asks
 * the presenter for the channel list and for sign-in visibility, and the answers come back through
 * onGetChannel and onGetSignInVisibility. onGetChannel switches between the error, empty and
 * content states. On content it builds the pager and tabs, and a tab listener then keeps the tab
 * styles in step with the selection.
 */
package com.norvizo.douya.ui.mainvideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMutilStatusMvpFragment;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.ui.articlelist.ArticleListFragment;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.douya.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseMutilStatusMvpFragment<VideoPresenter, VideoModel> implements VideoContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.ll_home_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_home_top)
    TextView mTvTop;
    @BindView(R.id.tv_home_search)
    TextView mTvSearch;
    @BindView(R.id.cl_home_upload)
    ConstraintLayout mClUpload;
    @BindView(R.id.tv_home_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.tabLayout)
    TabLayout mTl;
    @BindView(R.id.viewPager)
    ViewPager mVp;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected View getNormalView() {
        // Supplies the content container that the base multi-status fragment treats as its normal
        // view.
        return mLlContent;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mClUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);

        // The status bar placeholder is white on API 23 and above and black below that, and it is
        // sized to the device's status bar height.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_top:
                // 排行榜
                ActivityManagers.startTop(mActivity);
                break;
            case R.id.tv_home_search:
                // 搜索
                ActivityManagers.startSearch(mActivity);
                break;
            case R.id.cl_home_upload:
                // 投稿
                ActivityManagers.startUploadArticle(mActivity);
                break;
            case R.id.tv_home_sign_in:
                // 签到页
                ActivityManagers.startSignIn(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Channels and sign-in visibility are requested once here, but retry repeats only the
        // channel request, so a failed sign-in visibility request is not retried.
        getData();
        getSignInVisibility();
    }

    @Override
    public void retry() {
        super.retry();
        getData();
    }

    private void getData() {
        getChannel();
        refreshData();
    }



    private void getSignInVisibility() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean isVisibility) {

        ViewUtils.setIsGone(mTvSignIn, isVisibility);
    }

    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // The loading state set here is cleared only when onGetChannel runs.
        showLoading();
        mPresenter.getChannel();
    }

    @Override
    public void onGetChannel(boolean result, List<HomeChannelBean> bean) {
        hideLoading();
        // There are three outcomes: a failed request shows the error state, a successful list that
        // ListUtils.notEmpty rejects shows the empty state, and any other list builds the tabs.
        if (result) {
            if (ListUtils.notEmpty(bean)) {
                initTabsAndPages(bean);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * TabLayout和ViewPager初始化
     *
     * @param bean
     */
    private void initTabsAndPages(List<HomeChannelBean> bean) {
        List<Fragment> fragments = new ArrayList<>();
        // A recommendation channel with id 0 is inserted at the front of the list received from
        // the presenter. This changes that list in place and shifts every later index by one: with
        // three server channels, pages and tabs run from 0 to 3, and page 0 is the recommendation
        // list.
        HomeChannelBean recommend = new HomeChannelBean();
        recommend.setId(0);
        recommend.setName("推荐");
        bean.add(0, recommend);
        for (HomeChannelBean channel : bean) {
            // Each page is an ArticleListFragment built with the fixed first argument 102 and the
            // channel id.
            fragments.add(ArticleListFragment.newInstance(102, channel.getId()));
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // With the inserted channel the list holds at least two items here, so the limit is at
        // least 1. It equals the page count minus one, which keeps every page alive: four pages
        // give a limit of 3.
        mVp.setOffscreenPageLimit(bean.size() - 1);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // matches bean.get(i).
        mTl.setupWithViewPager(mVp);
        for (int i = 0; i < bean.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_common_indicator);
                if (tab.getCustomView() != null) {
                    TextView title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView indicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    indicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
                    // Tab 0 gets the inserted channel's title directly and starts in the selected
                    // style, matching the pager's first page.
                    if (i == 0) {
                        title.setText("推荐");
                    } else {
                        title.setText(bean.get(i).getName());
                    }

                    setTabStyle(title, indicator, i == 0);
                }
            }
        }
        // The listener only restyles tabs on later changes. A listener added after setup is not
        // called for the tab that is already selected, so the initial styling above is still
        // needed.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTab, ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTab, ivIndicator, false);
                }
            }
        });
    }

    /**
     * 设置Tab样式
     *
     * @param tvTab
     * @param ivIndicator
     * @param isSelected
     */
    private void setTabStyle(TextView tvTab, ImageView ivIndicator, boolean isSelected) {
        // Both tab states are set from this one method, so the initial styling and the listener
        // give the same look. It does not null-check its views, so tab_common_indicator must
        // contain both ids.
        tvTab.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 20 : 18);
        tvTab.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.color_333333 : R.color.color_4b4b4b));
        ViewUtils.setIsVisible(ivIndicator, isSelected);
    }

    public void refreshData() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_video;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

}
