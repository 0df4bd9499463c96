/*
 * Gives the network call for one page of a tab's members by building the Team API service from
 * RetrofitManager and returning its Observable for the presenter to subscribe to.
 */
package com.norvizo.douya.ui.agencymymember;

import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class MyMemberDetailModel implements MyMemberDetailContract.IModel {

    @Override
    public Observable<BaseResponse<MemberListBean>> requestMyMembers(String tabId, int page) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Team.class)
                .getMyMembers(tabId, page);
    }
}
