/*
 * Renders each daily task row from an ActivitysBean: title, description, a "+reward元" label and
 * two buttons whose labels depend on the activity code. The adapter only registers the button
 * clicks with BaseQuickAdapter. Which action a tap starts is decided by the row's code in the
 * activity's child-click listener.
 */
package com.norvizo.douya.ui.taskcenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

/**
 * 每日任务. Each row has two buttons whose meaning depends on activity_code ("1005" watch videos,
 * "1006" invite friends); the activity acts on them.
 */
public class TaskCenterDailyAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {

    /**
     * data becomes the adapter's backing list, and each row is inflated from
     * item_task_center_daily.
     */
    public TaskCenterDailyAdapter(List<TaskCenterBean.ListBean.ActivitysBean> data) {
        super(R.layout.item_task_center_daily, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean.ListBean.ActivitysBean item) {
        helper.setText(R.id.tv_task_center_daily_item_title, item.getName());
        helper.setText(R.id.tv_task_center_daily_item_desc, item.getDescription());
        // A reward of "0.5" shows "+0.5元"; an empty reward leaves the label blank.
        helper.setText(R.id.tv_task_center_daily_item_reward, StringUtils.notEmpty(item.getReward()) ? "+" + item.getReward() + "元" : "");
        // Labels are set on every row, including rows whose buttons are hidden below, so a
        // recycled holder never keeps the previous row's text.
        if ("1006".equals(item.getActivity_code())) {
            helper.setText(R.id.tv_task_center_daily_btn_left, "立即邀请");
            helper.setText(R.id.tv_task_center_daily_btn_right, "招募规则");
        } else {
            helper.setText(R.id.tv_task_center_daily_btn_left, "去看视频");
            helper.setText(R.id.tv_task_center_daily_btn_right, "收益明细");
        }
        // Only "1005" and "1006" rows have actions; the others (e.g. "1009") show no buttons.
        boolean hasActions = "1005".equals(item.getActivity_code()) || "1006".equals(item.getActivity_code());
        // Visibility is set on every bind in both directions, so a recycled holder never keeps the
        // previous row's state.
        helper.getView(R.id.tv_task_center_daily_btn_left).setVisibility(hasActions ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_task_center_daily_btn_right).setVisibility(hasActions ? View.VISIBLE : View.GONE);
        // Clicks are registered on every row, but a GONE button cannot be tapped, so child clicks
        // come only from the two action codes.
        helper.addOnClickListener(R.id.tv_task_center_daily_btn_left);
        helper.addOnClickListener(R.id.tv_task_center_daily_btn_right);
    }
}
