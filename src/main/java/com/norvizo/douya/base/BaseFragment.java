package com.norvizo.douya.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvizo.douya.R;
import com.norvizo.douya.dialog.LoadingDialog;
import com.norvizo.douya.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment. The view is inflated from getLayoutResID() and ButterKnife-bound, then
 * initView(view) runs. initData(savedInstanceState) runs right after it, or, for a lazy fragment
 * (isLazyFragment()), the first time the fragment is shown to the user (Fragmentation's
 * onLazyInitView: resumed, not hidden, its ViewPager page selected and its parent shown).
 * A re-created view (e.g. a ViewPager page) goes through initView and initData again. The bindings
 * are cleared in onDestroyView.
 */
public abstract class BaseFragment extends SupportFragment implements IBaseView {

    protected Activity mActivity;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private boolean mViewCreated;
    private boolean mDataInitialized;
    private Bundle mSavedInstanceState;

    protected abstract int getLayoutResID();

    public boolean isLazyFragment() {
        return false;
    }

    public void initView(View view) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return onViewBound(view);
    }

    /**
     * Called after binding, before initView; returns the view the fragment shows.
     */
    View onViewBound(View view) {
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mViewCreated = true;
        initView(view);
        if (!isLazyFragment() || isSupportVisible()) {
            initDataOnce();
        }
    }

    /**
     * First time shown to the user (resumed, not hidden, its ViewPager page selected, parent shown).
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (isLazyFragment()) {
            initDataOnce();
        }
    }

    private void initDataOnce() {
        if (mViewCreated && !mDataInitialized) {
            mDataInitialized = true;
            initData(mSavedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataInitialized = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Uses the host screen's loading dialog when the host is a BaseActivity, else its own.
     */
    @Override
    public void showLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog();
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(mActivity).setTheme(R.style.dialog_style_loading).build();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoadingDialog();
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(mActivity, message);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mActivity, cls), requestCode);
    }
}
