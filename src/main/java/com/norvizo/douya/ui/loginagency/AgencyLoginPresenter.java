/*
 * Runs both login requests through RetrofitManager and reports each outcome to the view as a
 * boolean plus data. A response whose data is null counts as failure, and any error reports false
 * with null, so the view only needs to check the flag. Each subscription is added to mRxManager,
 * and both methods return early when there is no model or no view.
 */
package com.norvizo.douya.ui.loginagency;

import com.norvizo.douya.bean.LoginAgencyBean;
import com.norvizo.douya.bean.LoginBean;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AgencyLoginPresenter extends AgencyLoginContract.AbstractPresenter {

    @Override
    public void agencyLogin(String userName, String userPassword) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.agencyLogin(userName, userPassword), new BaseObserver<BaseResponse<LoginAgencyBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<LoginAgencyBean> response) {
                LoginAgencyBean item = response.getData();
                // For example, a response carrying data gives (true, item), and one with no data
                // gives (false, null).
                mView.onAgencyLogin(item != null, item);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // The base observer's error handling runs before the view learns of the failure.
                super.onError(netErrorBean);
                mView.onAgencyLogin(false, null);
            }
        }));
    }

    @Override
    public void memberLogin(String userName, String userPassword, String imeiCode) {
        if (mModel == null || mView == null) {
            return;
        }
        // Request keys are mobile, password and, only when non-empty, imei; e.g. an empty IMEI
        // sends just the first two.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", userName);
        map.put("password", userPassword);
        if(StringUtils.notEmpty(imeiCode)) {
            map.put("imei", imeiCode);
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.memberLogin(map), new BaseObserver<BaseResponse<LoginBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                LoginBean item = response.getData();
                mView.onMemberLogin(item != null, item);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onMemberLogin(false, null);
            }
        }));
    }
}
