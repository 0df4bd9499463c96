package com.norvizo.douya.ui.main;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;

/**
 * MVP contract for the main tab screen. The screen makes no requests of its own, so the contract
 * has no members.
 */
public interface MainContract {

    interface IModel extends IBaseModel {
    }

    interface IView extends IBaseView {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }
}
