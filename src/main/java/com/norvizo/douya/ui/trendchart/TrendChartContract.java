package com.norvizo.douya.ui.trendchart;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.TrendChartDailyBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for the visit trend of one day (date as yyyy-MM-dd), hour by hour.
 */
public interface TrendChartContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<TrendChartDailyBean>> getTrendChartDaily(String date);
    }

    interface IView extends IBaseView {

        /**
         * When success is true the bean is non-null.
         */
        void onGetTrendChartDaily(boolean success, TrendChartDailyBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getTrendChartDaily(String date);
    }
}
