/*
 * Defines the roles of the team-agency screen. The model returns request Observables, the abstract
 * presenter starts each request, and the view receives each result through its own callback.
 * Presenter methods pair by name with model methods, and each one ends in the matching IView
 * callback.
 */
package com.norvizo.douya.ui.mainteamagency;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.AgencyTopInfoBean;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.ContributionListBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TeamAgencyContract {
    interface IView extends IBaseView {

        /**
         * Only called with a non-null bean. A failed or empty response makes no call.
         */
        void onAgencyTopInfo(AgencyTopInfoBean bean);

        /**
         * success is false and bean is null when the request fails or returns no data.
         */
        void onGetContributionList(boolean success, ContributionListBean bean);

        void onInvite(boolean success, InviteBean bean);

        void onGetWxAppId(boolean success, WXAppIdBean bean);

        /**
         * The list is passed on as received and may be null. A failed request makes no call.
         */
        void onGetBanner(List<BannerBean> banners);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<AgencyTopInfoBean>> getAgencyTopInfo();

        /**
         * The type, page and no values are passed unchanged to contributionList.
         */
        Observable<BaseResponse<ContributionListBean>> getContributionList(String type, int page, int no );

        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<List<BannerBean>>> getBanner();
    }

    /**
     * Each method starts one request and returns at once; its result arrives later through the
     * matching IView callback.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel,IView> {
        public abstract void getAgencyTopInfo();

        public abstract void getContributionList(String type,int page,int no);

        public abstract void invite(int type);

        public abstract void getWxAppId();

        public abstract void getBanner();
    }
}
