/*
 * Runs each task center request and turns its result into a view callback with an ok flag. Every
 * method follows the same order: return if the model or view is absent, pass the model's
 * Observable and a BaseObserver to RetrofitManager.request, and add the result to mRxManager. On
 * success, ok is derived from the payload, not merely from the call going through. On error, the
 * base handling runs first, then the view gets false and null.
 */
package com.norvizo.douya.ui.taskcenter;

import com.norvizo.douya.bean.FaceToFaceInviteBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 任务中心
 */
public class TaskCenterPresenter extends TaskCenterContract.AbstractPresenter {

    @Override
    public void getTask() {
        // When unattached, the view is not called at all, in either outcome.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getTask(), new BaseObserver<BaseResponse<TaskCenterBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<TaskCenterBean> response) {
                        // getData can be null on a success response, so both it and its list are
                        // guarded.
                        TaskCenterBean data = response.getData();
                        // The view walks the list when ok is true, so a missing one is passed as
                        // empty.
                        List<TaskCenterBean.ListBean> list = data != null ? data.getList() : null;
                        mView.onGetTask(true, list != null ? list : new ArrayList<>());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // super.onError runs the shared error handling before the view hears of
                        // the failure.
                        super.onError(bean);
                        // The list is null only on this path, which matches the contract's
                        // ok-false case.
                        mView.onGetTask(false, null);
                    }
                }));
    }

    @Override
    public void getFaceToFaceInviteUrl() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getFaceToFaceInviteUrl(), new BaseObserver<BaseResponse<FaceToFaceInviteBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FaceToFaceInviteBean> response) {
                        FaceToFaceInviteBean data = response.getData();
                        // With data present but h5 empty, ok is false and the empty string is
                        // still passed along.
                        String h5 = data != null ? data.getH5() : null;
                        mView.onGetFaceToFaceInviteUrl(StringUtils.notEmpty(h5), h5);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetFaceToFaceInviteUrl(false, null);
                    }
                }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean data = response.getData();
                        // A response without data counts as a failure, so the view never gets
                        // (true, null).
                        mView.onInvite(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onInvite(false, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        WXAppIdBean data = response.getData();
                        // Same rule as invite: ok is simply whether data came back.
                        mView.onGetWxAppId(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }

    /**
     * 获取任务详情
     */
    @Override
    public void getTaskDetail(String activityCode) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getTaskDetail(activityCode), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
                        TaskCenterTaskDetailBean data = response.getData();
                        // Same rule again, so onGetTaskDetail can trust the bean whenever ok is
                        // true.
                        mView.onGetTaskDetail(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetTaskDetail(false, null);
                    }
                }));
    }

    /**
     * 领取新手任务红包
     */
    @Override
    public void getNewbieTaskReward(int taskId) {
        // Without a model or view nothing is sent, so the claim is not made and the view gets no
        // callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getNewbieTaskReward(taskId), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // No payload is checked here: any response that reaches onSuccess counts
                        // as claimed, and its message is passed as is.
                        mView.onGetNewbieTaskReward(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // A failed claim carries no message, so any error text comes only from the
                        // base handling above.
                        mView.onGetNewbieTaskReward(false, null);
                    }
                }));
    }
}
