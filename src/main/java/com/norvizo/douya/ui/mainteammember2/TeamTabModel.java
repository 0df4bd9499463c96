/*
 * Builds, for each data request the team tab needs, a Retrofit call Observable from a service that
 * RetrofitManager creates. Nothing is subscribed here, so TeamTabPresenter decides when each
 * request runs and handles its result. Most requests go through ApiService, while skill images and
 * member details use ApiService.TeamMember and invitations use ApiService.Invite.
 */
package com.norvizo.douya.ui.mainteammember2;

import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.FriendBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MemberDetailBean;
import com.norvizo.douya.bean.TeamMemberContributionBean;
import com.norvizo.douya.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TeamTabModel implements TeamTabContract.IModel {

    @Override
    public Observable<BaseResponse<TeamMemberContributionBean>> getContribution() {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberContribution();

    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // The two fixed arguments are passed unchanged to ApiService.banner on every call, so
        // callers cannot choose them.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(1, 2);
    }

    @Override
    public Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key) {
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).makeMoneySkill(key);
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page) {
        // All four filter and paging values go straight to the service in the same order, with no
        // checks.
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberFriends(date, type, no, page);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is always the literal "android".
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String userId) {
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).getMemberDetail(userId);
    }

}
