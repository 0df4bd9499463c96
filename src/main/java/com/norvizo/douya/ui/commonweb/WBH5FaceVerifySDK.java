package com.norvizo.douya.ui.commonweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ToastUtil;

/**
 * H5活体检测（刷脸）辅助类。
 * The face-verify page asks for a short video of the user through a file input that accepts
 * video. This class sets the WebView up for such pages, answers those file choosers by recording
 * a video with the camera app (front camera), and hands the recording back to the page. Other file
 * choosers are left to the caller.
 */
public class WBH5FaceVerifySDK {

    // 录制视频的请求码，不要与页面其它请求码重复
    private static final int VIDEO_REQUEST = 0x11;
    // 前置摄像头
    private static final String EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING";
    private static final int CAMERA_FACING_FRONT = 1;

    private static WBH5FaceVerifySDK sInstance;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (sInstance == null) {
            sInstance = new WBH5FaceVerifySDK();
        }
        return sInstance;
    }

    /**
     * 设置WebView，使活体检测页面能正常运行（脚本、本地存储、自动播放）；https页面不加载http内容
     */
    public void setWebViewSettings(WebView webView, Context context) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Android 5.0以下的文件选择（openFileChooser）。A non-video chooser is answered with no file
     * at once, so the page is not left waiting.
     */
    public void recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Context context) {
        if (uploadMsg == null) {
            return;
        }
        if (acceptType == null || !acceptType.contains("video")) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        cancelPending();
        mUploadMessage = uploadMsg;
        recordVideo(context);
    }

    /**
     * Android 5.0及以上的文件选择（onShowFileChooser）。
     *
     * @return true if this was the face-verify video input and the recording has been started;
     * false leaves the chooser to the caller
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Context context,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        if (filePathCallback == null || !acceptsVideo(fileChooserParams)) {
            return false;
        }
        cancelPending();
        mUploadCallbackAboveL = filePathCallback;
        recordVideo(context);
        return true;
    }

    /**
     * 在onActivityResult中调用。
     *
     * @return true if the result was the face-verify recording (delivered to the page, or an
     * empty answer when cancelled); false for any other request
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        deliver(result);
        return true;
    }

    private static boolean acceptsVideo(WebChromeClient.FileChooserParams params) {
        if (params == null || params.getAcceptTypes() == null) {
            return false;
        }
        for (String type : params.getAcceptTypes()) {
            if (type != null && type.contains("video")) {
                return true;
            }
        }
        return false;
    }

    private void recordVideo(Context context) {
        if (!(context instanceof Activity)) {
            LogUtils.e("WBH5FaceVerifySDK needs an Activity to record");
            deliver(null);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(EXTRA_CAMERA_FACING, CAMERA_FACING_FRONT);
        try {
            ((Activity) context).startActivityForResult(intent, VIDEO_REQUEST);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "未找到可录制视频的相机应用");
            deliver(null);
        }
    }

    /**
     * 把结果交给页面（null 表示没有文件）并清空回调
     */
    private void deliver(Uri result) {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * A chooser still waiting from an earlier request gets an empty answer first.
     */
    private void cancelPending() {
        deliver(null);
    }
}
