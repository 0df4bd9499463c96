/*
 * MVP contract for one article list page. The model fetches one page of articles for a channel and
 * type as an Observable, and the presenter drives that fetch. The view then receives the outcome
 * together with the page number and the items.
 */
package com.norvizo.douya.ui.articlelist;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract of one article list page.
 */
public interface ArticleListContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<ArticleListBean>> getArticleList(int channelId, int page, int type);
    }

    interface IView extends IBaseView {
        /**
         * On failure page is 0 and list is null.
         */
        void onGetArticleList(boolean isSuccessful, int page, List<ArticleListBean.ListBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getArticleList(int channelId, int page, int type);
    }
}
