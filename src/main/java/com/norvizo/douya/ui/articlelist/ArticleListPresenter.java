/*
 * Sends the model's article-list request through RetrofitManager and reports each outcome to the
 * view's onGetArticleList; the subscription is kept in mRxManager.
 */
package com.norvizo.douya.ui.articlelist;

import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class ArticleListPresenter extends ArticleListContract.AbstractPresenter {

    @Override
    public void getArticleList(int channelId, int page, int type) {
        // If the model or view is not attached, nothing is requested and the view gets no
        // callback.
        if (mModel == null || mView == null)
            return;
        mRxManager.add(RetrofitManager.getInstance().request(
                mModel.getArticleList(channelId, page, type),
                new BaseObserver<BaseResponse<ArticleListBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListBean> response) {
                        ArticleListBean data = response.getData();
                        // A successful response with no data still counts as success but reports
                        // page 0 and a null list.
                        mView.onGetArticleList(true, data == null ? 0 : data.getPage(),
                                data == null ? null : data.getList());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // Runs the base error handling first, then reports failure with page 0 and
                        // a null list.
                        mView.onGetArticleList(false, 0, null);
                    }
                }));
    }
}
