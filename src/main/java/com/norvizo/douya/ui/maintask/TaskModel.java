/*
 * Supplies the task screen's network requests. Each method asks the RetrofitManager singleton for
 * an API service interface and returns that service's call as an Observable without subscribing to
 * it. Sign-in and task calls go through ApiService.MainTask, invitations through
 * ApiService.Invite, and the app-ID lookup through ApiService itself. Subscribing to these
 * Observables is left to TaskPresenter.
 */
package com.norvizo.douya.ui.maintask;

import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.bean.SignBean;
import com.norvizo.douya.bean.SignRewardBean;
import com.norvizo.douya.bean.TaskRewardBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class TaskModel implements TaskContract.IModel {

    @Override
    public Observable<BaseResponse<SignBean>> getSigns() {
        // A service is requested from RetrofitManager on every call rather than kept in a field,
        // so the model holds no state between calls.
        return RetrofitManager.getInstance().createService(ApiService.MainTask.class).signList();
    }

    @Override
    public Observable<BaseResponse<SignRewardBean>> signReward() {
        return RetrofitManager.getInstance().createService(ApiService.MainTask.class).signReward();
    }

    @Override
    public Observable<BaseResponse<SignRewardBean>> signAgainReward() {
        return RetrofitManager.getInstance().createService(ApiService.MainTask.class).signAgainReward();
    }

    @Override
    public Observable<BaseResponse<MainTaskBean>> getTasks() {
        return RetrofitManager.getInstance().createService(ApiService.MainTask.class).taskList();
    }


    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The argument is the literal "android"; TeamAgencyModel passes "2" to the same wxAppId
        // method.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskRewardBean>> rewardAdVideo() {
        return RetrofitManager.getInstance().createService(ApiService.MainTask.class).rewardAdVideo();
    }

    @Override
    public Observable<BaseResponse> rewardUnlockVideo() {
        // Typed as a raw BaseResponse because no payload is read from it; TaskPresenter only
        // reports whether the call succeeded.
        return RetrofitManager.getInstance().createService(ApiService.MainTask.class).rewardUnlockVideo();
    }
}
