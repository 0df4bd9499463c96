/*
 * Builds the team-member screen's network requests, one per method, without starting them. Each
 * method asks the RetrofitManager singleton for a service proxy and returns that call's
 * Observable. TeamMemberPresenter passes each Observable to RetrofitManager.request with its own
 * observer, so no request runs until the presenter subscribes. No state is kept between calls.
 */
package com.norvizo.douya.ui.mainteammember;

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

public class TeamMemberModel implements TeamMemberContract.IModel {

    @Override
    public Observable<BaseResponse<TeamMemberContributionBean>> getContribution() {
        // A new service proxy is requested on every call rather than held in a field, so the model
        // holds no state to reset.
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberContribution();
    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // Both banner arguments are fixed here, so callers cannot choose which banners are
        // fetched.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(1, 2);
    }

    @Override
    public Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key) {
        // The skill image and member detail calls go through the nested ApiService.TeamMember
        // interface, and invite goes through ApiService.Invite, not the top-level ApiService.
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).makeMoneySkill(key);
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberFriends(date, type, no, page);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is the fixed string "android", so the app id returned is the one
        // the server keeps for this client type.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<MemberDetailBean>> getMemberDetail(String userId) {
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).getMemberDetail(userId);
    }
}
