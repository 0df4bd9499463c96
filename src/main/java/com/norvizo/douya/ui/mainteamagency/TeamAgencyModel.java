/*
 * Builds the team-agency screen's requests as Observables, each from a service obtained fresh from
 * the RetrofitManager singleton. Banner and app-ID calls use ApiService, summary and contribution
 * calls use ApiService.Team, and invitations use ApiService.Invite. TeamAgencyPresenter subscribes
 * to them.
 */
package com.norvizo.douya.ui.mainteamagency;

import com.norvizo.douya.bean.AgencyTopInfoBean;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.ContributionListBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TeamAgencyModel implements TeamAgencyContract.IModel {

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // The banner call always sends the fixed arguments 2 and 2, so callers cannot vary them.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(2, 2);
    }

    @Override
    public Observable<BaseResponse<AgencyTopInfoBean>> getAgencyTopInfo() {
        return RetrofitManager.getInstance().createService(ApiService.Team.class).agencyTopInfo();
    }

    @Override
    public Observable<BaseResponse<ContributionListBean>> getContributionList(String type, int page, int no) {
        return RetrofitManager.getInstance().createService(ApiService.Team.class).contributionList(type, page, no );
    }


    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // This screen passes "2" to wxAppId, while TaskModel passes "android" to the same service
        // method.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("2");
    }
}
