/*
 * Binds each contribution entry to a row of fragment_team_agency_item: avatar, nickname, member
 * ID, time, contribution count and apprentice count. Every field is set on each bind, including
 * the empty fallbacks, because rows are reused for different entries.
 */
package com.norvizo.douya.ui.mainteamagency;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.ContributionListBean;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

public class TeamAgencyAdapter extends BaseQuickAdapter<ContributionListBean.ContributionInfo, BaseViewHolder> {

    public TeamAgencyAdapter(List<ContributionListBean.ContributionInfo> data) {
        super(R.layout.fragment_team_agency_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributionListBean.ContributionInfo item) {
        // The views are looked up by ID through the holder on every bind.
        ImageView ivAvatar = helper.getView(R.id.iv_team_agency_item_avatar);
        TextView tvNickname = helper.getView(R.id.tv_team_agency_item_nickname);
        TextView tvId = helper.getView(R.id.tv_team_agency_item_id);
        TextView tvTime = helper.getView(R.id.tv_team_agency_item_time);
        TextView tvContributionTimes = helper.getView(R.id.tv_team_agency_item_contribution_times);
        TextView tvApprenticeNumber = helper.getView(R.id.tv_team_agency_item_apprentice_number);

        // ImageLoader.load gets the avatar URL and the launcher icon as both of its resource
        // arguments.
        ImageLoader.load(mContext, item.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, ivAvatar);
        // The nickname, ID and time are emptied when they have no value, so a recycled row never
        // keeps another member's text.
        tvNickname.setText(StringUtils.notEmpty(item.getName()) ? item.getName() : "");

        // The member ID is shown only when getNo() is above zero. Zero or a negative number leaves
        // it empty.
        tvId.setText(item.getNo() > 0 ? mContext.getString(R.string.placeholder_member_id, String.valueOf(item.getNo())) : "");

        // created_at is shown as the raw string it arrives in; no date formatting is applied.
        tvTime.setText(StringUtils.notEmpty(item.getCreated_at()) ? item.getCreated_at() : "");

        // An empty or null visit count falls back to R.string.zero before formatting, so
        // placeholder_times always receives a value. For example, an empty string shows the zero
        // string wrapped by placeholder_times.
        tvContributionTimes.setText(mContext.getString(R.string.placeholder_times, TextUtils.isEmpty(item.getValid_visit_sum()) ? mContext.getString(R.string.zero) : item.getValid_visit_sum()));
        // Unlike the member ID, the apprentice count is always shown, so a count of zero is
        // displayed rather than hidden.
        tvApprenticeNumber.setText(mContext.getString(R.string.team_agency_placeholder_apprentice_number, String.valueOf(item.getApprentice_num())));
    }
}
