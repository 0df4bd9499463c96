/*
 * Fetches one page of messages and hands the view the requested type and page, the rows and a
 * hasMore flag, so the view can match each answer to its request.
 */
package com.norvizo.douya.ui.mymessage;

import com.norvizo.douya.bean.MyMessageBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class MyMessagePresenter extends MyMessageContract.AbstractPresenter {

    @Override
    public void getMessage(int type, int page) {
        // Without a model or view nothing is requested, and the activity gets no callback for that
        // page.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMessage(type, page),
                new BaseObserver<BaseResponse<MyMessageBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MyMessageBean> response) {
                        MyMessageBean data = response.getData();
                        MyMessageBean.ListBean pageBean = data == null ? null : data.getList();
                        // Missing data, a missing list object or a missing row list all give an
                        // empty list, so on success the view gets a non-null list it can add
                        // directly.
                        List<MyMessageBean.ListBean.DataBean> list = pageBean == null || pageBean.getData() == null
                                ? new ArrayList<>() : pageBean.getData();
                        // For example current_page 2 with last_page 5 gives true. Without page
                        // info the result is false and paging stops.
                        boolean hasMore = pageBean != null && pageBean.getCurrent_page() < pageBean.getLast_page();
                        mView.onGetMessage(true, type, page, list, hasMore);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // After the base observer's own handling, failure goes to the view with a
                        // null list and no further pages.
                        mView.onGetMessage(false, type, page, null, false);
                    }
                }));
    }
}
