/*
 * Declares the three roles of the registration screen. The model returns both network calls as
 * Observables of BaseResponse<String>, the presenter runs them, and the view learns only a success
 * flag for each request.
 */
package com.norvizo.douya.ui.register;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RegisterContract {

    /**
     * Both callbacks carry just true or false; no response data reaches the view.
     */
    interface IView extends IBaseView {
        void sendRegisterCode(boolean send);

        void registerConfirm(boolean confirm);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendRegisterCode(String mobile);

        Observable<BaseResponse<String>> registerConfirm(HashMap<String, String> params);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendRegisterCode(String mobile);
        public abstract void registerConfirm(HashMap<String, String> params);
    }
}
