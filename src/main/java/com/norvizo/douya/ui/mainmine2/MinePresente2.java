/*
 * Loads the two parts of the "mine" page through mModel. Each result is handled by a BaseObserver
 * built with mView, and the object that request returns goes into mRxManager. Both methods return
 * early when the model or the view is missing. Income reaches the view only with non-null data.
 * Master info is reported on success and on error, with the flag false when there is no data.
 */
package com.norvizo.douya.ui.mainmine2;

import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.MyMasterInfoBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * @Description: 我的 (the name is the one MineFragment2 gives its presenter)
 */
public class MinePresente2 extends MineContract2.AbstractPresenter {

    @Override
    public void getIncome() {
        if (mModel == null || mView == null) return;

        // What request returns is handed to mRxManager, which the base presenter holds.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> response) {
                        // The fragment reads the bean without a null check.
                        if (response.getData() != null) {
                            mView.onGetIncome(response.getData());
                        }
                    }
                }));
    }

    @Override
    public void getMyMasterInfo() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getMyMasterInfo(), new BaseObserver<BaseResponse<MyMasterInfoBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MyMasterInfoBean> response) {
                        MyMasterInfoBean data = response.getData();
                        // A successful response with null data reports (false, null), the same as
                        // a network error.
                        mView.onGetMyMasterInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // The fragment ends its refresh here, so a failure is reported too.
                        super.onError(bean);
                        mView.onGetMyMasterInfo(false, null);
                    }
                }));
    }
}
