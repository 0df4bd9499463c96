/*
 * Binds CommonFilterBean rows to a filter popup item, showing each row's text, colouring it by its
 * selected flag and drawing a divider under every row but the last.
 */
package com.norvizo.douya.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.CommonFilterBean;

import java.util.List;

public class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterBean, BaseViewHolder> {

    public CommonFilterAdapter(@Nullable List<CommonFilterBean> data) {
        super(R.layout.popupwindow_common_filter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterBean item) {
        TextView textView = helper.getView(R.id.tv_common_filter_item_text);
        View lineView = helper.getView(R.id.view_common_filter_item_line);
        textView.setText(item.getText());
        // A change to a bean's selected flag shows only after the adapter is notified and the row
        // binds again.
        textView.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.color_2196f3 : R.color.color_202020));
        // With 4 items, position 3 equals mData.size() - 1, so only that row hides its divider.
        lineView.setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);

    }
}
