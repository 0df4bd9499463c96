package com.norvizo.douya.ui.uploadarticle;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

/**
 * MVP contract for uploading a video by its link. UploadArticleActivity and SearchArticleActivity
 * share it.
 */
public interface UploadArticleContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse> uploadArticle(String url);
    }

    interface IView extends IBaseView {

        /**
         * message is the server's message on success, null on failure.
         */
        void onUploadArticle(boolean success, String message);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void uploadArticle(String url);
    }
}
