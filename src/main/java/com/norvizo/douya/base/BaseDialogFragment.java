package com.norvizo.douya.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.observer.BaseObserver;

import io.reactivex.Observable;

/**
 * Base of the app's dialogs (subclasses build theirs in onCreateDialog with mActivity). Requests
 * started with addDisposable are disposed when the dialog is destroyed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;
    private final RxManager mRxManager = new RxManager();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Runs the request (io thread, answer on the main thread) and keeps it until onDestroy.
     */
    public <T> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        mRxManager.add(RetrofitManager.getInstance().request(observable, observer));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
    }
}
