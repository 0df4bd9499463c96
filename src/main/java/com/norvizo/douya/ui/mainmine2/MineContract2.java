/*
 * Defines the mine screen's MVP contract: IModel returns RxJava Observables of wrapped income and
 * master-info replies, the presenter exposes matching no-argument loads, and IView receives each
 * result through its own callback.
 */
package com.norvizo.douya.ui.mainmine2;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.MyMasterInfoBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface MineContract2 {
    interface IModel extends IBaseModel {

        Observable<BaseResponse<MineIncomeBean>> getIncome();

        Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();
    }

    interface IView extends IBaseView {
        void onGetIncome(MineIncomeBean bean);

        /**
         * The flag lets a failed call still reach the view; MineFragment2 handles false the same
         * way as having no master.
         */
        void onGetMyMasterInfo(boolean success, MyMasterInfoBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getIncome() ;

        public abstract void getMyMasterInfo() ;
    }
}
