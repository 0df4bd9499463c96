package com.norvizo.douya.ui.loginmobileverify;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of the SMS-code login: send a code to the phone, then log in with it.
 */
public interface VerificationCodeContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse> sendVerificationCode(String mobile);

        /**
         * Takes a form map so that the optional invite code and imei can be left out.
         */
        Observable<BaseResponse<LoginBean>> login(Map<String, String> map);
    }

    interface IView extends IBaseView {
        void onSendVerificationCode(boolean isSuccess, String status);

        /**
         * isSuccess is false exactly when the bean is null.
         */
        void onLogin(boolean isSuccess, LoginBean loginBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendVerificationCode(String mobile);

        public abstract void login(String mobile, String msgCode, String inviteCode, String imei);
    }
}
