/*
 * Hosts one WebView that loads the URL passed in the launching intent and keeps every navigation
 * inside this screen. It appends the login token to links on the same host as the first page.
 * initData must record that host in mHost before the first loadUrl, because the token rule
 * compares against it. The chrome client drives the progress bar and the title. File-chooser
 * requests go first to WBH5FaceVerifySDK and otherwise to a system image picker, whose result
 * comes back through onActivityResult into the stored mValueCallback. Back presses walk the
 * WebView history before leaving the screen.
 */
package com.norvizo.douya.ui.commonweb;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.UrlUtil;
import com.norvizo.douya.util.ViewUtils;

import java.util.Map;

/**
 * 自定义webView
 */
public class PiggyWebActivity extends BaseActivity {
    public static final String TAG = "PiggyWebActivity";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;

    /**
     * 图片选择的请求码
     */
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 100;
    /**
     * 文件选择的回调
     */
    private ValueCallback<Uri[]> mValueCallback;

    /**
     * Title from the intent extras. When it is non-empty it takes priority over page titles
     * reported by onReceivedTitle, so pages cannot replace it.
     */
    private String mTitle;
    /**
     * 打开的页面的主机，只有这个主机上的链接才带token
     */
    private String mHost;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 所有链接都在本页加载
                loadUrl(view, url);
                // Returning true stops the WebView from handling the navigation itself. loadUrl
                // has already loaded the link with the token rule applied, so same-host links keep
                // carrying the token.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any other value shows it again, so a new navigation after
                // a finished one brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isEmpty(mTitle) && StringUtils.notEmpty(title)) {
                    // 避免标题被重写
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }

            // 交给活体检测处理，其余情况不处理
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                // These two overloads carry no @Override and take a single-Uri callback. Both hand
                // the request to the SDK without opening the image picker.
                WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, mContext);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, mContext);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // When the SDK reports that it handled the request, it owns filePathCallback and
                // the image picker is not opened.
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, mContext, fileChooserParams)) {
                    return true;
                }
                // 非活体检测时打开图片选择
                mValueCallback = filePathCallback;
                createImageChooser();
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras nothing is loaded, and mTitle and mHost stay null.
        if (getIntent().getExtras() == null) {
            return;
        }
        mTitle = getIntent().getExtras().getString("title");
        String url = getIntent().getExtras().getString("url");

        if (StringUtils.notEmpty(mTitle)) {
            // 避免标题被重写
            setActionBarTitle(R.id.tv_action_bar_title, mTitle);
        }

        if (StringUtils.notEmpty(url)) {
            // mHost is taken from the normalized URL that StringUtils.getWebViewUrl returns, the
            // same form loadUrl compares against. It is fixed for the life of the screen, so
            // navigations to other hosts get no token.
            mHost = Uri.parse(StringUtils.getWebViewUrl(url)).getHost();
            loadUrl(mWebView, url);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 活体相关操作
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, intent)) {
            return;
        }
        if (mValueCallback == null) {
            return;
        }
        // A cancelled or failed pick answers the page with null and clears the callback, so
        // another chooser can be started.
        if (resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            return;
        }
        Uri[] results = null;
        // Multiple selections arrive in ClipData and a single one arrives as the data string. When
        // both are present, the data URI replaces the ClipData array: three clip items plus a data
        // string yield a one-element array.
        if (requestCode == REQUEST_CODE_IMAGE_CHOOSER && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
            mValueCallback.onReceiveValue(results);
            mValueCallback = null;
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public void onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Normalizes url with StringUtils.getWebViewUrl, adds the token when the host equals mHost and
     * no token parameter exists, then loads it. It then sets up the right action-bar button from
     * the rightTitle and rightUrl query parameters of the original url. Example on the same host:
     * h/p becomes h/p?token=T, h/p?a=1 becomes h/p?a=1&token=T, and h/p?token=X is left unchanged.
     */
    private void loadUrl(WebView webView, String url) {
        UrlUtil.UrlEntity urlEntity = UrlUtil.parse(url);
        String baseUrl = urlEntity.baseUrl;
        Map<String, String> params = urlEntity.params;
        LogUtils.d(TAG, urlEntity.toString());
        String webViewUrl = StringUtils.getWebViewUrl(url);
        String tokenParam = "";
        // TextUtils.equals treats two nulls as equal. So when mHost is null and the URL yields no
        // host, the token is still added.
        if (TextUtils.equals(Uri.parse(webViewUrl).getHost(), mHost)
                && !webViewUrl.contains("?token=") && !webViewUrl.contains("&token=")) {
            tokenParam = webViewUrl.contains("?") ? "&token=" + LoginUtils.getToken() : "?token=" + LoginUtils.getToken();
        }
        String webViewUrlWithToken = webViewUrl.concat(tokenParam);
        LogUtils.d(TAG, "webViewUrl=" + webViewUrl);
        webView.loadUrl(webViewUrlWithToken);

        // The button is set again on every load. A URL without rightTitle hides it, and one
        // without rightUrl leaves the label with no click action.
        if (params != null) {
            String rightTitle = params.get("rightTitle");
            final String rightUrl = params.get("rightUrl");
            ViewUtils.setIsVisible(mTvActionBarRight, StringUtils.notEmpty(rightTitle));
            mTvActionBarRight.setText(StringUtils.notEmpty(rightTitle) ? rightTitle : "");
            mTvActionBarRight.setOnClickListener(
                    StringUtils.notEmpty(rightUrl) ? new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityManagers.startCommonWeb(mContext, rightUrl);
                        }
                    } : null
            );
        }
    }

    /**
     * The chooser offers only openable image content. The result returns to onActivityResult under
     * REQUEST_CODE_IMAGE_CHOOSER.
     */
    private void createImageChooser() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "请选择"), REQUEST_CODE_IMAGE_CHOOSER);
    }

}
