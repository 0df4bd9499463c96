/*
 * Runs the model's two requests through RetrofitManager.request and reports each outcome to the
 * view as a boolean. A reply counts as success only when its data is non-null. An error first goes
 * through BaseObserver's own onError and then reports false.
 */
package com.norvizo.douya.ui.register;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.AbstractPresenter {
    @Override
    public void sendRegisterCode(String mobile) {
        // With the model or view missing, the call is dropped and the view gets no answer.
        if (mModel != null && mView != null) {
            // The subscription is added to mRxManager; this class keeps no other handle on it.
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.sendRegisterCode(mobile), new BaseObserver<BaseResponse<String>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            // A reply whose data is null reports false even though the request
                            // itself completed.
                            String data = response.getData();
                            mView.sendRegisterCode(data != null);
                        }

                        @Override
                        public void onError(NetErrorBean error) {
                            super.onError(error);
                            mView.sendRegisterCode(false);
                        }
                    }));
        }
    }

    @Override
    public void registerConfirm(HashMap<String, String> params) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.registerConfirm(params), new BaseObserver<BaseResponse<String>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            String data = response.getData();
                            mView.registerConfirm(data != null);
                        }

                        @Override
                        public void onError(NetErrorBean error) {
                            super.onError(error);
                            mView.registerConfirm(false);
                        }
                    }));
        }
    }
}
