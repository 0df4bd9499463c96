/*
 * Fills each item_upload_history row from an UploadHistoryBean: the title or the link, the
 * creation time, and a state text. Missing strings become empty text rather than leaving a
 * recycled row's old value in place.
 */
package com.norvizo.douya.ui.uploadhistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.UploadHistoryBean;
import com.norvizo.douya.util.StringUtils;

import java.util.List;

/**
 * Upload rows. state: 0 checking, 1 passed, 2 refused (remark says why).
 */
public class UploadHistoryAdapter extends BaseQuickAdapter<UploadHistoryBean, BaseViewHolder> {

    public UploadHistoryAdapter(List<UploadHistoryBean> data) {
        super(R.layout.item_upload_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadHistoryBean item) {
        // An upload not yet checked may have no title; its link is shown instead.
        helper.setText(R.id.tv_upload_history_item_title, StringUtils.notEmpty(item.getTitle()) ? item.getTitle()
                : (StringUtils.notEmpty(item.getUrl()) ? item.getUrl() : ""));
        // The time string is shown as the server sends it, with no formatting.
        helper.setText(R.id.tv_upload_history_item_time, StringUtils.notEmpty(item.getCreated_at()) ? item.getCreated_at() : "");
        String state;
        // Any state other than 0 and 1, not just 2, falls to the refused text.
        switch (item.getState()) {
            case 0:
                state = "审核中";
                break;
            case 1:
                state = "已通过";
                break;
            default:
                // The remark is appended after a full-width colon only when present, so a refusal
                // without one reads just 未通过.
                state = "未通过" + (StringUtils.notEmpty(item.getRemark()) ? "：" + item.getRemark() : "");
                break;
        }
        helper.setText(R.id.tv_upload_history_item_state, state);
    }
}
