package com.norvizo.douya.base;

/**
 * View side of every MVP contract (XContract.IView). The base screens implement it, so a
 * presenter or a BaseObserver can show and hide the screen's loading dialog.
 */
public interface IBaseView {

    void showLoadingDialog();

    void hideLoadingDialog();
}
