/*
 * Loads one page of withdrawal records through the model and reports it to the view, with the
 * subscription held in mRxManager.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.WithdrawalRecordBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * @Description: 提现记录
 */
public class WithdrawRecordPresenter extends WithdrawRecordContract.AbstractPresenter {


    @Override
    public void getList(int type, int page) {
        // No request is made unless both the model and the view are attached.
        if (mModel != null && mView != null){
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.getList(type,page), new BaseObserver<BaseResponse<WithdrawalRecordBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<WithdrawalRecordBean> response) {
                            WithdrawalRecordBean data = response.getData();
                            // A response without data yields a null list. Otherwise the records of
                            // the nested list are passed on.
                            mView.onGetList(true,data != null ? data.getList().getData() : null);
                        }

                        @Override
                        public void onError(NetErrorBean netErrorBean) {
                            // After the base observer handles the error, the view gets a failure
                            // with no data.
                            super.onError(netErrorBean);
                            mView.onGetList(false,null);
                        }
                    }));
        }
    }
}
