/*
 * Each button or row shows the shared loading dialog and calls one presenter method; the matching
 * callback hides the dialog and updates the screen. Two flows span two requests. In the share
 * flow, a recommended row calls getShareData; onGetShareData stores mShareBean and calls
 * getWxAppId; onGetWxAppId sends the share. In the reward flow, getTaskDetail leads to a red
 * packet dialog whose open button calls getNewbieTaskReward, and onGetNewbieTaskReward opens that
 * dialog's packet. A sign-in and a claimed reward both post UpdateMineIncomeEvent and reload the
 * centre through getInitData.
 */
package com.norvizo.douya.ui.signin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.SignInBean;
import com.norvizo.douya.bean.SignInInitDataBean;
import com.norvizo.douya.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.RedPacketDialogFragment;
import com.norvizo.douya.event.UpdateMineIncomeEvent;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 签到
 * <p>
 * Shows the sign-in centre (days in a row, the round's awards, balance, rule), signs in with the
 * success dialog, lists the recommended articles to share to WeChat, and claims the reward of a
 * full seven-day round as a task red packet.
 */
public class SignInActivity extends BaseMvpActivity<SignInPresenter, SignInModel>
        implements SignInContract.IView, View.OnClickListener {

    /**
     * 连续签到7天任务的活动编号
     */
    private static final String TASK_CODE_SIGN_IN_ROUND = "1009";
    /**
     * Days in a row needed before the round's reward entry is shown; it is compared with the day
     * count from getInitData.
     */
    private static final int DAYS_OF_ROUND = 7;

    @BindView(R.id.tv_sign_in_days)
    TextView mTvDays;
    @BindView(R.id.tv_sign_in_balance)
    TextView mTvBalance;
    @BindView(R.id.ll_sign_in_week)
    LinearLayout mLlWeek;
    @BindView(R.id.tv_sign_in_confirm)
    TextView mTvSignIn;
    @BindView(R.id.tv_sign_in_task_reward)
    TextView mTvTaskReward;
    @BindView(R.id.tv_sign_in_rule)
    TextView mTvRule;
    @BindView(R.id.ll_sign_in_recommend)
    LinearLayout mLlRecommend;
    @BindView(R.id.rv_sign_in_recommend)
    RecyclerView mRvRecommend;

    private BaseQuickAdapter<SignInIsShowRecommedArticleDialogBean.ArticleBean, BaseViewHolder> mRecommendAdapter;
    /**
     * The share being sent; the WeChat app id request that follows reads it.
     */
    private ArticleShareBean mShareBean;
    /**
     * The red packet dialog shown last, kept so that onGetNewbieTaskReward can open the packet in
     * it.
     */
    private RedPacketDialogFragment mRedPacketDialogFragment;
    /**
     * Set once the round's red packet is claimed, so the entry stays hidden after the reload.
     */
    private boolean mTaskRewarded;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sign_in;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSignIn.setOnClickListener(this);
        mTvTaskReward.setOnClickListener(this);
        mRvRecommend.setLayoutManager(new WrapLinearLayoutManager(mContext));
        mRecommendAdapter = new BaseQuickAdapter<SignInIsShowRecommedArticleDialogBean.ArticleBean, BaseViewHolder>(
                R.layout.item_sign_in_recommend_article, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SignInIsShowRecommedArticleDialogBean.ArticleBean item) {
                ImageView ivCover = helper.getView(R.id.iv_sign_in_recommend_cover);
                TextView tvTitle = helper.getView(R.id.tv_sign_in_recommend_title);
                TextView tvPrice = helper.getView(R.id.tv_sign_in_recommend_price);
                ImageLoader.load(mContext, item.getShare_img(), ivCover);
                tvTitle.setText(item.getTitle());
                // A null price gives "分享赚元" rather than the text "null".
                tvPrice.setText("分享赚" + (item.getPrice() == null ? "" : item.getPrice()) + "元");
            }
        };
        // A row shares its article to WeChat friends.
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignInIsShowRecommedArticleDialogBean.ArticleBean item = mRecommendAdapter.getItem(position);
            if (item != null && mPresenter != null) {
                showLoadingDialog();
                // The dialog stays up across both share requests: onGetShareData hides it only on
                // failure, and otherwise onGetWxAppId hides it.
                mPresenter.getShareData(item.getId(), position);
            }
        });
        mRvRecommend.setAdapter(mRecommendAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "签到");
        // Without a presenter nothing is loaded and no dialog is shown.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // Both requests run together, but only onGetInitData hides the dialog; the recommended
        // block appears whenever its own reply comes.
        mPresenter.getInitData();
        mPresenter.isShowRecommendArticleDialog();
    }

    @Override
    public void onClick(View v) {
        // With no presenter neither button does anything, and no dialog is left open.
        if (mPresenter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sign_in_confirm:
                showLoadingDialog();
                mPresenter.signIn();
                break;
            case R.id.tv_sign_in_task_reward:
                showLoadingDialog();
                mPresenter.getTaskDetail(TASK_CODE_SIGN_IN_ROUND);
                break;
        }
    }

    @Override
    public void onGetInitData(boolean isSuccess, SignInInitDataBean bean) {
        hideLoadingDialog();
        if (!isSuccess) {
            return;
        }
        // Only 1 counts as signed today; any other value keeps the button enabled.
        boolean signed = bean.getIs_sign() == 1;
        mTvDays.setText("已连续签到" + bean.getDays() + "天");
        mTvBalance.setText("余额：" + (bean.getBalance() == null ? "0.00" : bean.getBalance()) + "元");
        mTvRule.setText(bean.getRule());
        mTvSignIn.setText(signed ? "今日已签到" : "立即签到");
        // Disabling the button after today's sign-in stops a second sign-in request from this
        // screen.
        mTvSignIn.setEnabled(!signed);
        // The round's red packet is offered on the day the seventh sign-in is made.
        ViewUtils.setIsVisible(mTvTaskReward, !mTaskRewarded && signed && bean.getDays() >= DAYS_OF_ROUND);

        // Rebuilt from scratch on each reload, so a second onGetInitData does not stack another
        // row of days.
        mLlWeek.removeAllViews();
        if (ListUtils.notEmpty(bean.getList())) {
            for (SignInInitDataBean.DayBean day : bean.getList()) {
                TextView tvDay = new TextView(mContext);
                tvDay.setGravity(Gravity.CENTER);
                // Each cell shows the day number and the award on two lines; a null award leaves
                // only "+".
                tvDay.setText("第" + day.getDay() + "天\n+" + (day.getAward() == null ? "" : day.getAward()));
                // Days already signed are drawn at half opacity.
                tvDay.setAlpha(day.getIs_sign() == 1 ? 0.5f : 1f);
                // Width 0 with weight 1 splits the row evenly; with seven days, each cell takes a
                // seventh.
                mLlWeek.addView(tvDay, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    @Override
    public void onIsShowRecommendArticleDialog(boolean isSuccess, SignInIsShowRecommedArticleDialogBean bean) {
        // isSuccess is tested first, so a failed reply with a null bean never reaches getIs_show.
        // While the block is hidden, the adapter keeps its old rows.
        boolean show = isSuccess && bean.getIs_show() == 1 && ListUtils.notEmpty(bean.getList());
        ViewUtils.setIsVisible(mLlRecommend, show);
        if (show) {
            mRecommendAdapter.setNewData(bean.getList());
        }
    }

    @Override
    public void onSignIn(boolean isSuccess, SignInBean bean) {
        hideLoadingDialog();
        if (!isSuccess) {
            return;
        }
        // Tells other screens that the income changed, then reloads the centre so the days,
        // balance and button show the new sign-in.
        EventBus.getDefault().post(new UpdateMineIncomeEvent());
        // mPresenter is not checked again here; this callback follows a signIn made through it.
        mPresenter.getInitData();
        // The recommended articles are offered once today is signed in.
        mPresenter.isShowRecommendArticleDialog();
        // No dialog is shown once the activity is finishing, though the reloads above are still
        // requested.
        if (isFinishing()) {
            return;
        }
        SignInSuccessDialogFragment.actionShow(getSupportFragmentManager(), bean.getAward(),
                bean.getContinue_prompt(), bean.getInvite_btn_text(),
                new SignInSuccessDialogFragment.OnClickListener() {
                    @Override
                    public void onInviteClick() {
                        // The invite dialog opens from the success dialog's invite button.
                        InviteDialogFragment2.actionShow(getSupportFragmentManager());
                    }
                });
    }

    @Override
    public void onGetShareData(boolean isSuccess, ArticleShareBean bean) {
        if (!isSuccess) {
            hideLoadingDialog();
            return;
        }
        // Overwritten by each share reply, so after two quick taps the later reply is the one
        // sent.
        mShareBean = bean;
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        hideLoadingDialog();
        // The share data must have arrived first; without it there is nothing to send.
        if (!isSuccess || mShareBean == null) {
            return;
        }
        // Sharing needs a title or a description; either one is enough.
        if (StringUtils.isEmpty(mShareBean.getTitle()) && StringUtils.isEmpty(mShareBean.getDesc())) {
            ToastUtil.showToast(mContext, "不可以分享空消息!");
            return;
        }
        //分享场景：0 微信好友
        WxUtils.getInstance(bean, 0).shareWebpageToWx(mShareBean.getShareUrl(), mShareBean.getTitle(),
                mShareBean.getDesc(), mShareBean.getPath(), 0);
    }

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean) {
        hideLoadingDialog();
        // A reply that arrives after the activity began finishing shows no dialog.
        if (!isSuccess || isFinishing()) {
            return;
        }
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(), bean.getAmount(),
                new RedPacketDialogFragment.OnClickListener() {
                    @Override
                    public void onOpenRedPacketClick() {
                        showLoadingDialog();
                        // Claims the reward with the id of the task whose detail opened this
                        // dialog.
                        mPresenter.getNewbieTaskReward(bean.getId());
                    }

                    @Override
                    public void onOthersClick() {

                    }
                });
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String status) {
        hideLoadingDialog();
        if (!isSuccess) {
            return;
        }
        EventBus.getDefault().post(new UpdateMineIncomeEvent());
        // Set before the reload below, so the onGetInitData it triggers keeps the reward entry
        // hidden even though the day count still meets the round.
        mTaskRewarded = true;
        ViewUtils.setIsVisible(mTvTaskReward, false);
        mPresenter.getInitData();
        // Opens the packet in the dialog shown by onGetTaskDetail; status is not used.
        if (!isFinishing() && mRedPacketDialogFragment != null) {
            mRedPacketDialogFragment.openRedPacket();
        }
    }
}
