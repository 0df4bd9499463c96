/*
 * MVP contract for logging out: the model returns the server call as an observable, the presenter
 * runs it, and the view learns only whether it succeeded.
 */
package com.norvizo.douya.ui.settings;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface SettingsContract {

    interface IModel extends IBaseModel {
        /**
         * The response is untyped; the callers here use only whether it succeeded.
         */
        Observable<BaseResponse> logout();
    }

    interface IView extends IBaseView {
        void onLogout(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void logout();
    }
}
