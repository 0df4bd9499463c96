/*
 * Task center screen that lists newbie and daily tasks fetched through the presenter and routes
 * each task button to a page, an invite dialog or a reward flow. Pull-to-refresh, started
 * automatically in initData, calls getTask, and onGetTask refills the two field lists that the
 * click listeners read by position. Unfinished newbie tasks open a page for a result; an OK result
 * in onActivityResult reloads the lists, and for request 1001 also fetches the detail of task
 * 1002. That detail shows a red packet dialog whose open button claims the reward through
 * getNewbieTaskReward. Invite requests remember their type so that onInvite can share to WeChat or
 * QQ or copy the link.
 */
package com.norvizo.douya.ui.taskcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.RedPacketDialogFragment;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.event.MainShowFragmentEvent;
import com.norvizo.douya.event.UpdateMineIncomeEvent;
import com.norvizo.douya.qq.QQUtils;
import com.norvizo.douya.ui.inputwxid.InputWxActivity;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.top.TopActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.wx.ThirdAppUtils;
import com.norvizo.douya.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseMvpActivity<TaskCenterPresenter, TaskCenterModel> implements TaskCenterContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.actionBar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNsv;
    @BindView(R.id.tv_task_center_newbie_title)
    TextView mTvNewbieTitle;
    @BindView(R.id.tv_task_center_newbie_common_problem)
    TextView mTvNewbieCommonProblem;
    @BindView(R.id.rv_task_center_newbie)
    RecyclerView mRvNewbie;
    @BindView(R.id.tv_task_center_daily_title)
    TextView mTvDailyTitle;
    @BindView(R.id.rv_task_center_daily)
    RecyclerView mRvDaily;
    private TaskCenterDailyAdapter mDailyAdapter;
    /**
     * Newbie and daily items currently shown; onGetTask clears and refills them, and the click
     * listeners read them by position after checking the size.
     */
    private List<TaskCenterBean.ListBean.ActivitysBean> mNewbieList = new ArrayList<>();
    private List<TaskCenterBean.ListBean.ActivitysBean> mDailyList = new ArrayList<>();
    private TaskCenterNewbieAdapter mNewbieAdapter;
    /**
     * Scroll distance in pixels over which the action bar fades from transparent to opaque orange.
     */
    private int mScrollHeight = 150;
    private InviteBean mInviteBean;
    /**
     * Channel of the pending invite request, kept because onInvite does not receive it: 3 fetches
     * the app id and calls shareWebpageToWx, 4 copies the link, 5 shares to QQ.
     */
    private int mInviteType;
    /**
     * Kept so that a successful reward claim can trigger the dialog's open step.
     */
    private RedPacketDialogFragment mRedPacketDialogFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload anything, so a cancelled task page changes nothing. Request 1001
        // comes from the button of newbie task 1002, request 1002 from task 1007's web page and
        // request 1003 from task 1008's page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    getTask();
                    // After task 1002 is completed, its detail is fetched right away so the red
                    // packet dialog appears without a second tap.
                    getTaskDetail("1002");
                    break;
                case 1002:
                    // Posts an income update event for subscribers, then reloads the task lists.
                    EventBus.getDefault().post(new UpdateMineIncomeEvent());
                    getTask();
                    break;
                case 1003:
                    getTask();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_task_center;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mTvNewbieCommonProblem.setOnClickListener(this);
        //状态栏
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        // autoRefresh in initData also lands here, so this listener makes the first load of the
        // lists.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTask();
            }
        });
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the action bar with scroll. With mScrollHeight 150, scrollY 75 gives scale
                // 0.5 and alpha 127.5, cast to 127, a half-transparent orange. At 0 or less the
                // bar is fully transparent, and past 150 it is fully opaque.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    mRlActionBar.setBackgroundColor(Color.argb(0, 245, 245, 245));
                } else if (scrollY <= mScrollHeight) { //滑动距离不超过mScrollHeight时，背景透明度渐变
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    mRlActionBar.setBackgroundColor(Color.argb((int) alpha, 249, 152, 0));
                } else {
                    mRlActionBar.setBackgroundColor(Color.argb(255, 249, 152, 0));
                }
            }
        });
        initNewbieRecyclerView();
        initDailyRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, getString(R.string.mine_task_center));
        // Fires the refresh listener, which makes the first getTask call while the refresh header
        // is shown.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_task_center_newbie_common_problem:
                ActivityManagers.startFAQ(this);
                break;
            default:
                break;
        }
    }

    /**
     * 新手任务
     */
    private void initNewbieRecyclerView() {
        WrapLinearLayoutManager taskCenterLayoutManager = new WrapLinearLayoutManager(this);
        mRvNewbie.setLayoutManager(taskCenterLayoutManager);
        mNewbieAdapter = new TaskCenterNewbieAdapter(mNewbieList);
        // The adapter shows this view while the newbie list is empty, for example before the first
        // load.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_task_center, mRvNewbie, false);
        mNewbieAdapter.setEmptyView(emptyView);
        mNewbieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that no longer exists after a reload shrank the list.
                if (ListUtils.notEmpty(mNewbieList) && mNewbieList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean item = mNewbieList.get(position);
                    String activityCode = item.getActivity_code();
                    String url = item.getJump_url();
                    // Only items without an activity code act as plain links; items with a code
                    // are handled through their button instead.
                    if (StringUtils.isEmpty(activityCode)) {
                        if (StringUtils.notEmpty(url)) {
                            ActivityManagers.startCommonWeb(mContext, url);
                        }
                    }
                }
            }
        });
        mNewbieAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_task_center_newbie_btn:
                        if (ListUtils.notEmpty(mNewbieList) && mNewbieList.size() > position) {
                            TaskCenterBean.ListBean.ActivitysBean item = mNewbieList.get(position);
                            String activityCode = item.getActivity_code();
                            int done = item.getDone();
                            String url = item.getJump_url();
                            // A done value of 0 starts the task and 1 fetches its detail to show
                            // the red packet; any other value does nothing. The code must be
                            // non-null, because a switch on a null String throws
                            // NullPointerException.
                            switch (activityCode) {
                                case "1002":
                                    if (done == 0) {
                                        startActivityForResult(InputWxActivity.class, 1001);
                                    } else if (done == 1) {
                                        getTaskDetail(activityCode);
                                    }
                                    break;
                                case "1007":
                                    if (done == 0) {
                                        // Opens the task's jump url; its OK result comes back as
                                        // request 1002.
                                        ActivityManagers.startCommonWebForResult(TaskCenterActivity.this, 1002, 1004, url);
                                    } else if (done == 1) {
                                        getTaskDetail(activityCode);
                                    }
                                    break;
                                case "1008":
                                    if (done == 0) {
                                        startActivityForResult(TopActivity.class, 1003);
                                    } else if (done == 1) {
                                        getTaskDetail(activityCode);
                                    }
                                    break;
                                default:
                                    break;

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRvNewbie.setAdapter(mNewbieAdapter);
    }

    /**
     * 每日任务
     */
    private void initDailyRecyclerView() {
        WrapLinearLayoutManager taskCenterLayoutManager = new WrapLinearLayoutManager(this);
        mRvDaily.setLayoutManager(taskCenterLayoutManager);
        mDailyAdapter = new TaskCenterDailyAdapter(mDailyList);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_task_center, mRvDaily, false);
        mDailyAdapter.setEmptyView(emptyView);
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same stale-position guard as the newbie list, checked before either button is
                // handled.
                if (ListUtils.notEmpty(mDailyList) && mDailyList.size() > position) {
                    TaskCenterBean.ListBean.ActivitysBean item = mDailyList.get(position);
                    switch (view.getId()) {
                        case R.id.tv_task_center_daily_btn_left:
                            String activityCode = item.getActivity_code();
                            switch (activityCode) {
                                case "1005":
                                    // The left button of task 1005 asks the main screen to show
                                    // the page at index 0, then closes this screen.
                                    EventBus eventBus = EventBus.getDefault();
                                    MainShowFragmentEvent event = new MainShowFragmentEvent();
                                    event.setIndex(0);
                                    eventBus.post(event);
                                    finish();
                                    break;
                                case "1006":
                                    // The left button of task 1006 opens the invite dialog
                                    // fragment and does not call invite here.
                                    showInviteDialog();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case R.id.tv_task_center_daily_btn_right:
                            // The right buttons open informational pages: the income detail for
                            // 1005 and the recruit rules for 1006.
                            switch (item.getActivity_code()) {
                                case "1005":
                                    ActivityManagers.startIncomeDetail(mContext);
                                    break;
                                case "1006":
                                    ActivityManagers.startMemberRecruitRule(mContext);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mRvDaily.setAdapter(mDailyAdapter);
    }

    private void getTask() {
        // Without a presenter the request is skipped.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getTask();
    }

    @Override
    public void onGetTask(boolean ok, List<TaskCenterBean.ListBean> list) {
        // The refresh animation is ended with the success flag first, so it also stops when the
        // request fails.
        mSrl.finishRefresh(ok);
        if (ok) {
            for (int i = 0; i < list.size(); i++) {
                TaskCenterBean.ListBean item = list.get(i);
                String code = item.getCode();
                String title = item.getName();
                // Groups are matched by code: 1001 fills the newbie section and 1002 the daily
                // section, and other codes are ignored. A group with no activities still clears
                // its list, so that section shows its empty view.
                switch (code) {
                    case "1001":
                        mTvNewbieTitle.setText(title);
                        List<TaskCenterBean.ListBean.ActivitysBean> newbieList = item.getActivitys();
                        mNewbieList.clear();
                        if (ListUtils.notEmpty(newbieList)) {
                            mNewbieList.addAll(newbieList);
                        }
                        mNewbieAdapter.notifyDataSetChanged();
                        break;
                    case "1002":
                        mTvDailyTitle.setText(title);
                        List<TaskCenterBean.ListBean.ActivitysBean> dailyList = item.getActivitys();
                        mDailyList.clear();
                        if (ListUtils.notEmpty(dailyList)) {
                            mDailyList.addAll(dailyList);
                        }
                        mDailyAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void getFaceToFaceInviteUrl() {
        if (mPresenter == null) {
            return;
        }
        // Loading stays visible until onGetFaceToFaceInviteUrl hides it and, on success, opens the
        // returned page.
        showLoadingDialog();
        mPresenter.getFaceToFaceInviteUrl();
    }

    @Override
    public void onGetFaceToFaceInviteUrl(boolean ok, String h5) {
        hideLoadingDialog();
        if (ok) {
            ActivityManagers.startFace2FaceInvite(mContext, h5);
        }
    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    private void invite(int type) {
        // Logged-out users are sent to login instead. mInviteType is set before the request
        // because onInvite reads it to pick the channel.
        if (LoginUtils.notLogin()) {
            ActivityManagers.startLogin(mContext);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        mInviteType = type;
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean ok, InviteBean bean) {
        // The loading dialog stays up for type 3 until onGetWxAppId hides it; types 4 and 5 hide
        // it here, and a failed request hides it in the else branch.
        if (ok) {
            mInviteBean = bean;
            String inviteTitle = bean.getInvite_title();
            String inviteDesc = bean.getInvite_desc();
            String inviteIcon = bean.getInvite_icon();
            String url = bean.getUrl();
            String inviteContentlink = bean.getInviteContentLink();
            switch (mInviteType) {
                case 3:
                    getWxAppId();
                    break;
                case 5:
                    hideLoadingDialog();
                    QQUtils.getInstance().shareWebpageToQQ(mContext, url, inviteTitle, inviteDesc, inviteIcon, getString(R.string.app_name));
                    break;
                case 4:
                    hideLoadingDialog();
                    ClipboardUtils.copyTextToClipboard(mContext, inviteContentlink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Runs while the loading dialog shown by invite is still up; onGetWxAppId hides it.
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean ok, WXAppIdBean bean) {
        hideLoadingDialog();
        if (ok) {
            shareWebpageToWx(bean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean bean) {
        // Either shows the third-app dialog built from the app-id response or shares the invite
        // that onInvite stored. If onInvite has stored no invite, nothing is shared.
        if (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mContext, bean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), bean.getTitle(), bean.getSubtitle(),
                    bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
        } else if (mInviteBean != null) {
            String inviteUrl = mInviteBean.getUrl();
            String inviteTitle = mInviteBean.getInvite_title();
            String inviteDesc = mInviteBean.getInvite_desc();
            String inviteIcon = mInviteBean.getInvite_icon();

            WxUtils.getInstance(bean, 1).
                    shareWebpageToWx(inviteUrl, inviteTitle, inviteDesc, inviteIcon, 1);
        }
    }

    /**
     * Shows loading; onGetTaskDetail hides it and, on success, shows the red packet dialog.
     */
    private void getTaskDetail(String activityCode) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getTaskDetail(activityCode);
    }

    @Override
    public void onGetTaskDetail(boolean ok, TaskCenterTaskDetailBean bean) {
        hideLoadingDialog();
        // Loading is hidden first so that it goes away even when the screen is closing; no dialog
        // is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        if (ok) {
            showRedPacketDialog(bean);
        }
    }

    private void showRedPacketDialog(TaskCenterTaskDetailBean bean) {
        // The fragment is kept so that onGetNewbieTaskReward can open it after the claim succeeds;
        // onOthersClick does nothing.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(), bean.getAmount(), new RedPacketDialogFragment.OnClickListener() {
            @Override
            public void onOpenRedPacketClick() {
                getNewbieTaskReward(bean.getId());
            }

            @Override
            public void onOthersClick() {

            }
        });
    }

    /**
     * Called from the dialog's open button with the task id taken from the detail response.
     */
    private void getNewbieTaskReward(int taskId) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(taskId);
    }

    @Override
    public void onGetNewbieTaskReward(boolean ok, String message) {
        hideLoadingDialog();
        // On success, income subscribers are notified, the lists reload, and the still-open dialog
        // plays its open step. On failure, only the loading dialog is hidden.
        if (ok) {
            EventBus.getDefault().post(new UpdateMineIncomeEvent());
            getTask();
            if (!isFinishing() && mRedPacketDialogFragment != null) {
                mRedPacketDialogFragment.openRedPacket();
            }
        }
    }
}
