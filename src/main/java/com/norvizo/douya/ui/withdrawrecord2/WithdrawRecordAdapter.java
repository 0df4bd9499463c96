/*
 * Binds withdrawal records to list rows. The constructor fixes a single view type for every item,
 * so one adapter instance shows only check, failed or success rows, and each type has its own
 * registered layout. convert switches on the holder's view type to the matching show method. All
 * three methods print a date and an amount with 元 appended, and the failed row also prints a
 * reason.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.WithdrawalRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawalRecordBean.ListBean.DataBean, BaseViewHolder> {


    public WithdrawRecordAdapter(int type,List<WithdrawalRecordBean.ListBean.DataBean> data) {
        super(data);
        // The delegate ignores the entity and returns the constructor's type, so the layout is
        // chosen per adapter and not per record.
        setMultiTypeDelegate(new MultiTypeDelegate<WithdrawalRecordBean.ListBean.DataBean>() {
            @Override
            protected int getItemType(WithdrawalRecordBean.ListBean.DataBean entity) {
                return type;
            }
        });
        getMultiTypeDelegate().registerItemType(WithdrawRecordActivity.TYPE_CHECK, R.layout.item_withdraw_record_check)
                .registerItemType(WithdrawRecordActivity.TYPE_FAILED, R.layout.item_withdraw_record_failed)
                .registerItemType(WithdrawRecordActivity.TYPE_SUCCESS, R.layout.item_withdraw_record_success);

    }


    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordBean.ListBean.DataBean item) {

        // Any view type other than the three registered constants binds nothing.
        switch (helper.getItemViewType()) {
            case WithdrawRecordActivity.TYPE_CHECK:
                showCheck(helper, item);
                break;
            case WithdrawRecordActivity.TYPE_FAILED:
                showFailed(helper, item);
                break;
            case WithdrawRecordActivity.TYPE_SUCCESS:
                showSuccess(helper, item);
                break;
            default:
                break;
        }
    }

    private void showCheck(BaseViewHolder holder, WithdrawalRecordBean.ListBean.DataBean item) {
        // Keeps the first ten characters of created_at. A 19-character timestamp shows only its
        // first 10, while a value of 10 characters or fewer is shown unchanged.
        String day = item.getCreated_at().length() > 10 ?
                item.getCreated_at().substring(0, 10) : item.getCreated_at();
        holder.setText(R.id.item_tv_day, mContext.getString(R.string.withdraw_record_day, day));
        holder.setText(R.id.item_tv_amount, item.getAmount() + "元");
        // The divider line is hidden above the first row and shown on all others. Both branches
        // are needed because holders are recycled between positions.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    private void showFailed(BaseViewHolder holder, WithdrawalRecordBean.ListBean.DataBean item) {
        String day = item.getCreated_at().length() > 10 ?
                item.getCreated_at().substring(0, 10) : item.getCreated_at();
        holder.setText(R.id.item_tv_day, mContext.getString(R.string.withdraw_record_day, day));
        holder.setText(R.id.item_tv_amount, item.getAmount() + "元");
        // Failed rows also show the record's remark after a fixed label.
        holder.setText(R.id.item_tv_failed, "原因: " + item.getRemark());
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    private void showSuccess(BaseViewHolder holder, WithdrawalRecordBean.ListBean.DataBean item) {
        String day = item.getCreated_at().length() > 10 ?
                item.getCreated_at().substring(0, 10) : item.getCreated_at();
        holder.setText(R.id.item_tv_day, mContext.getString(R.string.withdraw_record_day, day));
        holder.setText(R.id.item_tv_amount, item.getAmount() + "元");
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }
}
