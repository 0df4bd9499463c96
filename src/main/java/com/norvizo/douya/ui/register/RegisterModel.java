/*
 * Builds each request through the Login service from the RetrofitManager singleton and returns the
 * Observable unsubscribed. No request goes out until the presenter subscribes to it.
 */
package com.norvizo.douya.ui.register;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;

public class RegisterModel implements RegisterContract.IModel {
    @Override
    public Observable<BaseResponse<String>> sendRegisterCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendRegisterCode(mobile);
    }

    @Override
    public Observable<BaseResponse<String>> registerConfirm(HashMap<String, String> params) {
        // The map goes to the service unchanged; its keys are set in RegisterActivity.onClick.
        return RetrofitManager.getInstance().createService(ApiService.Login.class).registerConfirm(params);
    }
}
