/*
 * Runs each task-screen request and reports the outcome to the view. Every public method checks
 * that a model and a view are attached, takes the matching Observable from mModel, and subscribes
 * through RetrofitManager.request with a BaseObserver that is given mView. It then adds the
 * subscription to mRxManager, which every request in this class shares. Results reach the view
 * through a paired callback that carries a success flag and the payload. Failures still report,
 * with false and null, after BaseObserver's own onError has run. The requests are independent of
 * each other, so no call order is required.
 */
package com.norvizo.douya.ui.maintask;

import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.SignBean;
import com.norvizo.douya.bean.SignRewardBean;
import com.norvizo.douya.bean.TaskRewardBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class TaskPresenter extends TaskContract.AbstractPresenter {

    @Override
    public void getSigns() {
        // Without an attached model or view the request is skipped silently and no callback fires,
        // so the view cannot count on always hearing back.
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSigns(), new BaseObserver<BaseResponse<SignBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignBean> response) {
                SignBean data = response.getData();
                // Success is true only when data is non-null, so a response whose getData() is
                // null calls onSigns(false, null), the same as an error.
                mView.onSigns(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                // super.onError runs first so that BaseObserver's shared error handling still
                // happens before the view is told the request failed.
                super.onError(error);
                mView.onSigns(false, null);
            }
        }));
    }

    @Override
    public void signReward() {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signReward(), new BaseObserver<BaseResponse<SignRewardBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<SignRewardBean> response) {
                SignRewardBean data = response.getData();
                mView.onSignReward(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onSignReward(false, null);
            }
        }));
    }

    @Override
    public void signAgainReward() {
        if (null == mModel || null == mView) return;
        // Follows the same flow as signReward but reports through its own callback,
        // onSignAgainReward, so the view can tell the two results apart.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signAgainReward(), new BaseObserver<BaseResponse<SignRewardBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<SignRewardBean> response) {
                SignRewardBean data = response.getData();
                mView.onSignAgainReward(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onSignAgainReward(false, null);
            }
        }));
    }

    @Override
    public void getTasks() {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getTasks(), new BaseObserver<BaseResponse<MainTaskBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<MainTaskBean> response) {
                MainTaskBean data = response.getData();
                mView.onTasks(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onTasks(false, null);
            }
        }));
    }


    @Override
    public void invite(int type) {
        if (null == mModel || null == mView) return;
        // The type value is passed unchanged to the model's invite request.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean data = response.getData();
                mView.onInvite(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onInvite(false, null);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                mView.onGetWxAppId(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

    @Override
    public void rewardAdVideo() {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.rewardAdVideo(), new BaseObserver<BaseResponse<TaskRewardBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TaskRewardBean> response) {
                TaskRewardBean data = response.getData();
                mView.onRewardAdVideo(null != data, data);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onRewardAdVideo(false, null);
            }
        }));

    }

    @Override
    public void rewardUnlockVideo() {
        if (null == mModel || null == mView) return;
        // Observed as a raw BaseResponse because the payload is never read.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.rewardUnlockVideo(), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Any successful response reports true with no data check. This differs from the
                // other methods, where null data means failure.
                mView.onRewardUnlockVideo(true);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // On error the view gets false and no payload.
                mView.onRewardUnlockVideo(false);
            }
        }));


    }
}
