/* Stand-in for the QQ share SDK (com.tencent.tauth, not rebuilt), standing in for the QQ app too:
 * shareToQQ checks the request as the SDK does (a link share needs a title and a target url) and
 * answers on the main thread: onComplete with the JSON object {"ret":0}, or onError with
 * the parameter error. Nothing leaves the device. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String TAG = "Tencent(stand-in)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The SDK's "bad parameter" error code. */
    private static final int ERROR_PARAM = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        String error = null;
        if (activity == null) {
            error = "activity is null";
        } else if (params == null) {
            error = "params is null";
        } else if (params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                == QQShare.SHARE_TO_QQ_TYPE_DEFAULT
                && (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))
                || TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL)))) {
            error = "title and targetUrl are required";
        }
        final String detail = error;
        Log.i(TAG, "shareToQQ appId=" + mAppId + (detail == null ? " answered OK" : " refused: " + detail));
        MAIN.post(() -> {
            if (detail != null) {
                listener.onError(new UiError(ERROR_PARAM, "传入参数有误!", detail));
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
                // cannot happen for an int
            }
            listener.onComplete(response);
        });
    }
}
