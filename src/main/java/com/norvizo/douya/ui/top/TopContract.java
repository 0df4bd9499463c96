/*
 * Declares the ranking's MVP roles. The model returns an Observable for one page of a given
 * ranking type, the presenter starts that request, and the view receives the outcome with that
 * page's articles.
 */
package com.norvizo.douya.ui.top;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.TopArticleBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the article ranking (热文排行), page by page.
 */
public interface TopContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<TopArticleBean>>> getTopList(String type, int page);
    }

    interface IView extends IBaseView {

        /**
         * list is null when success is false; on success it is the response data as returned.
         */
        void onGetTopList(boolean success, List<TopArticleBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getTopList(String type, int page);
    }
}
