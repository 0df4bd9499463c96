/*
 * Supplies one page of the member list by calling getDisabledMemberList on the ApiService.Team
 * service created through RetrofitManager. It keeps no state, so paging lives in the activity.
 */
package com.norvizo.douya.ui.disabledmembers;

import com.norvizo.douya.bean.DisabledMemberListBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class DisabledMemberListModel implements DisabledMemberListContract.IModel {


    @Override
    public Observable<BaseResponse<DisabledMemberListBean>> getDisabledMemberList(int page) {
        return RetrofitManager.getInstance().createService(ApiService.Team.class).getDisabledMemberList(page);
    }
}
