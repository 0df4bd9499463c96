/*
 * Builds the two SMS-login requests from the ApiService.Login Retrofit interface, creating the
 * service through the RetrofitManager singleton on each call. The Observables are returned
 * unsubscribed, so nothing is sent until the presenter subscribes to them.
 */
package com.norvizo.douya.ui.loginmobileverify;

import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class VerificationCodeModel implements VerificationCodeContract.IModel {

    /**
     * 验证码类型：登录
     */
    private static final int TYPE_LOGIN = 2;

    @Override
    public Observable<BaseResponse> sendVerificationCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class)
                .sendVerificationCode(mobile, TYPE_LOGIN);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(Map<String, String> map) {
        // The form map is passed unchanged; which keys it holds is up to the caller.
        return RetrofitManager.getInstance().createService(ApiService.Login.class).phoneLogin(map);
    }
}
