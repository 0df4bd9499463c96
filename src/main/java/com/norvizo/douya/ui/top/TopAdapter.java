/*
 * Draws one ranked article per row: its rank from the row position, the title, the cover image,
 * the read and share counts, and the price per time.
 */
package com.norvizo.douya.ui.top;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.TopArticleBean;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

public class TopAdapter extends BaseQuickAdapter<TopArticleBean, BaseViewHolder> {

    public TopAdapter(List<TopArticleBean> data) {
        super(R.layout.item_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopArticleBean item) {
        // Positions count from 0, ranks from 1.
        helper.setText(R.id.tv_top_item_rank, String.valueOf(helper.getAdapterPosition() + 1));
        // An empty title is shown as blank text.
        helper.setText(R.id.tv_top_item_title, StringUtils.notEmpty(item.getTitle()) ? item.getTitle() : "");
        ImageLoader.load(mContext, item.getShare_img(), helper.getView(R.id.iv_top_item_cover));
        // A missing read count reads as "0"; for example, "1.2" with 35 shares gives "阅读1.2
        // 分享35".
        helper.setText(R.id.tv_top_item_info, "阅读" + (StringUtils.notEmpty(item.getRead_times_w()) ? item.getRead_times_w() : "0")
                + "  分享" + item.getShare_times());
        // A price of "0.3" shows "0.3元/次"; an empty price leaves the text blank.
        helper.setText(R.id.tv_top_item_price, StringUtils.notEmpty(item.getPrice()) ? item.getPrice() + "元/次" : "");
    }
}
