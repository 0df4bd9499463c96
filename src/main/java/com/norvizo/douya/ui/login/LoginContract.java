/*
 * Defines the login screen's MVP roles. The model returns Observables for WeChat login and the
 * customer service text, the presenter turns them into calls on the view, and the view receives a
 * success flag with a LoginBean or the tips text.
 */
package com.norvizo.douya.ui.login;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.LoginCustomerServiceBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description   快捷登录
 */
public interface LoginContract {
  interface IModel extends IBaseModel {
        // 微信登录
        Observable<BaseResponse<LoginBean>> wxLogin(Map<String, String> param);

        // 获取微信客服号
        Observable<BaseResponse<LoginCustomerServiceBean>> getCustomerService();
    }

   interface IView extends IBaseView {


    /**
     * When wxLoginRes is false, loginBean can be null.
     */
    void onWXLogin(boolean wxLoginRes, LoginBean loginBean);

    void onGetCustomerService(String customerServiceTips);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void wxLogin(String code,String e);

        public abstract void getCustomerService();
    }
}
