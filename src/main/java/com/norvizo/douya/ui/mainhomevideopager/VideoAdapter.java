/*
 * Binds video rows for a list: the constructor maps item type 0 to one video layout, getItemType
 * reads each bean's own type, and convert sends rows of that type to showVideo. showVideo fills
 * the title, cover, duration, source logo and name, view count and two price labels from one
 * VideosBean.CommonBean. It also registers child-view clicks, which the host receives through the
 * adapter's child click listener.
 */
package com.norvizo.douya.ui.mainhomevideopager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.adapter.BaseAdAdapter2;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

public class VideoAdapter extends BaseAdAdapter2<VideosBean.CommonBean, BaseViewHolder> {

    public static final int TYPE_VIDEO = 0;

    @Override
    protected int getItemType(VideosBean.CommonBean commonBean) {
        // The row type comes from the bean itself, so the data decides which layout is inflated;
        // this class registers a layout only for TYPE_VIDEO.
        return commonBean.getItemType();
    }

    public VideoAdapter(List<VideosBean.CommonBean> data) {
        super(data);
        getMultiTypeDelegate().registerItemType(TYPE_VIDEO, R.layout.video_list_item_video_test);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideosBean.CommonBean item) {
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case TYPE_VIDEO:
                showVideo(helper, item);
            default:

        }
    }

    private void showVideo(BaseViewHolder helper,VideosBean.CommonBean item){
        TextView tvTitle = helper.getView(R.id.tv_article_list_title);
        ImageView ivVideoCover = helper.getView(R.id.iv_article_list_video_cover);
        TextView tvVideoDuration = helper.getView(R.id.tv_article_list_video_duration);
        ViewGroup llVideoInfo = helper.getView(R.id.ll_article_list_info);
        ImageView ivVideoFrom = helper.getView(R.id.iv_article_from);
        TextView tvVideoFrom = helper.getView(R.id.tv_article_from);
        TextView tvBuyPrice = helper.getView(R.id.tv_article_list_price);
        ViewGroup llVideoPlayerInfo = helper.getView(R.id.ll_article_player_info);
        TextView tvReadTimes = helper.getView(R.id.tv_article_read_times);
        TextView tvPrice = helper.getView(R.id.tv_article_share_price);

        // Clicks on the player container and the four share buttons go to the adapter's child
        // click listener with the row position; nothing handles them here.
        helper.addOnClickListener(R.id.player_view_container,
                R.id.ibtn_article_share,
                R.id.btn_article_share,
                R.id.btn_wechat_share,
                R.id.btn_wechat_moments_share);

        // Visibility is set on every bind because rows are recycled; the info row is shown and the
        // player info row is hidden.
        llVideoInfo.setVisibility(View.VISIBLE);
        llVideoPlayerInfo.setVisibility(View.GONE);
        tvTitle.setText(item.getTitle());
        ImageLoader.load(mContext,item.getShare_img(),R.drawable.placeholder_home_page_cover,ivVideoCover);
        tvVideoDuration.setText(item.getVideo_time());
        ImageLoader.loadFromList(mContext,item.getOrigin_logo(),R.mipmap.ic_launcher,ivVideoFrom);
        tvVideoFrom.setText(item.getAuthor());
        tvReadTimes.setText(String.format("%s人观看", item.getRead_times_w()));
        if(StringUtils.notEmpty(item.getPrice())){
            // The price string is read as a double, multiplied by ten and truncated by the int
            // cast, so "1.25" gives 12.5 and then 12; a string that isn't a number makes
            // parseDouble throw NumberFormatException.
            int  price= (int) (Double.parseDouble(item.getPrice())*10);
            // Both labels show the same scaled value through two different format resources.
            tvBuyPrice.setText(mContext.getString(R.string.article_list_placeholder_price, String.valueOf(price)));
            tvPrice.setText(mContext.getString(R.string.article_share_placeholder_price, String.valueOf(price)));
        } else {
            // Without a price both labels are emptied, so a recycled row keeps no earlier price.
            tvBuyPrice.setText("");
            tvPrice.setText("");
        }
    }
}
