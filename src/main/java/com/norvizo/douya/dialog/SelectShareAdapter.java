/*
 * Binds share options to rows with a title and a share button, and hides the divider on the last
 * row.
 */
package com.norvizo.douya.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.ArticleShareBean;

import java.util.List;

public class SelectShareAdapter extends BaseQuickAdapter<ArticleShareBean.OtherShareBean, BaseViewHolder> {

    public SelectShareAdapter(List<ArticleShareBean.OtherShareBean> data) {
        super(R.layout.dialog_fragment_select_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleShareBean.OtherShareBean item) {
        helper.setText(R.id.item_tv_title, item.getTitle());
        // Registering this child id is what routes share button clicks to the item-child listener
        // set in SelectShareDialogFragment.
        helper.addOnClickListener(R.id.item_btn_share);
        // Compares the row's adapter position with getItemCount. For example, with 3 items and no
        // extra views, position 2 hides the divider.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.getView(R.id.item_view_linear).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_view_linear).setVisibility(View.VISIBLE);
        }
    }
}
