/*
 * Declares the model, view and presenter roles for the member list screen, where a member id and a
 * page number go in and a list of MemberInfo comes back.
 */
package com.norvizo.douya.ui.agencymemberlist;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MemberListContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<MemberListBean>> getMemberList(int memberId,int page);
    }

    interface IView extends IBaseView {
        /**
         * isSuccess separates a failed request from an empty page; the list may be null in both
         * cases.
         */
        void getMemberList(boolean isSuccess,List<MemberListBean.MemberInfo> memberlist);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getMemberList(int memberId,int page);

    }
}
