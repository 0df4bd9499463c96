/*
 * The model's methods return server calls as observables. Each presenter method pairs by name with
 * one IView callback that carries a success flag. The requests do not depend on one another; the
 * screen chains them itself, for example calling getWxAppId from onGetShareData.
 * getNewbieTaskReward returns an untyped response, and its callback reports only a status string.
 */
package com.norvizo.douya.ui.signin;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.SignInBean;
import com.norvizo.douya.bean.SignInInitDataBean;
import com.norvizo.douya.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract of the sign-in screen: sign-in centre data, sign in, the recommended articles and
 * their share, and a task's reward.
 */
public interface SignInContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<SignInInitDataBean>> getInitData();

        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog();

        Observable<BaseResponse<SignInBean>> signIn();

        /**
         * Takes the row's list position along with the article id.
         */
        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int position);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        /**
         * SignInActivity passes TASK_CODE_SIGN_IN_ROUND here.
         */
        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String number);

        /**
         * In SignInActivity this is the id from the TaskCenterTaskDetailBean reply.
         */
        Observable<BaseResponse> getNewbieTaskReward(int taskId);
    }

    /**
     * Each callback's flag is false exactly when its bean is null (a failure or no data).
     */
    interface IView extends IBaseView {
        /**
         * Also used to refresh the screen after a sign-in or a claimed reward.
         */
        void onGetInitData(boolean isSuccess, SignInInitDataBean bean);

        void onIsShowRecommendArticleDialog(boolean isSuccess, SignInIsShowRecommedArticleDialogBean bean);

        void onSignIn(boolean isSuccess, SignInBean bean);

        void onGetShareData(boolean isSuccess, ArticleShareBean bean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean bean);

        void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean);

        /**
         * status is the response's status, null on failure.
         */
        void onGetNewbieTaskReward(boolean isSuccess, String status);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getInitData();

        public abstract void isShowRecommendArticleDialog();

        public abstract void signIn();

        public abstract void getShareData(int articleId, int position);

        public abstract void getWxAppId();

        public abstract void getTaskDetail(String number);

        public abstract void getNewbieTaskReward(int taskId);
    }
}
