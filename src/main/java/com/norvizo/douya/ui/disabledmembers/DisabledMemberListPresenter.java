/*
 * Sends the model's page request through RetrofitManager.request and registers it with mRxManager.
 * It reports the outcome to the view as a success flag plus the page's items.
 */
package com.norvizo.douya.ui.disabledmembers;

import com.norvizo.douya.bean.DisabledMemberListBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class DisabledMemberListPresenter extends DisabledMemberListContract.AbstractPresenter {

    @Override
    public void getDisabledMemberList(int page) {
        // With no model or view attached the call returns at once, and the view receives no
        // callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDisabledMemberList(page), new BaseObserver<BaseResponse<DisabledMemberListBean>>() {
            @Override
            public void onSuccess(BaseResponse<DisabledMemberListBean> rsp) {
                DisabledMemberListBean disabledMemberListBean = rsp.getData();
                // A successful response without data is still reported as success with a null
                // list, which the activity treats as an empty page.
                if (disabledMemberListBean != null) {
                    mView.getDisabledMemberList(true,disabledMemberListBean.getList().getData());
                } else {
                    mView.getDisabledMemberList(true, null);
                }
            }

            @Override
            public void onError(NetErrorBean error) {
                // super.onError runs the observer's default error handling first. The view then
                // receives a failure, so it can end its indicator and roll back paging.
                super.onError(error);
                mView.getDisabledMemberList(false,null);
            }
        }));
    }
}
