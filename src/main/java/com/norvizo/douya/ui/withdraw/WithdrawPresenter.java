/*
 * Drives the withdrawal screen. Each public method checks that model and view are attached, wraps
 * the model's Observable in RetrofitManager.request with a BaseObserver built on the view, and
 * adds the subscription to mRxManager. Each result is turned into the view callback the contract
 * describes. Every onError override calls super.onError first, so the base observer's handling
 * runs before the view hears of the failure. The methods share no state, so they can be called in
 * any order.
 */
package com.norvizo.douya.ui.withdraw;

import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.PayTypeBean;
import com.norvizo.douya.bean.WithDrawInfo;
import com.norvizo.douya.bean.WithdrawBean;
import com.norvizo.douya.bean.WithdrawResultBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import java.util.List;

/**
 * @Description: 提现
 */
public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {

    /**
     * Code the server answers a withdrawal with when the member has no mobile number bound.
     */
    public static final int CODE_NOT_BIND_PHONE = 4001;

    @Override
    public void getData() {
        // When the presenter is not attached it returns at once, so in that case not even
        // onGetData(false) reaches the view.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getData(), new BaseObserver<BaseResponse<List<WithdrawBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<WithdrawBean>> response) {
                        // The list is passed on as the response holds it; it is not checked for
                        // null or empty.
                        mView.onGetData(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // A failure still calls the view, with a null list, so the view can end
                        // its refresh.
                        mView.onGetData(false, null);
                    }
                }));
    }

    @Override
    public void getIncome() {
        if (mModel == null || mView == null) return;

        // There is no onError override here, so a failed request gets only the base observer's
        // handling and the view is not called at all.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> response) {
                        // The view reads the bean without a null check.
                        if (response.getData() != null) {
                            mView.onGetIncome(response.getData());
                        }
                    }
                }));
    }

    @Override
    public void getPayType() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getPayType(), new BaseObserver<BaseResponse<PayTypeBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<PayTypeBean> response) {
                        PayTypeBean data = response.getData();
                        // A response without data counts as a failure, so success is true only
                        // together with a non-null bean.
                        mView.getPayType(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.getPayType(false, null);
                    }
                }));
    }

    @Override
    public void withDrawInfo(String key) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withDrawInfo(key), new BaseObserver<BaseResponse<WithDrawInfo>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WithDrawInfo> response) {
                        WithDrawInfo data = response.getData();
                        // Follows the same rule as getPayType: success is true only when the info
                        // is non-null.
                        mView.withDrawInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.withDrawInfo(false, null);
                    }
                }));
    }

    @Override
    public void bindWx(String code) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindWx(code), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success the response's message is passed on; no data is read from the
                        // answer.
                        mView.onBindWx(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // The message comes from the error bean, or is null when the observer was
                        // given no bean.
                        mView.onBindWx(false, bean != null ? bean.getMessage() : null);
                    }
                }));
    }

    @Override
    public void withdraw(String withdrawalModeId, String amount, int moneyId) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withdraw(withdrawalModeId, amount, moneyId),
                        new BaseObserver<BaseResponse<WithdrawResultBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<WithdrawResultBean> response) {
                                // The result bean is passed without a null check, so success can
                                // arrive with a null bean.
                                mView.onWithdraw(true, response.getData(), response.getMessage());
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                // The server's message is shown either way; a missing mobile
                                // binding then offers the bind screen.
                                super.onError(bean);
                                // Example: an error bean with code 4001 calls only notBindPhone
                                // and never onWithdraw. Any other code, or a null bean, calls
                                // onWithdraw(false, null, message).
                                if (bean != null && bean.getCode() == CODE_NOT_BIND_PHONE) {
                                    mView.notBindPhone();
                                } else {
                                    mView.onWithdraw(false, null, bean != null ? bean.getMessage() : null);
                                }
                            }
                        }));
    }
}
