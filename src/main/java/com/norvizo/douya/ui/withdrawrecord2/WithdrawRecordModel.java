/*
 * Fetches one page of withdrawal records by creating the Withdraw API service through
 * RetrofitManager and returning its request as an Observable. Status and page are passed straight
 * through.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import com.norvizo.douya.bean.WithdrawalRecordBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class WithdrawRecordModel implements WithdrawRecordContract.IModel {


    @Override
    public Observable<BaseResponse<WithdrawalRecordBean>> getList(int status,int page) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .withdrawRecord(status,page);
    }
}
