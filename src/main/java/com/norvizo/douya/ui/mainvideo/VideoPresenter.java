/*
 * Runs the video screen's two requests and turns each response into a view callback. Both methods
 * return with no request and no callback when mModel or mView is null. Otherwise the model's
 * Observable and a BaseObserver tied to mView go to RetrofitManager.request, and the result is
 * added to mRxManager. Errors arrive through the NetErrorBean overload, which calls super and then
 * reports failure.
 */
package com.norvizo.douya.ui.mainvideo;

import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

public class VideoPresenter extends VideoContract.AbstractPresenter {

    @Override
    public void getChannel() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getChannel(),
                        new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<List<HomeChannelBean>> data) {
                                List<HomeChannelBean> bean = data.getData();
                                // Success is true whenever the request succeeds, even with a null
                                // list, and VideoFragment decides whether the list is empty.
                                mView.onGetChannel(true, bean);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onGetChannel(false, null);
                            }
                        }));
    }

    @Override
    public void getSignInVisibility() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getSignInVisibility(),
                        new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<HomeSignInVisibilityBean> data) {
                                HomeSignInVisibilityBean bean = data.getData();
                                // The entry counts as visible only when sign_in_show equals 1. A
                                // missing bean, 0 or any other value gives false, the same as a
                                // failed request.
                                mView.onGetSignInVisibility(bean != null && bean.getSign_in_show() == 1);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onGetSignInVisibility(false);
                            }
                        }));
    }

}
