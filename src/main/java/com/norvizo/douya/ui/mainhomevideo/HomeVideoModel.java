/*
 * Supplies the video home screen's three server calls as Retrofit observables built from the
 * RetrofitManager singleton. Each method only creates the service and returns the observable.
 * HomeVideoPresenter passes it to RetrofitManager.request along with its observer. Channels come
 * from ApiService, while sign-in visibility and dialog data come from ApiService.Home.
 */
package com.norvizo.douya.ui.mainhomevideo;

import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HomeVideoModel implements HomeVideoContract.IModel {

    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }

    @Override
    public Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int navigation_id) {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).homeDialog(navigation_id);
    }

}
