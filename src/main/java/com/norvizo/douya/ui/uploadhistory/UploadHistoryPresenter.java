/*
 * Requests one page of uploads through the model and reports it to the view through
 * onGetUploadHistory; the subscription is added to mRxManager.
 */
package com.norvizo.douya.ui.uploadhistory;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.UploadHistoryBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

/**
 * @Description: 上传记录
 */
public class UploadHistoryPresenter extends UploadHistoryContract.AbstractPresenter {

    @Override
    public void getUploadHistory(int page) {
        // With no model or view attached nothing is sent and the view gets no callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getUploadHistory(page), new BaseObserver<BaseResponse<List<UploadHistoryBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadHistoryBean>> response) {
                        // The data goes through unchecked, so a null list still counts as success
                        // and reaches Pager that way.
                        mView.onGetUploadHistory(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // Base error handling runs first; the view then gets false and null.
                        super.onError(bean);
                        mView.onGetUploadHistory(false, null);
                    }
                }));
    }
}
