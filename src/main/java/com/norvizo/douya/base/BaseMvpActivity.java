package com.norvizo.douya.base;

import android.os.Bundle;

/**
 * Screen with a presenter: P and M are created from the generic arguments and attached (with this
 * screen as view) before initView/initData run; a raw-type subclass gets a null mPresenter. The
 * presenter is detached in onDestroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = (P) BasePresenter.createAndAttach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
