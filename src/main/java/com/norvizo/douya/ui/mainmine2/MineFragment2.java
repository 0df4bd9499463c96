/*
 * Shows the signed-in user's profile, income figures and master status, and sends taps on them to
 * other screens. Loading starts from the pull-to-refresh listener: getData asks the presenter for
 * income and master info, and the two replies come back separately through onGetIncome and
 * onGetMyMasterInfo. The income reply is kept in mMemberInfoBean and later read by the copy,
 * settings and chat actions, which fall back or return early before it arrives. EventBus events
 * for login, withdrawal, rebinding and master binding trigger partial or full reloads between
 * registration in onCreate and unregistration in onDestroy.
 */
package com.norvizo.douya.ui.mainmine2;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.MyMasterInfoBean;
import com.norvizo.douya.bean.SwitchLoginBean;
import com.norvizo.douya.event.BindMasterEvent;
import com.norvizo.douya.event.ChangeWxBindEvent;
import com.norvizo.douya.event.LogoutEvent;
import com.norvizo.douya.event.PhoneLoginEvent;
import com.norvizo.douya.event.UpdateMineIncomeEvent;
import com.norvizo.douya.event.WXLoginEvent;
import com.norvizo.douya.event.WithdrawSuccessEvent;
import com.norvizo.douya.ui.inputinvitecode.InputInviteCodeActivity;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.settings.SettingsActivity;
import com.norvizo.douya.ui.uploadhistory.UploadHistoryActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ActivityUtils;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.PermissionsUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the contract's view, receiving presenter results, and as the single click listener
 * for every tappable view on the screen.
 */
