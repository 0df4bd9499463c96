package com.norvizo.douya.ui.maintask;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.util.CountDownTimerUtils;
import com.norvizo.douya.util.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<MainTaskBean.TaskInfo, BaseViewHolder> {
    private CountDownTimerUtils mCountDownTimer;
    /**
     * The button the running countdown writes to and disables.
     */
    private TextView mTvCountDown;
    private LockVideoCallback mLockVideoCallback;

    public TaskAdapter(List<MainTaskBean.TaskInfo> data) {
        super(R.layout.fragment_task_recycle_item, data);
    }

    public void setLockVideoCallback(LockVideoCallback callback) {
        this.mLockVideoCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainTaskBean.TaskInfo bean) {
        ImageLoader.load(mContext, bean.getIcon(), holder.getView(R.id.item_iv_task));
        holder.setText(R.id.item_tv_task_title, bean.getTitle());
        holder.setText(R.id.item_tv_task_desc, bean.getDescription());
        // The click is registered for every row, including unlock_video rows that are still
        // counting down.
        holder.addOnClickListener(R.id.item_btn_task_action);
        boolean unlockVideo = "unlock_video".equals(bean.getTask_type());
        // A recycled holder can move the countdown's button to another task, or give the
        // unlock_video row another button: the countdown then stops and starts again on the row's
        // button.
        if (mCountDownTimer != null && (holder.getView(R.id.item_btn_task_action) == mTvCountDown) != unlockVideo) {
            cancelTimer();
        }
        if (unlockVideo) {
            showUnlockVideoButton(holder.getView(R.id.item_btn_task_action), bean);
        } else {
            holder.setText(R.id.item_btn_task_action, bean.getShow_text());
        }
    }

    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mTvCountDown.setEnabled(true);
        }
    }

    private void showUnlockVideoButton(TextView tv_task_action, MainTaskBean.TaskInfo bean) {
        // The stored left time is in seconds; it is multiplied by 1000 for the timer's
        // milliseconds.
        long time = TaskFragment.getLockVideoLeftTime();
        if (time > 0) {
            // One timer is shared by all rows. It is created only while none exists, so rebinding
            // the row to the same button does not restart it; it writes to the TextView from the
            // bind that created it.
            if (mCountDownTimer == null) {
                mTvCountDown = tv_task_action;
                mCountDownTimer = new CountDownTimerUtils(time * 1000, 1000, tv_task_action) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        super.onTick(millisUntilFinished);
                        // Minutes are not capped at 60. For example, 125000 ms shows "02:05" and
                        // 3725000 ms shows "62:05".
                        int minute = (int) (millisUntilFinished / 60000);
                        int second = (int) (millisUntilFinished / 1000 % 60);
                        DecimalFormat format = new DecimalFormat("00");
                        tv_task_action.setText(String.format("%s:%s", format.format(minute), format.format(second)));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The stored time is reset to 0 so later binds show show_text instead of
                        // starting a new countdown.
                        TaskFragment.saveLockVideoLeftTime(0);
                        tv_task_action.setText(bean.getShow_text());
                        // The field is cleared so that a later bind with a positive time can
                        // create a new timer.
                        mCountDownTimer = null;
                        if (mLockVideoCallback != null) {
                            mLockVideoCallback.onLockVideo();
                        }
                    }
                };
                mCountDownTimer.start();
            }
        } else {
            // Any running countdown stops once the stored time is zero or less.
            cancelTimer();
            tv_task_action.setText(bean.getShow_text());
        }
    }

    public interface LockVideoCallback {

        void onLockVideo();
    }
}
