/*
 * Loads one page of an income list and hands the view a uniform list of IncomeDetailItem rows.
 * getIncomeDetail picks the model call by type, subscribes through RetrofitManager.request with a
 * BaseObserver tied to the view, and registers the subscription with mRxManager. Both response
 * shapes are flattened into the same row type, so the view's onGetIncomeDetail callback always
 * gets the type back, a success flag, an optional total and the rows.
 */
package com.norvizo.douya.ui.incomedetail;

import com.norvizo.douya.bean.ContributeInComeBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.bean.ShareIncomeBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 收益明细. Share income answers a plain list; contribution and other income answer
 * a total with a paged list.
 */
public class IncomeDetailPresenter extends IncomeDetailContract.AbstractPresenter {

    @Override
    public void getIncomeDetail(int type, int page) {
        // Without a bound model and view no request starts, and the view gets no callback at all,
        // not even a failure.
        if (mModel == null || mView == null) return;

        // Share income answers a plain list with no total, so this branch always passes null as
        // the total.
        if (type == IncomeDetailContract.TYPE_SHARE) {
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.shareIncome(type, page), new BaseObserver<BaseResponse<List<ShareIncomeBean>>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<List<ShareIncomeBean>> response) {
                            // The list starts empty rather than null, so a successful answer
                            // without data still reaches the view as success with zero rows.
                            List<IncomeDetailItem> items = new ArrayList<>();
                            if (response.getData() != null) {
                                for (ShareIncomeBean bean : response.getData()) {
                                    items.add(new IncomeDetailItem(bean.getTitle(), bean.getAmount(),
                                            bean.getRemark(), bean.getCreated_at()));
                                }
                            }
                            mView.onGetIncomeDetail(type, true, null, items);
                        }

                        @Override
                        public void onError(NetErrorBean bean) {
                            super.onError(bean);
                            // The base observer's error handling runs first; then the view gets
                            // the type back with a null total and null rows, which tells it apart
                            // from an empty page.
                            mView.onGetIncomeDetail(type, false, null, null);
                        }
                    }));
        } else {
            // Any type that is neither share nor contribution goes to moreOther; for example, an
            // unknown type value is still sent as an other-income request.
            Observable<BaseResponse<ContributeInComeBean>> observable =
                    type == IncomeDetailContract.TYPE_CONTRIBUTION ? mModel.moreIncome(type, page) : mModel.moreOther(type, page);
            mRxManager.add(RetrofitManager.getInstance()
                    .request(observable, new BaseObserver<BaseResponse<ContributeInComeBean>>(mView) {
                        @Override
                        public void onSuccess(BaseResponse<ContributeInComeBean> response) {
                            ContributeInComeBean data = response.getData();
                            List<IncomeDetailItem> items = new ArrayList<>();
                            // Each level of the nested data, list and page chain may be missing;
                            // any missing level gives an empty row list while the call still
                            // reports success.
                            if (data != null && data.getList() != null && data.getList().getData() != null) {
                                for (ContributeInComeBean.ListBean.DataBean bean : data.getList().getData()) {
                                    items.add(new IncomeDetailItem(bean.getTitle(), bean.getAmount(),
                                            bean.getRemark(), bean.getCreated_at()));
                                }
                            }
                            // The total is read from the top-level object even when its paged list
                            // is missing, and is null only when the data itself is null.
                            mView.onGetIncomeDetail(type, true, data != null ? data.getTotal_amount() : null, items);
                        }

                        @Override
                        public void onError(NetErrorBean bean) {
                            super.onError(bean);
                            mView.onGetIncomeDetail(type, false, null, null);
                        }
                    }));
        }
    }
}