public class MineFragment2 extends BaseMvpFragment<MinePresente2, MineModel2> implements MineContract2.IView, View.OnClickListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;//头像
    @BindView(R.id.tv_mine_nickname)
    TextView mTvNickname;//昵称
    @BindView(R.id.tv_mine_invite_code)
    TextView mTvInviteCode;//邀请码
    @BindView(R.id.tv_mine_id)
    TextView mTvId;//会员id
    @BindView(R.id.tv_mine_master_id)
    TextView mTvMasterId;//师傅id
    @BindView(R.id.tv_mine_total_income_amount)
    TextView mTvTotalIncomeAmount;//累计收入（元）
    @BindView(R.id.tv_mine_violation_apprentices)
    TextView mTvViolationApprentices;//违规徒弟
    @BindView(R.id.tv_mine_today_income_amount)
    TextView mTvTodayIncomeAmount;//今日收入（元）
    @BindView(R.id.tv_mine_today_income)
    TextView mTvTodayIncome;//今日收入（元）
    @BindView(R.id.tv_mine_yestertoday_income_amount)
    TextView mTvYestertodayIncomeAmount;//昨日收入（元）
    @BindView(R.id.tv_mine_yestertoday_income)
    TextView mTvYestertodayIncome;//昨日收入（元）
    @BindView(R.id.tv_mine_balance_amount)
    TextView mTvBalanceAmount;//余额（元）
    @BindView(R.id.tv_mine_balance)
    TextView mTvBalance;//余额（元）
    @BindView(R.id.tv_mine_withdraw)
    TextView mTvWithdraw;//立即提现
    @BindView(R.id.tv_mine_income_detail)
    TextView mTvIncomeDetail;//收益明细
    @BindView(R.id.tv_mine_my_upload)
    TextView mTvMyUpload;//我的发布
    @BindView(R.id.tv_mine_my_message)
    TextView mTvMyMessage;//我的消息
    @BindView(R.id.tv_mine_income_trend)
    TextView mTvIncomeTrend;//收入趋势
    @BindView(R.id.tv_mine_faq)
    TextView mTvFaq;//常见问题
    @BindView(R.id.tv_mine_customer_service)
    LinearLayout mLlCustomerService;//在线客服
    @BindView(R.id.tv_mine_settings)
    LinearLayout mLlSettings;//设置
    @BindView(R.id.tv_mine_input_invite_code)
    TextView mTvInputInviteCode;//输入邀请码
    @BindView(R.id.tv_mine_my_master)
    TextView mTvMyMaster;//我的师傅

    /**
     * Latest income reply, null until the first onGetIncome; the ID, master-ID and invite-code
     * copy actions, the settings mobile extra and the chat entry all read it and fall back or
     * return early while it is null.
     */
    private MineIncomeBean mMemberInfoBean;

    /**
     * Request code for the invite-code screen; onActivityResult reacts only when a result comes
     * back with this code and RESULT_OK.
     */
    private final int TO_INPUT_INVITE_CODE = 1000;


    /**
     * 手机登录的状态改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginStateChangedEvent();
    }

    /**
     * 微信登录的状态改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginStateChangedEvent();
    }

    /**
     * 退出的状态改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        onLoginStateChangedEvent();
    }

    /**
     * 登录状态改变走的统一方法
     */
    private void onLoginStateChangedEvent() {
        // The three login-state handlers only update the agency-only entry here; profile, income
        // and master info are not reloaded by them.
        setAgencyVisible();
    }

    public static MineFragment2 newInstance() {
        return new MineFragment2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, a wider window than the view's lifetime;
        // every handler uses ThreadMode.MAIN, so view updates run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提现成功（刷新数据接口）
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawSuccessEvent(WithdrawSuccessEvent event) {
        // This handler and the two below reload only income, leaving master info and the refresh
        // spinner untouched.
        getIncome();
    }

    /**
     * 微信重新绑定成功（刷新数据接口）
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeWxBindEvent(ChangeWxBindEvent event) {
        getIncome();
    }

    /**
     * 任务奖励到账（刷新收益）
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMineIncomeEvent(UpdateMineIncomeEvent event) {
        getIncome();
    }

    /**
     * 绑定师傅成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindMasterEvent(BindMasterEvent event) {
        // Income is reloaded too: it carries the master id that the copy action reads, and the
        // binding reward.
        getData();
    }

    /**
     * 切换登录，更新用户信息
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLogin(SwitchLoginBean bean) {
        //重新拉取数据
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the invite-code screen leaves master info
        // as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_INPUT_INVITE_CODE) {
            // Only master info is fetched, which switches between the master views and the
            // invite-code entry; income stays as last loaded.
            getMyMasterInfo();
        }
    }

    /**
     * Entry point for callers outside the fragment; reloads income and master info without
     * starting the pull-to-refresh animation.
     */
    public void refreshData() {
        getData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Every view registered here goes to onClick, which dispatches on view id; a registered
        // view with no matching case, such as the nickname, does nothing on tap.
        mIvAvatar.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mTvInviteCode.setOnClickListener(this);
        mTvId.setOnClickListener(this);
        mTvMasterId.setOnClickListener(this);
        mTvTodayIncomeAmount.setOnClickListener(this);
        mTvTodayIncome.setOnClickListener(this);
        mTvYestertodayIncomeAmount.setOnClickListener(this);
        mTvYestertodayIncome.setOnClickListener(this);
        mTvBalanceAmount.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mTvViolationApprentices.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
        mTvIncomeDetail.setOnClickListener(this);
        mTvMyUpload.setOnClickListener(this);
        mTvMyMessage.setOnClickListener(this);
        mTvIncomeTrend.setOnClickListener(this);
        mTvFaq.setOnClickListener(this);
        mLlCustomerService.setOnClickListener(this);
        mLlSettings.setOnClickListener(this);
        mTvInputInviteCode.setOnClickListener(this);
        mTvMyMaster.setOnClickListener(this);
        // Sizes the placeholder view to the status bar height, so the content below starts under
        // the system status bar.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
        // Each pull-down, and the autoRefresh in initData, reloads both requests; the spinner is
        // closed again in onGetMyMasterInfo.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // autoRefresh shows the spinner and invokes the listener set in initView, which is how the
        // first load happens, so initView has to run before this.
        mSrl.autoRefresh();
        // Also run on every login-state event, because agency status can change with the account.
        setAgencyVisible();
    }

    /**
     * Shows the violation-apprentices entry only for agency accounts; INVISIBLE, unlike the GONE
     * used for the master views, still reserves the entry's space in the layout.
     */
    private void setAgencyVisible() {
        //经纪人可以看到徒弟的违规情况
        mTvViolationApprentices.setVisibility(LoginUtils.isAgency() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Several ids share one target: both balance views and the withdraw button open the
        // withdraw center with the same analytics event id, and the four today/yesterday views
        // open income detail without logging anything.
        switch (view.getId()) {
            case R.id.iv_mine_avatar://头像
                ActivityManagers.startMyInfo(mActivity);
                break;
            case R.id.tv_mine_balance://余额
            case R.id.tv_mine_balance_amount://余额
                TCAgent.onEvent(mActivity, "dy_click_mine_function_1");
                ActivityManagers.startWithdrawCenter(mActivity);//点击余额的时候跳转提现中心
                break;
            case R.id.tv_mine_violation_apprentices://违规徒弟
                TCAgent.onEvent(mActivity, "dy_click_mine_function_6");
                ActivityManagers.startViolationApprentices(mActivity);
                break;
            case R.id.tv_mine_today_income:
            case R.id.tv_mine_today_income_amount://今日收入
            case R.id.tv_mine_yestertoday_income:
            case R.id.tv_mine_yestertoday_income_amount://昨日收入
                ActivityManagers.startIncomeDetail(mActivity);
                break;
            case R.id.tv_mine_withdraw://立即提现
                TCAgent.onEvent(mActivity, "dy_click_mine_function_1");
                ActivityManagers.startWithdrawCenter(mActivity);
                break;
            case R.id.tv_mine_income_detail://收益明细
                TCAgent.onEvent(mActivity, "dy_click_mine_function_2");
                ActivityManagers.startIncomeDetail(mActivity);
                break;
            case R.id.tv_mine_my_upload://我的发布
                ActivityManagers.startMyUpload(mActivity, UploadHistoryActivity.FROM_MINE);
                break;
            case R.id.tv_mine_my_message://我的消息
                TCAgent.onEvent(mActivity, "dy_click_mine_function_3");
                ActivityManagers.startMyMessage(mActivity, 0);
                break;
            case R.id.tv_mine_income_trend://收入趋势
                ActivityManagers.startIncomeTrend(mActivity);
                break;
            case R.id.tv_mine_faq://帮助中心
                TCAgent.onEvent(mActivity, "dy_click_mine_function_5");
                ActivityManagers.startFAQ(mActivity);
                break;
            case R.id.tv_mine_customer_service://在线客服
                TCAgent.onEvent(mActivity, "dy_click_mine_list_1");
                // Chat opens only when the storage-permission helper returns true, and initSdk
                // additionally requires the income reply.
                if (PermissionsUtils.getStorgePermission(getActivity())) {
                    initSdk();
                }
                break;
            case R.id.tv_mine_settings://设置
                TCAgent.onEvent(mActivity, "dy_click_mine_list_2");
                //判断是否登录
                if (LoginUtils.isLogin()) {
                    //已登录
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    // The mobile extra is never null: it is an empty string when income has not
                    // loaded or has no mobile, so SettingsActivity always receives a string.
                    if (mMemberInfoBean == null) {
                        intent.putExtra("mobile", "");
                    } else {
                        intent.putExtra("mobile", mMemberInfoBean.getMobile() != null ? mMemberInfoBean.getMobile() : "");
                    }
                    startActivity(intent);
                } else {
                    //未登录跳转到登陆页
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_mine_input_invite_code://输入邀请码
                TCAgent.onEvent(mActivity, "dy_click_mine_function_4");
                // Started for a result so that onActivityResult can refresh master info after a
                // successful entry.
                startActivityForResult(InputInviteCodeActivity.class, TO_INPUT_INVITE_CODE);
                break;
            case R.id.tv_mine_master_id://师傅id
                // Copy actions return early until the income reply exists; the master ID is turned
                // into text with String.valueOf before copying.
                if (mMemberInfoBean == null) {
                    return;
                }
                ClipboardUtils.copyTextToClipboard(mActivity, String.valueOf(mMemberInfoBean.getMaster_id()));
                showToast("\u5e08\u5085ID\u5df2\u590d\u5236");
                break;
            case R.id.tv_mine_id://会员id
                if (mMemberInfoBean == null) {
                    return;
                }
                ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getNo());
                showToast("ID\u5df2\u590d\u5236");
                break;
            case R.id.tv_mine_my_master://我的师傅
                // Logs the same analytics event id as the invite-code entry; onGetMyMasterInfo
                // shows these two entries alternately.
                TCAgent.onEvent(mActivity, "dy_click_mine_function_4");
                ActivityManagers.startMyMaster(mActivity);
                break;
            case R.id.tv_mine_invite_code://邀请码
                // The invite code also has to be non-empty, so an account without one copies
                // nothing and shows no toast.
                if (mMemberInfoBean == null || !StringUtils.notEmpty(mMemberInfoBean.getInvite_code())) {
                    return;
                }
                ClipboardUtils.copyTextToClipboard(mActivity, mMemberInfoBean.getInvite_code());
                showToast("\u9080\u8bf7\u7801\u5df2\u590d\u5236");
                break;
        }
    }

    private void getData() {
        // Fires both requests back to back without waiting; replies may arrive in either order,
        // and each updates its own set of views.
        getIncome();
        getMyMasterInfo();
    }

    private void getIncome() {
        // With no presenter yet, the request is skipped silently and nothing changes until the
        // next trigger.
        if (mPresenter == null) return;
        mPresenter.getIncome();
    }

    @Override
    public void onGetIncome(MineIncomeBean bean) {
        // Stored before the view updates, so tap actions read this reply from now on.
        mMemberInfoBean = bean;
        // Each amount falls back to the zero_amount string when null or empty; otherwise it must
        // parse as a double and is shown truncated by formatDecimal, e.g. "12.349" becomes
        // "12.34".
        mTvTotalIncomeAmount.setText(StringUtils.notEmpty(bean.getTotal_income()) ? formatDecimal(Double.parseDouble(bean.getTotal_income())) : getString(R.string.zero_amount));//累计收入
        mTvTodayIncomeAmount.setText(StringUtils.notEmpty(bean.getToday_income()) ? formatDecimal(Double.parseDouble(bean.getToday_income())) : getString(R.string.zero_amount));//今日收入
        // The yesterday view is filled from getTransmit_income.
        mTvYestertodayIncomeAmount.setText(StringUtils.notEmpty(bean.getTransmit_income()) ? formatDecimal(Double.parseDouble(bean.getTransmit_income())) : getString(R.string.zero_amount));//昨日收入
        mTvBalanceAmount.setText(StringUtils.notEmpty(bean.getBalance()) ? formatDecimal(Double.parseDouble(bean.getBalance())) : getString(R.string.zero_amount));//余额

        // Glide loads the avatar URL asynchronously into the image view, with the request tied to
        // this fragment's context.
        Glide.with(getContext()).load(bean.getHeadimgurl()).into(mIvAvatar);//头像
        // The member ID and invite code are placed into string-resource templates, so the
        // displayed text differs from the raw values that the copy actions put on the clipboard.
        mTvId.setText(getString(R.string.placeholder_member_id, bean.getNo()));//会员id
        mTvNickname.setText(bean.getName());//昵称
        // The raw invite code is also saved through SpUtils under the key "invite_code".
        mTvInviteCode.setText(getString(R.string.mine_placeholder_invite_code, bean.getInvite_code()));
        //保存自己的邀请码
        SpUtils.saveString(mActivity, "invite_code", bean.getInvite_code());
    }

    /**
     * 格式化double，去尾而不是四舍五入
     *
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        // Pattern "0.00" keeps at least one integer digit and exactly two decimals, so 3 gives
        // "3.00" and 0.5 gives "0.50"; a new formatter is built on every call.
        DecimalFormat mFormat = new DecimalFormat("0.00");
        mFormat.setMaximumFractionDigits(2);
        // Grouping size 0 leaves large values without separators, e.g. 12345.678 gives "12345.67".
        mFormat.setGroupingSize(0);
        // FLOOR rounds toward negative infinity, so 1.239 gives "1.23", but -1.231 gives "-1.24"
        // rather than "-1.23".
        mFormat.setRoundingMode(RoundingMode.FLOOR);
        return mFormat.format(value);
    }

    private void getMyMasterInfo() {
        if (mPresenter == null) return;
        mPresenter.getMyMasterInfo();
    }

    @Override
    public void onGetMyMasterInfo(boolean success, MyMasterInfoBean bean) {
        // The spinner is closed on this reply, whether it succeeded or not and whether or not
        // income has arrived yet.
        mSrl.finishRefresh();
        if (success) {
            //success
            if (TextUtils.isEmpty(bean.getId())) {
                mTvMasterId.setVisibility(View.GONE);
                mTvMyMaster.setVisibility(View.GONE);
                mTvInputInviteCode.setVisibility(View.VISIBLE);
            } else {
                mTvMasterId.setText(getString(R.string.placeholder_master_member_id, String.valueOf(bean.getId())));
                mTvMasterId.setVisibility(View.VISIBLE);
                mTvMyMaster.setVisibility(View.VISIBLE);
                mTvInputInviteCode.setVisibility(View.GONE);
            }
        } else {
            //fail
            mTvMasterId.setVisibility(View.GONE);
            mTvMyMaster.setVisibility(View.GONE);
            mTvInputInviteCode.setVisibility(View.VISIBLE);
        }
    }

    private void initSdk(){
        //用户信息尚未加载时无法进入客服
        if (mMemberInfoBean == null) {
            return;
        }
        // A new chat helper is created on each tap and given the user's name and member number
        // from the income reply.
        KfStartHelper helper=new KfStartHelper(getActivity());
        helper.initSdkChat("YOUR_KF_ACCESS_ID",mMemberInfoBean.getName(),mMemberInfoBean.getNo());
    }
}
