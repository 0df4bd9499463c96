/*
 * Runs the model's member list request and passes the result to the view, adding the subscription
 * to mRxManager.
 */
package com.norvizo.douya.ui.agencymemberlist;

import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class MemberListPresenter extends MemberListContract.AbstractPresenter {

    @Override
    public void getMemberList(int memberId,int page) {
        // The request is skipped when either the model or the view is missing.
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getMemberList(memberId,page), new BaseObserver<BaseResponse<MemberListBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<MemberListBean> response) {
                            MemberListBean memberListBean = response.getData();
                            if (memberListBean != null) {
                                // The members sit inside a nested list object of the response
                                // data.
                                mView.getMemberList(true,memberListBean.getList().getData());
                            }else {
                                // A reply with no data is still reported as success, with a null
                                // list the view treats as empty.
                                mView.getMemberList(true,null);
                            }
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            // The base observer's handling runs first, then the view is told the
                            // request failed.
                            super.onError(netErrorBean);
                            mView.getMemberList(false,null);
                        }
                    }));
        }
    }
}
