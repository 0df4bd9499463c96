/*
 * Runs the two network calls of the mobile login screen: asking for a verification code for a
 * mobile number, then logging in with that code. Each method wraps the model's request in
 * RetrofitManager.request with a BaseObserver bound to the view, and adds the subscription to
 * mRxManager. The view receives the result as a success flag plus a payload. On error, the base
 * observer's own handling runs before the view is told the call failed.
 */
package com.norvizo.douya.ui.loginmobileverify;

import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodePresenter extends VerificationCodeContract.AbstractPresenter {
    @Override
    public void sendVerificationCode(String mobile) {
        // Returns silently when the model or view is detached, so no request is sent and the view
        // is never called back.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(mobile),
                new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onSendVerificationCode(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);

                        mView.onSendVerificationCode(false, null);
                    }
                }));
    }

    @Override
    public void login(String mobile, String msgCode, String inviteCode, String imei) {
        if (mModel == null || mView == null) return;

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("msgCode", msgCode);
        // Optional fields are left out of the request map when empty, instead of being sent as
        // blank values.
        if (StringUtils.notEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        if (StringUtils.notEmpty(imei)) {
            map.put("imei", imei);
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.login(map),
                new BaseObserver<BaseResponse<LoginBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> response) {
                        LoginBean loginBean = response.getData();
                        // A successful response that carries no data still counts as a failed
                        // login: the view gets false and a null bean.
                        mView.onLogin(loginBean != null, loginBean);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);

                        mView.onLogin(false, null);
                    }
                }));
    }
}
