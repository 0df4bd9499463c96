package com.norvizo.douya.ui.taskcenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

/**
 * 新手任务. The button text follows done: 0 not started, 1 red packet to claim, anything else
 * finished.
 */
public class TaskCenterNewbieAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {

    public TaskCenterNewbieAdapter(List<TaskCenterBean.ListBean.ActivitysBean> data) {
        super(R.layout.item_task_center_newbie, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean.ListBean.ActivitysBean item) {
        helper.setText(R.id.tv_task_center_newbie_item_title, item.getName());
        helper.setText(R.id.tv_task_center_newbie_item_desc, item.getDescription());
        helper.setText(R.id.tv_task_center_newbie_item_reward, StringUtils.notEmpty(item.getReward()) ? "+" + item.getReward() + "元" : "");
        // Rows without an activity code are links opened by a row tap; they have no button.
        helper.getView(R.id.tv_task_center_newbie_btn).setVisibility(StringUtils.isEmpty(item.getActivity_code()) ? View.GONE : View.VISIBLE);
        String btnText;
        switch (item.getDone()) {
            case 0:
                btnText = "去完成";
                break;
            case 1:
                btnText = "领取红包";
                break;
            default:
                btnText = "已完成";
                break;
        }
        helper.setText(R.id.tv_task_center_newbie_btn, btnText);
        // Finished rows keep the text but take no clicks.
        helper.getView(R.id.tv_task_center_newbie_btn).setEnabled(item.getDone() == 0 || item.getDone() == 1);
        helper.addOnClickListener(R.id.tv_task_center_newbie_btn);
    }
}
