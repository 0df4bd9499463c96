/*
 * Adapter for a multi-type RecyclerView list on the team member screen, where each bean's own item
 * type picks its row layout. Each bean's type is read by the delegate set up in the constructor.
 * That type maps to one of the registered layouts. convert then binds data only for the banner
 * image and friend rows. The empty-team and closed-team rows are static layouts that get no
 * binding.
 */
package com.norvizo.douya.ui.mainteammember;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.FriendBean;
import com.norvizo.douya.util.ConvertUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.MathUtils;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public class FriendMemberAdapter extends BaseQuickAdapter<FriendBean.ListBean.DataBean, BaseViewHolder> {

    public static final int TYPE_MAKE_MONEY = 0;
    public static final int TYPE_FRIENDS_INFO = 1;
    public static final int TYPE_FRIEND = 2;
    public static final int TYPE_EMPTY_FRIENDS = 3;
    public static final int TYPE_MAKE_NONE = 4;

    public FriendMemberAdapter(List<FriendBean.ListBean.DataBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<FriendBean.ListBean.DataBean>() {
            @Override
            protected int getItemType(FriendBean.ListBean.DataBean dataBean) {
                // The view type is whatever itemType the bean carries, so the code that builds the
                // list decides which layout each row gets.
                return dataBean.getItemType();
            }
        });

        // Only the types registered here have a layout.
        getMultiTypeDelegate().registerItemType(TYPE_MAKE_MONEY, R.layout.fragment_team_member_item_make_money)
                .registerItemType(TYPE_FRIEND, R.layout.fragment_team_member_item_friend)
                .registerItemType(TYPE_EMPTY_FRIENDS, R.layout.view_empty_team)
                .registerItemType(TYPE_MAKE_NONE, R.layout.view_close_team);


    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        // Rows of TYPE_EMPTY_FRIENDS and TYPE_MAKE_NONE fall through untouched because their
        // layouts have nothing to fill.
        switch (helper.getItemViewType()) {
            case TYPE_MAKE_MONEY: setMakeMoneyDatas(helper, item); break;
            case TYPE_FRIEND: setFriendDatas(helper, item); break;
        }
    }

    private void setMakeMoneyDatas(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        ImageView ivTeamMemberMakeMoney = helper.getView(R.id.iv_team_member_make_money);
        // The image is loaded from the bean's path with no placeholder or error drawable, unlike
        // the avatar in friend rows.
        ImageLoader.load(mContext, item.getPath(), ivTeamMemberMakeMoney);
    }

    private void setStoryImageSize(FriendBean.ListBean.DataBean item, ImageView ivTeamMemberMakeMoney) {
        try {
            String windowWidth = String.valueOf(ScreenUtils.getScreenWidth(mContext));
            String imageWidth = "", imageHeigth = "";
            String result = MathUtils.divide(windowWidth, imageWidth);
            String result2 = MathUtils.multiply(result, imageHeigth);

            ViewUtils.setWidthAndHeight(ivTeamMemberMakeMoney, Integer.valueOf(windowWidth), Integer.valueOf(result2.substring(0, result2.indexOf("."))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFriendDatas(BaseViewHolder helper, FriendBean.ListBean.DataBean item) {
        ImageView ivTeamMemberItemAvatar = helper.getView(R.id.iv_team_member_item_avatar);
        TextView tvTeamMemberItemNickname = helper.getView(R.id.tv_team_member_item_nickname);
        TextView tvTeamMemberItemLevel = helper.getView(R.id.tv_team_member_item_level);
        TextView tvTeamMemberContributionAmount = helper.getView(R.id.tv_team_member_item_contribution_amount);

        // The launcher icon is passed in both drawable slots, so that icon stands in for the
        // avatar.
        ImageLoader.load(mContext, item.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, ivTeamMemberItemAvatar);
        // A null field becomes an empty string, so no "A12" with name null shows "A12/" rather
        // than "A12/null".
        tvTeamMemberItemNickname.setText(String.format("%1$s/%2$s", item.getNo() == null ? "" : item.getNo(), item.getName() != null ? item.getName() : ""));
        // Only type "1" gets the first-level label; any other value, null included, gets the
        // second-level label.
        tvTeamMemberItemLevel.setText(mContext.getString(TextUtils.equals(item.getType(), "1") ? R.string.team_member_item_level_frist : R.string.team_member_item_level_second));
        // An empty amount shows the zero_amount string, while "3.5" is shown as "3.50".
        tvTeamMemberContributionAmount.setText(StringUtils.notEmpty(item.getAmount()) ? getFormatValue(item.getAmount()) : mContext.getString(R.string.zero_amount));
    }

    /**
     * The amount is converted to a float with 0 passed as the second argument, then given exactly
     * two decimals, e.g. "12" gives "12.00".
     */
    public String getFormatValue(String amount) {
        return new DecimalFormat("0.00").format(ConvertUtils.convertToFloat(amount, 0));
    }
}
