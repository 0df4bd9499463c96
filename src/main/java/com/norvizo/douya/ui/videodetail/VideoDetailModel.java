/*
 * Builds the detail screen's requests. Each method gets ApiService from RetrofitManager and
 * returns the matching Observable without subscribing, so nothing is sent until the presenter
 * subscribes.
 */
package com.norvizo.douya.ui.videodetail;

import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideoDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class VideoDetailModel implements VideoDetailContract.IModel {

    @Override
    public Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String videoId) {
        return RetrofitManager.getInstance().createService(ApiService.class).getVideoAuth(videoId);
    }

    @Override
    public Observable<BaseResponse<VideoDetailBean>> getVideoDetail(int articleId, int loadPage) {
        return RetrofitManager.getInstance().createService(ApiService.class).videoDetail(articleId, loadPage);
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int id, int type) {
        // Only the id is sent, so the type argument does not change this request.
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(id);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The app id request always passes the fixed platform value "android".
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }
}
