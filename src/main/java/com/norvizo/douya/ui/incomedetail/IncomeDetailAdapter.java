/*
 * Binds each IncomeDetailItem to an item_income_detail row showing title, remark, time and amount.
 */
package com.norvizo.douya.ui.incomedetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDetailItem, BaseViewHolder> {

    public IncomeDetailAdapter(List<IncomeDetailItem> data) {
        super(R.layout.item_income_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailItem item) {
        // Every text is set on each bind, with an empty string wherever StringUtils.notEmpty is
        // false, so a recycled row never keeps a previous item's text.
        helper.setText(R.id.tv_income_detail_item_title, StringUtils.notEmpty(item.getTitle()) ? item.getTitle() : "");
        helper.setText(R.id.tv_income_detail_item_remark, StringUtils.notEmpty(item.getRemark()) ? item.getRemark() : "");
        helper.setText(R.id.tv_income_detail_item_time, StringUtils.notEmpty(item.getCreatedAt()) ? item.getCreatedAt() : "");
        // A present amount is shown as a gain with its unit, so "3.20" becomes "+3.20元".
        helper.setText(R.id.tv_income_detail_item_amount, StringUtils.notEmpty(item.getAmount()) ? "+" + item.getAmount() + "元" : "");
    }
}
