/*
 * Runs the contribution request for a page and reports the outcome to the view on both success and
 * failure.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import com.norvizo.douya.bean.ContributionDataBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

public class ContributionPreviewPagePresenter extends ContributionPreviewPageContract.AbstractPresenter {
    @Override
    public void getContributionData(String contributionType, String startDate, String endDate) {
        // Without a model or view nothing is sent, and no onContributionData callback follows.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription is added to mRxManager, which holds it for the presenter. The
        // BaseObserver callbacks below deliver the result.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getContributionData(contributionType, startDate, endDate), new BaseObserver<BaseResponse<ContributionDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<ContributionDataBean> response) {
                ContributionDataBean contributionDataBean = response.getData();
                // Success with null data still reports hasData false, so pages never read a null
                // bean.
                mView.onContributionData(contributionDataBean != null, contributionDataBean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // After the base error handling runs, the view gets false and null, which lets it
                // close its loading dialog.
                mView.onContributionData(false, null);
            }
        }));
    }
}
