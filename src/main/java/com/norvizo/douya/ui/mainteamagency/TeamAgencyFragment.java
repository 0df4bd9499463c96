/*
 * Shows an agency's team page: a header with team totals, a banner, invite buttons,
 * contribution-period tabs and a search box, above a paged list of contribution rows. Requests go
 * out through mPresenter, and the results come back through the IView callbacks, which fill the
 * header views and the adapter. The list runs in one of two modes: the tab list, kept in
 * mContributionList and paged with mPage, or a search by numeric user id, paged with mSearchPager.
 * Flags such as mIsLoadMore and mIsShowLoadingDialog are set when a request starts and are read
 * when its result arrives. EventBus login and logout events load or clear the page.
 */
package com.norvizo.douya.ui.mainteamagency;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.AgencyTopInfoBean;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.ContributionListBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.CommonDialogFragment2;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.event.LogoutEvent;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.widget.aliyun.util.FastClickUtil;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.StringUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for TeamAgencyPresenter and as the one click listener for the header controls,
 * so onClick dispatches on the view id.
 */
public class TeamAgencyFragment extends BaseMvpFragment<TeamAgencyPresenter, TeamAgencyModel> implements TeamAgencyContract.IView, View.OnClickListener {
    /**
     * Bound from the fragment layout. The header views below live in a separately inflated header,
     * so initHeaderView looks them up by hand instead.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * Created over mContributionList, but search results are handed to it as separate lists, so
     * its data is not always that field.
     */
    private TeamAgencyAdapter mAdapter;
    /**
     * Kept from the last successful invite result, because the WeChat share only runs later, once
     * onGetWxAppId delivers the app id.
     */
    private InviteBean mInviteBean;

    private TextView mTvTodayNewMemberNumber;
    private TextView mTvTodayActiveNumber;
    private TextView mTvMyMemberNumber;
    private TextView mTvTotalContributionTimes;
    /**
     * Its text is read again on every search, search-mode refresh and search-mode load-more, so
     * the id always comes from the current text.
     */
    EditText mEtSearch;
    private Banner mBanner;
    private TextView mTvTabToday;
    private TextView mTvTabYesterday;
    private TextView mTvTab7Days;
    private TextView mTvTabTotal;
    private LinearLayout mLlTabInfo;
    private TextView mTvTabInfoMemberNumbers;
    private TextView mTvTabInfoContributionTimes;
    /**
     * Holds the latest banner data; banner clicks index into it by position, so it must match what
     * the banner was given.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * Set to 1, 3 or 4 by invite before the request, so onInvite and shareWebpageToWx know which
     * share to finish.
     */
    private int mInviteType;
    /**
     * Set by getContribution and read only in the tab-list branch of onGetContributionList, where
     * it chooses between appending and replacing.
     */
    private boolean mIsLoadMore;
    /**
     * Tells the result handlers whether a loading dialog is up that needs hiding, as opposed to a
     * pull-to-refresh header to finish.
     */
    private boolean mIsShowLoadingDialog;
    private List<ContributionListBean.ContributionInfo> mContributionList = new ArrayList<>();
    //1=今日；2=昨日；3=7日；4=累计
    private int mContributionType = 1;
    /**
     * When true, refresh, load-more and list results go through mSearchPager instead of mPage and
     * mContributionList.
     */
    private boolean mSearchMode = false;
    /**
     * Tracks search paging on its own, so leaving search mode does not disturb mPage.
     */
    private Pager mSearchPager = new Pager();

    public static TeamAgencyFragment newInstance() {
        return new TeamAgencyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscriber methods below receive events for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_team;
    }

