/*
 * Sends a video link through the model and reports the outcome through onUploadArticle to
 * whichever view is attached, UploadArticleActivity or SearchArticleActivity.
 */
package com.norvizo.douya.ui.uploadarticle;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * @Description: 上传视频
 */
public class UploadArticlePresenter extends UploadArticleContract.AbstractPresenter {

    @Override
    public void uploadArticle(String url) {
        // Without a model or view no request is made and no callback follows.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.uploadArticle(url), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success passes on the server's message, which may be empty; both views
                        // then fall back to their own text.
                        mView.onUploadArticle(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // Base error handling runs first; the view then gets false and a null
                        // message.
                        super.onError(bean);
                        mView.onUploadArticle(false, null);
                    }
                }));
    }
}
