/*
 * Declares the roles for the my-members screen: the presenter requests a page of members for a
 * type string, and the view receives either the member list or the full response bean.
 */
package com.norvizo.douya.ui.agencymymember;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * function: 我的会员接口
 */

public interface MyMemberDetailContract {
    interface IModel extends IBaseModel {
        /**
         * type is one of the tab ids that MyMemberDetailActivity passes to each fragment.
         */
        Observable<BaseResponse<MemberListBean>> requestMyMembers(String type, int page);
    }

    interface IView extends IBaseView {
        /**
         * hasList tells the view whether the request gave a usable list.
         */
        void onMyMembers(boolean hasList, List<MemberListBean.MemberInfo> infoList);

        /**
         * Delivers the whole bean, not only its member list.
         */
        void onMyMemberInfo(MemberListBean myMemberInfo);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void requestMyMembers(String type, int page);
    }
}
