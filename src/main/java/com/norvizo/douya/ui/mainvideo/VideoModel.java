/*
 * Creates the two Observables the video home screen needs: the channel list from ApiService and
 * the sign-in visibility flag from ApiService.Home. Neither is subscribed here; VideoPresenter
 * runs them and handles the responses.
 */
package com.norvizo.douya.ui.mainvideo;

import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class VideoModel implements VideoContract.IModel {

    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }

}
