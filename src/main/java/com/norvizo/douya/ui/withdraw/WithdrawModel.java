/*
 * Wraps the Withdraw API calls for the withdrawal screen. Each method gets the Retrofit service
 * from the shared RetrofitManager singleton and returns that call's Observable as it is.
 * Subscribing, threading and error handling are left to the presenter, which passes these
 * Observables to RetrofitManager.request.
 */
package com.norvizo.douya.ui.withdraw;

import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.PayTypeBean;
import com.norvizo.douya.bean.WithDrawInfo;
import com.norvizo.douya.bean.WithdrawBean;
import com.norvizo.douya.bean.WithdrawResultBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class WithdrawModel implements WithdrawContract.IModel {

    @Override
    public Observable<BaseResponse<List<WithdrawBean>>> getData() {
        // A service is created on every call and not kept in a field, so the model holds no state
        // of its own and any method can be called at any time.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).withdrawAmount();
    }

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).income();
    }

    @Override
    public Observable<BaseResponse<PayTypeBean>> getPayType() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).getPayType();
    }

    @Override
    public Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).withDrawInfo(key);
    }

    @Override
    public Observable<BaseResponse> bindWx(String code) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindWx(code);
    }

    @Override
    public Observable<BaseResponse<WithdrawResultBean>> withdraw(String withdrawalModeId, String amount, int moneyId) {
        // The arguments go to the service in the order the contract takes them, with the amount
        // still as text.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .withdraw(withdrawalModeId, amount, moneyId);
    }
}
