/*
 * Binds each apprentice row of the member detail list to a name, an amount string and a state
 * label, using BaseQuickAdapter with a single item layout.
 */
package com.norvizo.douya.dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.MemberDetailBean;

import java.util.List;

public class MemberDetailAdapter extends BaseQuickAdapter<MemberDetailBean.ApprenticeInfo, BaseViewHolder> {

    public MemberDetailAdapter(List<MemberDetailBean.ApprenticeInfo> infoList) {
        super(R.layout.dialog_fragment_member_info_item, infoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailBean.ApprenticeInfo item) {
        helper.setText(R.id.dialog_member_tv_reward, item.getName());
        helper.setText(R.id.dialog_member_tv_rmb, item.getAmount_value());

        // State 0 shows a grey "未获得" and state 1 shows "已获得" in the primary color. Any other value
        // clears the text but keeps whatever color the recycled row last had.
        if (item.getState() == 0) {
            helper.setTextColor(R.id.dialog_member_tv_status, Color.parseColor("#999999"));
            helper.setText(R.id.dialog_member_tv_status, "未获得");
        } else if (item.getState() == 1) {
            helper.setTextColor(R.id.dialog_member_tv_status, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setText(R.id.dialog_member_tv_status, "已获得");
        } else {
            helper.setText(R.id.dialog_member_tv_status, "");
        }
    }

}
