package com.norvizo.douya.ui.mymaster;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MasterBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for the master screen: one request for the member's master, from model through
 * presenter to view.
 */
public interface MyMasterContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MasterBean>> getMaster();
    }

    interface IView extends IBaseView {
        /**
         * bean is null when isSuccess is false and non-null when it is true, as MyMasterPresenter
         * reports it.
         */
        void onGetMaster(boolean isSuccess, MasterBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getMaster();
    }
}
