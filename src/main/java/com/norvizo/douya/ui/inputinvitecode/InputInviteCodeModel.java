/*
 * Builds the bind request from the shared RetrofitManager's general ApiService and returns it
 * unsubscribed for the presenter to run.
 */
package com.norvizo.douya.ui.inputinvitecode;

import com.norvizo.douya.bean.InputInviteCodeBindBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class InputInviteCodeModel implements InputInviteCodeContract.IModel {
    @Override
    public Observable<BaseResponse<InputInviteCodeBindBean>> inputInviteCodeBind(String inviteCode) {
        // The code is passed on as given; trimming and the empty check happen in the activity.
        return RetrofitManager.getInstance().createService(ApiService.class).inputInviteCodeBind(inviteCode);
    }
}
