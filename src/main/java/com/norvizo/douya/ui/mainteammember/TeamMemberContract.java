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

/**
 * Contract for the team member screen. The presenter calls the model and hands the results to the
 * view.
 */
public interface TeamMemberContract {
    interface IView extends IBaseView {
        void onGetContribution(TeamMemberContributionBean data);

        void onGetFriends(boolean isRefresh, FriendBean data);

        void onGetBanner(List<BannerBean> data);

        void onGetWxAppId(boolean isAppJump, WXAppIdBean data);

        void onInvite(boolean isCopy, InviteBean data);

        /**
         * The boolean flags on these callbacks carry back the context of the request that produced
         * the data.
         */
        void onGetMakeMoneySkillImage(boolean isLoadImage, TeamMemberMakeMoneySkillBean data);
        void onMemberDetail(boolean isRefresh, boolean isAppJump,MemberDetailBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getContribution();

        public abstract void getFriends(String no, String type, String content, int pageNum);

        public abstract void getBanner();

        public abstract void getWxAppId();

        public abstract void invite(int type);

        public abstract void getMakeMoneySkillImage(String templateType);
        /**
         * The model call takes no isRefresh, so the presenter itself must carry this flag through
         * to onMemberDetail.
         */
        public abstract void getMemberDetail(boolean isRefresh, String phoneNumber);
    }

    interface IModel extends IBaseModel {
        /**
         * Each call returns a BaseResponse wrapped in an RxJava Observable. Nothing runs until the
         * presenter subscribes.
         */
        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        Observable<BaseResponse<FriendBean>> getFriends(String no, String type, String content, int pageNum);

        Observable<BaseResponse<List<BannerBean>>> getBanner();

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String templateType);
        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String phoneNumber);
    }
}
