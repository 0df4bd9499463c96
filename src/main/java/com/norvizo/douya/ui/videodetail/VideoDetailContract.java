/*
 * Defines the view, presenter and model roles of the detail screen: video auth, detail page, share
 * data and app id. Each presenter request has a model method returning an Observable of
 * BaseResponse and a view callback with a success flag.
 */
package com.norvizo.douya.ui.videodetail;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideoDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface VideoDetailContract {

    /**
     * Each callback gets false and a null bean when the request fails or returns no data, so
     * implementations must check the flag before using the bean.
     */
    interface IView extends IBaseView {
        /**
         * 获取视频播放鉴权 token
         */
        void onGetVideoAuth(boolean success, VideoAuthBean bean);

        /**
         * 视频文章详情- 网络数据请求
         */
        void onVideoDetail(boolean success, VideoDetailBean bean);

        /**
         * 获取文章分享数据
         */
        void onGetShareData(boolean success, ArticleShareBean shareBean);

        /**
         * 请求公众号 AppId
         */
        void onGetWxAppId(boolean wxAppIdSuccess, WXAppIdBean bean);
    }


    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 获取视频播放鉴权
         */
        public abstract void getVideoAuth(String videoId);

        /**
         * 视频文章详情- 网络数据请求
         */
        public abstract void getVideoDetail(int articleId, int loadPage);

        /**
         * 获取视频文章分享数据
         */
        public abstract void getShareData(int id, int type);

        /**
         * 获取微信AppId
         */
        public abstract void getWxAppId();
    }

    /**
     * Implementations return the request Observables without subscribing; the presenter subscribes
     * to them.
     */
    interface IModel extends IBaseModel {
        /**
         * 获取视频播放鉴权
         */
        Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String videoId);

        /**
         * 视频文章详情- 网络数据请求
         */
        Observable<BaseResponse<VideoDetailBean>> getVideoDetail(int articleId, int loadPage);

        /**
         * 获取视频文章分享数据
         */
        Observable<BaseResponse<ArticleShareBean>> getShareData(int id, int type);

        /**
         * 获取微信AppId
         */
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }
}
