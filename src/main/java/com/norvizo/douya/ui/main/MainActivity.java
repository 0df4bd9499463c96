/*
 * Hosts the main screen, where a bottom radio group switches among five root fragments. A single
 * video player view is moved over list items by ListFollowHelper and driven by PlayerHelper, and
 * it is exposed to those fragments through IPlayer. EventBus login, logout and message events
 * refresh the tab bar. Push extras from the launch intent or a new intent open an article or the
 * message page. Lifecycle and key callbacks forward to the player helper, and orientation changes
 * switch between fullscreen and the tabbed layout by rewriting player margins. Both helpers are
 * created in initView and used unguarded afterwards.
 */
package com.norvizo.douya.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseFragment;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.JPushExtrasBean;
import com.norvizo.douya.dialog.TeamNewUserDialogFragment;
import com.norvizo.douya.event.LogoutEvent;
import com.norvizo.douya.event.MainShowFragmentEvent;
import com.norvizo.douya.event.MessagePromptEvent;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.jpush.JPushHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.mainhomevideo.HomeVideoFragment;
import com.norvizo.douya.ui.mainmine2.MineFragment2;
import com.norvizo.douya.ui.maintask.TaskFragment;
import com.norvizo.douya.ui.mainteamagency.TeamAgencyFragment;
import com.norvizo.douya.ui.mainteammember.TeamMemberFragment;
import com.norvizo.douya.update.CheckCallbackImpl;
import com.norvizo.douya.update.CustomUpdateStrategy;
import com.norvizo.douya.update.DefaultDownloadNotifier;
import com.norvizo.douya.update.DefaultFileCreator;
import com.norvizo.douya.update.DefaultInstallNotifier;
import com.norvizo.douya.update.DefaultUpdateNotifier;
import com.norvizo.douya.update.DownloadCallbackImpl;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.AppManager;
import com.norvizo.douya.util.ConvertUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.GsonUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;
import com.norvizo.douya.widget.aliyun.util.AliyunScreenMode;
import com.norvizo.douya.widget.aliyun.util.FastClickUtil;
import com.norvizo.douya.widget.follow.ListFollowHelper;
import com.norvizo.douya.widget.follow.OnFollowCallback;
import com.norvizo.douya.widget.follow.view.SwitchEventRelativeLayout;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel> implements MainContract.IView, IPlayer {

    @BindView(R.id.rb_main_video)
    RadioButton mRbHome;
    @BindView(R.id.rb_main_task)
    RadioButton mRbTask;
    @BindView(R.id.rb_main_team_member)
    RadioButton mRbTeamMember;
    @BindView(R.id.rb_main_team_agency)
    RadioButton mRbTeamAgency;
    @BindView(R.id.rb_main_mine)
    RadioButton mRbMine;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_main_line)
    View mMainLine;

    @BindView(R.id.layout_video_view)
    SwitchEventRelativeLayout mSwitchEventRelativeLayout;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mPlayerView;

    /**
     * Slots are indexed by tab: 0 video home, 1 task, 2 team member, 3 team agency, 4 mine.
     * setFragmentSelected, refreshMine and the checked-change listener all rely on this order.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];

    private AppWakeUpAdapter mWakeUpAdapter;
    // 连点返回键
    private long mLastBackPressedTimeMillis;

    // 用于切换fragment，避免重复创建
    private BaseFragment mLastFragment;

    /**
     * Public and static, so it can be read without an instance. It is set true before
     * super.onResume and false before super.onPause.
     */
    public static boolean mIsForeground = false;

    // 设置首页RadioGroup监听，切换Fragment
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    private PlayerHelper mPlayerHelper;
    private ListFollowHelper mListFollowHelper;

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;

    /**
     * Wall-clock start of the play being timed, in milliseconds. 0 means nothing is being timed,
     * and getAnalysePlayerTime then returns null.
     */
    private long mStartPlayerTime = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events from creation until destruction.
        EventBus.getDefault().register(this);
        registerMessageReceiver();
        // Handles push extras carried by the launching intent; onNewIntent repeats this when the
        // running activity receives a new intent.
        getPushNotificationWakeUp(getIntent());
    }

    @Override
    protected void onResume() {
        mIsForeground = true;
        super.onResume();

        // Playback resumes only while the player is attached to a list item, so coming back to the
        // screen with no active video starts nothing.
        if (mListFollowHelper.isAttached()) {
            mPlayerHelper.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is stopped on every onStop whether attached or not, while onResume resumes it
        // only when attached.
        mPlayerHelper.onStop();
    }

    @Override
    protected void onPause() {
        mIsForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWakeUpAdapter != null) {
            mWakeUpAdapter = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        mPlayerHelper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns the new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        getPushNotificationWakeUp(getIntent());
    }

    private void getPushNotificationWakeUp(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // 打开自定义的Activity
            if (bundle.getInt("from") == 1001) {
                String extras = bundle.getString("notification_extras");
                JPushExtrasBean data = GsonUtils.jsonToBean(extras, JPushExtrasBean.class);
                // If parsing yields null nothing happens; target pages other than 1, 3 and 4 are
                // ignored as well.
                if (data != null) {
                    switch (data.getTarget_page()) {
                        case 1:// 文章详情页面
                            String articleId = data.getArticle_id();
                            ActivityManagers.startNewsDetail(mContext, ConvertUtils.convertToInt(articleId, 0), data.getUrl());
                            break;
                        case 3:
                        case 4:// 消息
                            // 跳转我的-消息页面
                            int position = data.getTarget_page() == 3 ? 0 : 1;
                            ActivityManagers.startMyMessage(mContext, position);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player helper sees every key first, and if it consumes the key the exit logic below
        // never runs.
        if (mPlayerHelper.onKeyDown(keyCode, event)) return true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double back to exit: a press more than 2000 ms after the recorded one only shows the
            // hint and records the time. For example, presses at t=0 and t=1500 exit the app,
            // while presses at t=0 and t=2500 just show the hint again.
            if (System.currentTimeMillis() - mLastBackPressedTimeMillis > 2000) {
                showToast(R.string.main_hint_exit);
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                // Finishes every activity tracked by AppManager, then this one.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Refreshes the tabs for the logged-out state, then replaces this screen with the login
        // screen.
        onLoginStateChangedEvent();
        startActivity(LoginActivity.class);
        finish();
    }

    private void onLoginStateChangedEvent() {
        setRbTeamVisibility();
        setRbMineDatas();
        // After a login, the new-user flag is set false so showTeamNewUserDialog will not show the
        // dialog again, and dialog_show_time is stored as 3.
        if (LoginUtils.isLogin()) {
            SpUtils.saveInt(mContext, "dialog_show_time", 3);
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePromptEvent(MessagePromptEvent event) {
        setRbMineDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainShowFragmentEvent(MainShowFragmentEvent event) {
        // Only indexes 0 and 3 are handled; any other index is ignored. Index 3 picks the agency
        // or member tab by account type.
        switch (event.getIndex()) {
            case 0:
                showVideoFragment();
                break;

            case 3:
                showTeamFragment();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        initOnCheckedChangeListener();
        initPlayerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setRbTeamVisibility();
        setRbMineDatas();

        initFragments(savedInstanceState);

        detectVersionUpdate();
    }

    private void detectVersionUpdate() {
        // 检测版本更新弹窗
        if (isDetectVersionUpdate()) {
            // Builds an update check from the app's own callback, notifier, file-creator and
            // strategy implementations, and runs it at once.
            UpdateBuilder.create().setCheckCallback(new CheckCallbackImpl())
                    .setDownloadCallback(new DownloadCallbackImpl())
                    .setCheckNotifier(new DefaultUpdateNotifier())
                    .setDownloadNotifier(new DefaultDownloadNotifier())
                    .setInstallNotifier(new DefaultInstallNotifier())
                    .setFileCreator(new DefaultFileCreator())
                    .setUpdateStrategy(new CustomUpdateStrategy())
                    .check();
        }
    }

    private void initOnCheckedChangeListener() {
        // Maps each tab id to its fragment slot. The two team tabs may also show the new-user
        // dialog, and the mine tab refreshes its data every time it is selected.
        mOnCheckedChangeListener = (group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_main_article:
                case R.id.rb_main_video:
                    setFragmentSelected(0);
                    break;
                case R.id.rb_main_task:// 赚钱
                    setFragmentSelected(1);
                    break;
                case R.id.rb_main_team_member:
                    setFragmentSelected(2);
                    showTeamNewUserDialog();
                    break;
                case R.id.rb_main_team_agency:// 团队
                    setFragmentSelected(3);
                    showTeamNewUserDialog();
                    break;
                case R.id.rb_main_mine:// 我的
                    setFragmentSelected(4);
                    refreshMine();
                    break;
            }
        };
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    public void showMemberFragment() {
        // Checking a button fires the listener, which does the fragment switch; when neither team
        // button is visible, nothing changes.
        if (mRbTeamMember.getVisibility() == View.VISIBLE) {
            mRadioGroup.check(R.id.rb_main_team_member);
        } else if (mRbTeamAgency.getVisibility() == View.VISIBLE) {
            mRadioGroup.check(R.id.rb_main_team_agency);
        }
    }

    private void setFragmentSelected(int position) {
        // Leaving the video tab detaches the floating player, and its detach callback calls
        // stopVideo.
        if (position != 0) {
            mListFollowHelper.detach();
        }

        // Shows the new fragment and hides the previous one, so mLastFragment must always name the
        // fragment that is currently shown.
        showHideFragment(mFragments[position], mLastFragment);
        mLastFragment = mFragments[position];
    }

    private void refreshMine() {
        if (mFragments[4] != null && mFragments[4] instanceof MineFragment2) {
            MineFragment2 mineFragment = (MineFragment2) mFragments[4];
            mineFragment.refreshData();
        }
    }

    private void showTeamNewUserDialog() {
        // The flag defaults to true when it was never stored, and the dialog shows only to
        // logged-out users. Saving false right after showing keeps it from appearing again on
        // later tab switches.
        if (SpUtils.getBoolean(mContext, "is_show_new_user", true) && LoginUtils.notLogin()) {
            new TeamNewUserDialogFragment().show(getSupportFragmentManager(), getClass().getSimpleName());
            SpUtils.saveBoolean(mContext, "is_show_new_user", false);
        }
    }

    private void setRbTeamVisibility() {
        // Exactly one team tab is visible: agency accounts see the agency tab, and every other
        // account sees the member tab.
        mRbTeamMember.setVisibility(LoginUtils.isAgency() ? View.GONE : View.VISIBLE);
        mRbTeamAgency.setVisibility(LoginUtils.isAgency() ? View.VISIBLE : View.GONE);
    }

    private void setRbMineDatas() {
        if (LoginUtils.isLogin()) {
            getMineMessagePrompt();
            mRbMine.setText(R.string.main_mine);
        } else {
            mRbMine.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.selector_main_rb_img_mine_badge,
                    0,
                    0);
            mRbMine.setText(R.string.main_mine_unlogin);
        }
    }

    public void getMineMessagePrompt() {
    }

    private void initFragments(Bundle savedInstanceState) {
        // 如果有保存的状态, 则不需要重新new
        if (savedInstanceState == null) {
            mFragments[0] = HomeVideoFragment.newInstance();
            mFragments[1] = TaskFragment.newInstance();
            mFragments[2] = TeamMemberFragment.newInstance();
            mFragments[3] = TeamAgencyFragment.newInstance();
            mFragments[4] = MineFragment2.newInstance();

            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments);
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(HomeVideoFragment.class);
            mFragments[1] = findFragment(TaskFragment.class);
            mFragments[2] = findFragment(TeamMemberFragment.class);
            mFragments[3] = findFragment(TeamAgencyFragment.class);
            mFragments[4] = findFragment(MineFragment2.class);
        }
    }

    private void showFragment(int checkId) {
        // The listener is also called directly because check does nothing when the id is already
        // checked, so the switch still runs in that case. When the id does change, the switch runs
        // from both paths.
        mRadioGroup.check(checkId);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, checkId);
        }
    }

    public void showVideoFragment() {
        showFragment(R.id.rb_main_video);
    }

    public void showTeamFragment() {
        // Picks the team tab that setRbTeamVisibility made visible for this account.
        showFragment(LoginUtils.isAgency() ? R.id.rb_main_team_agency : R.id.rb_main_team_member);
    }

    public void showMineFragment() {
        showFragment(R.id.rb_main_mine);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(JPushHelper.MESSAGE_RECEIVED_ACTION);
        // Registered with the in-process LocalBroadcastManager, so only local broadcasts with
        // JPushHelper.MESSAGE_RECEIVED_ACTION arrive; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (JPushHelper.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    intent.getStringExtra(JPushHelper.KEY_EXTRAS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频全屏，隐藏导航栏
     */
    public void videoFullScreen() {
        mMainLine.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);

        // The parent container's top margin is dropped to 0 so the player can fill the screen; its
        // portrait value was already tagged by initFollowContainer.
        ViewGroup viewGroup = (ViewGroup) mPlayerView.getParent();
        ViewGroup.MarginLayoutParams groupParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        groupParams.topMargin = 0;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPlayerView.getLayoutParams();
        // The player's own top and bottom margins are stored in view tags before being zeroed, so
        // exitFullScreen can put them back.
        mPlayerView.setTag(R.id.player_top, layoutParams.topMargin);
        mPlayerView.setTag(R.id.player_bottom, layoutParams.bottomMargin);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        mPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * 退出全屏，显示导航栏
     */
    public void exitFullScreen() {
        mMainLine.setVisibility(View.VISIBLE);
        mRadioGroup.setVisibility(View.VISIBLE);

        ViewGroup viewGroup = (ViewGroup) mPlayerView.getParent();
        ViewGroup.MarginLayoutParams groupParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        // Reads the container margin tagged by initFollowContainer. For example, a tag of 120
        // restores topMargin 120 after fullscreen set it to 0.
        Integer dstTop = (Integer) mPlayerView.getTag(R.id.player_container_margin_top);
        // 未保存过的边距保持不变
        groupParams.topMargin = dstTop != null ? dstTop : groupParams.topMargin;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPlayerView.getLayoutParams();
        // The player's margins come from the tags that videoFullScreen saved.
        dstTop = (Integer) mPlayerView.getTag(R.id.player_top);
        Integer dstBottom = (Integer) mPlayerView.getTag(R.id.player_bottom);
        layoutParams.topMargin = dstTop != null ? dstTop : layoutParams.topMargin;
        layoutParams.bottomMargin = dstBottom != null ? dstBottom : layoutParams.bottomMargin;
    }

    /**
     * 屏幕发生变化时调用
     *
     * @param newConfig 当前的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlayerHelper.onConfigurationChanged(newConfig);
        // Portrait restores the tab bar and the saved margins; any other orientation is handled as
        // fullscreen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏，退出全屏，显示导航栏
            exitFullScreen();
        } else {
            //全屏，隐藏导航栏
            videoFullScreen();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mPlayerHelper.onWindowFocusChanged(hasFocus);
    }

    private void initPlayerView() {
        // One player view serves every list. Attaching to an item hands that item's target view to
        // the player as its small-screen container, and detaching stops the video.
        mListFollowHelper = new ListFollowHelper(mPlayerView);
        mListFollowHelper.addFollowCallback(new OnFollowCallback() {
            @Override
            public void onAttachView(View place, int position) {
                // 设置播放器的小屏容器
                mPlayerHelper.setSmallVideoContainer(mListFollowHelper.getTargetView());
            }

            @Override
            public void onDetachView(View place, int position) {
                stopVideo();
            }
        });

        mPlayerHelper = new PlayerHelper(this, mPlayerView);
        mPlayerHelper.init();
        mPlayerHelper.setOnOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public boolean checkCanOrientationChange(AliyunScreenMode currentMode) {
                // 快速点击时不切换方向
                return (!FastClickUtil.isFastClick());
            }

            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                // Small mode turns the layout's event switch off and restarts following the list.
                // Full mode turns the switch on and stops following.
                if (currentMode == AliyunScreenMode.Small) {
                    mSwitchEventRelativeLayout.setEventOn(false);
                    mListFollowHelper.startFollowByOrientationChange();
                } else if (currentMode == AliyunScreenMode.Full) {
                    mSwitchEventRelativeLayout.setEventOn(true);
                    mListFollowHelper.stopFollow();
                }
            }
        });
    }

    @Override
    public void initFollowContainer(int topMargin) {
        // The margin is also kept in a tag so exitFullScreen can restore it after fullscreen
        // zeroes it.
        mPlayerView.setTag(R.id.player_container_margin_top, topMargin);
        ViewGroup viewGroup = (ViewGroup) mPlayerView.getParent();
        ViewGroup.MarginLayoutParams groupParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        groupParams.topMargin = topMargin;
    }

    @Override
    public ListFollowHelper getListFollowHelper() {
        return mListFollowHelper;
    }

    @Override
    public PlayerHelper getPlayerHelper() {
        return mPlayerHelper;
    }

    private String getAnalysePlayerTime() {
        // Buckets elapsed play time for analytics. For example, a start 25,000 ms ago gives 10-30s
        // and exactly 10,000 ms gives 0-10s, while an unset start of 0, or a non-positive elapsed
        // time, gives null.
        if (mStartPlayerTime == 0) {
            return null;
        }
        // 播放时长，单位毫秒
        long time = System.currentTimeMillis() - mStartPlayerTime;
        if (time <= 0) {
            return null;
        } else if (time <= 10 * 1000L) {
            return "0-10s";
        } else if (time <= 30 * 1000L) {
            return "10-30s";
        } else if (time <= 60 * 1000L) {
            return "30-60s";
        } else {
            return "60+s";
        }
    }

    @Override
    public void startVideo(String videoTitle, String playAuth, String vid,
                           com.aliyun.player.IPlayer.OnErrorListener listener) {
        // The start time is recorded before playback begins, so the completion handler or
        // stopVideo can bucket the duration.
        mStartPlayerTime = System.currentTimeMillis();
        mPlayerHelper.player(playAuth, vid);
        mPlayerHelper.setTitle(videoTitle);
        mPlayerHelper.setOnErrorListener(listener);
        // On completion the duration bucket is reported and the start reset to 0, so a later
        // stopVideo reports nothing for the same play; the replay control is then shown.
        mPlayerHelper.setOnCompletionListener(() -> {
            String timePeriod = getAnalysePlayerTime();
            if (timePeriod != null) {
                TCAgent.onEvent(mContext, "dy_play_video", timePeriod);
                mStartPlayerTime = 0;
            }
            if (mPlayerHelper.getPlayerView() != null) {
                mPlayerHelper.getPlayerView().showReplay();
            }
        });
        mPlayerHelper.setOnPreparedListener(() -> {

        });
    }

    @Override
    public void prepareVideoView(String coverPath) {
        // Clears earlier player state, sets the cover image and shows the loading view, leaving
        // the video source to startVideo.
        mPlayerHelper.getPlayerView().resetViews();
        mPlayerHelper.setCoverImage(coverPath);
        mPlayerHelper.getPlayerView().showLoadingView();
    }

    @Override
    public void stopVideo() {
        // Acts only while the player is attached to a list item. It reports the play-time bucket
        // if a play is being timed, clears the small container and stops the player.
        if (mListFollowHelper.isAttached()) {
            String timePeriod = getAnalysePlayerTime();
            if (timePeriod != null) {
                TCAgent.onEvent(mContext, "dy_play_video", timePeriod);
                mStartPlayerTime = 0;
            }
            mPlayerHelper.setSmallVideoContainer(null);
            mPlayerHelper.onStop();
        }
    }

}
