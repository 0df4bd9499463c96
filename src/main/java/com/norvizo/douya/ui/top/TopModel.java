/*
 * Requests one page of the ranking through the root ApiService. type and page are passed straight
 * through, and subscribing is left to TopPresenter.
 */
package com.norvizo.douya.ui.top;

import com.norvizo.douya.bean.TopArticleBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TopModel implements TopContract.IModel {

    @Override
    public Observable<BaseResponse<List<TopArticleBean>>> getTopList(String type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).topList(type, page);
    }
}
