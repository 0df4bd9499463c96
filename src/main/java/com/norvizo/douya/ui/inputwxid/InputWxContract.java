/*
 * Declares the roles for binding a WeChat account: the model returns a raw BaseResponse
 * Observable, the presenter runs it, and the view receives only a success flag.
 */
package com.norvizo.douya.ui.inputwxid;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface InputWxContract {

    interface IModel extends IBaseModel {
        /**
         * The response carries no typed data, so nothing from the body reaches the view.
         */
        Observable<BaseResponse> inputWxIdBind(String account);
    }

    interface IView extends IBaseView {
        void onInputWxIdBind(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void inputWxIdBind(String account);
    }
}
