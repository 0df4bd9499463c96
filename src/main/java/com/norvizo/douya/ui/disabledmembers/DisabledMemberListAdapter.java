/*
 * Renders each member row from the list handed in by the activity, using
 * item_recycler_disabled_member as the row layout.
 */
package com.norvizo.douya.ui.disabledmembers;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.DisabledMemberListBean;
import com.norvizo.douya.util.ImageLoader;

import java.util.List;

public class DisabledMemberListAdapter extends BaseQuickAdapter<DisabledMemberListBean.DisabledMemberInfo, BaseViewHolder> {

    public DisabledMemberListAdapter(List<DisabledMemberListBean.DisabledMemberInfo> data) {
        super(R.layout.item_recycler_disabled_member, data);
    }

    /**
     * Fills one row: the avatar through ImageLoader, the number formatted into
     * placeholder_member_id, and the update time and name exactly as the item returns them.
     */
    @Override
    protected void convert(BaseViewHolder helper, DisabledMemberListBean.DisabledMemberInfo item) {
        ImageView ivAvatar = helper.getView(R.id.iv_member_list_item_avatar);
        TextView tvNickname = helper.getView(R.id.tv_member_list_item_nickname);
        TextView tvMemberId = helper.getView(R.id.tv_member_list_item_id);
        TextView tvMemberTime = helper.getView(R.id.tv_member_list_item_time);

        ImageLoader.load(mContext, item.getHeadimgurl(), ivAvatar);
        // The number is converted to a String before formatting, so the resource placeholder
        // receives text.
        tvMemberId.setText(mContext.getString(R.string.placeholder_member_id, String.valueOf(item.getNo())));
        tvMemberTime.setText(item.getUpdated_at());
        tvNickname.setText(item.getName());
    }
}
