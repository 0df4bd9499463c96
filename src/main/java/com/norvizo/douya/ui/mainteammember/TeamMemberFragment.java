/*
 * Shows a team screen: a header with contribution amounts, a banner, invite buttons and two tabs,
 * above a list that holds either one make-money row or a paged friends list. Each request goes
 * through mPresenter and comes back through an on... callback of TeamMemberContract.IView, which
 * fills the header views or rewrites mDatas, the list shared with FriendMemberAdapter.
 * mSelectedTabIndex, mIsShowLoadingDialog and mIsLoadMore are set when a request starts. Its
 * callback reads them to pick the rows and to close the loading dialog, the pull-to-refresh header
 * or the load-more footer. Inviting chains two calls, invite and then getWxAppId, with mInviteType
 * carrying the chosen way across both replies. Login events received over EventBus reload the data
 * for members.
 */
package com.norvizo.douya.ui.mainteammember;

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
 * 团队（会员）
 */
public class TeamMemberFragment extends BaseMvpFragment<TeamMemberPresenter, TeamMemberModel>
        implements TeamMemberContract.IView,
        View.OnClickListener {

    /**
     * 邀请数据
     */
    private InviteBean mInviteBean;
    /**
     * 去微信 1、微信好友 ；3、朋友圈
     */
    private int mInviteType;


    /**
     * Pull-to-refresh container; its listener reloads the contribution, the banner and the content
     * of the selected tab.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Found in the inflated header, so it is null until initHeaderView runs; onGetBanner shows or
     * hides it.
     */
    private Banner mBanner;

    /**
     * Header amount views filled by onGetContribution; each shows the zero_amount string when its
     * value is empty.
     */
    private TextView mTvTodayContributionAmount;
    private TextView mTvYestertodayContributionAmount;
    private TextView mTvTotalContributionAmount;
    /**
     * banner数据
     */
    private List<BannerBean> mBannerList = new ArrayList<>();


    /**
     * Built over mDatas in initRecyclerView; that same list object is later cleared, refilled and
     * passed to setNewData.
     */
    private FriendMemberAdapter mAdapter;

    /**
     * Rows of the list. Every row, including the single make-money or empty-state row, is a
     * FriendBean.ListBean.DataBean whose item type tells the adapter how to draw it.
     */
    private List<FriendBean.ListBean.DataBean> mDatas = new ArrayList<>();


    /**
     * 是否显示 loading dialog 弹框
     */
    private boolean mIsShowLoadingDialog;
    /**
     * 是否加载更多
     */
    private boolean mIsLoadMore;

    /**
     * 赚钱攻略 面板
     */
    private TextView mTvTabMakeMoney;
    private ImageView mIvTabMakeMoneyIndicator;
    /**
     * 好友 面板
     */
    private TextView mTvTabFriends;
    private ImageView mIvTabFriendsIndicator;
    /**
     * 选中的tab面板 索引：赚钱攻略0 / 好友1
     */
    private int mSelectedTabIndex = -1;

    public static TeamMemberFragment newInstance() {
        return new TeamMemberFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the fragment gets login events over
        // its whole lifetime; both subscribers run on the main thread because they touch views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Phone and WeChat logins are handled the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    /**
     * Reloads only for members: the contribution, the banner, then the tab in use with the refresh
     * flags, so its reply closes the refresh header and not a dialog. While no tab is selected yet
     * (-1), neither tab is loaded.
     */
    private void onLoginEvent() {
        //登录成功刷新个人数据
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
        // On pull to refresh the header data is reloaded and the selected tab is fetched again
        // from page 1. The friends tab needs a login; without one the header is closed at once,
        // because no reply would come to close it.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getContribution();
                getBanner();
                if (mSelectedTabIndex == 0) {
                    //赚钱攻略
                    getMakeMoneySkillImage(false, true);
                } else if (mSelectedTabIndex == 1) {
                    //好友
                    if (LoginUtils.isLogin()) {
                        getFriends(false, true, false);
                    } else {
                        mSrl.finishRefresh();
                    }
                }
            }
        });
        // Creates mAdapter and the header that sets the tab and banner views; setTabSelated in
        // initData uses them, so this has to run first.
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the header data and then selects the make-money tab; since mSelectedTabIndex
        // starts at -1, setTabSelated(0) is not skipped and fetches that content with a loading
        // dialog.
        getContribution();
        getBanner();
        setTabSelated(0);
    }


    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each invite button logs a dy_share_invite event with its own label, then starts an
        // invite whose type matches the ones onInvite and shareWebpageToWx switch on: 1 friends, 3
        // moments, 4 copy link. The QR code button opens its own screen without calling the
        // presenter.
        switch (v.getId()) {
            case R.id.tv_invite_wx_friends:
                //去邀请
                TCAgent.onEvent(mActivity, "dy_share_invite"
                        , "2");
                invite(1);
                break;
            case R.id.tv_invite_wx_moments:
                //去邀请
                TCAgent.onEvent(mActivity, "dy_share_invite"
                        , "3");
                invite(3);
                break;
            case R.id.tv_invite_qrcode:
                //生成二维码邀请
                TCAgent.onEvent(mActivity, "dy_share_invite"
                        , "1");
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_link:
                //复制连接
                TCAgent.onEvent(mActivity, "dy_share_invite"
                        , "4");
                invite(4);
                break;
            // Tab clicks go to setTabSelated, which ignores a click on the tab already shown.
            case R.id.tv_team_member_tab_makemoney:
                //赚钱攻略
                setTabSelated(0);
                break;
            case R.id.tv_team_member_tab_friends:
                //好友
                setTabSelated(1);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new FriendMemberAdapter(mDatas);
        View headerView = LayoutInflater
                .from(mActivity)
                .inflate(R.layout.fragment_team_member_header, mRv, false);
        initHeaderView(headerView);
        // The header holds the amounts, banner, invite buttons and tabs, so it scrolls with the
        // rows; it is not part of mDatas, so clearing the rows leaves it in place.
        mAdapter.addHeaderView(headerView);
        //加载更多
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Only the friends tab pages; on the make-money tab a load-more request is ended at once,
        // so the footer shows there is no more data.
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

        //点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * 设置tab 切换样式
     */
    private void setTabSelated(int index) {
        // A repeated click on the same tab does nothing; the start value of -1 lets the first call
        // through.
        if (index == mSelectedTabIndex) {
            return;
        }

        mSelectedTabIndex = index;

        // The selected tab gets colorPrimary text and a visible indicator, the other tab
        // color_333333 and a hidden indicator.
        mTvTabMakeMoney.setTextColor(ContextCompat.getColor(mActivity
                , mSelectedTabIndex == 0
                        ? R.color.colorPrimary
                        : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabMakeMoneyIndicator, mSelectedTabIndex == 0);

        mTvTabFriends.setTextColor(ContextCompat
                .getColor(mActivity
                        , mSelectedTabIndex == 1
                                ? R.color.colorPrimary
                                : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabFriendsIndicator, mSelectedTabIndex == 1);

        // Rows of the previous tab are removed before the new request, so none of them stay while
        // the new content loads or after the request fails.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        if (mSelectedTabIndex == 0) {
            getMakeMoneySkillImage(true, false);
        } else if (mSelectedTabIndex == 1) {
            // Without a login the friends tab stays selected with no rows and the login screen
            // opens; after a login, onLoginEvent loads the friends for members.
            if (LoginUtils.notLogin()) {
                ActivityManagers.startLogin(mActivity);
                return;
            }
            // First friends page, with a loading dialog and not the refresh header.
            getFriends(true, false, false);
        }
    }

    /**
     * 初始化头部
     *
     * @param view
     */
    private void initHeaderView(View view) {
        //view_status_bar
        View viewStatusBar = view.findViewById(R.id.view_status_bar);
        // These views live in the inflated header, not in the fragment layout, so they are looked
        // up here and not bound by field.
        mTvTotalContributionAmount = view.findViewById(R.id.tv_team_member_contribution_total_amount);
        TextView tvTotalContribution = view.findViewById(R.id.tv_team_member_contribution_total);
        mTvTodayContributionAmount = view.findViewById(R.id.tv_team_member_contribution_today_amount);
        TextView tvTodayContribution = view.findViewById(R.id.tv_team_member_contribution_today);
        mTvYestertodayContributionAmount = view.findViewById(R.id.tv_team_member_contribution_yestertoday_amount);
        TextView tvYestertodayContribution = view.findViewById(R.id.tv_team_member_contribution_yestertoday);
        TextView inviteWxFriendsView = view.findViewById(R.id.tv_invite_wx_friends);
        TextView inviteQrcodeView = view.findViewById(R.id.tv_invite_qrcode);
        TextView inviteWxMomentsView = view.findViewById(R.id.tv_invite_wx_moments);
        TextView inviteLinkView = view.findViewById(R.id.tv_invite_link);
        mBanner = view.findViewById(R.id.banner);

        //赚钱攻略
        mTvTabMakeMoney = view.findViewById(R.id.tv_team_member_tab_makemoney);
        mIvTabMakeMoneyIndicator = view.findViewById(R.id.iv_team_member_tab_makemoney_indicator);
        //好友
        mTvTabFriends = view.findViewById(R.id.tv_team_member_tab_friends);
        mIvTabFriendsIndicator = view.findViewById(R.id.iv_team_member_tab_friends_indicator);

        // Every clickable header view routes to onClick, which tells them apart by id.
        mTvTotalContributionAmount.setOnClickListener(this);
        tvTotalContribution.setOnClickListener(this);
        mTvTodayContributionAmount.setOnClickListener(this);
        tvTodayContribution.setOnClickListener(this);
        mTvYestertodayContributionAmount.setOnClickListener(this);
        tvYestertodayContribution.setOnClickListener(this);
        inviteWxFriendsView.setOnClickListener(this);
        inviteWxMomentsView.setOnClickListener(this);
        inviteQrcodeView.setOnClickListener(this);
        inviteLinkView.setOnClickListener(this);
        mTvTabMakeMoney.setOnClickListener(this);
        mTvTabFriends.setOnClickListener(this);
        // The spacer view at the top of the header is given the status bar height.
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());

        //banner
        initBanner();
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // Banner images are loaded from each BannerBean's path, with
        // placeholder_banner_default_image passed for both placeholder arguments; items of any
        // other type are left without an image.
        mBanner
                .setIndicatorGravity(6)
                .setImageLoader(new BannerImageLoader() {

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        if (path instanceof BannerBean) {
                            BannerBean dataBean = (BannerBean) path;
                            ImageLoader.load(context, dataBean.getPath()
                                    , R.drawable.placeholder_banner_default_image
                                    , R.drawable.placeholder_banner_default_image
                                    , imageView);
                        }
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is checked against mBannerList, which onGetBanner
                        // keeps in step with the banner images; an out-of-range or null entry is
                        // ignored.
                        if (!ListUtils.notEmpty(mBannerList)
                                || mBannerList.size() <= position
                                || mBannerList.get(position) == null) {
                            return;
                        }
                        BannerBean bannerData = mBannerList.get(position);
                        int actionCode = bannerData.getAction_code();
                        String url = bannerData.getUrl();
                        // action_code picks the effect: 1001 opens url in the common web screen,
                        // 1002 reads url as an in-app page code, 1003 logs dy_share_banner and
                        // opens the invite dialog; other codes do nothing.
                        switch (actionCode) {
                            case 1001:
                                //1001 打开公众网页
                                if (StringUtils.notEmpty(url)) {
                                    ActivityManagers.startCommonWeb(mActivity, 1003, url);
                                }
                                break;
                            case 1002:
                                //1002 app内页跳转
                                if (StringUtils.notEmpty(url) && getActivity() != null && getActivity() instanceof MainActivity) {
                                    MainActivity mainActivity = (MainActivity) getActivity();
                                    // Only when hosted by MainActivity: "1001" shows the video
                                    // fragment, "1003" the mine fragment, and any other value does
                                    // nothing.
                                    switch (url) {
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
                                //1003 分享邀请
                                TCAgent.onEvent(mActivity, "dy_share_banner");
                                showInviteDialog();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }



    /**
     * 获取个人贡献。
     */
    private void getContribution() {
        // Skipped without a login, which leaves the amounts as they are.
        if (mPresenter == null || LoginUtils.notLogin()) {
            return;
        }
        mPresenter.getContribution();
    }

    /**
     * Each amount is parsed as a double and floored to two decimals by formatDecimal, and an empty
     * string shows zero_amount. A value that is not a number makes Double.parseDouble throw.
     */
    @Override
    public void onGetContribution(TeamMemberContributionBean data) {
        //total_amount 总收益
        mTvTotalContributionAmount.setText(StringUtils.notEmpty(data.getTotal_amount())
                ? formatDecimal(Double.parseDouble(data.getTotal_amount()))
                : getString(R.string.zero_amount));
        //today_amount 今日收益
        mTvTodayContributionAmount.setText(StringUtils.notEmpty(data.getToday_amount())
                ? formatDecimal(Double.parseDouble(data.getToday_amount()))
                : getString(R.string.zero_amount));
        //yesterday_amount 昨日收益
        mTvYestertodayContributionAmount.setText(StringUtils.notEmpty(data.getYesterday_amount())
                ? formatDecimal(Double.parseDouble(data.getYesterday_amount()))
                : getString(R.string.zero_amount));

    }

    /**
     * Formats with exactly two decimals, no grouping and rounding toward negative infinity: 3.999
     * gives 3.99, 0.5 gives 0.50 and 1234.5 gives 1234.50. Negative values move away from zero, so
     * -1.001 gives -1.01.
     */
    public static String formatDecimal(double dNum) {
        DecimalFormat df = new DecimalFormat("0.00");
        //最多保留两位小数
        df.setMaximumFractionDigits(2);
        //不分组
        df.setGroupingSize(0);
        //向下取整
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(dNum);
    }

    /**
     * 获取banner数据
     */
    private void getBanner() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getBanner();
    }

    @Override
    public void onGetBanner(List<BannerBean> dataList) {
        // Cleared and refilled in place because the click listener reads it by position; a null or
        // empty reply hides the banner and hands it the empty list.
        mBannerList.clear();
        if (ListUtils.notEmpty(dataList)) {
            mBannerList.addAll(dataList);
        }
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
     * 获取赚钱攻略
     */
    private void getMakeMoneySkillImage(boolean isShowLoadingDialog, boolean isRefresh) {
        // Without a presenter nothing is requested, so a pending refresh header is closed here.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(true);
            }
            return;
        }
        // Saved for onGetMakeMoneySkillImage, which hides the dialog when one was shown and
        // otherwise closes the refresh header.
        mIsShowLoadingDialog = isShowLoadingDialog;
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
        mPresenter.getMakeMoneySkillImage("make_money_setting");
    }

    @Override
    public void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean data) {
        if (mIsShowLoadingDialog) {
            hideLoadingDialog();
        } else {
            mSrl.finishRefresh(true);
        }
        // The list is rebuilt as one row: TYPE_MAKE_NONE when is_show is "0", otherwise
        // TYPE_MAKE_MONEY with the skill picture path; with no setting object the row is
        // TYPE_MAKE_MONEY with no path. On failure the list stays empty.
        mDatas.clear();
        if (isSuccess) {
            FriendBean.ListBean.DataBean item = new FriendBean.ListBean.DataBean();
            if (data.getMake_money_setting() != null) {
                if ("0".equals(data.getMake_money_setting().getIs_show())) {
                    item.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                } else {
                    item.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
                }
                item.setPath(data.getMake_money_setting().getMoney_skill_pic());
            } else {
                item.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
            }
            mDatas.add(item);
            mAdapter.setNewData(mDatas);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取好友列表
     */
    private void getFriends(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        // Without a presenter the open indicator is closed: the refresh header for a refresh, and
        // the footer marked failed for a load-more.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(true);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // Both flags are read by onGetFriends to choose between appending a page and replacing the
        // list, and to pick which indicator to close.
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;
        // A first load or a refresh restarts at page 1; a load-more moves to the next page, for
        // example from 1 to 2, and onGetFriends steps it back when that request fails.
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isRefresh) {
            mPage = 1;
        }

        // Pull to refresh is turned off while a page is appended and turned back on in
        // onGetFriends, whether the page arrived or failed.
        if (isLoadMore) {
            mPage++;
            //滑动时不会调用刷新
            mSrl.setEnableRefresh(false);
        }
        String date = "";
        String type = "";
        // Today's date in yyyy-MM-dd form with zero padding: a Calendar month index of 2 becomes
        // "3" and then "03", and day 7 becomes "07".
        Calendar calendar = Calendar.getInstance();//获取系统的日期
        int year = calendar.get(Calendar.YEAR);//年
        String month = (calendar.get(Calendar.MONTH) + 1) + "";//月
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";//日
        if (month.length() == 1) month = "0" + month;
        if (day.length() == 1) day = "0" + day;
        date = year + "-" + month + "-" + day;
        type = "0";
        mPresenter.getFriends(date, type, "", mPage);
    }

    @Override
    public void onGetFriends(boolean isSuccess, FriendBean data) {
        if (isSuccess) {
            // Starts as an empty list, so a reply without a list object adds no rows.
            List<FriendBean.ListBean.DataBean> list = new ArrayList<>();
            if (data != null && data.getList() != null) {
                list = data.getList().getData();
            }
            // Appended rows are marked TYPE_FRIEND. The footer completes when the page had rows
            // and mPage is below last_page, otherwise it ends: with last_page 3, page 2 completes
            // and page 3 ends.
            if (mIsLoadMore) {
                //滚动加载更多
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemType(FriendMemberAdapter.TYPE_FRIEND);
                }
                if (ListUtils.notEmpty(list)) {
                    mAdapter.addData(list);
                }
                if (ListUtils.notEmpty(list)
                        && mPage < data.getList().getLast_page()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                //恢复下拉刷新
                mSrl.setEnableRefresh(true);
            } else {
                // A first load or refresh closes its own indicator before the tab check, so the
                // indicator is closed even when the reply is then dropped.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    mSrl.finishRefresh(true);
                }
                // A reply that comes after a switch back to the other tab is not shown there.
                if (mSelectedTabIndex != 1) return;
                mDatas.clear();

                // isShowFriends "1" shows the friends as TYPE_FRIEND rows, or one
                // TYPE_EMPTY_FRIENDS row when there are none; any other value, or no data, gives
                // one TYPE_MAKE_NONE row.
                if (data != null && "1".equals(data.getIsShowFriends())) {
                    //好友列表
                    if (ListUtils.notEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setItemType(FriendMemberAdapter.TYPE_FRIEND);
                        }
                        mDatas.addAll(list);
                        mAdapter.setNewData(mDatas);
                        // Turns paging off when the first page does not fill the screen, so the
                        // footer does not ask for more.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        FriendBean.ListBean.DataBean item = new FriendBean.ListBean.DataBean();
                        item.setItemType(FriendMemberAdapter.TYPE_EMPTY_FRIENDS);
                        mDatas.add(item);
                    }

                } else {
                    FriendBean.ListBean.DataBean item = new FriendBean.ListBean.DataBean();
                    item.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                    mDatas.add(item);


                }
                // Rows added without setNewData reach the screen through this notify on the list
                // the adapter was built with.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the list is left as it was and only the indicator is closed. mDatas was
            // already cleared by setTabSelated, so a failed tab switch shows no rows. A failed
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
     * 显示邀请弹框
     */
    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getChildFragmentManager());
    }

    /**
     * 邀请接口
     *
     * @param type 邀请的分享方式 1:微信好友 3:朋友圈 4:复制链接
     */
    private void invite(int type) {
        // Without a presenter the click is ignored. The type is kept for onInvite and
        // shareWebpageToWx, and the loading dialog stays open until the last reply of the chain.
        if (mPresenter == null) {
            return;
        }
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean data) {

        // Types 1 and 3 keep the dialog open and go on to fetch the WeChat app id; type 4 closes
        // it, copies the invite content link and, when the copy succeeds, offers a button that
        // opens WeChat. A failure only closes the dialog.
        if (isSuccess) {
            this.mInviteBean = data;
            String contentLink = data.getInviteContentLink();
            switch (mInviteType) {
                case 1:
                case 3:
                    getWxAppId();
                    break;
                case 4:
                    hideLoadingDialog();
                    if (ClipboardUtils.copyTextToClipboard(mActivity, contentLink)) {
                        CommonDialogFragment2.actionShow(getChildFragmentManager(),
                                "永久链接复制成功，发送给好友，在浏览器打开即可",
                                null,
                                "取消",
                                "去微信",
                                new CommonDialogFragment2.OnPositiveClickListener() {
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
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean data) {
        // Closes the dialog opened by invite whatever the result; sharing happens only on success.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(data);
        }
    }



    /**
     * 回調 会员详情
     *
     * @param isSuccess
     * @param isEarnings true 收益页    false 成员页
     * @param data
     */
    @Override
    public void onMemberDetail(boolean isSuccess, boolean isEarnings, MemberDetailBean data) {
        // Shown only on success, through getFragmentManager and not the child manager that the
        // other dialogs use.
        if (isSuccess) {
            MemberDetailDialogFragment.actionShow(getFragmentManager(), isEarnings, data);
        }
    }

    /**
     * 分享网页到微信
     */
    private void shareWebpageToWx(WXAppIdBean wxAppid) {

        /**
         * 朋友圈
         */
        if (mInviteType == 3
                && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppid)) {
            // For moments, ThirdAppUtils may ask for its dialog first; that dialog then shows the
            // titles, precautions and circle from the app id reply, and nothing is shared.
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(),
                    wxAppid.getTitle(),
                    wxAppid.getSubtitle(),
                    wxAppid.getPrecautions_title(),
                    wxAppid.getPrecautions_content(),
                    wxAppid.getCircle());
        } else if (mInviteBean != null) {
            // Needs the InviteBean stored by onInvite; with none stored nothing happens.
            String inviteUrl = mInviteBean.getUrl();
            String inviteTitle = mInviteBean.getInvite_title();
            String inviteDesc = mInviteBean.getInvite_desc();
            String inviteIcon = mInviteBean.getInvite_icon();
            //分享场景：1 朋友圈，0 微信好友
            int scene = mInviteType == 3
                    ? 1
                    : 0;

            // A friends share whose title and description are both null or empty stops with a
            // toast; moments shares skip this check. Otherwise WxUtils shares with scene 1 for
            // moments and 0 for friends.
            if (mInviteType == 1
                    && (inviteTitle == null || inviteTitle.isEmpty())
                    && (inviteDesc == null || inviteDesc.isEmpty())) {
                ToastUtil.showToast(getActivity(), "不可以分享空消息!");
            } else {
                WxUtils.getInstance(wxAppid, scene)
                        .shareWebpageToWx(inviteUrl, inviteTitle, inviteDesc, inviteIcon, scene);
            }
        }

    }



}
