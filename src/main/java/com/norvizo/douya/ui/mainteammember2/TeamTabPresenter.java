/*
 * Runs each team tab request from the model and reports its outcome to the view through the
 * matching callback. Every public method returns without doing anything when mModel or mView is
 * null, so neither a request nor a callback happens. Otherwise it hands the model's Observable and
 * a BaseObserver bound to mView to RetrofitManager.request and adds the result to mRxManager. Most
 * methods report failure from the NetErrorBean error overload by calling the view with false and
 * null. getContribution and getBanner only pass errors to the inherited Throwable handler.
 */
package com.norvizo.douya.ui.mainteammember2;

import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.FriendBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.MemberDetailBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.TeamMemberContributionBean;
import com.norvizo.douya.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

public class TeamTabPresenter extends TeamTabContract.AbstractPresenter {

    @Override
    public void getContribution() {
        if (mModel == null || mView == null) {
            return;
        }
        // The view is told about a contribution only when the response body holds one; an empty
        // body produces no callback.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getContribution(),
                        new BaseObserver<BaseResponse<TeamMemberContributionBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<TeamMemberContributionBean> data) {
                                TeamMemberContributionBean bean = data.getData();
                                if (bean != null) {
                                    mView.onGetContribution(bean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This only delegates to the base observer, so unlike most methods
                                // here, no failure callback reaches the view.
                                super.onError(e);
                            }
                        }));
    }

    @Override
    public void getBanner() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getBanner(),
                        new BaseObserver<BaseResponse<List<BannerBean>>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<List<BannerBean>> data) {
                                // Unlike the other handlers, this one tolerates a null response
                                // wrapper and passes null to the view, so the view must accept a
                                // null or empty banner list.
                                mView.onGetBanner(data == null ? null : data.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    @Override
    public void getMakeMoneySkillImage(String key) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getMakeMoneySkillImage(key),
                        new BaseObserver<BaseResponse<TeamMemberMakeMoneySkillBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<TeamMemberMakeMoneySkillBean> data) {
                                TeamMemberMakeMoneySkillBean bean = data.getData();
                                // The success flag comes from the payload, so a response with no
                                // data arrives as false with a null bean, the same shape as a
                                // network failure.
                                mView.onGetMakeMoneySkillImage(bean != null, bean);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                // Calling super first runs the base observer's error handling
                                // before the view is told the image could not be loaded.
                                mView.onGetMakeMoneySkillImage(false, null);
                            }
                        }));
    }

    @Override
    public void getFriends(String date, String type, String no, int page) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getFriends(date, type, no, page),
                        new BaseObserver<BaseResponse<FriendBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<FriendBean> data) {
                                FriendBean bean = data.getData();
                                // Success is reported as true even when the response carries no
                                // FriendBean, so the view must null-check the bean rather than
                                // rely on the flag.
                                mView.onGetFriends(true, bean);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onGetFriends(false, null);
                            }
                        }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.invite(type),
                        new BaseObserver<BaseResponse<InviteBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<InviteBean> data) {
                                InviteBean bean = data.getData();
                                // As in the image request, a missing payload is reported as
                                // failure.
                                mView.onInvite(bean != null, bean);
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
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getWxAppId(),
                        new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<WXAppIdBean> data) {
                                WXAppIdBean bean = data.getData();
                                // A null WXAppIdBean is reported as failure, so the view receives
                                // true only together with a non-null bean.
                                mView.onGetWxAppId(bean != null, bean);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onGetWxAppId(false, null);
                            }
                        }));
    }

    /**
     * isFirstLevel is never sent to the server; both callbacks capture it and return it unchanged,
     * so the view can tell which kind of member detail request a result belongs to.
     */
    @Override
    public void getMemberDetail(boolean isFirstLevel, String userId) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getMemberDetail(userId),
                        new BaseObserver<BaseResponse<MemberDetailBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<MemberDetailBean> data) {
                                MemberDetailBean bean = data.getData();
                                mView.onMemberDetail(bean != null, isFirstLevel, bean);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                // Failures still carry isFirstLevel back, together with a null
                                // bean.
                                mView.onMemberDetail(false, isFirstLevel, null);
                            }
                        }));
    }

}
