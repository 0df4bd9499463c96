/*
 * Declares the contract for the team tab: the callbacks the view receives, the requests a
 * presenter must offer, and the Observables a model must return. A presenter extending
 * AbstractPresenter uses an IModel to build each request and reports the outcome through IView.
 * Its method set matches the one TeamMemberModel and TeamMemberPresenter implement in the sibling
 * package.
 */
package com.norvizo.douya.ui.mainteammember2;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.FriendBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MemberDetailBean;
import com.norvizo.douya.bean.TeamMemberContributionBean;
import com.norvizo.douya.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TeamTabContract {
    /**
     * Callbacks that carry a success flag pair it with a bean that may be null. onGetContribution
     * and onGetBanner have no flag, so a failure can only show up as the absence of a call.
     */
    interface IView extends IBaseView {
        void onGetContribution(TeamMemberContributionBean contributionBean);

        void onGetBanner(List<BannerBean> bannerBeanList);

        void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean skillBean);

        void onGetFriends(boolean isSuccess, FriendBean friendBean);

        void onInvite(boolean isSuccess, InviteBean inviteBean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppId);

        /**
         * isFirstLevel is not part of the response. It is the value the presenter was given,
         * passed back so that one handler can serve requests for both levels.
         */
        void onMemberDetail(boolean isSuccess, boolean isFirstLevel, MemberDetailBean member);

    }

    /**
     * Binding BasePresenter to this contract's IModel and IView types means implementations can
     * only call the model and view methods declared here.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getContribution();

        public abstract void getBanner();

        public abstract void getMakeMoneySkillImage(String key);

        /**
         * All four arguments pass unchanged to the model's getFriends, so their format is whatever
         * the server expects; page selects one page of results.
         */
        public abstract void getFriends(String date, String type, String no, int page);

        public abstract void invite(int type);

        public abstract void getWxAppId();

        /**
         * Only userId reaches the model. isFirstLevel stays with the presenter to be echoed in
         * onMemberDetail.
         */
        public abstract void getMemberDetail(boolean isFirstLevel, String userId);
    }

    /**
     * Each method returns an Observable that has not been subscribed. Nothing is sent until the
     * presenter subscribes to it.
     */
    interface IModel extends IBaseModel {
        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        Observable<BaseResponse<List<BannerBean>>> getBanner();

        // 赚钱秘籍
        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key);

        // 好友列表
        Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page);

        // 邀请朋友
        Observable<BaseResponse<InviteBean>> invite(int type);

        // 获取id
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String userId);
    }
}
