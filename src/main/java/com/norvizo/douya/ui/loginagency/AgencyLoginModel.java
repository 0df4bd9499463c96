/*
 * Supplies both login requests by creating the ApiService.Login service through RetrofitManager
 * and returning its observables for the presenter to run. The member map is passed through
 * unchanged.
 */
package com.norvizo.douya.ui.loginagency;

import com.norvizo.douya.bean.LoginAgencyBean;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class AgencyLoginModel implements AgencyLoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginAgencyBean>> agencyLogin(String userName, String userPassword) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).agencyLogin(userName, userPassword);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> memberLogin(Map<String, String> map) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).memberLogin(map);
    }

}
