package com.norvizo.douya.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: while running the label is disabled, greyed (disabledColor) and shows the seconds
 * left; at the end (or cancle) it is enabled again with enabledColor and resetText.
 */
public class TimeUtils {

    private final TextView mTextView;
    private final int mDisabledColor;
    private final int mEnabledColor;
    private final String mResetText;
    private final int mSeconds;
    private CountDownTimer mTimer;

    public TimeUtils(TextView textView, int disabledColor, int enabledColor, String resetText, int seconds) {
        mTextView = textView;
        mDisabledColor = disabledColor;
        mEnabledColor = enabledColor;
        mResetText = resetText;
        mSeconds = seconds;
    }

    /**
     * Starts (or restarts) the countdown.
     */
    public void RunTimer() {
        cancelTimer();
        mTextView.setEnabled(false);
        mTextView.setTextColor(mDisabledColor);
        mTextView.setText(mSeconds + "s后重新获取");
        mTimer = new CountDownTimer(mSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    /**
     * Stops the countdown and restores the label.
     */
    public void cancle() {
        cancelTimer();
        reset();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void reset() {
        mTextView.setEnabled(true);
        mTextView.setTextColor(mEnabledColor);
        mTextView.setText(mResetText);
    }
}
