/*
 * Each method asks RetrofitManager for an ApiService and returns its Observable without
 * subscribing. The request runs when the presenter subscribes through RetrofitManager.request.
 */
package com.norvizo.douya.ui.changepwd;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class ChangePwdModel implements ChangePwdContract.IModel {
    @Override
    public Observable<BaseResponse<String>> sendCode() {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .sendCode();
    }

    @Override
    public Observable<BaseResponse<String>> changePwdSure(String sms, String pwd) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .changePwdSure(sms, pwd);
    }
}
