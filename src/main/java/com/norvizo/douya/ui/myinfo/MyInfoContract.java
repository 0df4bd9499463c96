package com.norvizo.douya.ui.myinfo;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MineUserInfoBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for the profile screen: one user info request from model through presenter to view.
 */
public interface MyInfoContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MineUserInfoBean>> getUserInfo();
    }

    interface IView extends IBaseView {
        /**
         * bean is null when isSuccess is false and non-null when it is true, as MyInfoPresenter
         * reports it.
         */
        void onGetUserInfo(boolean isSuccess, MineUserInfoBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getUserInfo();
    }
}
