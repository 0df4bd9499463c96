/*
 * Builds the master request by calling master on the ApiService.MyMaster service from
 * RetrofitManager, and returns its Observable.
 */
package com.norvizo.douya.ui.mymaster;

import com.norvizo.douya.bean.MasterBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class MyMasterModel implements MyMasterContract.IModel {
    @Override
    public Observable<BaseResponse<MasterBean>> getMaster() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).master();
    }
}
