/*
 * Runs each view request as a network call: it takes the model's Observable, hands it with a
 * BaseObserver to RetrofitManager.request, adds the result to mRxManager, and reports the outcome
 * through the matching IView callback. Every method does nothing when the model or the view is
 * missing, so no callback arrives then. Each onError runs BaseObserver's own handling first and
 * then reports failure with null or zero values. The list calls report success whenever the server
 * call succeeds, even with no data, while the auth, share and app-id calls report success only
 * when data is present.
 */
package com.norvizo.douya.ui.mainhomevideopager;

import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class VideoPagerPresenter extends VideoPagerContract.AbstractPresenter {

    @Override
    public void refreshVideoList(int tagId) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.refreshVideoList(tagId), new BaseObserver<BaseResponse<VideosBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<VideosBean> response) {
                            VideosBean bean = response.getData();
                            // A response with no data still counts as success and passes a null
                            // list, so the view must handle null on success too.
                            mView.onRefreshVideoList(true,bean!=null?bean.getList():null);
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            // super.onError runs first, so BaseObserver's shared error handling
                            // happens before the view is told of the failure.
                            super.onError(netErrorBean);
                            mView.onRefreshVideoList(false,null);
                        }
                    }));
        }
    }

    @Override
    public void getVideoList(int tagId, int page) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getVideoList(tagId, page), new BaseObserver<BaseResponse<VideosBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<VideosBean> response) {
                            VideosBean bean = response.getData();
                            // Each value falls back to 0 or null on its own when data is absent;
                            // for example, a null bean gives onVideoList(true, 0, 0, null).
                            mView.onVideoList(true,bean!=null?bean.getPage():0,bean!=null?bean.getHd_remain_times():0,bean!=null?bean.getList():null);
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            super.onError(netErrorBean);
                            mView.onVideoList(false,0,0,null);
                        }
                    }));
        }
    }

    @Override
    public void getVideoAuth(String vid, final int position) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getVideoAuth(vid), new BaseObserver<BaseResponse<VideoAuthBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<VideoAuthBean> response) {
                            VideoAuthBean bean = response.getData();
                            // Success here means data was present: a response whose data is null
                            // is reported as onGetVideoAuth(false, null, position), the same as an
                            // error.
                            mView.onGetVideoAuth(bean!=null,bean,position);
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            super.onError(netErrorBean);
                            mView.onGetVideoAuth(false,null,position);
                        }
                    }));
        }
    }

    @Override
    public void getShareData(int type, int articleId) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getShareData(type, articleId), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<ArticleShareBean> response) {
                            ArticleShareBean bean = response.getData();
                            mView.onGetShareData(bean!=null,bean);
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            super.onError(netErrorBean);
                            mView.onGetShareData(false,null);
                        }
                    }));
        }
    }

    @Override
    public void getWxAppId() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<WXAppIdBean> response) {
                            WXAppIdBean bean = response.getData();
                            mView.onGetWxAppId(bean!=null,bean);
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            super.onError(netErrorBean);
                            mView.onGetWxAppId(false,null);
                        }
                    }));
        }
    }
}
