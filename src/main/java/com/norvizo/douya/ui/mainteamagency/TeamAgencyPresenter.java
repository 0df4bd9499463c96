/*
 * Runs the team-agency screen's requests and hands the results to the view. Each method returns
 * early when no model or view is attached. Otherwise it subscribes to the model's Observable
 * through RetrofitManager.request and adds the subscription to mRxManager. The observers here are
 * built without a view argument. Contribution list, invite and app-ID results carry a success flag
 * and report false with null on error, while banner and summary results are delivered only on
 * success.
 */
package com.norvizo.douya.ui.mainteamagency;

import com.norvizo.douya.bean.AgencyTopInfoBean;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.ContributionListBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

public class TeamAgencyPresenter extends TeamAgencyContract.AbstractPresenter {

    @Override
    public void getBanner() {
        // Only onSuccess is overridden, so a failed banner request leaves the view uncalled, while
        // a null list is still passed through.
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(), new BaseObserver<BaseResponse<List<BannerBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> response) {
                List<BannerBean> data = response.getData();
                mView.onGetBanner(data);
            }
        }));
    }

    @Override
    public void getAgencyTopInfo() {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getAgencyTopInfo(), new BaseObserver<BaseResponse<AgencyTopInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<AgencyTopInfoBean> response) {
                AgencyTopInfoBean data = response.getData();
                // A null summary is dropped rather than forwarded, so onAgencyTopInfo never
                // receives null.
                if (null != data) mView.onAgencyTopInfo(data);
            }
        }));
    }

    @Override
    public void getContributionList(String type,int page,int no) {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getContributionList(type,page,no),
                new BaseObserver<BaseResponse<ContributionListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ContributionListBean> response) {
                        ContributionListBean data = response.getData();
                        // A response without data reports false, the same as an error, so the view
                        // needs only one failure path.
                        mView.onGetContributionList(null != data, data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // BaseObserver's own error handling runs before the view is told about the
                        // failure.
                        super.onError(error);
                        mView.onGetContributionList(false, null);
                    }
                }));

    }

    @Override
    public void invite(int type) {
        if (null == mModel || null == mView) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>() {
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
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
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
}
