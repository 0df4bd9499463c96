/*
 * Runs each team-member request and hands the result to the attached view. Every method returns
 * early unless both mModel and mView are set. Otherwise it takes the model's Observable, lets
 * RetrofitManager.request subscribe it with a BaseObserver built on mView, and registers the
 * result with mRxManager. The handlers differ in how they report. Most call the view with a
 * success flag and a nullable bean, but contribution and banner override only the Throwable error
 * path and send no failure callback of their own.
 */
package com.norvizo.douya.ui.mainteammember;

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

public class TeamMemberPresenter extends TeamMemberContract.AbstractPresenter {

    @Override
    public void getContribution() {
        // Returning here means no request is made and no callback reaches the view, so callers get
        // silence rather than an error before the presenter is attached.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getContribution(), new BaseObserver<BaseResponse<TeamMemberContributionBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TeamMemberContributionBean> response) {
                TeamMemberContributionBean contribution = response.getData();
                // A response with no data produces no view call at all, so the view keeps whatever
                // contribution it showed before.
                if (contribution != null) {
                    mView.onGetContribution(contribution);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This only delegates to BaseObserver. The view gets no onGetContribution call on
                // failure, only whatever the base class does with mView.
                super.onError(e);
            }
        }));
    }

    @Override
    public void getBanner() {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(), new BaseObserver<BaseResponse<List<BannerBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> response) {
                // This is the only handler that guards against a null response, and it reads the
                // public data field rather than getData(). A null list is passed through, so
                // onGetBanner must accept null.
                List<BannerBean> data = response != null ? response.data : null;
                mView.onGetBanner(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void getMakeMoneySkillImage(String key) {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMakeMoneySkillImage(key), new BaseObserver<BaseResponse<TeamMemberMakeMoneySkillBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TeamMemberMakeMoneySkillBean> response) {
                TeamMemberMakeMoneySkillBean data = response.getData();
                // Success is judged by data presence. A reply whose data is null reaches the view
                // as (false, null), the same as the error path below.
                mView.onGetMakeMoneySkillImage(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                // The base handler runs first and the view is then told the request failed, so
                // every outcome ends in exactly one onGetMakeMoneySkillImage call.
                mView.onGetMakeMoneySkillImage(false, null);
            }
        }));
    }

    @Override
    public void getFriends(String date, String type, String no, int page) {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getFriends(date, type, no, page), new BaseObserver<BaseResponse<FriendBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<FriendBean> response) {
                FriendBean data = response.getData();
                // Unlike the other handlers, success is reported as true even when data is null,
                // so onGetFriends must null-check the bean.
                mView.onGetFriends(true, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                // A failed page load reports (false, null). The page number is not echoed back, so
                // the view must remember which page it asked for.
                mView.onGetFriends(false, null);
            }
        }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean data = response.getData();
                // As with the skill image, a reply with null data is reported as a failure.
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
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                // The view receives the whole WXAppIdBean, or null with false when the reply has
                // no data or the request fails.
                mView.onGetWxAppId(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

    @Override
    public void getMemberDetail(boolean isFirstLevel, String userId) {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMemberDetail(userId), new BaseObserver<BaseResponse<MemberDetailBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<MemberDetailBean> response) {
                MemberDetailBean data = response.getData();
                // isFirstLevel is captured from the call and echoed on both success and error, so
                // the view can tell which level's request answered.
                mView.onMemberDetail(data != null, isFirstLevel, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onMemberDetail(false, isFirstLevel, null);
            }
        }));
    }
}
