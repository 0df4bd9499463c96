/*
 * Runs the team screen: one RecyclerView whose header holds contribution amounts, invite buttons,
 * a banner and two tabs, and whose rows show either a make-money image row (tab 0) or a paged
 * friend list (tab 1). Each request method calls mPresenter, and the result comes back through the
 * matching TeamTabContract.IView callback. The fields mIsShowLoadingDialog, mIsLoadMore and
 * mInviteType record how the last request started, so its callback knows whether to hide the
 * loading dialog, finish pull-to-refresh or finish load-more. initData, pull-to-refresh and the
 * login events each reload contributions, banner and the current tab. WeChat invites chain invite,
 * onInvite, getWxAppId, onGetWxAppId and shareWebpageToWx.
 */
package com.norvizo.douya.ui.mainteammember2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.FriendBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MemberDetailBean;
import com.norvizo.douya.bean.TeamMemberContributionBean;
import com.norvizo.douya.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.CommonDialogFragment2;
import com.norvizo.douya.dialog.MemberDetailDialogFragment;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.mainteammember.FriendMemberAdapter;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.banner.BannerImageLoader;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.wx.ThirdAppUtils;
import com.norvizo.douya.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队模块Fragment
 */
public class TeamTabFragment extends BaseMvpFragment<TeamTabPresenter, TeamTabModel> implements TeamTabContract.IView, View.OnClickListener {

    /**
     * Only mSrl and mRv are bound by TeamTabFragment_ViewBinding; every other view lives in the
     * list header and is looked up in initHeaderView.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Amount views in the list header, written by onGetContribution.
     */
    private TextView mTvTotalContributionAmount;
    private TextView mTvTodayContributionAmount;
    private TextView mTvYestertodayContributionAmount;

    private Banner mBanner;
    private TextView mTvTabMakeMoney;
    private ImageView mIvTabMakeMoneyIndicator;
    private TextView mTvTabFriends;
    private ImageView mIvTabFriendsIndicator;

    /**
     * Kept so the banner click listener can map a position back to its BannerBean; onGetBanner
     * replaces its contents on every reply.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();

    private FriendMemberAdapter mAdapter;
    /**
     * The adapter's backing list. It holds either one make-money or "none" row for tab 0, or
     * friend rows or a placeholder row for tab 1, and is cleared on every tab switch.
     */
    private List<FriendBean.ListBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Starts at -1 so that the first setTabSelected(0) from initData passes the same-index guard
     * and loads tab 0.
     */
    private int mSelectedTabIndex = -1;
    /**
     * Set by getFriends and read by onGetFriends to choose between appending a page and replacing
     * the list.
     */
    private boolean mIsLoadMore;
    /**
     * Set by the request methods and read by their callbacks to decide between hiding the loading
     * dialog and finishing pull-to-refresh; one flag serves both tabs.
     */
    private boolean mIsShowLoadingDialog;
    /**
     * 1 = WeChat chat, 3 = moments, 4 = copy link; set in invite and read later in onInvite and
     * shareWebpageToWx.
     */
    private int mInviteType;
    /**
     * Kept from onInvite because the share itself only runs after the WeChat app id reply arrives.
     */
    private InviteBean mInviteBean;

