/*
 * Supplies the logout request by getting the ApiService from RetrofitManager on each call and
 * returning its observable without subscribing to it.
 */
package com.norvizo.douya.ui.settings;

import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class SettingsModel implements SettingsContract.IModel {
    @Override
    public Observable<BaseResponse> logout() {
        return RetrofitManager.getInstance().createService(ApiService.class).logout();
    }
}
