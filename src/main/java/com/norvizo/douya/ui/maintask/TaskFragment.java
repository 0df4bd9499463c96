/*
 * Drives a rewards screen made of a sign-in strip, a balance label and three task lists, all
 * filled from presenter callbacks. initView wires pull-to-refresh, the sign-in children and one
 * TaskAdapter per RecyclerView; initData then calls refreshData, which asks the presenter for sign
 * data and tasks, and the matching on* callbacks render what comes back. A task click is routed by
 * its task_type string to a video ad, an invite share, a phone-binding dialog or another screen,
 * and ad-close callbacks request rewards whose callbacks reload signs and tasks. mRefreshReq
 * decides whether a task load shows a loading dialog, and the static lock-video time is cached in
 * memory and persisted through SpUtils.
 */
package com.norvizo.douya.ui.maintask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.MyApplication;
import com.norvizo.douya.R;
import com.norvizo.douya.advert.AdReportUtil;
import com.norvizo.douya.advert.AdVideoCallBack;
import com.norvizo.douya.advert.AdVideoManager;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.bean.SignBean;
import com.norvizo.douya.bean.SignRewardBean;
import com.norvizo.douya.bean.TaskRewardBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.BindingMobileDialogFragment;
import com.norvizo.douya.dialog.SignDialogFragment;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.dialog.VideoRewardDialogFragment;
import com.norvizo.douya.event.LogoutEvent;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.event.WithdrawSuccessEvent;
import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.ui.withdraw.WithdrawActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.wx.ThirdAppUtils;
import com.norvizo.douya.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页/任务
 */

