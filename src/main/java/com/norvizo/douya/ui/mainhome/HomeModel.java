/*
 * Supplies the home screen's network calls as RxJava Observables, each wrapping its payload in
 * BaseResponse. Every method creates a service from RetrofitManager's shared instance, using
 * either ApiService or ApiService.Home, and returns the call's Observable unchanged for the
 * presenter to use.
 */
package com.norvizo.douya.ui.mainhome;

import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel implements HomeContract.IModel {

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // Both arguments are fixed at 1, whereas getDialogData forwards the caller's type.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(1, 1);
    }
    
    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).homeDialog(type);
    }

}
