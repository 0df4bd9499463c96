/*
 * Runs the master request and reports its outcome to the view as one onGetMaster call.
 */
package com.norvizo.douya.ui.mymaster;

import com.norvizo.douya.bean.MasterBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class MyMasterPresenter extends MyMasterContract.AbstractPresenter {

    @Override
    public void getMaster() {
        // Without a model or view nothing is requested and the view gets no callback.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMaster(),
                new BaseObserver<BaseResponse<MasterBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MasterBean> response) {
                        MasterBean data = response.getData();
                        // A response without data counts as failure, so the view can read the bean
                        // whenever isSuccess is true.
                        mView.onGetMaster(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        // After the base observer's own error handling, the view gets failure with
                        // a null bean.
                        super.onError(netErrorBean);
                        mView.onGetMaster(false, null);
                    }
                }));
    }
}
