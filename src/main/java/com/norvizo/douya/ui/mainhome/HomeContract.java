/*
 * Declares the home screen's MVP contract. AbstractPresenter fixes the model and view types for
 * BasePresenter and lists the four requests the view can trigger. IModel returns one Observable of
 * a BaseResponse for each of those requests. IView lists the callbacks that deliver results back
 * to the screen. IView also has onGetMsgPrompt, which has no matching request in this contract.
 */
package com.norvizo.douya.ui.mainhome;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.BannerBean;
import com.norvizo.douya.bean.HomeChannelBean;
import com.norvizo.douya.bean.HomeDialogBean;
import com.norvizo.douya.bean.HomeSignInVisibilityBean;
import com.norvizo.douya.bean.MineMessagePromptBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getSignInVisibility();

        public abstract void getBanner();

        public abstract void getChannel();

        /**
         * type is forwarded unchanged to IModel.getDialogData; HomeFragment passes 1.
         */
        public abstract void getDialogData(int type);

    }

    interface IModel extends IBaseModel {
        
        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();

        Observable<BaseResponse<List<BannerBean>>> getBanner();
        
        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();

        Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int type);

    }

    interface IView extends IBaseView {

        void onGetSignInVisibility(boolean show);

        void onBanner(boolean success, List<BannerBean> bannerBeanList);

        void onGetMsgPrompt(MineMessagePromptBean mineMessagePromptBean);

        void onGetChannel(boolean success, List<HomeChannelBean> channelList);

        void onGetDialogData(List<HomeDialogBean> homeDialogBeanList);

    }

}
