/*
 * Builds the profile request by calling userInfo on the ApiService.Mine service from
 * RetrofitManager, and returns its Observable for the presenter to run.
 */
package com.norvizo.douya.ui.myinfo;

import com.norvizo.douya.bean.MineUserInfoBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class MyInfoModel implements MyInfoContract.IModel {
    @Override
    public Observable<BaseResponse<MineUserInfoBean>> getUserInfo() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).userInfo();
    }
}
