/*
 * Returns the ApiService.TrendChart call for one day as an Observable built from RetrofitManager's
 * service; TrendChartPresenter subscribes to it through RetrofitManager.request.
 */
package com.norvizo.douya.ui.trendchart;

import com.norvizo.douya.bean.TrendChartDailyBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class TrendChartModel implements TrendChartContract.IModel {

    @Override
    public Observable<BaseResponse<TrendChartDailyBean>> getTrendChartDaily(String date) {
        return RetrofitManager.getInstance().createService(ApiService.TrendChart.class).trendChartDaily(date);
    }
}
