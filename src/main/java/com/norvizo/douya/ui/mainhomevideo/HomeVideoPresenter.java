/*
 * Presenter for the video home screen: it runs the channel, sign-in visibility and dialog requests
 * and forwards their results to HomeVideoContract.IView. Each method returns silently unless both
 * mModel and mView are set. It then subscribes the model's observable through
 * RetrofitManager.request with a BaseObserver bound to the view and adds the subscription to
 * mRxManager. The channel and visibility requests report failure to the view; the dialog request
 * does not.
 */
package com.norvizo.douya.ui.mainhomevideo;

import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

public class HomeVideoPresenter extends HomeVideoContract.AbstractPresenter {

    @Override
    public void getChannel() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(), new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                List<HomeChannelBean> data = response.getData();
                // Success is reported as true even if the body's list is null, so the view decides
                // between content and empty.
                mView.onGetChannel(true, data);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // After the base error handling, the view is told the load failed, which lets
                // HomeVideoFragment hide loading and show its error state.
                super.onError(netErrorBean);
                mView.onGetChannel(false, null);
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
                // Visible only when the body is non-null and sign_in_show is exactly 1; for
                // example 0 or 2 gives false.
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
    public void getDialogData(int navigation_id) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDialogData(navigation_id), new BaseObserver<BaseResponse<List<HomeDialogBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeDialogBean>> response) {
                List<HomeDialogBean> data = response.getData();
                // A null body is dropped without calling the view. Request errors fall through to
                // BaseObserver's default handling, because onError is not overridden.
                if(data != null)
                    mView.onGetDialogData(data);
            }
        }));
    }

}
