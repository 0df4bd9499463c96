/*
 * Fetches one ranking page for a date and turns the outcome into a single onGetRankList call. The
 * date goes back to the view with both success and failure.
 */
package com.norvizo.douya.ui.mainrank;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.RankPageBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

/**
 * @Description: 收益排行
 */
public class RankPresenter extends RankContract.AbstractPresenter {

    @Override
    public void getRankList(String date, int page) {
        // With no model or view set, nothing is requested and the view gets no callback, so it
        // must not wait for one.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getRankList(date, page), new BaseObserver<BaseResponse<List<RankPageBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<RankPageBean>> response) {
                        // success is true here even when the response holds no data, so the list
                        // handed on may be null.
                        mView.onGetRankList(date, true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // The base observer's onError runs first; the view then gets failure with
                        // a null list.
                        mView.onGetRankList(date, false, null);
                    }
                }));
    }
}
