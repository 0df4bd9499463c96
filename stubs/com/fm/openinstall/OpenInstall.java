/* Stand-in for the OpenInstall attribution SDK (com.fm.openinstall, not rebuilt): there is no
 * attribution service, so getInstall answers on the main thread with empty install data (no
 * custom data), as for an install that came from no link; reportRegister only logs. */
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private static final String TAG = "OpenInstall(stand-in)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenInstall() {
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        MAIN.post(() -> adapter.onInstall(new AppData("")));
    }

    public static void reportRegister() {
        Log.i(TAG, "reportRegister");
    }
}
