/*
 * MVP contract for the password reset screen. The model exposes the send-code and reset requests
 * as Observables of BaseResponse<String>. The presenter starts those requests, and the view gets a
 * success flag for each.
 */
package com.norvizo.douya.ui.forgetpwd;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface ForgetPwdContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendPhoneCode(String mobile);

        Observable<BaseResponse<String>> forgetPassWord(String mobile, String code, String password, String passwordConfirmation);
    }

    interface IView extends IBaseView {
        /**
         * Called with false when the request fails, as well as with true on success.
         */
        void onSendPhoneCode(boolean isSuccess);

        void onForgetPassWord(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendPhoneCode(String mobile);

        public abstract void forgetPassWord(String mobile, String code, String password, String passwordConfirmation);
    }
}
