/*
 * Maps the Alipay binding contract onto the Withdraw API service from RetrofitManager and returns
 * each call's Observable for the presenter to subscribe to.
 */
package com.norvizo.douya.ui.withdrawbindalipay;

import com.norvizo.douya.bean.BindAlipayNotesBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class BindAlipayModel implements BindAlipayContract.IModel {

    @Override
    public Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindAlipayNotes(key);
    }

    @Override
    public Observable<BaseResponse> bindAlipay(String trueName, String account) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindAlipay(trueName, account);
    }

    @Override
    public Observable<BaseResponse> changeAlipay(String id, String trueName, String account) {
        // A change goes to the service's bindchange call with the account id first, not to
        // bindAlipay.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindchange(id, trueName, account);
    }
}