public class TaskFragment extends BaseMvpFragment<TaskPresenter, TaskModel> implements TaskContract.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_sign)
    LinearLayout mLayoutSign;

    @BindView(R.id.ll_new_user_tasks)
    LinearLayout mLayoutNewUserTasks;
    @BindView(R.id.recycler_new_user_tasks)
    RecyclerView mRvNewUserTasks;
    @BindView(R.id.ll_day_tasks)
    LinearLayout mLayoutDayTasks;
    @BindView(R.id.recycler_day_tasks)
    RecyclerView mRvDayTasks;
    @BindView(R.id.ll_advance_tasks)
    LinearLayout mLayoutAdvanceTasks;
    @BindView(R.id.recycler_advance_tasks)
    RecyclerView mRvAdvanceTasks;

    /**
     * Request code passed when the image-invite screen is started for a result.
     */
    public static final int RC_IMAGE_INVITE = 0x01;

    /**
     * True while a pull-to-refresh load is pending, so getTasks skips the loading dialog because
     * the refresh header already shows progress; onTasks resets it to false.
     */
    private boolean mRefreshReq;
    /**
     * Day number sent to analytics on a sign click; onSigns sets it to days when today is already
     * signed, otherwise to days + 1.
     */
    private int mSignDay;
    /**
     * Kept so onSignAgainReward can update the same dialog that onSignReward opened.
     */
    private SignDialogFragment mSignDialogFragment = null;

    /**
     * Type last passed to invite(); onInvite and shareWebpageToWx read it later, with 3 meaning
     * moments and 1 meaning a chat session.
     */
    private int mInviteType;
    private InviteBean mInviteBean;

    /**
     * Long.MIN_VALUE marks "not loaded yet", so getLockVideoLeftTime reads SpUtils only once;
     * being static, the value is shared by every instance.
     */
    private static long sLockVideoLeftTime = Long.MIN_VALUE;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawSuccessEvent(WithdrawSuccessEvent event) {
        // Reloading sign data also refreshes the balance label in onSigns after a withdrawal.
        getSigns();
    }

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so subscriptions span the whole
        // fragment lifetime, not just the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Stops each adapter's timer while the RecyclerView fields are still reachable, before
        // delegating to the base class.
        getNewUserTaskAdapter().cancelTimer();
        getDayTaskAdapter().cancelTimer();
        getAdvanceTaskAdapter().cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Valid only after initRecyclerView has attached a TaskAdapter to this list; the other two
     * getters follow the same rule.
     */
    public TaskAdapter getNewUserTaskAdapter() {
        return (TaskAdapter) mRvNewUserTasks.getAdapter();
    }

    public TaskAdapter getDayTaskAdapter() {
        return (TaskAdapter) mRvDayTasks.getAdapter();
    }

    public TaskAdapter getAdvanceTaskAdapter() {
        return (TaskAdapter) mRvAdvanceTasks.getAdapter();
    }

    /**
     * One dispatcher shared by all three adapters: it looks up the clicked item and branches on
     * its task_type string; a type matching no branch does nothing.
     */
    private class OnTaskEvent implements BaseQuickAdapter.OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MainTaskBean.TaskInfo taskInfo = ((TaskAdapter) adapter).getItem(position);
            if ("interest_video".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_3");
                // allow_click is compared case-insensitively; only "false" blocks with a toast,
                // and any other value lets the ad load.
                if ("false".equals(taskInfo.getAllow_click().toLowerCase())) {
                    showToast("今日观看已满5次，明日再来");
                    return;
                }

                // Each ad callback logs analytics; closing the video calls rewardAdVideo, whose
                // result arrives in onRewardAdVideo.
                AdVideoManager adVideoManager = new AdVideoManager();
                adVideoManager.getVideoAd(mActivity, "1", AdVideoManager.AD_TYPE_INTEREST, new AdVideoCallBack() {
                    @Override
                    public void onAdShow(String adId) {
                        TCAgent.onEvent(mActivity, "dy_ad_exposure");
                        AdReportUtil.adReport(mActivity, 1, 4, 1, true, false);
                    }

                    @Override
                    public void onAdClick(String adId) {
                        TCAgent.onEvent(mActivity, "dy_ad_click");
                        AdReportUtil.adReport(mActivity, 1, 4, 1, false, true);
                    }

                    @Override
                    public void onAdVideoClose() {
                        rewardAdVideo();
                    }
                });

            } else if ("unlock_video".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_2");
                AdVideoManager adVideoManager = new AdVideoManager();
                // Closing this video calls rewardUnlockVideo; the notifyDataSetChanged below runs
                // right after the ad is requested, not after it closes.
                adVideoManager.getVideoAd(mActivity, "1", AdVideoManager.AD_TYPE_COMMON, new AdVideoCallBack() {
                    @Override
                    public void onAdShow(String adId) {
                        TCAgent.onEvent(mActivity, "dy_ad_exposure");
                    }

                    @Override
                    public void onAdClick(String adId) {
                        TCAgent.onEvent(mActivity, "dy_ad_click");
                    }

                    @Override
                    public void onAdVideoClose() {
                        rewardUnlockVideo();
                    }
                });
                adapter.notifyDataSetChanged();
            } else if ("invite_friends".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_7");
                // Starts the chain invite, onInvite, getWxAppId, onGetWxAppId, shareWebpageToWx,
                // which ends in a chat-session share.
                invite(1);
            } else if ("bind_mobile".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_1");
                BindingMobileDialogFragment bindingMobileDialogFragment = BindingMobileDialogFragment.newInstance();
                bindingMobileDialogFragment.setOnCloseListener(new BindingMobileDialogFragment.OnCloseListener() {
                    @Override
                    public void onBindSuccess() {

                    }
                });
                bindingMobileDialogFragment.show(getChildFragmentManager(), "bind_mobile");
            } else if ("image_invite".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_2");
                // Any result comes back through onActivityResult with RC_IMAGE_INVITE.
                ActivityManagers.startShowImageInviteForResult(TaskFragment.this, RC_IMAGE_INVITE);
            } else if ("watch_video".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_3");
                // The switch to the video screen happens only when hosted by MainActivity;
                // otherwise the click is just logged.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).showVideoFragment();
                }
            } else if ("read_article".equals(taskInfo.getTask_type())) {
                TCAgent.onEvent(mActivity, "dy_click_task_10");
            }
        }
    }

    /**
     * Gives a list its own adapter starting empty, with an empty view, a load-more view, the
     * shared click dispatcher and a lock-video callback.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(mActivity));

        TaskAdapter taskAdapter = new TaskAdapter(new ArrayList<>());
        // 设置空视图
        taskAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, recyclerView, false));
        // 设置加载更多视图
        taskAdapter.setLoadMoreView(new BrvahLoadMoreView());
        taskAdapter.setOnItemChildClickListener(new OnTaskEvent());
        // When the adapter invokes this callback, the fragment answers by reloading tasks from the
        // presenter.
        taskAdapter.setLockVideoCallback(() -> getTasks());
        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Sizes the spacer to the system status bar height so content starts below it.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing true marks the load as a refresh, so no loading dialog is shown on top
                // of the refresh header.
                refreshData(true);
            }
        });

        // One listener serves every child of the sign strip; each click requests the same sign
        // reward, and showSignItem makes claimed days unclickable.
        SignItemClickListener signItemClickListener = new SignItemClickListener();
        for (int i = 0; i < mLayoutSign.getChildCount(); ++i) {
            mLayoutSign.getChildAt(i).setOnClickListener(signItemClickListener);
        }

        initRecyclerView(mRvNewUserTasks);
        initRecyclerView(mRvDayTasks);
        initRecyclerView(mRvAdvanceTasks);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The first load uses the loading dialog rather than the refresh header.
        refreshData(false);
    }

    @OnClick({R.id.btn_withdraw})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_withdraw) {
            ActivityManagers.startWithdrawCenter(mActivity);
        }
    }

    private void refreshData(boolean refresh) {
        // Must be set before getTasks, which reads it to decide on the loading dialog.
        mRefreshReq = refresh;
        getSigns();
        getTasks();
    }

    private void getSigns() {
        if (mPresenter != null) {
            mPresenter.getSigns();
        }
    }

    @Override
    public void onSigns(boolean isOK, SignBean data) {
        if (isOK) {
            // For example, days = 3 with is_sign "true" gives mSignDay 3; with "false" it gives 4,
            // the day about to be claimed.
            mSignDay = ("true".equals(data.getIs_sign().toLowerCase())) ? data.getDays() : data.getDays() + 1;
            for (SignBean.SignDay signDay : data.getList()) {
                showSignItem(data.getDays(), "true".equals(data.getIs_sign().toLowerCase()), signDay);
            }
            // A non-empty balance is parsed as a double and formatted; an empty one shows the
            // zero_amount string.
            mTvAmount.setText(StringUtils.notEmpty(data.getBalance()) ? WithdrawActivity.formatDecimal(Double.parseDouble(data.getBalance())) : getString(R.string.zero_amount));
        }
    }

    private void signReward() {
        if (mPresenter != null) {
            // The dialog is hidden in onSignReward whether or not the call succeeded.
            showLoadingDialog();
            mPresenter.signReward();
        }
    }

    @Override
    public void onSignReward(boolean isOK, SignRewardBean data) {
        hideLoadingDialog();
        if (isOK) {
            // Reloads signs so the strip shows the day as claimed, then opens a dialog offering a
            // second reward after a video.
            getSigns();
            mSignDialogFragment = SignDialogFragment.actionShow(getFragmentManager(), data.getAmount())
                    .setOnClickListener(new SignDialogFragment.OnClickListener() {
                @Override
                public void onAgainRewardClick() {
                    TCAgent.onEvent(mActivity, "dy_double_click");
                    AdVideoManager adVideoManager = new AdVideoManager();
                    adVideoManager.getVideoAd(mActivity, "1", AdVideoManager.AD_TYPE_COMMON, new AdVideoCallBack() {
                        @Override
                        public void onAdShow(String adId) {
                            TCAgent.onEvent(mActivity, "dy_ad_exposure");
                            AdReportUtil.adReport(mActivity, 1, 1, 1, true, false);
                        }

                        @Override
                        public void onAdClick(String adId) {
                            TCAgent.onEvent(mActivity, "dy_ad_click");
                            AdReportUtil.adReport(mActivity, 1, 1, 1, false, true);
                        }

                        @Override
                        public void onAdVideoClose() {
                            // After the video closes, requests the extra reward; onSignAgainReward
                            // then updates this same dialog.
                            signAgainReward();
                        }
                    });


                }

            });
        }
    }

    private void signAgainReward() {
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.signAgainReward();
        }
    }

    @Override
    public void onSignAgainReward(boolean isOK, SignRewardBean data) {
        hideLoadingDialog();
        if (isOK) {
            getSigns();
            // Reuses the dialog stored by onSignReward to show the second amount.
            mSignDialogFragment.showAgainReceive(data.getAmount());
        }
    }

    private void getTasks() {
        if (mPresenter != null) {
            // Only non-refresh loads show a loading dialog.
            if (!mRefreshReq) {
                showLoadingDialog();
            }
            mPresenter.getTasks();
        }
    }

    @Override
    public void onTasks(boolean isOK, MainTaskBean data) {
        // The flag, dialog and refresh header are reset on failure too, so the screen never stays
        // in a loading state.
        mRefreshReq = false;
        hideLoadingDialog();
        mSrl.finishRefresh();

        if (isOK) {
            //新隐藏新手任务，按每日任务处理
            mLayoutNewUserTasks.setVisibility(View.GONE);
            mLayoutAdvanceTasks.setVisibility(View.GONE);
            // Stops the daily adapter's timer before its list is replaced with setNewData.
            getDayTaskAdapter().cancelTimer();
            getDayTaskAdapter().setNewData(data.getList());
            // Persists the lock-video time carried by this response.
            saveLockVideoLeftTime(data);
        }
    }

    /**
     * Day numbers outside 1..childCount are ignored; flag means claimed. With 7 children, days = 3
     * and isSign false, days 1–3 turn grey, read "已领取" and stop taking clicks, while days 4–7 show
     * their remark.
     */
    private void showSignItem(int days, boolean isSign, SignBean.SignDay signDay) {
        if (mLayoutSign.getChildCount() == 0 || signDay.getDay() < 1 || signDay.getDay() > mLayoutSign.getChildCount()) {
            return;
        }
        boolean flag = signDay.getDay() <= days;

        if (!isSign) {
            // If today is unsigned, the last day is always shown open; e.g. days = 7, isSign false
            // leaves day 7 clickable.
            if (signDay.getDay() == mLayoutSign.getChildCount()) {
                flag = false;
            }
        }

        // Day 1 maps to the first child; every child of the strip must be a TextView for this
        // cast.
        TextView textView = (TextView) mLayoutSign.getChildAt(signDay.getDay() - 1);
        textView.setTextColor(flag ? getResources().getColor(R.color.color_9f9c9f) : getResources().getColor(R.color.color_333333));
        ViewUtils.setDrawableTop(textView, flag ? R.drawable.ic_sign_money_unenable : R.drawable.ic_sign_money_enable);
        textView.setText(flag ? "已领取" : signDay.getRemark());
        textView.setClickable(!flag);
    }

    private void invite(int type) {
        if (mPresenter == null) {
            return;
        }

        mInviteType = type;
        // The loading dialog stays open across onInvite and getWxAppId and closes in onGetWxAppId,
        // or in onInvite on failure.
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean isOK, InviteBean inviteBean) {
        if (isOK) {
            mInviteBean = inviteBean;

            // Types 1 and 3 both go on to fetch the app id; other types end the chain here.
            switch (mInviteType) {
                case 1:
                    getWxAppId();
                    break;
                case 3:
                    getWxAppId();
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
    public void onGetWxAppId(boolean isOK, WXAppIdBean wxAppIdBean) {
        // Closes the dialog opened by invite() whatever the result, ending the invite chain.
        hideLoadingDialog();
        if (isOK) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    /**
     * Called when the interest video closes; the outcome arrives in onRewardAdVideo.
     */
    public void rewardAdVideo() {
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.rewardAdVideo();
        }
    }

    @Override
    public void onRewardAdVideo(boolean isOK, TaskRewardBean data) {
        hideLoadingDialog();
        if (isOK) {
            // Reloads signs for the balance and tasks for the updated item state, then shows the
            // rewarded amount.
            getSigns();
            getTasks();

            VideoRewardDialogFragment videoRewardDialogFragment = VideoRewardDialogFragment.actionShow(getFragmentManager(), data.getAmount());
            videoRewardDialogFragment.setOnClickListener(new VideoRewardDialogFragment.OnClickListener() {
                @Override
                public void onReceiveClick() {

                }
            });
        }
    }

    /**
     * Called when the unlock video closes; on success onRewardUnlockVideo reloads tasks, which
     * also re-saves the lock time.
     */
    public void rewardUnlockVideo() {
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.rewardUnlockVideo();
        }
    }

    @Override
    public void onRewardUnlockVideo(boolean isOK) {
        hideLoadingDialog();
        if (isOK) {
            TCAgent.onEvent(mActivity, "dy_unlock_highQuality");
            getTasks();
        }
    }

    private class SignItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The event label is mSignDay as set by the last onSigns.
            TCAgent.onEvent(mActivity, "dy_click_signIn", String.valueOf(mSignDay));
            signReward();
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // For a moments share, ThirdAppUtils may call for a dialog first, in which case the dialog
        // is shown and nothing is shared.
        if (mInviteType == 3) {
            if (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppIdBean)) {
                ThirdAppDialogFragment.actionShow(getChildFragmentManager(), wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(),
                        wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
                return;
            }
        }
        // Nothing is shared unless onInvite has stored an InviteBean.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String content = mInviteBean.getInvite_desc();
            String headImage = mInviteBean.getInvite_icon();
            // 1: moments, 0: chat session
            int inviteMethod = (mInviteType == 3) ? 1 : 0;
            // A chat share is refused only when both title and content are null or empty; either
            // one alone is enough.
            if (mInviteType == 1) {
                if (title == null || title.isEmpty()) {
                    if (content == null || content.isEmpty()) {
                        ToastUtil.showToast(getActivity(), "不可以分享空消息!");
                        return;
                    }
                }
            }
            WxUtils.getInstance(wxAppIdBean, inviteMethod).shareWebpageToWx(url, title, content, headImage, inviteMethod);
        }
    }

    /**
     * Loads the persisted value once, defaulting to 0 when nothing was saved, then serves the
     * cached value.
     */
    public static long getLockVideoLeftTime() {
        if (sLockVideoLeftTime != Long.MIN_VALUE) {
            return sLockVideoLeftTime;
        }
        sLockVideoLeftTime = SpUtils.getLong(MyApplication.getContext(), "TASK_LOCK_VIDEO_LEFT_TIME", 0L);
        return sLockVideoLeftTime;
    }

    /**
     * For each unlock_video item whose allow_click is not "true", parses show_text as an int and
     * saves it plus 1000; e.g. "120" saves 1120. Non-numeric text is logged and skipped, the last
     * match wins, and with no match the stored value is unchanged.
     */
    public static void saveLockVideoLeftTime(MainTaskBean data) {
        for (MainTaskBean.TaskInfo taskInfo : data.getList()) {
            if ("unlock_video".equals(taskInfo.getTask_type()) && !("true".equals(taskInfo.getAllow_click().toLowerCase()))) {
                try {
                    saveLockVideoLeftTime(Integer.parseInt(taskInfo.getShow_text()) + 1000);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates the cache and SpUtils together, so getLockVideoLeftTime and later launches agree.
     */
    public static void saveLockVideoLeftTime(int leftTime) {
        sLockVideoLeftTime = leftTime;
        SpUtils.saveLong(MyApplication.getContext(), "TASK_LOCK_VIDEO_LEFT_TIME", sLockVideoLeftTime);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_task;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

}