    public static TeamTabFragment newInstance() {
        return new TeamTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events reach the fragment for as
        // long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //入会后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    //入会后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    /**
     * Runs only for members. It reloads the same data as pull-to-refresh and passes onRefresh
     * true, so the callback calls finishRefresh even when no refresh was started.
     */
    private void onLoginEvent() {
        if (LoginUtils.isMember()) {
            getContribution();
            getBanner();
            if (mSelectedTabIndex == 0) {
                getMakeMoneySkillImage(false, true);
            } else if (mSelectedTabIndex == 1) {
                getFriends(false, true, false);
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_team;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Tab 0 always reloads. Tab 1 needs a login; without one the refresh indicator is stopped
        // at once instead of waiting on a request.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getContribution();
                getBanner();
                if (mSelectedTabIndex == 0) {
                    getMakeMoneySkillImage(false, true);
                } else if (mSelectedTabIndex == 1) {
                    if (LoginUtils.isLogin()) {
                        getFriends(false, true, false);
                    } else {
                        mSrl.finishRefresh();
                    }
                }
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getContribution();
        getBanner();
        // Loads the tab 0 content; this depends on mSelectedTabIndex starting at -1.
        setTabSelected(0);
    }

    @Override
    public void onClick(View v) {
        // Each invite button first logs a "dy_share_invite" event with its own label. The QR code
        // button opens an image page instead of calling invite. Clicks on the contribution views
        // fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_invite_wx_friends:
                TCAgent.onEvent(mActivity, "dy_share_invite", "2");
                invite(1);
                break;
            case R.id.tv_invite_qrcode:
                TCAgent.onEvent(mActivity, "dy_share_invite", "1");
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_wx_moments:
                TCAgent.onEvent(mActivity, "dy_share_invite", "3");
                invite(3);
                break;
            case R.id.tv_invite_link:
                TCAgent.onEvent(mActivity, "dy_share_invite", "4");
                invite(4);
                break;
            case R.id.tv_team_member_tab_friends:
                setTabSelected(1);
                break;
            case R.id.tv_team_member_tab_makemoney:
                setTabSelected(0);
                break;
            default:break;
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new FriendMemberAdapter(mDatas);
        // Inflated with mRv as parent but not attached, so it gets RecyclerView layout params; the
        // adapter then shows it above the data rows.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_team_member_header2, mRv, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Only tab 1 pages; on tab 0 the footer is ended at once so it stops asking for more.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mSelectedTabIndex == 1) {
                    getFriends(false, false, true);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View headerView) {
        View viewStatusBar = headerView.findViewById(R.id.view_status_bar);
        mTvTotalContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_total_amount);
        TextView tvContributionTotal = headerView.findViewById(R.id.tv_team_member_contribution_total);
        mTvTodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_today_amount);
        TextView tvContributionToday = headerView.findViewById(R.id.tv_team_member_contribution_today);
        mTvYestertodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday_amount);
        TextView tvContributionYestertoday = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday);
        TextView tvInviteWxFriends = headerView.findViewById(R.id.tv_invite_wx_friends);
        TextView tvInviteQrcode = headerView.findViewById(R.id.tv_invite_qrcode);
        TextView tvInviteWxMoments = headerView.findViewById(R.id.tv_invite_wx_moments);
        TextView tvInviteLink = headerView.findViewById(R.id.tv_invite_link);

        mBanner = headerView.findViewById(R.id.banner);

        mTvTabMakeMoney = headerView.findViewById(R.id.tv_team_member_tab_makemoney);
        mIvTabMakeMoneyIndicator = headerView.findViewById(R.id.iv_team_member_tab_makemoney_indicator);
        mTvTabFriends = headerView.findViewById(R.id.tv_team_member_tab_friends);
        mIvTabFriendsIndicator = headerView.findViewById(R.id.iv_team_member_tab_friends_indicator);

        mTvTotalContributionAmount.setOnClickListener(this);
        tvContributionTotal.setOnClickListener(this);
        mTvTodayContributionAmount.setOnClickListener(this);
        tvContributionToday.setOnClickListener(this);
        mTvYestertodayContributionAmount.setOnClickListener(this);
        tvContributionYestertoday.setOnClickListener(this);
        tvInviteWxFriends.setOnClickListener(this);
        tvInviteWxMoments.setOnClickListener(this);
        tvInviteQrcode.setOnClickListener(this);
        tvInviteLink.setOnClickListener(this);

        mTvTabMakeMoney.setOnClickListener(this);
        mTvTabFriends.setOnClickListener(this);

