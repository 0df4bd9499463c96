/*
 * A display-less activity that hands each incoming intent to the WeChat SDK, which calls back
 * onReq or onResp, then closes. Only a successful login carries data onward, as a WXEntryEvent
 * with the auth code; the other outcomes become toasts.
 */
package com.norvizo.douya.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvizo.douya.event.WXEntryEvent;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ToastUtil;
import com.norvizo.douya.wx.WxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面：微信在登录授权和分享之后打开它。
 * A login answer with a code is posted as WXEntryEvent; a share answer is shown as a toast. It has
 * no UI of its own and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is built with WxUtils' most recently registered AppID, which may be the
        // server-supplied share ID. This must match the ID the request was sent under.
        mApi = WXAPIFactory.createWXAPI(this, WxUtils.getAppId(), false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent returning the new intent if the activity is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            // A false result means the intent was not a WeChat callback, so no callback will come
            // to finish the screen.
            if (!mApi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            LogUtils.e("WXEntryActivity handleIntent: " + e);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXEntryActivity onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Only ERR_OK yields the code. Cancel, denial and every other error code end in a
            // toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new WXEntryEvent(code));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showToast(this, "已取消微信授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.showToast(this, "微信授权被拒绝");
                    break;
                default:
                    ToastUtil.showToast(this, "微信授权失败");
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.showToast(this, "分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showToast(this, "已取消分享");
                    break;
                default:
                    ToastUtil.showToast(this, "分享失败");
                    break;
            }
        }
        finish();
    }
}
