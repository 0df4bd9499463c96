/*
 * Creates the ApiService through RetrofitManager and returns the article-list Observable for a
 * channel, page and type; the presenter sends it and handles the result.
 */
package com.norvizo.douya.ui.articlelist;

import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class ArticleListModel implements ArticleListContract.IModel {

    @Override
    public Observable<BaseResponse<ArticleListBean>> getArticleList(int channelId, int page, int type) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .articleList(channelId, page, type);
    }
}
