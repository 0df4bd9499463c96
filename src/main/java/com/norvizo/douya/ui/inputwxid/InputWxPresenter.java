/*
 * Sends the WeChat account for binding and reports only success or failure to the view. The
 * subscription goes through RetrofitManager.request with a view-bound BaseObserver and is kept in
 * mRxManager.
 */
package com.norvizo.douya.ui.inputwxid;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class InputWxPresenter extends InputWxContract.AbstractPresenter {

    @Override
    public void inputWxIdBind(String account) {
        // No model or view means no request and no callback to hide the loading dialog.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.inputWxIdBind(account),
                new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Any successful answer counts as bound; the response body is not read.
                        mView.onInputWxIdBind(true);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // Reported after the base error handling has run.
                        mView.onInputWxIdBind(false);
                    }
                }));
    }
}
