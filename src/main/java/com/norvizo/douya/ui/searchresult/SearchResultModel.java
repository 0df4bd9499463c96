/*
 * Supplies the article search request: each call gets the ApiService from RetrofitManager and
 * returns its observable for the keyword and page, without subscribing to it.
 */
package com.norvizo.douya.ui.searchresult;

import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class SearchResultModel implements SearchResultContract.IModel {
    @Override
    public Observable<BaseResponse<List<ArticleListBean.ListBean>>> articleSearch(String keyword, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleSearch(keyword, page);
    }
}
