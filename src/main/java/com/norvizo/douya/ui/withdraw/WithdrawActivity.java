/*
 * Runs the withdrawal screen: a pull-to-refresh, started automatically in initData, calls getData,
 * which sends four presenter requests whose callbacks fill the amount grid, the balance and phone
 * number, the bound payout accounts and the notes text. The user picks an amount (the first is
 * preselected) and a payout tile, and Confirm sends both through withdraw. Unbound accounts are
 * bound through activities started for result (codes 1001 to 1003) or through a WeChat login whose
 * WXEntryEvent reaches bindWx only while mHandleWxEntry is true. After a successful withdrawal the
 * screen reloads, posts WithdrawSuccessEvent and may ask for camera and microphone permission
 * before opening a returned link.
 */
package com.norvizo.douya.ui.withdraw;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.base.IPermissionCallback;
import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.PayTypeBean;
import com.norvizo.douya.bean.WithDrawInfo;
import com.norvizo.douya.bean.WithdrawBean;
import com.norvizo.douya.bean.WithdrawResultBean;
import com.norvizo.douya.dialog.CommonDialogFragment;
import com.norvizo.douya.event.ChangeWxBindEvent;
import com.norvizo.douya.event.WXEntryEvent;
import com.norvizo.douya.event.WithdrawSuccessEvent;
import com.norvizo.douya.ui.withdrawbindalipay.BindAlipayActivity;
import com.norvizo.douya.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.douya.ui.withdrawrecord2.WithdrawRecordActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ActivityUtils;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.norvizo.douya.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawModel>
        implements WithdrawContract.IView, View.OnClickListener {
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_withdraw_notes)
    TextView mTvNotes;
    @BindView(R.id.cl_withdraw_method_alipay)
    ConstraintLayout mClAlipay;
    @BindView(R.id.tv_withdraw_method_alipay)
    TextView mTvAlipay;
    @BindView(R.id.ll_withdraw_method_alipay_bind_info)
    LinearLayout mLlAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_unbind)
    TextView mTvAlipayUnbind;
    @BindView(R.id.tv_withdraw_method_alipay_bind_info)
    TextView mTvAlipayBindInfo;
    @BindView(R.id.tv_withdraw_method_alipay_change_bind)
    TextView mTvAlipayChangeBind;
    @BindView(R.id.cl_withdraw_method_wechat)
    ConstraintLayout mClWeChat;
    @BindView(R.id.tv_withdraw_method_wechat)
    TextView mTvWeChat;
    @BindView(R.id.ll_withdraw_method_wechat_bind_info)
    LinearLayout mLlWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_unbind)
    TextView mTvWeChatUnbind;
    @BindView(R.id.tv_withdraw_method_wechat_bind_info)
    TextView mTvWeChatBindInfo;
    @BindView(R.id.tv_withdraw_method_wechat_change_bind)
    TextView mTvWeChatChangeBind;
    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_withdraw_method_unbind)
    TextView mTvUnbind;
    /**
     * Wraps mAmountList itself, so the list is changed in place and then refreshed with
     * notifyDataSetChanged rather than being replaced.
     */
    private WithdrawAmountAdapter mAmountAdapter;
    /**
     * Empty or null blocks withdraw; it is also the amount passed to the result screen, while the
     * parallel amount field is what the presenter receives.
     */
    private String mSelectedWithdrawAmount;
    /**
     * Id of the chosen payout tile, set only by setWithdrawMethodSelected; while empty, withdraw
     * stops with a toast.
     */
    private String withdrawal_mode_id;
    /**
     * Lets getPayType pick a default tile only on its first successful response, so later
     * refreshes keep the user's own choice.
     */
    private boolean mFirstPayType = true;
    /**
     * True when pay_switch is "0"; it decides whether the Alipay tile is filled from the alipay
     * entry or the piggypay entry.
     */
    private boolean mIsAlipay = false;
    /**
     * Account shown on the Alipay tile, which may come from the piggypay entry; empty means the
     * tile counts as unbound.
     */
    private String mAlipayAccount = "";
    private String mAlipayId = "";
    private String mWeChatNickname;
    private String mWeChatId;
    /**
     * Filled by onGetIncome; when it is empty, the WeChat change-bind link shows a confirm dialog
     * instead of the verification screen, and notBindPhone offers phone binding.
     */
    private String mMobile = "";
    /**
     * Last four characters of mMobile, passed to the verification screen; it keeps its old value
     * when the response has no mobile number.
     */
    private String mMobileHide = "";

    private List<WithdrawBean> mAmountList = new ArrayList<>();
    private WithDrawInfo mWithdrawInfo;
    /**
     * Item id and amount of the selected grid entry; withdraw sends these two to the presenter.
     */
    private int money_id;
    private String amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lives from onCreate to onDestroy, so WeChat login events arrive even
        // while paused; mHandleWxEntry decides whether they are used.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only RESULT_OK reloads. Codes 1001 (Alipay) and 1002 (phone) just refetch, while 1003 also
     * posts ChangeWxBindEvent so subscribers elsewhere see the new WeChat binding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: // Alipay bound
                case 1002: // mobile bound
                    getData();
                    break;
                case 1003:
                    getData();
                    EventBus.getDefault().post(new ChangeWxBindEvent());
                    showToast("微信绑定成功");
                    break;
                default:
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mClAlipay.setOnClickListener(this);
        mTvAlipayChangeBind.setOnClickListener(this);
        mClWeChat.setOnClickListener(this);
        mTvWeChatChangeBind.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Every pull runs all four requests in getData, but only onGetData ends the refresh
        // animation.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The balance digits use the BEBAS font bundled in assets.
        Typeface typeface  = Typeface.createFromAsset(mContext.getAssets(),"fonts/BEBAS.ttf");
        mTvBalance.setTypeface(typeface);
        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_title);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText(R.string.withdraw_record_title);
        // Starting the refresh calls the listener above, so the first load also goes through
        // getData.
        mSrl.autoRefresh();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar_right: // 提现记录
                startActivity(WithdrawRecordActivity.class);
                break;
            case R.id.cl_withdraw_method_alipay:
                // A bound account selects the tile and switches the notes to the Alipay text; an
                // unbound one opens the bind screen in "add" mode, and code 1001 reloads on
                // return.
                if (StringUtils.notEmpty(mAlipayAccount)) {
                    setWithdrawMethodSelected(mAlipayId);
                    if (mWithdrawInfo != null && mWithdrawInfo.getMatter_setting() != null && mWithdrawInfo.getMatter_setting().getAlipay_matter() != null) {
                        mTvNotes.setText(mWithdrawInfo.getMatter_setting().getAlipay_matter());
                    }
                } else {
                    Intent it = new Intent(this, BindAlipayActivity.class);
                    it.putExtra("type", "add");
                    startActivityForResult(it, 1001);
                }
                break;
            case R.id.tv_withdraw_method_alipay_change_bind: // 更换绑定支付宝
                    // Passing the current id tells the bind screen which account to replace; the
                    // result also comes back as 1001.
                    Intent it = new Intent(this, BindAlipayActivity.class);
                    it.putExtra("type", BindAlipayActivity.TYPE_CHANGE);
                    it.putExtra("id", mAlipayId);
                    startActivityForResult(it, 1001);

                break;
            case R.id.cl_withdraw_method_wechat: // 提现至微信
                // With a nickname known, the tile is selected and the WeChat notes are shown;
                // otherwise a WeChat login starts and its code comes back through onWXEntryEvent.
                if (StringUtils.notEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mWeChatId);
                    if (mWithdrawInfo != null && mWithdrawInfo.getMatter_setting() != null && mWithdrawInfo.getMatter_setting().getWechat_matter() != null) {
                        mTvNotes.setText(mWithdrawInfo.getMatter_setting().getWechat_matter());
                    }
                } else {
                    requestWXLogin();
                }

                break;
            case R.id.tv_withdraw_method_wechat_change_bind: // 更换绑定微信
                // Clearing the flag stops bindWx from running while the verification screen is in
                // front; onResume sets it again on return.
                if (StringUtils.notEmpty(mMobile)) {
                    // 更换微信绑定 输入手机验证码
                    mHandleWxEntry = false;
                    ActivityManagers.startChangeWxBindVerifyForResult(mContext, mMobile, mMobileHide);
                } else {
                    // With no phone number known, the user confirms in a dialog and WeChat login
                    // starts directly.
                    showChangeWxBindDialog();
                }

                break;
            case R.id.tv_withdraw_confirm: // 确认提现
                withdraw();
                break;
            default:
        }
    }

    private void initAmountRecyclerView() {
        // Three columns of amount choices.
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mContext, 3);
        mRv.setLayoutManager(layoutManager);
        mAmountAdapter = new WithdrawAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores a click whose position no longer exists after the list
                // was rebuilt by onGetData.
                if (ListUtils.notEmpty(mAmountList) && mAmountList.size() > position) {
                    mSelectedWithdrawAmount = mAmountList.get(position).getAmount();
                    money_id = mAmountList.get(position).getId();
                    amount = mAmountList.get(position).getAmount();
                    // Exactly one item ends up selected: the clicked position is true and all
                    // others are false.
                    for (int i = 0; i < mAmountList.size(); i++) {
                        mAmountList.get(i).setSelected(i == position);
                    }
                    mAmountAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);
    }

    /**
     * Styles both tiles from one id, which is compared with == against the field instances, so
     * callers pass mAlipayId or mWeChatId itself. For example, passing mWeChatId gives the Alipay
     * tile its normal background, icon and 333333 text, and its bind info becomes INVISIBLE,
     * keeping its space, while the WeChat tile gets the selected look.
     */
    private void setWithdrawMethodSelected(String id) {
        withdrawal_mode_id = id;
        mClAlipay.setBackgroundResource(id == mAlipayId ?
                R.drawable.shape_withdraw_method_item_selected :
                R.drawable.shape_withdraw_method_item_normal);
        mTvAlipay.setCompoundDrawablesWithIntrinsicBounds(id == mAlipayId ?
                        R.drawable.withdraw_method_alipay_selected :
                        R.drawable.withdraw_method_alipay_normal,
                0, 0, 0);
        mTvAlipay.setTextColor(ContextCompat.getColor(mContext,
                id == mAlipayId ? R.color.white : R.color.color_333333));
        mLlAlipayBindInfo.setVisibility(id == mAlipayId ? View.VISIBLE : View.INVISIBLE);
        mClWeChat.setBackgroundResource(id != mWeChatId ?
                R.drawable.shape_withdraw_method_item_normal :
                R.drawable.shape_withdraw_method_item_selected);
        mTvWeChat.setCompoundDrawablesWithIntrinsicBounds(id == mWeChatId ?
                        R.drawable.withdraw_method_wechat_selected :
                        R.drawable.withdraw_method_wechat_normal,
                0, 0, 0);
        mTvWeChat.setTextColor(ContextCompat.getColor(mContext,
                id != mWeChatId ? R.color.color_333333 : R.color.white));
        mLlWeChatBindInfo.setVisibility(id != mWeChatId ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The four requests report back through onGetData, onGetIncome, getPayType and withDrawInfo;
     * without a presenter nothing is sent and the refresh is never finished.
     */
    private void getData() {
        if (mPresenter == null) return;
        mPresenter.getData();
        mPresenter.getIncome();
        mPresenter.getPayType();
        mPresenter.withDrawInfo("matter_setting");
    }

    /**
     * On success the list is rebuilt and its first item preselected, which also resets the amount
     * fields. An empty result leaves those fields at their previous values, and a failure leaves
     * the list unchanged.
     */
    @Override
    public void onGetData(boolean success, List<WithdrawBean> datas) {
        mSrl.finishRefresh(success);
        if (success) {
            mAmountList.clear();
            if (ListUtils.notEmpty(datas)) {
                mAmountList.addAll(datas);
                mAmountList.get(0).setSelected(true);
                mSelectedWithdrawAmount = mAmountList.get(0).getAmount();
                money_id = mAmountList.get(0).getId();
                amount = mAmountList.get(0).getAmount();
            }
            mAmountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when no nickname is known, because the message names the currently bound WeChat
     * account.
     */
    private void showChangeWxBindDialog() {
        if (StringUtils.notEmpty(mWeChatNickname)) {
            CommonDialogFragment.actionShow(getSupportFragmentManager(),
                    "更换微信",
                    "你确认更新当前绑定的微信\u201c" + mWeChatNickname + "\u201d？",
                    "以后再说",
                    "确认更换",
                    new CommonDialogFragment.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            requestWXLogin();
                        }
                    });
        }
    }


    /**
     * Only starts the login; turning the returned code into a bind request happens in
     * onWXEntryEvent.
     */
    private void requestWXLogin() {
        WxUtils.getInstance().login();
    }

    /**
     * Starts false, becomes true in each onResume and is cleared only before the verification
     * screen opens, so login codes from other flows are dropped.
     */
    private boolean mHandleWxEntry = false;

    @Override
    protected void onResume() {
        super.onResume();
        mHandleWxEntry = true;
    }

    /**
     * Runs on the main thread because bindWx shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        if (mHandleWxEntry) {
            bindWx(event.getCode());
        }
    }

    /**
     * The loading dialog shown here is hidden in onBindWx.
     */
    private void bindWx(String code) {
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.bindWx(code);
    }

    /**
     * A failure only hides the dialog; a success reloads everything so the WeChat tile shows the
     * new nickname.
     */
    @Override
    public void onBindWx(boolean success, String message) {
        hideLoadingDialog();
        if (success) {
            showToast("微信绑定成功");
            EventBus.getDefault().post(new ChangeWxBindEvent());
            getData();
        }
    }

    /**
     * The positive button opens phone binding with code 1002, whose RESULT_OK reloads the screen.
     */
    private void showBindMobileDialog() {
        CommonDialogFragment.actionShow(getSupportFragmentManager(),
                "绑定手机号",
                "为了您的账号安全，请绑定手机号",
                "以后再说",
                "去绑定",
                new CommonDialogFragment.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        startActivityForResult(BindPhoneActivity.class, 1002);
                    }
                });
    }

    /**
     * The analytics event is logged before validation, so every tap is counted, including those
     * rejected for a missing amount or a missing payout tile.
     */
    private void withdraw() {
        TCAgent.onEvent(mContext, "dy_task_withdrawal");
        if (StringUtils.isEmpty(mSelectedWithdrawAmount)) {
            showToast("请选择金额");
            return;
        }
        if (StringUtils.isEmpty(withdrawal_mode_id)) {
            showToast("请选择提现方式");
            return;
        }
        if (mPresenter == null) return;
        showLoadingDialog();
        // Sends amount and money_id, which are set together with mSelectedWithdrawAmount when an
        // item is selected.
        mPresenter.withdraw(withdrawal_mode_id, amount, money_id);
    }

    /**
     * On success it shows the message, posts WithdrawSuccessEvent, opens the result screen with
     * the chosen amount and reloads. A result code of "0" then asks for camera and microphone; the
     * link opens only if both are granted, and any denial shows a dialog leading to app settings.
     * Any other code shows the result's own message.
     */
    @Override
    public void onWithdraw(boolean success, WithdrawResultBean resultBean, String message) {

        hideLoadingDialog();
        if (success) {
            showToast(message);
            EventBus.getDefault().post(new WithdrawSuccessEvent());
            ActivityManagers.startWithdrawResult(mContext, mSelectedWithdrawAmount);
            getData();
            if (resultBean != null) {
                if ("0".equals(resultBean.getCode())) {
                    requestPermissions(0x7FFF,
                            new IPermissionCallback() {
                                @Override
                                public void onPermissions(List<String> granted, List<String> denied) {
                                    if (denied.isEmpty()) {
                                        ActivityManagers.startPiggyWeb(mContext, resultBean.getJump_url());
                                    } else {
                                        new AlertDialog.Builder(mContext)
                                                .setTitle("权限")
                                                .setMessage("相机或者录音权限未打开")
                                                .setPositiveButton("去设置", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    ActivityUtils.openAppSettings(mContext);
                                                })
                                                .setNegativeButton("返回", (dialog, which) -> dialog.dismiss())
                                                .create().show();
                                    }
                                }
                            },
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO);
                } else {
                    showToast(resultBean.getMessage());
                }
            }
        }
    }

    @Override
    public void withDrawInfo(boolean success, WithDrawInfo info) {
        // Stored even on failure, which is why every later read of mWithdrawInfo is null-checked.
        mWithdrawInfo = info;
        // The WeChat notes are shown after every successful load, even if the Alipay tile is
        // selected; tapping a tile switches the notes.
        if (success) {
            if (info.getMatter_setting() != null && info.getMatter_setting().getWechat_matter() != null) {
                mTvNotes.setText(info.getMatter_setting().getWechat_matter());
            }
        }

    }

    private boolean isAlipay() {
        return mIsAlipay;
    }

    /**
     * Account and id fields are overwritten only when the matching entry is present, so a missing
     * entry leaves the previous values. The "not bound" labels follow from whether the stored
     * values are empty, and mTvUnbind appears only when both are empty.
     */
    @Override
    public void getPayType(boolean success, PayTypeBean payTypeBean) {
        if (success) {
            mIsAlipay = "0".equals(payTypeBean.pay_switch);
            if (isAlipay() && payTypeBean.getAlipay() != null) {
                mAlipayAccount = payTypeBean.getAlipay().getAccount();
                mAlipayId = payTypeBean.getAlipay().getId();
            } else if (!isAlipay() && payTypeBean.getPiggypay() != null) {
                mAlipayAccount = payTypeBean.getPiggypay().getAccount();
                mAlipayId = payTypeBean.getPiggypay().getId();
            }
            if (payTypeBean.getWechat() != null) {
                mWeChatNickname = payTypeBean.getWechat().getAccount();
                mWeChatId = payTypeBean.getWechat().getId();
            }
            mClAlipay.setVisibility(View.VISIBLE);
            mClWeChat.setVisibility(View.VISIBLE);

            ViewUtils.setIsVisible(mTvAlipayUnbind, StringUtils.isEmpty(mAlipayAccount));
            mTvAlipayBindInfo.setText(StringUtils.isEmpty(mAlipayAccount) ?
                    getString(R.string.withdraw_bind_info_alipay_unbind) :
                    getString(R.string.withdraw_placeholder_alipay_account, mAlipayAccount));
            ViewUtils.setIsVisible(mTvAlipayChangeBind, StringUtils.notEmpty(mAlipayAccount));
            ViewUtils.setIsVisible(mTvWeChatUnbind, StringUtils.isEmpty(mWeChatNickname));
            mTvWeChatBindInfo.setText(StringUtils.isEmpty(mWeChatNickname) ?
                    getString(R.string.withdraw_bind_info_wechat_unbind) :
                    getString(R.string.withdraw_placeholder_wechat_nickname, mWeChatNickname));
            ViewUtils.setIsVisible(mTvWeChatChangeBind, StringUtils.notEmpty(mWeChatNickname));
            ViewUtils.setIsVisible(mTvUnbind, StringUtils.isEmpty(mAlipayAccount) && StringUtils.isEmpty(mWeChatNickname));

            // Default choice: both bound selects WeChat, only Alipay selects Alipay, only WeChat
            // selects WeChat, and neither selects nothing, so withdraw asks for a payout tile
            // until the user taps one.
            if (mFirstPayType) {
                mFirstPayType = false;
                if (StringUtils.notEmpty(mAlipayAccount) && StringUtils.notEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mWeChatId);
                } else if (StringUtils.notEmpty(mAlipayAccount) && StringUtils.isEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mAlipayId);
                } else if (StringUtils.isEmpty(mAlipayAccount) && StringUtils.notEmpty(mWeChatNickname)) {
                    setWithdrawMethodSelected(mWeChatId);
                }
            }
        }
    }

    /**
     * A non-empty balance goes through Double.parseDouble and formatDecimal; an empty one shows
     * the zero_amount string.
     */
    @Override
    public void onGetIncome(MineIncomeBean bean) {
        mTvBalance.setText(StringUtils.notEmpty(bean.getBalance()) ?
                formatDecimal(Double.parseDouble(bean.getBalance())) :
                getString(R.string.zero_amount));
        mMobile=bean.getMobile();
        if (mMobile != null && !mMobile.isEmpty()) {
            mMobileHide = mMobile.substring(mMobile.length() - 4);
        }
    }

    /**
     * Keeps exactly two decimals and rounds toward negative infinity, with no grouping separators:
     * for example 12.349 gives "12.34", 7.5 gives "7.50" and 1234.5 gives "1234.50".
     */
    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }
    /**
     * Hides any loading dialog, then offers phone binding only when onGetIncome has not supplied a
     * mobile number.
     */
    @Override
    public void notBindPhone() {
        hideLoadingDialog();
        if (StringUtils.isEmpty(mMobile)) {
            showBindMobileDialog();
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw;
    }


}
