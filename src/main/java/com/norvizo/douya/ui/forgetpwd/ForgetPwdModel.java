/*
 * Turns the two password reset calls into Retrofit requests on ApiService and passes the arguments
 * through unchanged. Each call gets the service from RetrofitManager and returns the Observable
 * without subscribing, so the presenter does the subscribing.
 */
package com.norvizo.douya.ui.forgetpwd;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.IModel {
    @Override
    public Observable<BaseResponse<String>> sendPhoneCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .sendPhoneCode(mobile);
    }

    @Override
    public Observable<BaseResponse<String>> forgetPassWord(String mobile, String code, String password, String passwordConfirmation) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .forgetPassWord(mobile, code, password, passwordConfirmation);
    }
}
