/*
 * Runs the member-page request and passes its result to the view through two callbacks. The
 * model's Observable is handed to RetrofitManager.request together with an observer, and the
 * returned subscription is added to mRxManager. When the response has data, the view gets
 * onMyMemberInfo and then onMyMembers with the page items; with no data, it gets onMyMembers(true,
 * null); on error, it gets onMyMembers(false, null).
 */
package com.norvizo.douya.ui.agencymymember;

import com.norvizo.douya.bean.MemberListBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class MyMemberDetailPresenter extends MyMemberDetailContract.AbstractPresenter {

    @Override
    public void requestMyMembers(String tabId, int page) {
        // If the model or view is not attached, nothing is sent and the view gets no callback.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.requestMyMembers(tabId, page), new BaseObserver<BaseResponse<MemberListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MemberListBean> response) {
                        MemberListBean memberInfo = response.getData();
                        if (memberInfo != null) {
                            // The totals are delivered before the list items, from the same
                            // response.
                            mView.onMyMemberInfo(memberInfo);
                            mView.onMyMembers(true, memberInfo.getList().getData());
                        } else {
                            mView.onMyMembers(true, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // The base observer's error handling runs first, and then the view is told
                        // the request failed.
                        super.onError(error);
                        mView.onMyMembers(false, null);
                    }
                }));
    }
}
