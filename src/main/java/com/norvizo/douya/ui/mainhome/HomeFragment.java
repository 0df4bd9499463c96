/*
 * Runs the home tab: a member-only banner, a channel tab strip whose pages are article lists, a
 * sign-in entry, a red-packet entry and a one-off poster dialog. initData loads the red-packet
 * image and starts the requests through HomePresenter. Each answer comes back through an IView
 * callback that fills or hides the matching view. getChannel is the only request that shows
 * loading, so onGetChannel drives the loading, empty and error states. mBannerList mirrors the
 * last successful banner list so that banner clicks can be resolved by position.
 */
package com.norvizo.douya.ui.mainhome;

import android.content.Context;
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
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.MineMessagePromptBean;
import com.norvizo.douya.event.GetFirstInviteRewardEvent;
import com.norvizo.douya.event.LogoutEvent;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.ui.articlelist.ArticleListFragment;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.banner.BannerImageLoader;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.douya.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMutilStatusMvpFragment<HomePresenter, HomeModel>
        implements HomeContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;//状态栏背景色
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
    @BindView(R.id.iv_home_get_red_packet)
    ImageView mIvGetRedPacket;
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Filled only by onBanner on success and read by the banner click listener. It is kept so that
     * a click position indexes the same order in which the images were given.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events are delivered for the whole
        // fragment lifetime, not just the view's. ThreadMode.MAIN makes the subscriber methods
        // below run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent phoneLoginEvent) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent wxLoginEvent) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFirstInviteAwardEvent(GetFirstInviteRewardEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Logging out hides the red-packet entry. Within this class, only onGetMsgPrompt can show
        // it again.
        setGetRedPacketVisibility(false);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected View getNormalView() {
        // Returned to the status-switching base class as its normal-content view.
        return mLlContent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mIvGetRedPacket.setOnClickListener(this);
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mClUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);

        // The strip is white when DeviceUtils.isSDKVersion23AndAbove() is true and black
        // otherwise. It is then given the status-bar height.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());

        // The image loader and click listener are set here, so this must run before onBanner calls
        // setImages().start().
        initBanner();
    }

    private void initBanner() {
        // Non-members get no loader and no click listener. getBanner skips the request for them as
        // well.
        if (!LoginUtils.isMember()) {
            return;
        }
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new BannerImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The objects passed to setImages are BannerBean instances, so path is a bean; any
                // other type leaves the ImageView untouched. The same placeholder drawable is
                // given for both drawable arguments.
                if (path instanceof BannerBean) {
                    ImageLoader.load(context, ((BannerBean) path).getPath(),
                            R.drawable.placeholder_banner_default_image,
                            R.drawable.placeholder_banner_default_image, imageView);
                }
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Ignores a position outside mBannerList or a null entry; for example, with two
                // entries a click at index 2 does nothing.
                if (ListUtils.notEmpty(mBannerList) && mBannerList.size() > i && mBannerList.get(i) != null) {
                    BannerBean tempBannerBean = mBannerList.get(i);
                    int tempActionCode = tempBannerBean.getAction_code();//跳转代码
                    String tempUrl = tempBannerBean.getUrl();//跳转参数
                    // Dispatches on the action code. 1001 passes a non-empty URL to
                    // startCommonWeb. 1002 reads the URL field as a code that picks a MainActivity
                    // section. 1003 shows the invite dialog as a child fragment. Any other code
                    // does nothing.
                    switch (tempActionCode) {
                        case 1001:
                            if (StringUtils.notEmpty(tempUrl)) {
                                ActivityManagers.startCommonWeb(mActivity, 1003, tempUrl);
                            }
                            break;
                        case 1002:
                            // Acts only when the host is MainActivity. "1001" calls
                            // showVideoFragment and "1003" calls showMineFragment; "1002" and any
                            // other value do nothing.
                            if (StringUtils.notEmpty(tempUrl) && getActivity() != null && getActivity() instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                switch (tempUrl) {
                                    case "1001":
                                        mainActivity.showVideoFragment();
                                        break;
                                    case "1002":
                                        break;
                                    case "1003":
                                        mainActivity.showMineFragment();
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 1003:
                            InviteDialogFragment2.actionShow(getChildFragmentManager());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_home_get_red_packet) {
            // Each clickable id maps to one ActivityManagers launcher using the host activity. Any
            // other view id is ignored.
            ActivityManagers.startTaskCenter(mActivity);
        } else if (id == R.id.tv_home_top) {
            ActivityManagers.startTop(mActivity);
        } else if (id == R.id.tv_home_search) {
            ActivityManagers.startSearch(mActivity);
        } else if (id == R.id.cl_home_upload) {
            ActivityManagers.startUploadArticle(mActivity);
        } else if (id == R.id.tv_home_sign_in) {
            ActivityManagers.startSignIn(mActivity);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The red-packet image is set up front, but only setGetRedPacketVisibility changes whether
        // it is visible.
        ImageLoader.load(mActivity, R.drawable.home_red_packet, mIvGetRedPacket);

        // Sign-in visibility is requested only here, not in retry. A retry after an error
        // therefore reloads the banner, channels and dialog, but not the sign-in state.
        getData();
        getSignInVisibility();
    }

    @Override
    public void retry() {
        super.retry();
        getData();
    }

    public void refreshData() {
    }

    /**
     * Each request method below returns early when mPresenter is null, so calling this before the
     * presenter exists sends nothing.
     */
    private void getData() {
        //http request
        getBanner();
        getChannel();
        // retry also calls getData, so a retry can request the poster dialog and show it again.
        getDialogData(1);
        refreshData();
    }

    private void getSignInVisibility() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean show) {
        ViewUtils.setIsGone(mTvSignIn, show);
    }

    @Override
    public void onBanner(boolean success, List<BannerBean> bannerBeanList) {
        if (success) {
            // On success the cached list is replaced as a whole, so click positions match the new
            // images. An empty success list hides the banner and also hands it the empty list. On
            // failure the old cache is kept and only the banner is hidden.
            mBannerList.clear();
            mBannerList.addAll(bannerBeanList);
            if (ListUtils.notEmpty(bannerBeanList)) {
                mBanner.setVisibility(View.VISIBLE);
                mBanner.setImages(bannerBeanList).start();
            } else {
                mBanner.setVisibility(View.GONE);
                mBanner.update(bannerBeanList);
            }
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    private void setGetRedPacketVisibility(boolean show) {
        ViewUtils.setIsGone(mIvGetRedPacket, show);
    }

    @Override
    public void onGetMsgPrompt(MineMessagePromptBean mineMessagePromptBean) {
        // mineMessagePromptBean is dereferenced without a check, so it must be non-null.
        setGetRedPacketVisibility(mineMessagePromptBean.getTask() == 1);
    }

    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // The loading state set here is cleared in onGetChannel, which also chooses between the
        // content, empty and error states.
        showLoading();
        mPresenter.getChannel();
    }

    private void getBanner() {
        // Members only, matching initBanner, which leaves the banner unconfigured for non-members.
        if (mPresenter == null || !LoginUtils.isMember()) {
            return;
        }
        mPresenter.getBanner();
    }

    private void onLoginEvent() {
    }

    @Override
    public void onGetChannel(boolean success, List<HomeChannelBean> homeChannelBeanList) {
        // Loading is hidden on every outcome. A successful but empty list shows the empty state,
        // and a failure shows the error state, from which retry reloads.
        hideLoading();
        if (success) {
            if (ListUtils.notEmpty(homeChannelBeanList)) {
                initTabsAndPages(homeChannelBeanList);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void initTabsAndPages(List<HomeChannelBean> homeChannelBeanList) {

        List<Fragment> fragmentList = new ArrayList<>();
        HomeChannelBean homeChannelBean = new HomeChannelBean();
        homeChannelBean.setId(0);
        homeChannelBean.setName("推荐");

        // Prepends a local channel with id 0 to the list received from the presenter, changing
        // that list in place. With four server channels the list becomes five, and each server
        // channel moves up one index.
        homeChannelBeanList.add(0, homeChannelBean);

        for (HomeChannelBean channelBean : homeChannelBeanList) {
            // Creates one ArticleListFragment per channel, in tab order. Each gets the fixed first
            // argument 101 plus its channel id, so the prepended channel passes id 0.
            fragmentList.add(ArticleListFragment.newInstance(101, channelBean.getId()));
        }

        CommonFragmentPagerAdapter homeFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mVp.setAdapter(homeFragmentPagerAdapter);
        // The limit is the page count minus one, so every page stays alive. With five pages the
        // limit is four, which reaches the farthest page from either end.
        mVp.setOffscreenPageLimit(homeChannelBeanList.size() - 1);
        // setupWithViewPager creates one tab per adapter page, so tab i matches channel i in the
        // loop below.
        mTl.setupWithViewPager(mVp);

        for (int i = 0; i < homeChannelBeanList.size(); i++) {
            TabLayout.Tab tabAt = mTl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tab_common_indicator);
                if (tabAt.getCustomView() != null) {
                    TextView tvTabTitle = tabAt.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tabAt.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ivTabIndicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
                    tvTabTitle.setText(homeChannelBeanList.get(i).getName());
                    // Only the first tab starts in the selected style because the ViewPager starts
                    // on page 0. Later changes go through the listener below.
                    setTabStyle(tvTabTitle, ivTabIndicator, i == 0);
                }
            }
        }
        // Keeps tab styling in step with selection. The newly selected tab gets the selected style
        // and the tab just left gets the normal style; tabs without a custom view are skipped.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivTabIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivTabIndicator, false);
                }
            }
        });
    }

    private void setTabStyle(TextView tvTabTitle, ImageView ivTabIndicator, boolean isSelected) {
        // Selected tabs are bold, 20sp and color_333333, with the indicator visible. Unselected
        // tabs are normal weight, 18sp and color_4b4b4b, with the indicator hidden.
        tvTabTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 20f : 18f);
        tvTabTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.color_333333 : R.color.color_4b4b4b));
        ViewUtils.setIsVisible(ivTabIndicator, isSelected);
    }

    private void getDialogData(int type) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDialogData(type);
    }

    @Override
    public void onGetDialogData(List<HomeDialogBean> homeDialogBeanList) {
        // Nothing is shown for a null or empty list. When the list has more entries, only the
        // first is used.
        if (!ListUtils.notEmpty(homeDialogBeanList)) {
            return;
        }
        HomeDialogBean homeDialogBean = homeDialogBeanList.get(0);
        // An entry without an image path shows no dialog.
        if (StringUtils.notEmpty(homeDialogBean.getPath())) {
            try {
                // The try covers only building and showing the dialog; any exception there is
                // printed and the screen carries on. The click lambda runs later and is outside
                // the try.
                ActivityDialogFragment.actionShow(getChildFragmentManager(), homeDialogBean.getPath(), () -> {
                    // For any activity code other than "1006", the entry's URL, if non-empty, goes
                    // to startCommonWeb. "1006" switches MainActivity to its member fragment
                    // instead, and does nothing if the host is another activity.
                    if (!"1006".equals(homeDialogBean.getActivity_code())) {
                        if (StringUtils.notEmpty(homeDialogBean.getUrl())) {
                            ActivityManagers.startCommonWeb(mActivity, 1002, homeDialogBean.getUrl());
                        }
                    } else {
                        if (mActivity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) mActivity;
                            mainActivity.showMemberFragment();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
