/*
 * Drives the sign-in screen's requests. Each public method checks that the model and view are
 * attached, wraps the model's Observable with RetrofitManager.request and a BaseObserver bound to
 * the view, and registers the resulting disposable with mRxManager. Results come back through one
 * view callback per request, with a success flag and the payload, or with false and null after an
 * error. The model and view are inherited fields and must be attached before any method is called;
 * otherwise the call is silently dropped.
 */
package com.norvizo.douya.ui.signin;

import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.SignInBean;
import com.norvizo.douya.bean.SignInInitDataBean;
import com.norvizo.douya.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class SignInPresenter extends SignInContract.AbstractPresenter {
    @Override
    public void getInitData() {
        // Returns without making any request if either side is detached, so the view callback is
        // not called at all in that case.
        if (mModel == null || mView == null) return;

        // Adding the subscription to mRxManager lets it be disposed together with the presenter
        // rather than outliving the view.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getInitData(), new BaseObserver<BaseResponse<SignInInitDataBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<SignInInitDataBean> response) {
                        SignInInitDataBean data = response.getData();
                        // Success means the response carried a data bean; an empty data field is
                        // reported as false with a null bean, the same shape as a network error.
                        mView.onGetInitData(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // The base observer's error handling runs first, then the view is told of
                        // the failure with false and null.
                        super.onError(bean);
                        mView.onGetInitData(false, null);
                    }
                }));
    }

    @Override
    public void isShowRecommendArticleDialog() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.isShowRecommendArticleDialog(), new BaseObserver<BaseResponse<SignInIsShowRecommedArticleDialogBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<SignInIsShowRecommedArticleDialogBean> response) {
                        SignInIsShowRecommedArticleDialogBean data = response.getData();
                        // Same contract as the init-data call: true only when the response holds a
                        // dialog bean.
                        mView.onIsShowRecommendArticleDialog(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onIsShowRecommendArticleDialog(false, null);
                    }
                }));
    }

    @Override
    public void signIn() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.signIn(), new BaseObserver<BaseResponse<SignInBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<SignInBean> response) {
                        SignInBean data = response.getData();
                        // The view receives the sign-in bean only when it is present; a response
                        // without data counts as a failed sign-in.
                        mView.onSignIn(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onSignIn(false, null);
                    }
                }));
    }

    @Override
    public void getShareData(int articleId, int position) {
        if (mModel == null || mView == null) return;

        // Share data is fetched per article; the view gets true only when the share bean is
        // present.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getShareData(articleId, position),
                        new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                                ArticleShareBean data = response.getData();
                                mView.onGetShareData(data != null, data);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onGetShareData(false, null);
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
                        // A missing app-id bean is reported as false, so the view never receives a
                        // null bean flagged as success.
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
    public void getTaskDetail(String number) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getTaskDetail(number), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
                        TaskCenterTaskDetailBean data = response.getData();
                        // Task details are looked up by the number string the caller passes; a
                        // response without data is reported as false.
                        mView.onGetTaskDetail(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetTaskDetail(false, null);
                    }
                }));
    }

    @Override
    public void getNewbieTaskReward(int taskId) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getNewbieTaskReward(taskId), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Any successful response counts as success here, because this request has
                        // no data bean; the view gets the response status instead.
                        mView.onGetNewbieTaskReward(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // On error the status argument is null, so the view must not read it when
                        // the flag is false.
                        mView.onGetNewbieTaskReward(false, null);
                    }
                }));
    }
}
