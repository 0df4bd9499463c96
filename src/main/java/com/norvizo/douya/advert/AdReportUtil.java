/*
 * Sends one ad statistics report to the server through the shared Retrofit service, turning the
 * show and click booleans into 1 or 0 flags.
 */
package com.norvizo.douya.advert;

import android.content.Context;

import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;
import com.norvizo.douya.net.observer.BaseObserver;

/**
 * 描述:广告上报接口
 */
public class AdReportUtil {

    /**
     * 广告上报
     */
    public static void adReport(Context context, int adposition,int adType, int operateType, boolean isShow,boolean isClick) {
        // The service takes adType before adposition, the reverse of this method's order;
        // isShow=true with isClick=false is sent as 1, 0.
        RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class)
                        .adStats(adType,adposition,isShow?1:0,isClick?1:0,operateType),
                new BaseObserver<BaseResponse>() {

                    @Override
                    public void onError(NetErrorBean error) {
                        // Failures go to the base observer's handling, and a successful response
                        // is ignored.
                        super.onError(error);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }
}
