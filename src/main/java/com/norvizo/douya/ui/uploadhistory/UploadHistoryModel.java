/*
 * Builds ApiService through RetrofitManager and returns its uploadHistory call for the given page
 * number as an Observable, which UploadHistoryPresenter passes to RetrofitManager.request.
 */
package com.norvizo.douya.ui.uploadhistory;

import com.norvizo.douya.bean.UploadHistoryBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class UploadHistoryModel implements UploadHistoryContract.IModel {

    @Override
    public Observable<BaseResponse<List<UploadHistoryBean>>> getUploadHistory(int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadHistory(page);
    }
}
