/*
 * Declares the three roles of the video home screen. The model supplies Observables for the
 * sign-in visibility flag and the channel list, the presenter exposes matching request methods,
 * and the view receives each outcome through a callback. BasePresenter is parameterized with
 * IModel and IView to type the presenter's mModel and mView.
 */
package com.norvizo.douya.ui.mainvideo;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VideoContract {

    interface IView extends IBaseView {

        void onGetSignInVisibility(boolean result);

        void onGetChannel(boolean result, List<HomeChannelBean> bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getSignInVisibility();

        public abstract void getChannel();
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();


        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();
    }

}
