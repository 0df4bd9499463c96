/*
 * MVP contract for the team member screen that ties its view, presenter and model together. The
 * presenter calls IModel methods that return RxJava Observables of BaseResponse-wrapped beans. It
 * passes each outcome back through the matching IView callback, most of which carry an isSuccess
 * flag together with the data. AbstractPresenter is bound to both sides through BasePresenter's
 * generic parameters.
 */
package com.norvizo.douya.ui.mainteammember;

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

public interface TeamMemberContract {
    interface IView extends IBaseView {
        void onGetContribution(TeamMemberContributionBean data);

        /**
         * isSuccess lets the view react to a failed request, where data may not be usable.
         */
        void onGetFriends(boolean isSuccess, FriendBean data);

        /**
         * Unlike most callbacks this one has no success flag, so only the banner list is
         * delivered.
         */
        void onGetBanner(List<BannerBean> data);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean data);

        void onInvite(boolean isSuccess, InviteBean data);

        void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean data);
        void onMemberDetail(boolean isSuccess, boolean isFirstLevel,MemberDetailBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getContribution();

        /**
         * The date, type, no and page arguments are forwarded unchanged to IModel.getFriends, so
         * the two signatures must stay in step.
         */
        public abstract void getFriends(String date, String type, String no, int page);

        public abstract void getBanner();

        public abstract void getWxAppId();

        public abstract void invite(int type);

        public abstract void getMakeMoneySkillImage(String key);
        /**
         * The model call takes no isFirstLevel, so the presenter itself must carry this flag
         * through to onMemberDetail.
         */
        public abstract void getMemberDetail(boolean isFirstLevel, String userId);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        /**
         * page is an int while the filters are strings, which suggests the friend list is fetched
         * one page at a time.
         */
        Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page);

        Observable<BaseResponse<List<BannerBean>>> getBanner();

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key);
        /**
         * Only the user id reaches the model, which is why the presenter keeps isFirstLevel
         * itself.
         */
        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String userId);
    }
}
