/*
 * Fills the rows of a list of level scale values, taking both the row label and its text from the
 * row's layout position. Each item is a ready-made string shown as the scale. The label comes from
 * a fixed sequence of five Chinese titles: two friend levels followed by three allowance kinds.
 * The order of the data list therefore decides which label each value gets.
 */
package com.norvizo.douya.ui.mainteammember2;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;

public class TeamScaleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stored from the constructor and not read inside this class.
     */
    private Context mContext;

    public TeamScaleAdapter(Context context) {
        // The row layout is fixed to item_team_member_tips_level, which must contain tv_name and
        // tv_scale for convert to find its views.
        super(R.layout.item_team_member_tips_level);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null item returns before any view is touched, so a recycled row keeps its previous
        // label and value.
        if (item == null) return;
        TextView tvTitle = helper.getView(R.id.tv_name);
        TextView tvScale = helper.getView(R.id.tv_scale);
        // The label depends only on this position. For example, the third string in the list, at
        // position 2, is shown under the team allowance title whatever its content. Positions 5
        // and above match no case and set neither text.
        int layoutPosition = helper.getLayoutPosition();
        switch (layoutPosition) {
            case 0:
                tvTitle.setText("一级好友");
                tvScale.setText(item);
                break;
            case 1:
                tvTitle.setText("二级好友");
                tvScale.setText(item);
                break;
            case 2:
                tvTitle.setText("团队津贴");
                tvScale.setText(item);
                break;
            case 3:
                tvTitle.setText("管理津贴");
                tvScale.setText(item);
                break;
            case 4:
                tvTitle.setText("公司津贴");
                tvScale.setText(item);
                break;
        }
    }
}
