/*
 * Shows WXAppIdBean.CircleBean entries in a dialog list, each as a logo loaded from its image URL
 * above or beside its app name.
 */
package com.norvizo.douya.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.util.ImageLoader;

import java.util.List;

public class ThirdAppAdapter extends BaseQuickAdapter<WXAppIdBean.CircleBean, BaseViewHolder> {

    public ThirdAppAdapter(@Nullable List<WXAppIdBean.CircleBean> data) {
        super(R.layout.dialog_fragment_third_app_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXAppIdBean.CircleBean item) {
        ImageView appLogo = helper.getView(R.id.iv_third_app_app_logo);
        TextView appName = helper.getView(R.id.tv_third_app_app_name);

        // Both logo and name are set on every bind, since holders are reused across items.
        ImageLoader.load(mContext, item.getImage_url(), appLogo);
        appName.setText(item.getApp_name());
    }
}
