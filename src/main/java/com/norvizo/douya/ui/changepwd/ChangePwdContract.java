/*
 * Declares the change-password MVP roles. The model returns the two network calls as RxJava
 * Observables, the view receives a success flag for each call, and the abstract presenter binds
 * both and names the actions the activity invokes.
 */
package com.norvizo.douya.ui.changepwd;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public class ChangePwdContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendCode();

        /**
         * The code and new password are passed through to the API unchanged.
         */
        Observable<BaseResponse<String>> changePwdSure(String sms, String pwd);
    }

    interface IView extends IBaseView {

        void sendCodeSuccess(boolean isSuccess);

        void changePwdSure(boolean isSuccess);
    }

    abstract static class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendCode();
        public abstract void changePwdSure(String sms,String pwd);

    }
}
