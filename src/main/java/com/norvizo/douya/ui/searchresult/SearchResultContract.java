package com.norvizo.douya.ui.searchresult;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface SearchResultContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<ArticleListBean.ListBean>>> articleSearch(String keyword, int page);
    }

    interface IView extends IBaseView {
        /**
         * keyword is the one searched, so a late answer for an old keyword can be dropped. On
         * failure list is null.
         */
        void onArticleSearch(boolean isSuccess, String keyword, int page, List<ArticleListBean.ListBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void articleSearch(String keyword, int page);
    }
}
