/*
 * Runs the invite screen's two requests and reports each to the view. Each call checks for a bound
 * model and view, subscribes through RetrofitManager.request with a view-bound BaseObserver and
 * keeps the subscription in mRxManager; the two are independent, so either can answer first.
 */
package com.norvizo.douya.ui.invite;

import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.InviteImagesBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

public class InvitePresenter extends InviteContract.AbstractPresenter {

    @Override
    public void getInviteImages() {
        // No model or view means no request and no callback, so this path would not hide the
        // view's loading dialog.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInviteImages(),
                new BaseObserver<BaseResponse<List<InviteImagesBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<InviteImagesBean>> response) {
                        List<InviteImagesBean> data = response.getData();
                        // Success is reported only with a non-null list: a null body counts as
                        // failure though the server answered, while an empty list counts as
                        // success.
                        mView.onGetInviteImages(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // After the base handling, failure is reported with a null list.
                        mView.onGetInviteImages(false, null);
                    }
                }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(type),
                new BaseObserver<BaseResponse<InviteBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean data = response.getData();
                        // As with the images, null data turns a server success into a failure for
                        // the view, so onInvite never sees success with a null bean.
                        mView.onInvite(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onInvite(false, null);
                    }
                }));
    }
}
