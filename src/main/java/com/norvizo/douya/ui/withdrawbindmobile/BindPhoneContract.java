package com.norvizo.douya.ui.withdrawbindmobile;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for binding a mobile number: an SMS code for the number, then the number with the
 * code.
 */
public interface BindPhoneContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse> sendVerificationCode(String mobile);

        Observable<BaseResponse> bindMobile(String mobile, String code);
    }

    interface IView extends IBaseView {

        void onSendVerificationCode(boolean success);

        void onBindMobile(boolean success);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void sendVerificationCode(String mobile);

        public abstract void bindMobile(String mobile, String code);
    }
}
