/*
 * Sends the SMS code request and the bind request for a mobile number, and reports each only as a
 * success flag. It keeps no state between the two, so the activity tracks which number the code
 * belongs to.
 */
package com.norvizo.douya.ui.withdrawbindmobile;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * @Description: 绑定手机号
 */
public class BindPhonePresenter extends BindPhoneContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String mobile) {
        // When the presenter is not attached nothing is sent and no callback follows, so the send
        // button disabled by the activity stays disabled and the loading dialog stays open.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.sendVerificationCode(mobile), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onSendVerificationCode(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // super.onError runs first, so the base observer's error handling comes
                        // before the view enables its send button again.
                        mView.onSendVerificationCode(false);
                    }
                }));
    }

    @Override
    public void bindMobile(String mobile, String code) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindMobile(mobile, code), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response body is ignored; only the fact of success reaches the view.
                        mView.onBindMobile(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onBindMobile(false);
                    }
                }));
    }
}
