/*
 * Ties together the model, view and presenter for one contribution page: the presenter asks the
 * model for data and reports back through the view.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ContributionDataBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface ContributionPreviewPageContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<ContributionDataBean>> getContributionData(String contributionType, String startDate, String endDate);
    }

    interface IView extends IBaseView {
        /**
         * hasData is false when the request failed or returned no data, and the bean may then be
         * null.
         */
        void onContributionData(boolean hasData, ContributionDataBean contributionDataBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getContributionData(String contributionType, String startDate, String endDate);
    }
}
