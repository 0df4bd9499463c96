/*
 * Declares the model, view and presenter roles for the withdrawal-record list. The presenter asks
 * the model for one page of records by status and reports the list back to the view.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.WithdrawalRecordBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface WithdrawRecordContract {


    interface IModel extends IBaseModel {

        Observable<BaseResponse<WithdrawalRecordBean>> getList(int status, int page);
    }

    interface IView extends IBaseView {

        /**
         * data is null after a failure and may also be null on success.
         */
        void onGetList(boolean success, List<WithdrawalRecordBean.ListBean.DataBean> data);
    }

    abstract class AbstractPresenter extends BasePresenter<WithdrawRecordContract.IModel, WithdrawRecordContract.IView> {
        public abstract void getList(int status, int page);
    }
}
