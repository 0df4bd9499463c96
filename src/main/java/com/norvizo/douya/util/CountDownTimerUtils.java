package com.norvizo.douya.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a button-like TextView: the view is disabled while the timer ticks and enabled
 * again when it ends or is cancelled. Subclasses write the text in onTick/onFinish.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
    }
}
