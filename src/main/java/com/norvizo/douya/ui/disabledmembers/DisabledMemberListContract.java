/*
 * Defines the roles of the member list screen. The model returns an Observable for one page, and
 * the presenter takes a page number. The view receives a success flag with that page's items,
 * where null stands for no data or a failed request.
 */
package com.norvizo.douya.ui.disabledmembers;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.DisabledMemberListBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface DisabledMemberListContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<DisabledMemberListBean>> getDisabledMemberList(int page);
    }

    interface IView extends IBaseView {
        void getDisabledMemberList(boolean isSucceed, List<DisabledMemberListBean.DisabledMemberInfo> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getDisabledMemberList(int page);
    }
}
