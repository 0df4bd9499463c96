/*
 * Builds each task center request through the shared RetrofitManager. Each call creates the
 * matching ApiService interface (TaskCenter, Invite or the root ApiService) and returns the
 * Observable without subscribing to it. TaskCenterPresenter subscribes to it and registers it with
 * its mRxManager.
 */
package com.norvizo.douya.ui.taskcenter;

import com.norvizo.douya.bean.FaceToFaceInviteBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Holds no state; each method asks RetrofitManager for a service instance on every call.
 */
public class TaskCenterModel implements TaskCenterContract.IModel {

    @Override
    public Observable<BaseResponse<TaskCenterBean>> getTask() {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).task();
    }

    @Override
    public Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl() {
        return RetrofitManager.getInstance().createService(ApiService.class).faceToFaceInvite();
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        // type goes to the invite endpoint exactly as the caller gave it.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform is sent as "android", as the task tab and the sign-in screen do.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode) {
        // activityCode is sent as given; the model does no checks on it.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(activityCode);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        // taskId is passed through unchanged to the claim request.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(taskId);
    }
}
