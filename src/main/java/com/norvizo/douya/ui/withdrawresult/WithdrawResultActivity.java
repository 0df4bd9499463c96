/*
 * Shows the amount just withdrawn and closes on the done button. The layout comes from
 * getLayoutResID, and the fields are filled in initData from the "withdraw_amount" extra.
 */
package com.norvizo.douya.ui.withdrawresult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;

/**
 * @Description: 提现结果. Extra "withdraw_amount" is the amount just requested.
 */
public class WithdrawResultActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_result_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_withdraw_result_done)
    TextView mTvDone;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Dark status-bar icons are asked for only from API 23 (M) on, where the platform offers
        // them.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "提现结果");
        String amount = getIntent().getStringExtra("withdraw_amount");
        // "50" is shown as "50元"; a missing or empty extra leaves the text blank instead of a bare
        // "元".
        mTvAmount.setText(StringUtils.notEmpty(amount) ? amount + "元" : "");
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting any result.
                finish();
            }
        });
    }
}
