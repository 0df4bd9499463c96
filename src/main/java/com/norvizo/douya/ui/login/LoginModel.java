/*
 * Builds the Retrofit calls for the login screen. Each method creates a service from
 * RetrofitManager and returns its Observable; the presenter subscribes to it through
 * RetrofitManager.request.
 */
package com.norvizo.douya.ui.login;

import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.LoginCustomerServiceBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginCustomerServiceBean>> getCustomerService() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .loginCustomerService();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> wxLogin(Map<String, String> param) {
        // WeChat login uses the ApiService.Login interface, while customer service uses ApiService
        // itself.
        return RetrofitManager.getInstance()
                .createService(ApiService.Login.class)
                .wxLogin(param);
    }
}
