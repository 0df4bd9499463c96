/*
 * Runs an article search through the model and reports the outcome to the view with the same
 * keyword and page it was called with, so the view can tell which request a reply belongs to. The
 * request goes through RetrofitManager.request, its handle is added to mRxManager, and the
 * overridden onSuccess and onError carry the result back.
 */
package com.norvizo.douya.ui.searchresult;

import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends SearchResultContract.AbstractPresenter {

    @Override
    public void articleSearch(String keyword, int page) {
        // With no model or view attached, the call is dropped and no callback follows.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.articleSearch(keyword, page),
                new BaseObserver<BaseResponse<List<ArticleListBean.ListBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<ArticleListBean.ListBean>> response) {
                        List<ArticleListBean.ListBean> list = response.getData();
                        // No data on a success is an empty page.
                        mView.onArticleSearch(true, keyword, page, list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // The base error handling runs first; then the view gets a failure with a
                        // null list.
                        super.onError(netErrorBean);
                        mView.onArticleSearch(false, keyword, page, null);
                    }
                }));
    }
}
