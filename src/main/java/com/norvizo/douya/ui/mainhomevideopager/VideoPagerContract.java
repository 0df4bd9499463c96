/*
 * Declares the model, view and presenter contracts for a paged video list: the model returns one
 * Observable per server call, the presenter subscribes to it, and the view receives each outcome
 * as a callback with a success flag. On failure the presenter passes null beans and zero numbers,
 * so view code must check the flag before using the other arguments.
 */
package com.norvizo.douya.ui.mainhomevideopager;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VideoPagerContract  {

    interface IView extends IBaseView {

        void onRefreshVideoList(boolean success, List<VideosBean.CommonBean> list);

        /**
         * page and hdRemainTimes are 0 when the call fails or when the response carries no data.
         */
        void onVideoList(boolean success, int page, int hdRemainTimes, List<VideosBean.CommonBean> list);

        /**
         * position is the value given to AbstractPresenter.getVideoAuth, returned unchanged so the
         * reply can be matched to its row.
         */
        void onGetVideoAuth(boolean success, VideoAuthBean bean, int position);

        void onGetShareData(boolean success, ArticleShareBean bean);

        void onGetWxAppId(boolean success, WXAppIdBean bean);

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<VideosBean>> refreshVideoList(int tagId);

        /**
         * tagId and page go to the server as given.
         */
        Observable<BaseResponse<VideosBean>> getVideoList(int tagId, int page);

        Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String vid);

        Observable<BaseResponse<ArticleShareBean>> getShareData(int type, int articleId);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void refreshVideoList(int tagId);

        public abstract void getVideoList(int tagId, int page);

        public abstract void getVideoAuth(String vid, int position);

        public abstract void getShareData(int type, int articleId);

        public abstract void getWxAppId();

    }
}
