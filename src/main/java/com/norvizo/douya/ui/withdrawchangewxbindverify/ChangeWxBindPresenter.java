/*
 * Turns the two model requests into view callbacks. Each method hands the model's Observable and a
 * BaseObserver to RetrofitManager.request and adds the result to mRxManager. Success or error then
 * reaches the view as true or false.
 */
package com.norvizo.douya.ui.withdrawchangewxbindverify;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * @Description: 更换微信绑定
 */
public class ChangeWxBindPresenter extends ChangeWxBindContract.AbstractPresenter {

    @Override
    public void sendCode() {
        // When model or view is null the method returns at once, and the view gets no onSendCode
        // callback at all.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.sendCode(), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onSendCode(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // BaseObserver's own error handling runs before the view learns that the
                        // send failed.
                        super.onError(bean);
                        mView.onSendCode(false);
                    }
                }));
    }

    @Override
    public void changeWxBindVerify(String code, String sms) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.changeWxBindVerify(code, sms), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onChangeWxBind(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onChangeWxBind(false);
                    }
                }));
    }
}
