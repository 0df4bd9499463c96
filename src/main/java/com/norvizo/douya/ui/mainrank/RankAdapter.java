/*
 * Binds each RankPageBean of the ranking to one item_rank row: rank number, avatar, name and
 * amount, putting fallback text in place of empty values so a reused row keeps no stale text.
 */
package com.norvizo.douya.ui.mainrank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.RankPageBean;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankPageBean, BaseViewHolder> {

    public RankAdapter(List<RankPageBean> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankPageBean item) {
        helper.setText(R.id.tv_rank_item_rank, String.valueOf(item.getRank()));
        ImageLoader.load(mContext, item.getHeadimgurl(), helper.getView(R.id.iv_rank_item_avatar));
        helper.setText(R.id.tv_rank_item_name, StringUtils.notEmpty(item.getName()) ? item.getName() : "");
        // When notEmpty rejects the amount the row reads 0.00 instead, so it ends in a figure plus
        // 元, for example 0.00元.
        helper.setText(R.id.tv_rank_item_amount, (StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : "0.00") + "元");
    }
}
