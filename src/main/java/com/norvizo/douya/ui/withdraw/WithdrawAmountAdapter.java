/*
 * Renders WithdrawBean items into item_withdraw_amount cells and reads the selection from each
 * bean's isSelected flag. Changing the selection therefore means updating the beans and notifying
 * the adapter, so that convert runs again.
 */
package com.norvizo.douya.ui.withdraw;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.WithdrawBean;

import java.util.List;

/**
 * Withdrawal amount grid. The selected item is drawn like the selected withdrawal method.
 */
public class WithdrawAmountAdapter extends BaseQuickAdapter<WithdrawBean, BaseViewHolder> {

    public WithdrawAmountAdapter(List<WithdrawBean> data) {
        super(R.layout.item_withdraw_amount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean item) {
        // The amount's string form is followed by 元, so an amount of 10 shows as 10元.
        helper.setText(R.id.tv_withdraw_amount_item, item.getAmount() + "元");
        // Background and text colour are both set on either branch, so a recycled cell never keeps
        // the previous item's selected look.
        helper.getView(R.id.tv_withdraw_amount_item).setBackgroundResource(item.isSelected() ?
                R.drawable.shape_withdraw_method_item_selected :
                R.drawable.shape_withdraw_method_item_normal);
        helper.setTextColor(R.id.tv_withdraw_amount_item, ContextCompat.getColor(mContext,
                item.isSelected() ? R.color.white : R.color.color_333333));
    }
}
