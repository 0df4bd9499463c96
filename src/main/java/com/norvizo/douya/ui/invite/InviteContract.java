/*
 * Declares the roles for the invite screen: the model returns Observables for the poster images
 * and for an invite of a given type, the presenter runs them, and the view receives each result as
 * a success flag with its data.
 */
package com.norvizo.douya.ui.invite;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.InviteImagesBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface InviteContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<InviteImagesBean>>> getInviteImages();

        Observable<BaseResponse<InviteBean>> invite(int type);
    }

    interface IView extends IBaseView {
        /**
         * In the presenter, success means the list was non-null, so a successful list can still be
         * empty.
         */
        void onGetInviteImages(boolean isSuccess, List<InviteImagesBean> list);

        void onInvite(boolean isSuccess, InviteBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getInviteImages();

        public abstract void invite(int type);
    }
}
