package com.norvizo.douya.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.norvizo.douya.MyApplication;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * 微信登录和分享。
 * Login uses the app's own AppID; a share uses the AppID the server hands out (WXAppIdBean.app_id)
 * when there is one. WeChat answers both through wxapi.WXEntryActivity: a login as WXEntryEvent
 * with the auth code, a share as a toast.
 */
public class WxUtils {

    // 微信开放平台申请的AppID
    public static final String APP_ID = "YOUR_WX_APP_ID";
    // 登录授权的作用域
    private static final String SCOPE_USER_INFO = "snsapi_userinfo";
    private static final String LOGIN_STATE = "douya_wx_login";
    // 缩略图边长（px）
    private static final int THUMB_SIZE = 150;
    // 缩略图下载超时（秒）
    private static final int THUMB_TIMEOUT_SECONDS = 10;

    private static WxUtils sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IWXAPI mApi;
    private String mAppId;

    private WxUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 登录用，使用应用自己的AppID
     */
    public static synchronized WxUtils getInstance() {
        return getInstance(APP_ID);
    }

    /**
     * 分享用：AppID来自服务端配置，没有时用应用自己的AppID。
     *
     * @param scene 0 微信好友，1 朋友圈. Every caller passes the same scene again to
     *              shareWebpageToWx, which is the one used.
     */
    public static synchronized WxUtils getInstance(WXAppIdBean bean, int scene) {
        String appId = bean != null && !TextUtils.isEmpty(bean.getApp_id()) ? bean.getApp_id() : APP_ID;
        return getInstance(appId);
    }

    private static WxUtils getInstance(String appId) {
        // a new Application (each Robolectric test has its own) gets a new instance
        if (sInstance == null || sInstance.mContext != MyApplication.getContext()) {
            sInstance = new WxUtils(MyApplication.getContext());
        }
        sInstance.register(appId);
        return sInstance;
    }

    /**
     * 当前注册到微信的AppID，WXEntryActivity用它接收微信的回调
     */
    public static synchronized String getAppId() {
        return sInstance != null && sInstance.mAppId != null ? sInstance.mAppId : APP_ID;
    }

    private void register(String appId) {
        if (mApi != null && appId.equals(mAppId)) {
            return;
        }
        mAppId = appId;
        mApi = WXAPIFactory.createWXAPI(mContext, appId, false);
        mApi.registerApp(appId);
    }

    /**
     * 微信授权登录，结果由WXEntryActivity以WXEntryEvent(code)发出
     */
    public void login() {
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showToast(mContext, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;
        req.state = LOGIN_STATE;
        req.transaction = buildTransaction("login");
        if (!mApi.sendReq(req)) {
            ToastUtil.showToast(mContext, "微信登录失败，请稍后重试");
        }
    }

    /**
     * 分享网页到微信
     *
     * @param url      网页链接
     * @param title    标题
     * @param desc     描述
     * @param imageUrl 缩略图地址，可为空
     * @param scene    0 微信好友，1 朋友圈
     */
    public void shareWebpageToWx(String url, String title, String desc, String imageUrl, int scene) {
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showToast(mContext, "您还未安装微信客户端");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(mContext, "分享链接不能为空");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        final int wxScene = scene == SendMessageToWX.Req.WXSceneTimeline
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (TextUtils.isEmpty(imageUrl)) {
            sendWebpage(msg, wxScene);
            return;
        }
        // 缩略图需要先下载，放到子线程；下载失败时不带缩略图分享
        new Thread(() -> {
            byte[] thumb = loadThumb(imageUrl);
            mMainHandler.post(() -> {
                msg.thumbData = thumb;
                sendWebpage(msg, wxScene);
            });
        }, "wx-share-thumb").start();
    }

    private void sendWebpage(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        if (!mApi.sendReq(req)) {
            ToastUtil.showToast(mContext, "分享失败");
        }
    }

    /**
     * Downloads the image (worker thread only) and encodes it as a JPEG. Null when it cannot be had.
     */
    private byte[] loadThumb(String imageUrl) {
        try {
            Bitmap bitmap = Glide.with(mContext).asBitmap().load(imageUrl)
                    .submit(THUMB_SIZE, THUMB_SIZE).get(THUMB_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } catch (Exception e) {
            LogUtils.e("wx share thumb failed: " + e);
        }
        return null;
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
