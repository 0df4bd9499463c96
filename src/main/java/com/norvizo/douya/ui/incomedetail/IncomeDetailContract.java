package com.norvizo.douya.ui.incomedetail;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ContributeInComeBean;
import com.norvizo.douya.bean.ShareIncomeBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the income detail (the bill), one page of one type at a time.
 */
public interface IncomeDetailContract {

    /**
     * Bill types, as api/bill's "type".
     */
    int TYPE_SHARE = 1;         /*分享收益*/
    int TYPE_CONTRIBUTION = 2;  /*好友贡献*/
    int TYPE_OTHER = 3;         /*其他收益*/

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<ShareIncomeBean>>> shareIncome(int type, int page);

        Observable<BaseResponse<ContributeInComeBean>> moreIncome(int type, int page);

        Observable<BaseResponse<ContributeInComeBean>> moreOther(int type, int page);
    }

    interface IView extends IBaseView {

        /**
         * type is the type that was asked for, so an answer for a tab left meanwhile can be
         * dropped. totalAmount is null when the type's answer carries none.
         */
        void onGetIncomeDetail(int type, boolean success, String totalAmount, List<IncomeDetailItem> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getIncomeDetail(int type, int page);
    }
}
