/*
 * Implements the model by asking the RetrofitManager singleton for an ApiService on each call and
 * returning that service's Observable untouched; the presenter subscribes to it through
 * RetrofitManager.request.
 */
package com.norvizo.douya.ui.mainhomevideopager;

import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Holds no fields, so one instance can serve any number of calls in any order.
 */
public class VideoPagerModel implements VideoPagerContract.IModel {

    @Override
    public Observable<BaseResponse<VideosBean>> refreshVideoList(int tagId) {
        return RetrofitManager.getInstance().createService(ApiService.class).refreshVideoList(tagId);
    }

    @Override
    public Observable<BaseResponse<VideosBean>> getVideoList(int tagId, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).videoList(tagId, page);
    }

    @Override
    public Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String vid) {
        return RetrofitManager.getInstance().createService(ApiService.class).getVideoAuth(vid);
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int type, int articleId) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is always the fixed value android.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }
}
