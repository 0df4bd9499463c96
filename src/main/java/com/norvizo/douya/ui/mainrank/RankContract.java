package com.norvizo.douya.ui.mainrank;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.RankPageBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the income ranking of one day (date as yyyy-MM-dd), page by page.
 */
public interface RankContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<RankPageBean>>> getRankList(String date, int page);
    }

    interface IView extends IBaseView {

        /**
         * date is the day that was asked for, so an answer for a tab left meanwhile can be dropped.
         */
        void onGetRankList(String date, boolean success, List<RankPageBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getRankList(String date, int page);
    }
}
