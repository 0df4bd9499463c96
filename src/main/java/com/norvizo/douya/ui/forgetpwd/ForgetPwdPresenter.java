/*
 * Runs the two password reset requests for the view. Each request shows the loading dialog and
 * subscribes through RetrofitManager.request with a BaseObserver tied to the view. The view is
 * then told true on success or false on error, and the subscriptions are added to mRxManager.
 */
package com.norvizo.douya.ui.forgetpwd;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class ForgetPwdPresenter extends ForgetPwdContract.AbstractPresenter {

    @Override
    public void sendPhoneCode(String mobile) {
        // Without a bound model and view nothing is sent and the view gets no callback; the
        // loading dialog was never shown either.
        if (mModel == null || mView == null)
            return;

        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendPhoneCode(mobile),
                new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        mView.onSendPhoneCode(true);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // super.onError runs BaseObserver's shared error handling before the view
                        // is told the send failed. The view then closes its loading dialog.
                        super.onError(netErrorBean);
                        mView.onSendPhoneCode(false);
                    }
                }));
    }

    @Override
    public void forgetPassWord(String mobile, String code, String password, String passwordConfirmation) {
        if (mModel == null || mView == null)
            return;

        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.forgetPassWord(mobile, code, password, passwordConfirmation),
                new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        mView.onForgetPassWord(true);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onForgetPassWord(false);
                    }
                }));
    }
}
