/*
 * Builds the team API service through RetrofitManager on each call and returns its contribution
 * request as an unsubscribed Observable, passing the type and dates through unchanged.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import com.norvizo.douya.bean.ContributionDataBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class ContributionPreviewPageModel implements ContributionPreviewPageContract.IModel {
    @Override
    public Observable<BaseResponse<ContributionDataBean>> getContributionData(String contributionType, String startDate, String endDate) {
        return RetrofitManager.getInstance().createService(ApiService.Team.class)
                .contributionData(contributionType, startDate, endDate);
    }
}
