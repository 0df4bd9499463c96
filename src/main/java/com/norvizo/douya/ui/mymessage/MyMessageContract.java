package com.norvizo.douya.ui.mymessage;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MyMessageBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MyMessageContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MyMessageBean>> getMessage(int type, int page);
    }

    interface IView extends IBaseView {
        /**
         * type and page are the ones requested. On failure list is null; hasMore tells whether a
         * later page exists.
         */
        void onGetMessage(boolean isSuccess, int type, int page,
                          List<MyMessageBean.ListBean.DataBean> list, boolean hasMore);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getMessage(int type, int page);
    }
}
