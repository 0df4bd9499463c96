/*
 * Runs the two change-password requests. Each method first checks that model and view are
 * attached, shows the loading dialog, and submits the model's Observable through
 * RetrofitManager.request with a BaseObserver. It adds the returned result to mRxManager. Success
 * or error reaches the view only as a boolean, and the view hides the dialog.
 */
package com.norvizo.douya.ui.changepwd;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class ChangePwdPresenter extends ChangePwdContract.AbstractPresenter {

    @Override
    public void sendCode() {
        // Returns silently when not attached, so no dialog is shown and no callback follows.
        if (mModel == null || mView == null)
            return;

        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendCode(),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The response body is not inspected; any delivery to onSuccess counts as
                        // success.
                        mView.sendCodeSuccess(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs BaseObserver's own error handling first, then tells the view so it
                        // can hide its dialog.
                        super.onError(e);
                        mView.sendCodeSuccess(false);
                    }
                }));
    }

    @Override
    public void changePwdSure(String sms, String pwd) {
        if (mModel == null || mView == null)
            return;

        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.changePwdSure(sms, pwd),
                new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        mView.changePwdSure(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.changePwdSure(false);
                    }
                }));
    }
}
