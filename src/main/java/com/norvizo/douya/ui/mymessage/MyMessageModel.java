/*
 * Builds the paged message request on the ApiService root interface from RetrofitManager; for
 * example type 1, page 2 becomes myMessage("1", "2").
 */
package com.norvizo.douya.ui.mymessage;

import com.norvizo.douya.bean.MyMessageBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

public class MyMessageModel implements MyMessageContract.IModel {
    @Override
    public Observable<BaseResponse<MyMessageBean>> getMessage(int type, int page) {
        // The API takes both values as strings.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .myMessage(String.valueOf(type), String.valueOf(page));
    }
}
