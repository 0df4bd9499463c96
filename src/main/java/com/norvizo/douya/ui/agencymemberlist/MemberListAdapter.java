/*
 * Fills one row of the member list from a MemberListBean.MemberInfo: the avatar, the nickname, the
 * formatted member number, the join time and the contribution figure.
 */
package com.norvizo.douya.ui.agencymemberlist;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberListBean.MemberInfo, BaseViewHolder> {

    public MemberListAdapter(List<MemberListBean.MemberInfo> data) {
        super(R.layout.item_recycler_member_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean.MemberInfo item) {
        ImageView ivMemberAvatar = helper.getView(R.id.iv_member_list_item_avatar);
        TextView tvMemberNickname = helper.getView(R.id.tv_member_list_item_nickname);
        TextView tvMemberId = helper.getView(R.id.tv_member_list_item_id);
        TextView tvMemberTime = helper.getView(R.id.tv_member_list_item_time);
        TextView tvMemberContributionAmount = helper.getView(R.id.tv_member_list_item_contribution_amount);
        ImageLoader.load(mContext, item.getHeadimgurl(), ivMemberAvatar);
        // The member number is inserted into a string resource with a placeholder, after being
        // turned into text.
        tvMemberId.setText(mContext.getString(R.string.placeholder_member_id,String.valueOf(item.getNo())));
        tvMemberContributionAmount.setText(item.getValid_visit_sum());
        // Empty or missing name and time values are shown as blank text.
        tvMemberNickname.setText(StringUtils.notEmpty(item.getName()) ? item.getName() : "");
        tvMemberTime.setText(StringUtils.notEmpty(item.getCreated_at()) ? item.getCreated_at() : "");
    }
}
