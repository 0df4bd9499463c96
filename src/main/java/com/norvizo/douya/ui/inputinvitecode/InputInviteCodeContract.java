/*
 * Declares the model, view and presenter roles for binding an invite code: the model returns the
 * bind request as an Observable, the presenter runs it, and the view gets a success flag with the
 * response bean.
 */
package com.norvizo.douya.ui.inputinvitecode;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.InputInviteCodeBindBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface InputInviteCodeContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<InputInviteCodeBindBean>> inputInviteCodeBind(String inviteCode);
    }

    interface IView extends IBaseView {
        /**
         * bean is null on failure and may also be null on success, since the presenter passes the
         * response data as it is.
         */
        void onInputInviteCodeBind(boolean isSuccess, InputInviteCodeBindBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void inputInviteCodeBind(String inviteCode);
    }
}
