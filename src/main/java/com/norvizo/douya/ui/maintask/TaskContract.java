/*
 * Declares the contract between model, view and presenter for the task screen. Each model method
 * returns an RxJava Observable of a BaseResponse. The view has one callback per request, taking a
 * success flag and, in most cases, the response data. The abstract presenter is typed on both
 * through BasePresenter. Presenter methods, model requests and view callbacks match by name, such
 * as signReward, signReward and onSignReward.
 */
package com.norvizo.douya.ui.maintask;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MainTaskBean;
import com.norvizo.douya.bean.SignBean;
import com.norvizo.douya.bean.SignRewardBean;
import com.norvizo.douya.bean.TaskRewardBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

public interface TaskContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MainTaskBean>> getTasks();

        Observable<BaseResponse<TaskRewardBean>> rewardAdVideo();

        /**
         * The response has no typed payload, so onRewardUnlockVideo receives only a success flag.
         */
        Observable<BaseResponse> rewardUnlockVideo();

        Observable<BaseResponse<SignBean>> getSigns();

        Observable<BaseResponse<SignRewardBean>> signReward();

        Observable<BaseResponse<SignRewardBean>> signAgainReward();

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<InviteBean>> invite(int type);
    }

    interface IView extends IBaseView {

        void onTasks(boolean isSuccess, MainTaskBean data);

        void onRewardAdVideo(boolean isSuccess, TaskRewardBean data);

        void onRewardUnlockVideo(boolean isSuccess);

        void onSigns(boolean isSuccess, SignBean data);

        void onSignReward(boolean isSuccess, SignRewardBean data);

        void onSignAgainReward(boolean isSuccess, SignRewardBean data);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean data);

        void onInvite(boolean isSuccess, InviteBean data);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getTasks();

        public abstract void rewardAdVideo();

        public abstract void rewardUnlockVideo();

        public abstract void getSigns();

        public abstract void signReward();

        public abstract void signAgainReward();

        public abstract void getWxAppId();

        /**
         * Takes the same int type argument as IModel.invite.
         */
        public abstract void invite(int type);
    }
}
