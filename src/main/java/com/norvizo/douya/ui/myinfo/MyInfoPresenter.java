/*
 * Runs the profile request and turns its outcome into one onGetUserInfo call on the view.
 */
package com.norvizo.douya.ui.myinfo;

import com.norvizo.douya.bean.MineUserInfoBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class MyInfoPresenter extends MyInfoContract.AbstractPresenter {

    @Override
    public void getUserInfo() {
        // Without a model or view nothing is requested and no callback follows.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getUserInfo(),
                new BaseObserver<BaseResponse<MineUserInfoBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MineUserInfoBean> response) {
                        MineUserInfoBean data = response.getData();
                        // A response without data counts as failure, so the view can read bean
                        // freely whenever isSuccess is true.
                        mView.onGetUserInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // The base observer handles the error first; the view then gets only
                        // failure with a null bean.
                        super.onError(netErrorBean);
                        mView.onGetUserInfo(false, null);
                    }
                }));
    }
}
