/*
 * Supplies the sign-in screen's network calls. Each method gets a Retrofit service from the shared
 * RetrofitManager on every call and returns the API's Observable without subscribing to it.
 * SignInPresenter then subscribes, handles the results and keeps the disposable. The calls are
 * spread over three service interfaces: the sign-in group, the general ApiService and the
 * task-center group.
 */
package com.norvizo.douya.ui.signin;

import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.SignInBean;
import com.norvizo.douya.bean.SignInInitDataBean;
import com.norvizo.douya.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class SignInModel implements SignInContract.IModel {
    @Override
    public Observable<BaseResponse<SignInInitDataBean>> getInitData() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).initData();
    }

    @Override
    public Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).isShowRecommedArticleDialog();
    }

    @Override
    public Observable<BaseResponse<SignInBean>> signIn() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).signIn();
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int position) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is the fixed literal "android"; callers cannot choose another
        // value.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String number) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(number);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        // Typed as a raw BaseResponse with no payload type, so callers get only the response
        // envelope, such as its status, and no data bean.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(taskId);
    }
}
