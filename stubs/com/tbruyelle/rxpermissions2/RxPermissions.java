/* Small working replacement for RxPermissions 2 (not the library itself): asks for runtime
 * permissions and gives the answer as an Observable. Permissions already held are not asked for
 * again; the rest are asked through a headless RxPermissionsFragment. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentManager mFragmentManager;
    private final Context mContext;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContext = activity;
    }

    private RxPermissionsFragment getFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all the permissions at once and emits one combined Permission when the user has
     * answered: granted only if every one is granted; shouldShowRequestPermissionRationale if any
     * denied one may still be asked again. Subscribe on the main thread.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<Permission> answered = new ArrayList<>();
                List<String> toAsk = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        answered.add(new Permission(permission, true, false));
                    } else {
                        toAsk.add(permission);
                    }
                }
                if (toAsk.isEmpty()) {
                    emitter.onNext(combine(answered));
                    emitter.onComplete();
                    return;
                }
                final String[] asked = toAsk.toArray(new String[0]);
                getFragment().request(asked, new RxPermissionsFragment.ResultCallback() {
                    @Override
                    public void onResult(Permission[] result) {
                        // A request that was cancelled answers nothing: those count as denied.
                        for (String name : asked) {
                            Permission answer = new Permission(name, false, false);
                            for (Permission permission : result) {
                                if (name.equals(permission.name)) {
                                    answer = permission;
                                }
                            }
                            answered.add(answer);
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onNext(combine(answered));
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }

    private static Permission combine(List<Permission> permissions) {
        List<String> names = new ArrayList<>();
        boolean granted = true;
        boolean rationale = false;
        for (Permission permission : permissions) {
            names.add(permission.name);
            granted &= permission.granted;
            rationale |= permission.shouldShowRequestPermissionRationale;
        }
        return new Permission(TextUtils.join(", ", names), granted, rationale);
    }
}
