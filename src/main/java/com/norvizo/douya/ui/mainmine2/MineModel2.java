/*
 * Supplies the mine screen's two network requests: each method gets a Retrofit service interface
 * from the RetrofitManager singleton and returns its Observable unchanged, leaving subscription,
 * and so the actual request, to the caller.
 */
package com.norvizo.douya.ui.mainmine2;

import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.MyMasterInfoBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class MineModel2 implements MineContract2.IModel{
    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).income();
    }

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).masterInfo();
    }
}
