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

/**
 * Every method builds its service through RetrofitManager on each call instead of caching it, and
 * returns that service's Observable unchanged.
 */
public class SignInModel implements SignInContract.IModel {
    @Override
    public Observable<BaseResponse<SignInInitDataBean>> getInitData() {
        ApiService.SignIn mService = RetrofitManager.getInstance()
                .createService(ApiService.SignIn.class);
        return mService.initData();
    }

    @Override
    public Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog() {
        ApiService.SignIn mService = RetrofitManager.getInstance()
                .createService(ApiService.SignIn.class);
        return mService.isShowRecommedArticleDialog();
    }

    @Override
    public Observable<BaseResponse<SignInBean>> signIn() {
        ApiService.SignIn mService = RetrofitManager.getInstance()
                .createService(ApiService.SignIn.class);
        return mService.signIn();
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int position) {
        ApiService compositeService = RetrofitManager.getInstance()
                .createService(ApiService.class);
        // Only articleId goes into the request.
        return compositeService.articleShare(articleId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        ApiService compositeService = RetrofitManager.getInstance()
                .createService(ApiService.class);
        // The platform is sent as the fixed string "android".
        return compositeService.wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String number) {
        ApiService.TaskCenter mService = RetrofitManager.getInstance()
                .createService(ApiService.TaskCenter.class);
        return mService.taskDetail(number);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        ApiService.TaskCenter mService = RetrofitManager.getInstance()
                .createService(ApiService.TaskCenter.class);
        return mService.getNewbieTaskReward(taskId);
    }
}
