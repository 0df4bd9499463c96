/*
 * Defines the three roles of the login screen: the view gets a success flag with the result data,
 * the model turns credentials into network observables, and the presenter links the two. Agency
 * login passes name and password directly, while member login sends a map, so the model and
 * presenter signatures differ.
 */
package com.norvizo.douya.ui.loginagency;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.LoginAgencyBean;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface AgencyLoginContract {

    interface IView extends IBaseView {
        void onAgencyLogin(boolean isLoginSuccess, LoginAgencyBean loginAgencyBean);

        void onMemberLogin(boolean isLoginSuccess, LoginBean item);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<LoginAgencyBean>> agencyLogin(String userName, String userPassword);

        Observable<BaseResponse<LoginBean>> memberLogin(Map<String, String> map);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void agencyLogin(String userName, String userPassword);

        public abstract void memberLogin(String userName, String userPassword, String imeiCode);
    }
}
