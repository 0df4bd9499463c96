package com.norvizo.douya.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Fragment with a presenter: P and M are created from the generic arguments and attached (with
 * this fragment as view) in onCreate, before the view exists; the presenter is detached in
 * onDestroy. mPage is the list page the subclasses keep.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseFragment {

    protected P mPresenter;
    protected int mPage = 1;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = (P) BasePresenter.createAndAttach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
