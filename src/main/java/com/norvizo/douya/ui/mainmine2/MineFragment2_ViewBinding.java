/*
 * Connects MineFragment2's annotated view fields to the views in an inflated layout and
 * disconnects them again. The constructor looks up each view by resource id under the given root
 * and assigns it directly into the fragment's package-visible fields, so the fields and ids here
 * must stay in step with the @BindView annotations and the layout file. unbind nulls the same
 * fields and the stored target; it may be called only once per binding, and afterwards the
 * fragment's view fields read as null.
 */
package com.norvizo.douya.ui.mainmine2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private MineFragment2 target;

  public MineFragment2_ViewBinding(MineFragment2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // if the id is absent under source or the view is not of the given class.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    // mViewStatusBar is declared as a plain View, so it is fetched without a type check.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
    target.mTvMasterId = Utils.findRequiredViewAsType(source, R.id.tv_mine_master_id, "field 'mTvMasterId'", TextView.class);
    target.mTvTotalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_total_income_amount, "field 'mTvTotalIncomeAmount'", TextView.class);
    target.mTvViolationApprentices = Utils.findRequiredViewAsType(source, R.id.tv_mine_violation_apprentices, "field 'mTvViolationApprentices'", TextView.class);
    target.mTvTodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income_amount, "field 'mTvTodayIncomeAmount'", TextView.class);
    target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income, "field 'mTvTodayIncome'", TextView.class);
    target.mTvYestertodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_yestertoday_income_amount, "field 'mTvYestertodayIncomeAmount'", TextView.class);
    target.mTvYestertodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_yestertoday_income, "field 'mTvYestertodayIncome'", TextView.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mTvBalance'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_mine_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_detail, "field 'mTvIncomeDetail'", TextView.class);
    target.mTvMyUpload = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_upload, "field 'mTvMyUpload'", TextView.class);
    target.mTvMyMessage = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_message, "field 'mTvMyMessage'", TextView.class);
    target.mTvIncomeTrend = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_trend, "field 'mTvIncomeTrend'", TextView.class);
    target.mTvFaq = Utils.findRequiredViewAsType(source, R.id.tv_mine_faq, "field 'mTvFaq'", TextView.class);
    // These two ids are bound as LinearLayout, so the layout has to declare them as that type or a
    // subclass for the cast to succeed.
    target.mLlCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_mine_customer_service, "field 'mLlCustomerService'", LinearLayout.class);
    target.mLlSettings = Utils.findRequiredViewAsType(source, R.id.tv_mine_settings, "field 'mLlSettings'", LinearLayout.class);
    target.mTvInputInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_input_invite_code, "field 'mTvInputInviteCode'", TextView.class);
    target.mTvMyMaster = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_master, "field 'mTvMyMaster'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment2 target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list needs a
    // matching line in the other.
    target.mSrl = null;
    target.mViewStatusBar = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvInviteCode = null;
    target.mTvId = null;
    target.mTvMasterId = null;
    target.mTvTotalIncomeAmount = null;
    target.mTvViolationApprentices = null;
    target.mTvTodayIncomeAmount = null;
    target.mTvTodayIncome = null;
    target.mTvYestertodayIncomeAmount = null;
    target.mTvYestertodayIncome = null;
    target.mTvBalanceAmount = null;
    target.mTvBalance = null;
    target.mTvWithdraw = null;
    target.mTvIncomeDetail = null;
    target.mTvMyUpload = null;
    target.mTvMyMessage = null;
    target.mTvIncomeTrend = null;
    target.mTvFaq = null;
    target.mLlCustomerService = null;
    target.mLlSettings = null;
    target.mTvInputInviteCode = null;
    target.mTvMyMaster = null;
  }
}
