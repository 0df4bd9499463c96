/*
 * Sends an invite code to the server and reports the outcome to the view. The request is
 * subscribed through RetrofitManager.request with a BaseObserver bound to the view, and the
 * subscription is kept in mRxManager with the presenter's other work.
 */
package com.norvizo.douya.ui.inputinvitecode;

import com.norvizo.douya.bean.InputInviteCodeBindBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class InputInviteCodePresenter extends InputInviteCodeContract.AbstractPresenter {

    @Override
    public void inputInviteCodeBind(String inviteCode) {
        // With no model or view the call returns silently, and no callback will hide the
        // activity's loading dialog.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.inputInviteCodeBind(inviteCode),
                new BaseObserver<BaseResponse<InputInviteCodeBindBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<InputInviteCodeBindBean> response) {
                        // The binding is done once the server answers with success, data or not.
                        mView.onInputInviteCodeBind(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // The base error handling runs first, then the view is told of the failure
                        // with no bean.
                        mView.onInputInviteCodeBind(false, null);
                    }
                }));
    }
}
