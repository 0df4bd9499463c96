/*
 * Forwards the two mobile-binding calls to the Withdraw API service from RetrofitManager and
 * returns each Observable unchanged for the presenter.
 */
package com.norvizo.douya.ui.withdrawbindmobile;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class BindPhoneModel implements BindPhoneContract.IModel {

    @Override
    public Observable<BaseResponse> sendVerificationCode(String mobile) {
        // The SMS request goes to the service's bind-mobile code endpoint, which takes only the
        // number.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .bindMobileSendVerificationCode(mobile);
    }

    @Override
    public Observable<BaseResponse> bindMobile(String mobile, String code) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .bindMobile(mobile, code);
    }
}