        // The status-bar spacer gets the status bar's height, so the header content starts below
        // it.
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());

        // Called last because initBanner needs mBanner to be set.
        initBanner();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    private void initBanner() {
        //设置Banner指示器
        mBanner.setIndicatorGravity(6)
                //设置自定义加载器
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // onGetBanner passes the BannerBean objects themselves as images, so path
                        // is checked for that type and its getPath() is loaded; the same
                        // placeholder drawable is passed for both image slots.
                        if (path instanceof BannerBean) {
                            ImageLoader.load(context, ((BannerBean) path).getPath(), R.drawable.placeholder_banner_default_image, R.drawable.placeholder_banner_default_image, imageView);
                        }
                    }
                })
                //设置Banner点击监听
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Position is checked against the current list because onGetBanner can
                        // replace it at any time.
                        if (ListUtils.notEmpty(mBannerList) && mBannerList.size() > position) {
                            BannerBean bannerBean = mBannerList.get(position);
                            if (bannerBean != null) {
                                int action_code = bannerBean.getAction_code();
                                String postUrl = bannerBean.getUrl();
                                // 1001 opens a web page with the url, 1002 switches a main tab
                                // named by the url, and 1003 shows the invite dialog; other codes
                                // are ignored.
                                switch (action_code) {
                                    case 1001: //1001 webview
                                        if (StringUtils.notEmpty(postUrl)) {
                                            ActivityManagers.startCommonWeb(mActivity, 1003, postUrl);
                                        }
                                        break;
                                    case 1002: //1002 跳tab
                                        if (StringUtils.notEmpty(postUrl) && getActivity() != null) {
                                            if (getActivity() instanceof MainActivity) {
                                                MainActivity mainActivity = (MainActivity) getActivity();
                                                int type = -1;
                                                // The url string picks a tab: "1001" gives 0 and
                                                // shows the video fragment, "1003" gives 2 and shows
                                                // the mine fragment. "1002" gives 1, which has no
                                                // case below, so it does nothing; unknown strings
                                                // stay -1.
                                                switch (postUrl) {
                                                    case "1001": {
                                                        type = 0;
                                                        break;
                                                    }
                                                    case "1002": {
                                                        type = 1;
                                                        break;
                                                    }
                                                    case "1003": {
                                                        type = 2;
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                                switch (type) {
                                                    case 0:
                                                        mainActivity.showVideoFragment();
                                                        break;
                                                    case 2:
                                                        mainActivity.showMineFragment();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                        break;
                                    case 1003: //1003 邀请
                                        TCAgent.onEvent(mActivity, "dy_share_banner");
                                        InviteDialogFragment2.actionShow(getChildFragmentManager());
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Tapping the current tab returns here, so it is not reloaded. Otherwise colors and indicators
     * are updated, the list is cleared, then the new tab's data is requested.
     */
    private void setTabSelected(int index) {
        if (index == mSelectedTabIndex) {
            return;
        }
        mSelectedTabIndex = index;

        mTvTabMakeMoney.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 0 ? R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabMakeMoneyIndicator, mSelectedTabIndex == 0);

        mTvTabFriends.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 1 ? R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabFriendsIndicator, mSelectedTabIndex == 1);

        // Cleared before the request, so the old tab's rows are not shown while the new ones load.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();

        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(true, false);
        } else if (mSelectedTabIndex == 1) {
            // The friends tab needs a login. Without one the login screen opens and the tab stays
            // selected with an empty list.
            if (LoginUtils.notLogin()) {
                ActivityManagers.startLogin(mActivity);
                return;
            }
            getFriends(true, false, false);
        }
    }

    private void getContribution() {
        // Skipped when logged out; the amount views keep their current text.
        if (mPresenter == null || LoginUtils.notLogin()) {
            return;
        }
        mPresenter.getContribution();
    }

    @Override
    public void onGetContribution(TeamMemberContributionBean teamMemberContributionBean) {
        // Each amount shows zero_amount when its string is empty; otherwise it is parsed with
        // Double.parseDouble, which throws NumberFormatException on text that is not a number, and
        // is then formatted.
        mTvTotalContributionAmount.setText(StringUtils.notEmpty(teamMemberContributionBean.getTotal_amount()) ? formatDecimal(Double.parseDouble(teamMemberContributionBean.getTotal_amount())) : getString(R.string.zero_amount));
        mTvTodayContributionAmount.setText(StringUtils.notEmpty(teamMemberContributionBean.getToday_amount()) ? formatDecimal(Double.parseDouble(teamMemberContributionBean.getToday_amount())) : getString(R.string.zero_amount));
        mTvYestertodayContributionAmount.setText(StringUtils.notEmpty(teamMemberContributionBean.getYesterday_amount()) ? formatDecimal(Double.parseDouble(teamMemberContributionBean.getYesterday_amount())) : getString(R.string.zero_amount));
    }

    /**
     * Always shows two decimals and, with FLOOR, cuts extra digits toward negative infinity: 3.999
     * gives "3.99" and 2 gives "2.00". The decimal separator comes from the default locale.
     */
    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    private void getBanner() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getBanner();
    }

    @Override
    public void onGetBanner(List<BannerBean> bannerBeans) {
        //设置图片集合
        mBannerList.clear();
        // A null or empty reply leaves the list empty, which hides the banner below.
        if (ListUtils.notEmpty(bannerBeans)) {
            mBannerList.addAll(bannerBeans);
        }
        // The banner is shown and started only when there are images; otherwise it is hidden and
        // updated with the empty list.
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList)
                    .start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * Without a presenter, only a pending pull-to-refresh is finished. The dialog flag is stored
     * so onGetMakeMoneySkillImage can end the matching indicator.
     */
    private void getMakeMoneySkillImage(boolean isShowLoadingDialog, boolean onRefresh) {
        if (mPresenter == null) {
            if (onRefresh) {
                mSrl.finishRefresh(true);
            }
            return;
        }
        mIsShowLoadingDialog = isShowLoadingDialog;
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
        mPresenter.getMakeMoneySkillImage("make_money_setting");
    }

    @Override
    public void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean makeMoneySkillImageBean) {
        // Ends whichever indicator the request started. Calls from pull-to-refresh and login
        // events pass false, so they reach finishRefresh.
        if (mIsShowLoadingDialog) {
            hideLoadingDialog();
        } else {
            mSrl.finishRefresh(true);
        }
        // Cleared even when the request failed, so a failure leaves tab 0 without rows.
        mDatas.clear();
        if (isSuccess) {
            FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
            if (makeMoneySkillImageBean.getMake_money_setting() != null) {
                // is_show "0" gives TYPE_MAKE_NONE; any other value, or a missing setting, gives
                // TYPE_MAKE_MONEY. The image path is set only when the setting is present.
                if ("0".equals(makeMoneySkillImageBean.getMake_money_setting().getIs_show())) { //0关闭
                    dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                } else {
                    dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
                }
            } else {
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
            }
            if (makeMoneySkillImageBean.getMake_money_setting() != null) {
                dataBean.setPath(makeMoneySkillImageBean.getMake_money_setting().getMoney_skill_pic());
            }
            mDatas.add(dataBean);
            mAdapter.setNewData(mDatas);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The flags tell how the request was started: the dialog flag for a tab switch, onRefresh for
     * pull-to-refresh, onLoadMore for the footer. The dialog and refresh cases reset mPage to 1.
     * Load-more raises mPage and turns off pull-to-refresh until the reply comes, so both cannot
     * run at once.
     */
    private void getFriends(boolean isShowLoadingDialog, boolean onRefresh, boolean onLoadMore) {
        if (mPresenter == null) {
            if (onRefresh) {
                mSrl.finishRefresh(true);
            }
            if (onLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }

        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = onLoadMore;
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (onRefresh) {
            mPage = 1;
        }
        if (onLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        }

        // Builds today's date as year-MM-dd. Calendar.MONTH counts from 0, hence the +1, and
        // one-digit parts get a leading zero, so month 3 and day 5 become "03" and "05".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        String date = year + "-" + month + "-" + day;
        mPresenter.getFriends(date, "0", "", mPage);
    }

    @Override
    public void onGetFriends(boolean isSuccess, FriendBean friendBean) {
        if (isSuccess) {
            List<FriendBean.ListBean.DataBean> data;
            // A null reply or list is treated as an empty page.
            if (friendBean != null && friendBean.getList() != null) {
                data = friendBean.getList().getData();
            } else {
                data = new ArrayList<>();
            }
            // Load-more: mark each row TYPE_FRIEND and append it. The footer stays open only if
            // this page had rows and mPage is below last_page: page 2 of 3 calls loadMoreComplete,
            // page 3 of 3 calls loadMoreEnd. When data is empty, the check stops before friendBean
            // is used, so a null reply cannot throw here.
            if (mIsLoadMore) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(FriendMemberAdapter.TYPE_FRIEND);
                }
                if (ListUtils.notEmpty(data)) {
                    mAdapter.addData(data);
                }
                if (ListUtils.notEmpty(data) && mPage < friendBean.getList().getLast_page()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Turns pull-to-refresh back on; getFriends turned it off for the load-more.
                mSrl.setEnableRefresh(true);
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(true);
                }
                // A reply that comes after a switch back to the other tab is not shown there.
                if (mSelectedTabIndex != 1) return;
                mDatas.clear();
                // Friends are listed only when isShowFriends is "1". Otherwise the tab gets one
                // TYPE_MAKE_NONE row; an empty first page gets one TYPE_EMPTY_FRIENDS placeholder
                // row.
                if (friendBean != null && "1".equals(friendBean.getIsShowFriends())) {
                    if (ListUtils.notEmpty(data)) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setItemType(FriendMemberAdapter.TYPE_FRIEND);
                        }
                        mDatas.addAll(data);
                        mAdapter.setNewData(mDatas);
                        // Turns the load-more footer off when the first page does not fill the
                        // screen.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else { //空view
                        FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                        dataBean.setItemType(FriendMemberAdapter.TYPE_EMPTY_FRIENDS);
                        mDatas.add(dataBean);
                    }
                } else {
                    FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                    dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                    mDatas.add(dataBean);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure only the dialog or refresh is ended; the list keeps its rows. A failed
            // load-more steps the page back, lets the footer retry and re-enables the refresh.
            if (mIsLoadMore) {
                mPage--;
                mAdapter.loadMoreFail();
                mSrl.setEnableRefresh(true);
            } else if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mSrl.finishRefresh(true);
            }
        }
    }

    /**
     * The loading dialog opened here is hidden in onInvite for type 4 or a failure, and otherwise
     * in onGetWxAppId.
     */
    private void invite(int type) {
        if (mPresenter == null) {
            return;
        }
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            mInviteBean = inviteBean;
            String contentLink = inviteBean.getInviteContentLink();
            // Types 1 and 3 both fetch the WeChat app id next. Type 4 copies the link, and only if
            // the copy succeeds does it show a dialog offering to open WeChat.
            switch (mInviteType) {
                case 1:
                    getWxAppId();
                    break;
                case 3:
                    getWxAppId();
                    break;
                case 4:
                    hideLoadingDialog();
                    if (ClipboardUtils.copyTextToClipboard(mActivity, contentLink)) {
                        CommonDialogFragment2.actionShow(getChildFragmentManager(), "永久链接复制成功，发送给好友，在浏览器打开即可", null, "取消", "去微信", new CommonDialogFragment2.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                ActivityManagers.startWeChat(mActivity);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // The dialog from invite is hidden whether or not the app id came back.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    @Override
    public void onMemberDetail(boolean isSuccess, boolean isFirstLevel, MemberDetailBean memberDetailBean) {
        if (isSuccess) {
            // Uses the fragment's own fragment manager, not the child manager used by the other
            // dialogs here.
            MemberDetailDialogFragment.actionShow(getFragmentManager(), isFirstLevel, memberDetailBean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // For a moments share, ThirdAppUtils may call for a notice dialog first; when it does, the
        // dialog is shown and nothing is shared.
        if (mInviteType == 3 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(),
                    wxAppIdBean.getTitle(),
                    wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(),
                    wxAppIdBean.getPrecautions_content(),
                    wxAppIdBean.getCircle());
            return;
        }

        if (mInviteBean == null) {
            return;
        }
        String url = mInviteBean.getUrl();
        String title = mInviteBean.getInvite_title();
        String desc = mInviteBean.getInvite_desc();
        String img = mInviteBean.getInvite_icon();
        // 1: moments, 0: chat session
        int scene = mInviteType == 3 ? 1 : 0;
        boolean hasData = true;
        // Only a chat share (type 1) with both title and desc empty is blocked with a toast; a
        // moments share goes ahead even with empty text.
        if (mInviteType == 1 && (title == null || title.isEmpty()) && (desc == null || desc.isEmpty())) {
            hasData = false;
            ToastUtil.showToast(getActivity(), "不可以分享空消息!");
        }

        if (hasData) {
            // WxUtils is given the app id bean and the scene, and the scene is passed again for
            // the share itself.
            WxUtils.getInstance(wxAppIdBean, scene).shareWebpageToWx(url, title, desc, img, scene);
        }
    }

}
