/*
 * Shows a sign-in reward amount, loads a feed ad into the dialog, and lets the caller add a second
 * reward to the shown total. The amount string arrives through the fragment arguments. It is
 * displayed as given and also parsed into mAmount, and showAgainReceive later adds a second amount
 * to that stored number. The again-reward tap only notifies the listener, and a caller can answer
 * it by calling showAgainReceive on this fragment. Each ad impression and click is sent to both
 * the TCAgent event log and AdReportUtil.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.douya.R;
import com.norvizo.douya.advert.AdFeedCallBack;
import com.norvizo.douya.advert.AdFeedManager;
import com.norvizo.douya.advert.AdReportUtil;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.util.ConvertUtils;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;

public class SignDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * This key string differs from the one the other reward dialogs use, but each class reads only
     * its own constant, so nothing collides.
     */
    public static final String KEY_REWARD_AMOUNT = "first_reward_amount";

    private OnClickListener mClickListener;

    private TextView mBtnAgainReward;

    private TextView mTvAmount;

    /**
     * Numeric copy of the base amount, kept so showAgainReceive can add to it. The text view keeps
     * the original string until that call.
     */
    private float mAmount;

    public static SignDialogFragment actionShow(FragmentManager manager, String amount) {
        SignDialogFragment fragment = newInstance(amount);
        fragment.show(manager, null);
        return fragment;
    }

    public static SignDialogFragment newInstance(String amount) {
        SignDialogFragment fragment = new SignDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REWARD_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_sign, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        mBtnAgainReward = contentView.findViewById(R.id.btn_again_reward);
        mBtnAgainReward.setOnClickListener(this);
        mTvAmount = contentView.findViewById(R.id.tv_amount);
        ViewGroup adContainer = contentView.findViewById(R.id.ad_container);

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String rewardAmount = bundle.getString(KEY_REWARD_AMOUNT);
        mTvAmount.setText(rewardAmount);
        // The first display uses the raw string, while the later sum uses the parsed float. So an
        // argument such as "1.50" appears as written now, and after the second reward the total
        // appears in float form.
        mAmount = ConvertUtils.convertToFloat(rewardAmount, 0);

        // The ad is requested into adContainer while the dialog is being built. The callbacks pass
        // the flag pair (true, false) for an impression and (false, true) for a click.
        AdFeedManager adFeedManager = new AdFeedManager();
        adFeedManager.getFeedAd(mActivity, adContainer, "1", AdFeedManager.TYPE_DIALOG_AD, new AdFeedCallBack() {
            @Override
            public void onAdShow(String id) {
                TCAgent.onEvent(mActivity, "dy_ad_exposure");
                AdReportUtil.adReport(mActivity, 3, 1, 1, true, false);
            }

            @Override
            public void onAdClick(String id) {
                TCAgent.onEvent(mActivity, "dy_ad_click");
                AdReportUtil.adReport(mActivity, 3, 1, 1, false, true);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Leaves the dialog open. Only iv_close dismisses it, and
            // setCanceledOnTouchOutside(false) means an outside tap does not.
            case R.id.btn_again_reward:
                if (mClickListener != null) {
                    mClickListener.onAgainRewardClick();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    public SignDialogFragment setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }


    public interface OnClickListener {

        void onAgainRewardClick();
    }

    /**
     * Only valid after onCreateDialog has set the views. The two amounts are added as decimals,
     * each as its float prints: "1" plus "2" shows "3.0", "1.5" plus "2" shows "3.5", and "1.1"
     * plus "2.2" shows "3.3". The button is hidden so a second reward cannot be requested again.
     */
    public void showAgainReceive(String amount) {
        float amountF = ConvertUtils.convertToFloat(amount, 0f);
        mTvAmount.setText(new BigDecimal(String.valueOf(mAmount)).add(new BigDecimal(String.valueOf(amountF))).toPlainString());
        mBtnAgainReward.setVisibility(View.GONE);
    }
}
