package com.norvizo.douya.ui.withdrawchangewxbindverify;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for changing the bound WeChat account: an SMS code to the bound mobile, then the
 * new WeChat auth code together with the SMS code.
 */
public interface ChangeWxBindContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse> sendCode();

        Observable<BaseResponse> changeWxBindVerify(String code, String sms);
    }

    interface IView extends IBaseView {

        void onSendCode(boolean success);

        void onChangeWxBind(boolean success);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void sendCode();

        public abstract void changeWxBindVerify(String code, String sms);
    }
}
