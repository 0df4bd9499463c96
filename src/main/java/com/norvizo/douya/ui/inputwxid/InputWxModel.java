/*
 * Builds the WeChat account bind request from the shared RetrofitManager's ApiService and returns
 * it unsubscribed for the presenter.
 */
package com.norvizo.douya.ui.inputwxid;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class InputWxModel implements InputWxContract.IModel {
    @Override
    public Observable<BaseResponse> inputWxIdBind(String account) {
        return RetrofitManager.getInstance().createService(ApiService.class).inputWxIdBind(account);
    }
}
