/*
 * Presenter for the home screen that runs four server requests (channels, pop-up dialog data,
 * sign-in visibility and banners) and reports each result to the view. Each public method first
 * returns silently unless both mModel and mView are set. It then passes the model's observable and
 * a BaseObserver to RetrofitManager.request and registers the returned subscription with
 * mRxManager. Results reach the view only through its callbacks. Most requests report a failure
 * flag or a false value when the call errors, so the view can leave its loading state.
 */
package com.norvizo.douya.ui.mainhome;

import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

public class HomePresenter extends HomeContract.AbstractPresenter {

    @Override
    public void getChannel() {
        if (mModel == null || mView == null) {
            return;
        }
        // A successful response is reported with success true even when getData() is null, so the
        // view must handle a null list on success.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(), new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                List<HomeChannelBean> data = response.getData();
                mView.onGetChannel(true, data);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // The base observer's error handling runs first; the view is then told the load
                // failed, with a null list.
                super.onError(netErrorBean);
                mView.onGetChannel(false, null);
            }
        }));
    }

    @Override
    public void getDialogData(int navigation_id) {
        if (mModel == null || mView == null) {
            return;
        }
        // There is no onError override here, so a failed dialog request reaches only
        // BaseObserver's default handling and the view gets no callback.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDialogData(navigation_id), new BaseObserver<BaseResponse<List<HomeDialogBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeDialogBean>> response) {
                List<HomeDialogBean> data = response.getData();
                if(data != null)
                    mView.onGetDialogData(data);
            }
        }));
    }

    @Override
    public void getSignInVisibility() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSignInVisibility(), new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<HomeSignInVisibilityBean> response) {
                HomeSignInVisibilityBean data = response.getData();
                // The flag is true only for a non-null body whose sign_in_show equals 1; a missing
                // body, 0 or any other number yields false.
                mView.onGetSignInVisibility(data != null && data.getSign_in_show() == 1);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetSignInVisibility(false);
            }
        }));
    }

    @Override
    public void getBanner() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(), new BaseObserver<BaseResponse<List<BannerBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> response) {
                List<BannerBean> data = response.getData();
                // Success is judged by the body being non-null, so an empty banner list still
                // reports true.
                mView.onBanner(data != null, data);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onBanner(false, null);
            }
        }));
    }

}