    /**
     * 当前fragment是否作为懒加载fragment使用
     * @return 是返回true，否则返回false
     */
    @Override
    public boolean isLazyFragment() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    /**
     * Runs only for a logged-in agency. It re-enables pull-to-refresh and reloads the header
     * totals, the banner and page 1 of the current tab. isRefresh=true makes the result finish the
     * refresh header, not a dialog.
     */
    private void onLoginEvent() {
        if (LoginUtils.isLogin() && LoginUtils.isAgency()) {
            mSrl.setEnableRefresh(true);
            getAgencyTopInfo();
            getBanner();
            getContribution(false, true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Returns the page to its logged-out look. mContributionList is cleared in place, so an
        // adapter still bound to it shows the empty view after the notify.
        mSrl.setEnableRefresh(false);
        mTvTotalContributionTimes.setText(R.string.zero);
        mTvTodayNewMemberNumber.setText(R.string.zero);
        mTvTodayActiveNumber.setText(R.string.zero);
        mTvMyMemberNumber.setText(R.string.zero);
        mBanner.setVisibility(View.GONE);
        mTvTabInfoMemberNumbers.setText(null);
        mTvTabInfoContributionTimes.setText(null);
        mContributionList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Header totals and banner reload on every pull; only the list request depends on the
        // mode.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAgencyTopInfo();
                getBanner();
                if (mSearchMode) {
                    String content = mEtSearch.getText().toString().trim();
                    // In search mode with no text there is nothing to search, so the refresh is
                    // ended as failed and no list request is sent.
                    if (TextUtils.isEmpty(content)) {
                        mSrl.finishRefresh(false);
                        return;
                    }
                    try {
                        int searchId = Integer.parseInt(content);
                        // The pager is reset before asking for the next page, the same sequence
                        // the search button uses for a fresh search.
                        mSearchPager.refreshPage();
                        mPresenter.getContributionList(String.valueOf(mContributionType), mSearchPager.getNextPage(), searchId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mSrl.finishRefresh(false);
                        showToast("用户id格式错误");
                    }
                } else {
                    // Tab-list refresh: isRefresh=true sets mPage to 1 and shows no dialog.
                    getContribution(false, true, false);
                }
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Only a logged-in agency loads anything here. setTabSelected(1) selects the first tab and
        // starts the first list load with a loading dialog. Otherwise pull-to-refresh stays off
        // until a login event turns it back on.
        if (LoginUtils.isLogin() && LoginUtils.isAgency()) {
            getAgencyTopInfo();
            getBanner();
            setTabSelected(1);
        } else {
            mSrl.setEnableRefresh(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click leaves search mode first, so the tab's result goes through the
        // mContributionList branch.
        switch (v.getId()) {
            case R.id.tv_team_agency_tab_contribution_today:
                mSearchMode = false;
                setTabSelected(1);
                break;
            case R.id.tv_team_agency_tab_contribution_yesterday:
                mSearchMode = false;
                setTabSelected(2);
                break;
            case R.id.tv_team_agency_tab_contribution_7days:
                mSearchMode = false;
                setTabSelected(3);
                break;
            case R.id.tv_team_agency_tab_contribution_total:
                mSearchMode = false;
                setTabSelected(4);
                break;
            case R.id.btn_search:
                String searchContent = mEtSearch.getText().toString().trim();
                // Empty or whitespace-only input is ignored without a toast, and FastClickUtil
                // drops rapid repeated presses.
                if (TextUtils.isEmpty(searchContent)) {
                    return;
                }
                if (!FastClickUtil.isFastClick()) {
                    try {
                        // parseInt throws on anything that is not a plain int, such as letters or
                        // a value above 2147483647. The catch shows a toast, no request is made
                        // and search mode stays as it was.
                        int searchId = Integer.parseInt(searchContent);
                        // Search mode is switched on once the id parses, so later refresh and
                        // load-more calls also send the typed id.
                        mSearchMode = true;
                        mSearchPager.refreshPage();
                        mPresenter.getContributionList(String.valueOf(mContributionType), mSearchPager.getNextPage(), searchId);
                        // Set so that the search result's onRefresh or onLoadError hides the
                        // dialog shown next.
                        mIsShowLoadingDialog = true;
                        showLoadingDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("只能输入数字");
                    }
                }
                break;
            // Both label and number views go to the same screen; the four new-member and
            // active-user views below open it as well.
            case R.id.tv_team_agency_my_member_number:
            case R.id.tv_team_agency_my_member:
                ActivityManagers.startMyMemberDetail(mActivity);
                break;
            case R.id.tv_team_agency_today_new_member_number:
            case R.id.tv_team_agency_today_new_member:
            case R.id.tv_team_agency_today_active_number:
            case R.id.tv_team_agency_today_active:
                ActivityManagers.startMyMemberDetail(mActivity);
                break;
            case R.id.tv_team_agency_contribution_total_times:
            case R.id.tv_team_agency_contribution_total:
                // Opens the contribution preview with null as its second argument.
                ActivityManagers.startContributionPreview(mActivity, null);
                break;
            case R.id.tv_invite_wx_friends:
                // The analytics label and the invite type differ: friends are logged as "2" but
                // requested as invite(1). Moments use "3"/3 and the link uses "4"/4.
                TCAgent.onEvent(mActivity, "dy_share_invite", "2");// 信息流-我的团队-邀请模块：1：邀请二维码 2：微信好友 3：微信朋友圈 4：邀请链接
                invite(1);
                break;
            case R.id.tv_invite_qrcode:
                TCAgent.onEvent(mActivity, "dy_share_invite", "1");
                // The QR code option opens its own screen directly, with no invite request and no
                // loading dialog.
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_wx_moments:
                TCAgent.onEvent(mActivity, "dy_share_invite", "3");// 信息流-我的团队-邀请模块：1：邀请二维码 2：微信好友 3：微信朋友圈 4：邀请链接
                invite(3);
                break;
            case R.id.tv_invite_link:
                TCAgent.onEvent(mActivity, "dy_share_invite", "4");// 信息流-我的团队-邀请模块：1：邀请二维码 2：微信好友 3：微信朋友圈 4：邀请链接
                invite(4);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // Inflating with mRv as parent but not attaching gives the header and empty views the
        // RecyclerView's layout params.
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new TeamAgencyAdapter(mContributionList);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_team_agency_header, mRv, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_team, mRv, false);
        mAdapter.setEmptyView(emptyView);
        // Keeps the header shown alongside the empty view, so the tabs and search box stay
        // reachable when the list is empty.
        mAdapter.setHeaderAndEmpty(true);
        BrvahLoadMoreView loadMoreView = new BrvahLoadMoreView();
        mAdapter.setLoadMoreView(loadMoreView);
        // Load-more also branches on mSearchMode. Passing mRv ties the listener to this
        // RecyclerView.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mSearchMode) {
                    String content = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        // Search mode with cleared text cannot continue paging, so the load is
                        // marked failed.
                        mAdapter.loadMoreFail();
                        return;
                    }
                    try {
                        int searchId = Integer.parseInt(content);
                        // No refreshPage here: the pager continues from where the previous search
                        // page left it.
                        mPresenter.getContributionList(String.valueOf(mContributionType), mSearchPager.getNextPage(), searchId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mAdapter.loadMoreFail();
                        showToast("用户id错误");
                    }
                } else {
                    // Tab-list load-more: getContribution increments mPage and disables
                    // pull-to-refresh until the result arrives.
                    getContribution(false, false, true);
                }
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks position against the adapter's current data, which may be the search list
                // or the tab list.
                if (ListUtils.notEmpty(mAdapter.getData()) && mAdapter.getData().size() > position) {
                    ActivityManagers.startMemberList(mActivity,
                            mAdapter.getData().get(position).getId(),
                            mAdapter.getData().get(position).getName());
                }
            }
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * Assigns the header TextView fields. They are null until this runs from initView, and the
     * result callbacks and logout handler all write to them.
     */
    private void initHeaderView(View view) {
        View statusBarView = view.findViewById(R.id.view_status_bar);
        mTvTotalContributionTimes = view.findViewById(R.id.tv_team_agency_contribution_total_times);
        TextView tvTotalContributionTimes = view.findViewById(R.id.tv_team_agency_contribution_total);
        mTvTodayNewMemberNumber = view.findViewById(R.id.tv_team_agency_today_new_member_number);
        TextView tvTodayNewMember = view.findViewById(R.id.tv_team_agency_today_new_member);
        mTvTodayActiveNumber = view.findViewById(R.id.tv_team_agency_today_active_number);
        TextView tvTodayActive = view.findViewById(R.id.tv_team_agency_today_active);
        mTvMyMemberNumber = view.findViewById(R.id.tv_team_agency_my_member_number);
        TextView tvMyMember = view.findViewById(R.id.tv_team_agency_my_member);
        mEtSearch = view.findViewById(R.id.et_search);
        TextView tvInviteWxFriends = view.findViewById(R.id.tv_invite_wx_friends);
        TextView tvInviteQrcode = view.findViewById(R.id.tv_invite_qrcode);
        TextView tvInviteWxMoments = view.findViewById(R.id.tv_invite_wx_moments);
        TextView tvInviteLink = view.findViewById(R.id.tv_invite_link);
        mBanner = view.findViewById(R.id.banner);
        mTvTabToday = view.findViewById(R.id.tv_team_agency_tab_contribution_today);
        mTvTabYesterday = view.findViewById(R.id.tv_team_agency_tab_contribution_yesterday);
        mTvTab7Days = view.findViewById(R.id.tv_team_agency_tab_contribution_7days);
        mTvTabTotal = view.findViewById(R.id.tv_team_agency_tab_contribution_total);
        mLlTabInfo = view.findViewById(R.id.ll_team_agency_tab_info);
        mTvTabInfoMemberNumbers = view.findViewById(R.id.tv_team_agency_tab_info_member_numbers);
        mTvTabInfoContributionTimes = view.findViewById(R.id.tv_team_agency_member_contribution_times);
        mTvTotalContributionTimes.setOnClickListener(this);
        tvTotalContributionTimes.setOnClickListener(this);
        mTvTodayNewMemberNumber.setOnClickListener(this);
        tvTodayNewMember.setOnClickListener(this);
        mTvTodayActiveNumber.setOnClickListener(this);
        tvTodayActive.setOnClickListener(this);
        mTvMyMemberNumber.setOnClickListener(this);
        tvMyMember.setOnClickListener(this);
        tvInviteWxFriends.setOnClickListener(this);
        tvInviteWxMoments.setOnClickListener(this);
        tvInviteQrcode.setOnClickListener(this);
        tvInviteLink.setOnClickListener(this);
        mTvTabToday.setOnClickListener(this);
        mTvTabYesterday.setOnClickListener(this);
        mTvTab7Days.setOnClickListener(this);
        mTvTabTotal.setOnClickListener(this);
        view.findViewById(R.id.btn_search).setOnClickListener(this);
        // Only afterTextChanged acts. Clearing the box to exactly "" while in search mode leaves
        // search mode and puts mContributionList back in the adapter. Text of only spaces does not
        // count, because s is not trimmed here.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSearchMode && "".equals(s.toString())) {
                    mSearchMode = false;
                    mAdapter.setNewData(mContributionList);
                }
            }
        });
        // Sizes the spacer view to the status bar height.
        ViewUtils.setHeight(statusBarView, ScreenUtils.getStatusBarHeight());
        initBanner();
    }

