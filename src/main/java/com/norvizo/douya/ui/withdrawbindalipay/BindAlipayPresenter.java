/*
 * Runs the request for the Alipay notes and the add or change binding request, and turns each
 * result into one view callback. Both binding variants go through bind, so the view gets
 * onBindAlipay with the same meaning whichever endpoint was called.
 */
package com.norvizo.douya.ui.withdrawbindalipay;

import com.norvizo.douya.bean.BindAlipayNotesBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import io.reactivex.Observable;

/**
 * @Description: 绑定支付宝
 */
public class BindAlipayPresenter extends BindAlipayContract.AbstractPresenter {

    @Override
    public void getNotes(String key) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getNotes(key), new BaseObserver<BaseResponse<BindAlipayNotesBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<BindAlipayNotesBean> response) {
                        BindAlipayNotesBean data = response.getData();
                        // A response without data gives null notes, the same value a failed
                        // request gives.
                        mView.onGetNotes(data != null ? data.getAlipay_notes() : null);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // Calling the view after super.onError means it gets null notes even on
                        // failure, and so keeps its default text.
                        mView.onGetNotes(null);
                    }
                }));
    }

    @Override
    public void bindAlipay(String trueName, String account) {
        if (mModel == null || mView == null) return;
        // The attached check is done here, not in bind, which assumes both the model and the view
        // are present.
        bind(mModel.bindAlipay(trueName, account));
    }

    @Override
    public void changeAlipay(String id, String trueName, String account) {
        if (mModel == null || mView == null) return;
        bind(mModel.changeAlipay(id, trueName, account));
    }

    /**
     * Only the outcome is passed on; the response message and any data are dropped.
     */
    private void bind(Observable<BaseResponse> observable) {
        mRxManager.add(RetrofitManager.getInstance()
                .request(observable, new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onBindAlipay(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onBindAlipay(false);
                    }
                }));
    }
}
