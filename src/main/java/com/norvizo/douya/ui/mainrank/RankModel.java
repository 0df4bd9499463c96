/*
 * Builds the request for one day's ranking page by calling list(date, page) on the ApiService.Rank
 * service from RetrofitManager, and returns its Observable for the presenter to run.
 */
package com.norvizo.douya.ui.mainrank;

import com.norvizo.douya.bean.RankPageBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class RankModel implements RankContract.IModel {

    @Override
    public Observable<BaseResponse<List<RankPageBean>>> getRankList(String date, int page) {
        return RetrofitManager.getInstance().createService(ApiService.Rank.class).list(date, page);
    }
}
