/* Small working replacement for RxPermissions 2 (not the library itself): the headless fragment that
 * asks the system for permissions and receives the answer in onRequestPermissionsResult. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(Permission[] permissions);
    }

    private final SparseArray<ResultCallback> mCallbacks = new SparseArray<>();
    private int mNextRequestCode = 42;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    void request(String[] permissions, ResultCallback callback) {
        int requestCode = mNextRequestCode;
        // Request codes here run from 42 to 255 and then wrap back to 42, with one callback per
        // code. The library's fragment sends every request under the single code 42.
        mNextRequestCode = mNextRequestCode >= 0xff ? 42 : mNextRequestCode + 1;
        mCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = mCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        mCallbacks.remove(requestCode);
        Permission[] result = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            result[i] = new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i]));
        }
        callback.onResult(result);
    }
}
