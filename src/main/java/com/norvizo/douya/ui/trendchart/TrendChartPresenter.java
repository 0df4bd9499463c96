/*
 * Asks the model for one day's trend data and turns the outcome into a single view call,
 * onGetTrendChartDaily, with a success flag and the bean. The subscription goes into mRxManager
 * alongside the presenter's other requests.
 */
package com.norvizo.douya.ui.trendchart;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.TrendChartDailyBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * @Description: 收益趋势
 */
public class TrendChartPresenter extends TrendChartContract.AbstractPresenter {

    @Override
    public void getTrendChartDaily(String date) {
        // Without both a model and a view nothing is requested and the view hears nothing back.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getTrendChartDaily(date), new BaseObserver<BaseResponse<TrendChartDailyBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<TrendChartDailyBean> response) {
                        TrendChartDailyBean data = response.getData();
                        // A response that carries no data is reported to the view as a failure
                        // with a null bean.
                        mView.onGetTrendChartDaily(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // The base observer's error handling runs first; the view then gets false
                        // and null.
                        super.onError(bean);
                        mView.onGetTrendChartDaily(false, null);
                    }
                }));
    }
}
