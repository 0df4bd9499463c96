/*
 * Each call builds the Withdraw API service from the shared RetrofitManager and returns that
 * request's Observable, which the presenter passes to RetrofitManager.request.
 */
package com.norvizo.douya.ui.withdrawchangewxbindverify;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class ChangeWxBindModel implements ChangeWxBindContract.IModel {

    @Override
    public Observable<BaseResponse> sendCode() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).changeWxBindSend();
    }

    @Override
    public Observable<BaseResponse> changeWxBindVerify(String code, String sms) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).changeWxBindVerify(code, sms);
    }
}
