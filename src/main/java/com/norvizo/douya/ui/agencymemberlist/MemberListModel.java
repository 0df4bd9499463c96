/*
 * Builds the member list request for the given member id and page through the shared Retrofit
 * service.
 */
package com.norvizo.douya.ui.agencymemberlist;

import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class MemberListModel implements MemberListContract.IModel {
    @Override
    public Observable<BaseResponse<MemberListBean>> getMemberList(int memberId, int page) {
        // Returns a cold Observable; nothing is sent until the presenter subscribes to it.
        return RetrofitManager.getInstance()
                .createService(ApiService.Team.class)
                .getMemberList(memberId,page);
    }
}
