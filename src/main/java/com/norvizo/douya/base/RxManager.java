package com.norvizo.douya.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a presenter's (or dialog's) subscriptions, so that they are disposed together when the
 * screen goes away.
 */
public class RxManager {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // A cleared manager is replaced, so a request started after clear is still tracked.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added so far.
     */
    public void clear() {
        mCompositeDisposable.clear();
    }
}
