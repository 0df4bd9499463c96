/*
 * Supplies the network calls for the income detail screen. Each method builds the income-detail
 * Retrofit service from the shared RetrofitManager and returns its Observable unsubscribed,
 * passing type and page through unchanged, so the presenter decides when to subscribe and how to
 * read the answer.
 */
package com.norvizo.douya.ui.incomedetail;

import com.norvizo.douya.bean.ContributeInComeBean;
import com.norvizo.douya.bean.ShareIncomeBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class IncomeDetailModel implements IncomeDetailContract.IModel {

    @Override
    public Observable<BaseResponse<List<ShareIncomeBean>>> shareIncome(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).shareIncome(type, page);
    }

    @Override
    public Observable<BaseResponse<ContributeInComeBean>> moreIncome(int type, int page) {
        // moreIncome and moreOther answer the same ContributeInComeBean shape, a total with a
        // paged list, unlike shareIncome's plain list.
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).moreIncome(type, page);
    }

    @Override
    public Observable<BaseResponse<ContributeInComeBean>> moreOther(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).moreOther(type, page);
    }
}
