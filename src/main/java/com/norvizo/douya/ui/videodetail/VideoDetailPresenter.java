/*
 * Runs the four detail-screen requests and reports each result to the view. Each method returns at
 * once if the model or view is missing. Otherwise it subscribes through RetrofitManager with a
 * BaseObserver and registers the subscription in mRxManager. A reply counts as success only when
 * its data is non-null; an error runs the base handling and then reports false with a null bean.
 */
package com.norvizo.douya.ui.videodetail;

import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideoDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class VideoDetailPresenter extends VideoDetailContract.AbstractPresenter {

    @Override
    public void getVideoAuth(String videoId) {
        if (null == mModel || null == mView) {
            return;
        }
        // Adding the subscription to mRxManager lets the presenter's base manage it together with
        // the other requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getVideoAuth(videoId), new BaseObserver<BaseResponse<VideoAuthBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<VideoAuthBean> baseResponse) {
                VideoAuthBean bean = baseResponse.getData();
                // A response with null data is reported as a failure, so the view never gets
                // success paired with a null bean.
                mView.onGetVideoAuth(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean error) {
                // The base observer handles the error first, and then the view is told of the
                // failure so that it can stop waiting for the reply.
                super.onError(error);
                mView.onGetVideoAuth(false, null);
            }
        }));
    }

    @Override
    public void getVideoDetail(int articleId, int loadPage) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getVideoDetail(articleId, loadPage), new BaseObserver<BaseResponse<VideoDetailBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<VideoDetailBean> baseResponse) {
                VideoDetailBean bean = baseResponse.getData();
                // The activity hides its loading dialog on both outcomes, so this callback must
                // run for every reply.
                mView.onVideoDetail(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onVideoDetail(false, null);
            }
        }));
    }

    @Override
    public void getShareData(int id, int type) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getShareData(id, type), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ArticleShareBean> baseResponse) {
                ArticleShareBean bean = baseResponse.getData();
                // A failure here ends the share chain; success leads the activity to request the
                // app id.
                mView.onGetShareData(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetShareData(false, null);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> baseResponse) {
                WXAppIdBean bean = baseResponse.getData();
                mView.onGetWxAppId(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

}