    private void initBanner() {
        mBanner.setIndicatorGravity(6)
                .setImageLoader(new BannerImageLoader() {

                    @Override
                    public void displayImage(Context context, Object object, ImageView imageView) {
                        // Only BannerBean items are loaded. The same placeholder is used while
                        // loading and on error.
                        if (object instanceof BannerBean) {
                            String path = ((BannerBean) object).getPath();
                            ImageLoader.load(context, path, R.drawable.placeholder_banner_default_image, R.drawable.placeholder_banner_default_image, imageView);
                        }
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Bounds and null check against mBannerList, the list last given to the
                        // banner.
                        if (ListUtils.notEmpty(mBannerList) && mBannerList.size() > position && mBannerList.get(position) != null) {
                            BannerBean item = mBannerList.get(position);
                            int actionCode = item.getAction_code();//1001 跳转html页  1002跳转指定tab页面  1003 分享
                            String actionTarget = item.getUrl();//1001 填html链接  1002 填tab类型 1001：视频  1003：我的
                            // For example, action 1002 with url "1003" switches MainActivity to
                            // its mine tab, and url "1001" switches to the video tab. Action 1001
                            // opens the url in the common web screen.
                            switch (actionCode) {
                                case 1001:
                                    if (StringUtils.notEmpty(actionTarget)) {
                                        ActivityManagers.startCommonWeb(mActivity, 1003, actionTarget);
                                    }
                                    break;
                                case 1002:
                                    // Tab switching needs the host to be MainActivity; otherwise
                                    // the click does nothing.
                                    if (StringUtils.notEmpty(actionTarget) && getActivity() != null && getActivity() instanceof MainActivity) {
                                        MainActivity mainActivity = (MainActivity) getActivity();
                                        switch (actionTarget) {
                                            case "1001":
                                                mainActivity.showVideoFragment();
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
                                    TCAgent.onEvent(mActivity, "dy_share_banner");// 信息流-我的团队-banner：统计所有分享
                                    // 弹出分享弹窗
                                    showInviteDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Restyles the four tabs and loads the chosen period. For type 3, only the 7-day tab gets the
     * selected background and primary text color, and the info strip takes the middle background.
     * Types 1 and 4 use the first and last backgrounds.
     */
    private void setTabSelected(int type) {
        mContributionType = type;
        mTvTabToday.setBackgroundResource(type == 1 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabToday.setTextColor(ContextCompat.getColor(mActivity, type == 1 ? R.color.colorPrimary : R.color.color_202020));
        mTvTabYesterday.setBackgroundResource(type == 2 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabYesterday.setTextColor(ContextCompat.getColor(mActivity, type == 2 ? R.color.colorPrimary : R.color.color_202020));
        mTvTab7Days.setBackgroundResource(type == 3 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTab7Days.setTextColor(ContextCompat.getColor(mActivity, type == 3 ? R.color.colorPrimary : R.color.color_202020));
        mTvTabTotal.setBackgroundResource(type == 4 ? R.drawable.shape_team_tab_bg_selected : R.drawable.shape_team_tab_bg_normal);
        mTvTabTotal.setTextColor(ContextCompat.getColor(mActivity, type == 4 ? R.color.colorPrimary : R.color.color_202020));
        if (type == 1) {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_first);
        } else if (type == 4) {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_last);
        } else {
            mLlTabInfo.setBackgroundResource(R.drawable.shape_team_page_tab_info_bg_middle);
        }
        // The styling and mContributionType change happen before this check, so a logged-out tap
        // still moves the selection but opens login instead of loading.
        if (LoginUtils.notLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // Loads page 1 with a loading dialog; the result hides the dialog instead of finishing the
        // refresh header.
        getContribution(true, false, false);
    }

    /**
     * 代理顶部信息
     */
    private void getAgencyTopInfo() {
        // Skips the request when no presenter is attached; the same guard recurs before each
        // presenter call below.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getAgencyTopInfo();
    }

    @Override
    public void onAgencyTopInfo(AgencyTopInfoBean responseBean) {
        // Fills the four header totals that logout resets to the zero string.
        mTvTotalContributionTimes.setText(String.valueOf(responseBean.getContribution_data()));
        mTvTodayNewMemberNumber.setText(String.valueOf(responseBean.getToday_user()));
        mTvTodayActiveNumber.setText(String.valueOf(responseBean.getToday_active_user()));
        mTvMyMemberNumber.setText(String.valueOf(responseBean.getTotal_user()));
    }

    private void getBanner() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getBanner();
    }

    @Override
    public void onGetBanner(List<BannerBean> bannerBeans) {
        // Rebuilds mBannerList from the response. A null or empty response leaves it empty, which
        // hides the banner and updates it with the empty list.
        mBannerList.clear();
        if (ListUtils.notEmpty(bannerBeans)) {
            mBannerList.addAll(bannerBeans);
        }
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList).start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    /**
     * The flags select the caller: (true,false,false) for a tab change, (false,true,false) for a
     * refresh and (false,false,true) for load-more. mPage goes to 1 for the first two. For
     * load-more from page 2, mPage becomes 3. searchId 0 requests the unfiltered list.
     */
    private void getContribution(boolean isShowLoadingDialog, boolean isRefresh, boolean isLoadMore) {
        // Stored before the presenter check, so the result handler sees the flags of the latest
        // request.
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;
        if (mPresenter == null) {
            // Without a presenter, the pending refresh or load-more is ended as failed so the UI
            // does not wait forever.
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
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
            // Pull-to-refresh is off during a tab-list load-more; both tab-list load-more result
            // branches turn it back on.
            mSrl.setEnableRefresh(false);
        }
        mPresenter.getContributionList(String.valueOf(mContributionType), mPage, 0);
    }

    /**
     * Fills the tab info strip from the response totals, or shows zero for both when the request
     * failed.
     */
    public void onGetContribution(boolean success, ContributionListBean responseBean) {
        if (success) {
            // On success this reads responseBean.getList(), so a successful response must carry a
            // list.
            mTvTabInfoMemberNumbers.setText(getString(R.string.team_agency_placeholder_tab_info_member_numbers, String.valueOf(responseBean.getList().getTotal())));
            mTvTabInfoContributionTimes.setText(getString(R.string.placeholder_times, responseBean.getTotal_valid_visit()));
        } else {
            mTvTabInfoMemberNumbers.setText(getString(R.string.team_agency_placeholder_tab_info_member_numbers, getString(R.string.zero)));
            mTvTabInfoContributionTimes.setText(getString(R.string.placeholder_times, getString(R.string.zero)));
        }
    }

    @Override
    public void onGetContributionList(boolean success, ContributionListBean responseBean) {

        if (success) {
            // The info strip is updated for both modes before the list itself is handled.
            onGetContribution(true, responseBean);
        } else {
            onGetContribution(false, null);
        }

        // Search results go through mSearchPager and are given straight to the adapter.
        // mContributionList still holds the list from before the search, which afterTextChanged
        // gives back to the adapter.
        if (mSearchMode) {
            // Stays null when the response or its list is missing, for example on failure, and is
            // passed to the pager as is.
            List<ContributionListBean.ContributionInfo> contributions = null;
            if (responseBean != null && responseBean.getList() != null) {
                contributions = responseBean.getList().getData();
            }
            mSearchPager.onLoadResult(success, contributions, new Pager.onPageLoadListener<List<ContributionListBean.ContributionInfo>>() {
                @Override
                public void onRefresh(List<ContributionListBean.ContributionInfo> list) {
                    // The search list replaces the adapter data, leaving mContributionList holding
                    // the tab list.
                    mAdapter.setNewData(list);
                    mSrl.finishRefresh(true);
                    if (mIsShowLoadingDialog) {
                        hideLoadingDialog();
                    }
                }

                @Override
                public void onLoadMoreComplete(List<ContributionListBean.ContributionInfo> list) {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }

                @Override
                public void onLoadMoreEnd(List<ContributionListBean.ContributionInfo> list) {
                    mAdapter.addData(list);
                    mAdapter.loadMoreEnd();
                }

                @Override
                public void onLoadError(boolean isRefresh) {
                    if (isRefresh) {
                        mSrl.finishRefresh(false);
                        if (mIsShowLoadingDialog) {
                            hideLoadingDialog();
                        }
                    } else {
                        mAdapter.loadMoreFail();
                        // Turns pull-to-refresh on after a failed search load-more.
                        mSrl.setEnableRefresh(true);
                    }
                }
            });
        } else {
            if (success) {
                // Tab-list mode; here a successful response must also contain a list.
                List<ContributionListBean.ContributionInfo> contributions = responseBean.getList().getData();
                if (mIsLoadMore) {
                    if (ListUtils.notEmpty(contributions)) {
                        mAdapter.loadMoreComplete();
                        // Inserted rows sit after the header. With 1 header, 20 rows already shown
                        // and 10 new ones, positionStart is 21 and itemCount is 10.
                        int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                        int positionStart = headerLayoutCount + mContributionList.size();
                        int itemCount = contributions.size();
                        mContributionList.addAll(contributions);
                        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                    } else {
                        // An empty page ends load-more; mPage keeps its incremented value.
                        mAdapter.loadMoreEnd();
                    }
                    mSrl.setEnableRefresh(true);
                } else {
                    // A tab change showed a dialog and a refresh showed the header, so only the
                    // one that was started is ended.
                    if (mIsShowLoadingDialog) {
                        hideLoadingDialog();
                    } else {
                        mSrl.finishRefresh(true);
                    }
                    // Cleared in place, and the adapter is rebound only when rows arrived.
                    // notifyDataSetChanged covers the empty case so the empty view appears.
                    mContributionList.clear();
                    if (ListUtils.notEmpty(contributions)) {
                        mContributionList.addAll(contributions);
                        mAdapter.setNewData(mContributionList);
                        // Turns load-more off when the first page does not fill the screen.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                if (mIsLoadMore) {
                    mAdapter.loadMoreFail();
                    // Undoes the increment from getContribution. If page 3 fails, mPage returns to
                    // 2 and the next load-more asks for 3 again.
                    mPage--;
                    mSrl.setEnableRefresh(true);
                } else {
                    if (mIsShowLoadingDialog) {
                        hideLoadingDialog();
                    } else {
                        mSrl.finishRefresh(false);
                    }
                }
            }
        }
    }

    private void showInviteDialog() {
        // Used by banner action 1003.
        InviteDialogFragment2.actionShow(getChildFragmentManager());
    }

    private void invite(int type) {
        if (mPresenter == null) {
            return;
        }
        // Stored before the request so onInvite can branch on it; the dialog shown here is hidden
        // by onInvite or onGetWxAppId.
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean success, InviteBean inviteBean) {
        // Types 1 and 3 need a second request for the WeChat app id, and the dialog stays up until
        // onGetWxAppId. Type 4 hides it now and copies the link. The follow-up dialog appears only
        // if the copy succeeded.
        if (success) {
            mInviteBean = inviteBean;
            String link = inviteBean.getInviteContentLink();
            // 1：微信好友 3：微信朋友圈 4：复制邀请链接
            switch (mInviteType) {
                case 1:
                    getWxAppId();
                    break;
                case 3:
                    getWxAppId();
                    break;
                case 4:
                    hideLoadingDialog();
                    if (ClipboardUtils.copyTextToClipboard(mActivity, link)) {
                        CommonDialogFragment2.actionShow(
                                getChildFragmentManager(),
                                "永久链接复制成功，发送给好友，在浏览器打开即可",
                                null,
                                "取消", "去微信",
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
    public void onGetWxAppId(boolean success, WXAppIdBean wxAppIdBean) {
        // Hidden whatever the outcome, ending the dialog started in invite; a failure shares
        // nothing.
        hideLoadingDialog();
        if (success) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // Moments sharing may show the third-app dialog with the server's texts instead of
        // sharing, depending on ThirdAppUtils' check.
        if (mInviteType == 3 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(
                    getChildFragmentManager(),
                    wxAppIdBean.getTitle(),
                    wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(),
                    wxAppIdBean.getPrecautions_content(),
                    wxAppIdBean.getCircle());
        } else if (mInviteBean != null) {
            String linkUrl = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String desc = mInviteBean.getInvite_desc();
            String path = mInviteBean.getInvite_icon();
            // 朋友圈传1，好友传0
            WxUtils.getInstance(wxAppIdBean,
                    mInviteType == 3 ? 1 : 0).shareWebpageToWx(
                    linkUrl,
                    title,
                    desc,
                    path,
                    mInviteType == 3 ? 1 : 0);
        }
    }

}
