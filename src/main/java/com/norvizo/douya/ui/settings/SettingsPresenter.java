/*
 * Runs the model's logout request through RetrofitManager.request, keeps its handle in mRxManager,
 * and maps the outcome to onLogout(true) or onLogout(false). The body of a successful response is
 * not read.
 */
package com.norvizo.douya.ui.settings;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class SettingsPresenter extends SettingsContract.AbstractPresenter {

    @Override
    public void logout() {
        // With no model or view attached, the call returns and no callback follows.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.logout(),
                new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onLogout(true);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onLogout(false);
                    }
                }));
    }
}
