/*
 * Runs the ranking request for a type and page and adds it to mRxManager. The view gets the data
 * as returned on success, or false and null after the base error handling.
 */
package com.norvizo.douya.ui.top;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.TopArticleBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

/**
 * @Description: 热文排行
 */
public class TopPresenter extends TopContract.AbstractPresenter {

    @Override
    public void getTopList(String type, int page) {
        // When unattached, the view gets no callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getTopList(type, page), new BaseObserver<BaseResponse<List<TopArticleBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<TopArticleBean>> response) {
                        // The data is passed along unchecked; an empty or missing page is left to
                        // the activity's Pager.
                        mView.onGetTopList(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetTopList(false, null);
                    }
                }));
    }
}
