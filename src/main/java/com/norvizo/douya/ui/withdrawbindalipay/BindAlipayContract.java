package com.norvizo.douya.ui.withdrawbindalipay;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.BindAlipayNotesBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for binding an Alipay account (add) or changing the bound one (change, by its id).
 */
public interface BindAlipayContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key);

        Observable<BaseResponse> bindAlipay(String trueName, String account);

        Observable<BaseResponse> changeAlipay(String id, String trueName, String account);
    }

    interface IView extends IBaseView {

        /**
         * notes is null when the request failed or the setting is empty.
         */
        void onGetNotes(String notes);

        void onBindAlipay(boolean success);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getNotes(String key);

        public abstract void bindAlipay(String trueName, String account);

        public abstract void changeAlipay(String id, String trueName, String account);
    }
}
