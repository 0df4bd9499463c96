/*
 * Declares the view, model and presenter roles for the video home screen. A fragment calls the
 * presenter's abstract methods. The presenter subscribes to the matching IModel observable and
 * answers through the IView callbacks. BasePresenter is typed on IModel and IView, which gives
 * implementations their model and view references.
 */
package com.norvizo.douya.ui.mainhomevideo;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HomeVideoContract {

    interface IView extends IBaseView {

        /**
         * channelList may be null when isSuccess is false.
         */
        void onGetChannel(boolean isSuccess, List<HomeChannelBean> channelList);

        void onGetSignInVisibility(boolean isVisible);

        /**
         * Called only with a non-null list; it may still be empty.
         */
        void onGetDialogData(List<HomeDialogBean> dialogBeans);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();

        /**
         * navigation_id is sent unchanged to the dialog endpoint; the fragment passes 1.
         */
        Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int navigation_id);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getChannel();

        public abstract void getSignInVisibility();

        public abstract void getDialogData(int navigation_id);
    }
}
