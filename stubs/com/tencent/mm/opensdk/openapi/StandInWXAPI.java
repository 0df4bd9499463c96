/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not rebuilt), standing in for the
 * WeChat app too: it counts as installed, and every request is answered
 * OK the way WeChat answers, by starting the app's own <package>.wxapi.WXEntryActivity with the
 * answer in the intent's extras (on the main thread). A sign-in (SendAuth.Req) gets a fresh auth
 * code; a share (SendMessageToWX.Req) gets ERR_OK. handleIntent turns
 * those extras back into the answer for the app's IWXAPIEventHandler. */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

final class StandInWXAPI implements IWXAPI {

    private static final String TAG = "WXAPI(stand-in)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    StandInWXAPI(Context context) {
        mContext = context;
    }

    @Override
    public boolean registerApp(String appId) {
        Log.i(TAG, "registerApp " + appId);
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = UUID.randomUUID().toString().replace("-", "");
            resp = authResp;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;

        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = mContext.getPackageName();
        final Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        intent.putExtras(extras);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.i(TAG, "sendReq type=" + req.getType() + " answered OK");
        MAIN.post(() -> {
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no " + pkg + ".wxapi.WXEntryActivity to answer to", e);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.KEY_COMMAND_TYPE)) {
            return false;
        }
        switch (extras.getInt(BaseResp.KEY_COMMAND_TYPE)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                handler.onResp(new SendMessageToWX.Resp(extras));
                return true;
            default:
                return false;
        }
    }
}
