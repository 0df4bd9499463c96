/*
 * Declares an empty MVP contract: the web screen adds no model calls, view callbacks or presenter
 * actions beyond the base types.
 */
package com.norvizo.douya.ui.commonweb;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;

public interface CommonWebContract {

    interface IModel extends IBaseModel {

    }

    interface IView extends IBaseView {

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }
}
