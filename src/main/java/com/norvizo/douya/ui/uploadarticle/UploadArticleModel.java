/*
 * Builds ApiService through RetrofitManager and returns its uploadArticle call for the given link
 * as an Observable; UploadArticlePresenter subscribes to it through RetrofitManager.request.
 */
package com.norvizo.douya.ui.uploadarticle;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class UploadArticleModel implements UploadArticleContract.IModel {

    @Override
    public Observable<BaseResponse> uploadArticle(String url) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadArticle(url);
    }
}
