/* Stand-in for the QQ share SDK (com.tencent.tauth, not rebuilt), standing in for the QQ app too:
 * shareToQQ answers every share as done, on the main thread (onComplete). Nothing leaves the
 * device. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class Tencent {

    private static final String TAG = "Tencent(stand-in)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQQ appId=" + mAppId + " answered OK");
        MAIN.post(() -> listener.onComplete(new JSONObject()));
    }
}
