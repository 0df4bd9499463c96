/*
 * Runs the login screen's two network calls and reports their results to the view. Each call
 * returns early when model or view is missing, then subscribes to the model's Observable through
 * RetrofitManager. It also adds the subscription to mRxManager.
 */
package com.norvizo.douya.ui.login;

import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.LoginCustomerServiceBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginContract.AbstractPresenter {

    @Override
    public void getCustomerService() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getCustomerService(), new BaseObserver<BaseResponse<LoginCustomerServiceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginCustomerServiceBean> baseResponse) {
                        LoginCustomerServiceBean loginCustomerServiceBean = baseResponse.getData();
                        // Null data or empty tips are dropped, leaving the view's text unchanged.
                        if (loginCustomerServiceBean != null
                                && StringUtils.notEmpty(loginCustomerServiceBean.getCustomerServiceTips())) {
                            mView.onGetCustomerService(loginCustomerServiceBean.getCustomerServiceTips());
                        }
                    }
                }));
    }

    @Override
    public void wxLogin(String code, String e) {
        if (mModel == null || mView == null) {
            return;
        }

        // The code is always sent, and e only when non-empty: code "abc" with e null gives
        // {code=abc}.
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        if (StringUtils.notEmpty(e)) {
            param.put("e", e);
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.wxLogin(param), new BaseObserver<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> baseResponse) {
                        LoginBean loginBean = baseResponse.getData();
                        // A response without data counts as failure, with null passed along.
                        mView.onWXLogin(loginBean != null, loginBean);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // Reporting false lets the activity hide its loading dialog.
                        mView.onWXLogin(false, null);
                    }
                }));
    }
}
