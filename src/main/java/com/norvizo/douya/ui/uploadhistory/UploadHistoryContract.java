/*
 * Declares the page-based upload history calls: the model returns one page as an Observable, the
 * presenter requests a page, and the view gets a success flag with that page's list.
 */
package com.norvizo.douya.ui.uploadhistory;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.UploadHistoryBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the member's uploaded videos, page by page.
 */
public interface UploadHistoryContract {

    interface IModel extends IBaseModel {

        /**
         * One page of uploads, wrapped in the common response type.
         */
        Observable<BaseResponse<List<UploadHistoryBean>>> getUploadHistory(int page);
    }

    interface IView extends IBaseView {

        /**
         * On failure the list is null; on success it is the response's data, which may itself be
         * null.
         */
        void onGetUploadHistory(boolean success, List<UploadHistoryBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getUploadHistory(int page);
    }
}
