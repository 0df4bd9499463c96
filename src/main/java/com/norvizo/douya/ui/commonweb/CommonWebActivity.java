/*
 * Shows a URL from the launching intent in a WebView and exposes a JavaScript bridge named "wst"
 * that lets the page start login, invite, withdrawal and WeChat flows. initData records the host
 * of the first URL and loads it. Every later navigation is intercepted and passed through loadUrl.
 * loadUrl appends the login token only on that host and drives the action bar's right button from
 * the rightTitle and rightUrl query parameters. A page file input opens an image picker, and
 * onActivityResult hands the result back to the page through the stored callback.
 */
package com.norvizo.douya.ui.commonweb;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseWebViewActivity;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.dialog.CommonDialogFragment;
import com.norvizo.douya.ui.invite.InviteDialogFragment2;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.ActivityUtils;
import com.norvizo.douya.util.ClipboardUtils;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.StatusBarUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.UrlUtil;
import com.norvizo.douya.util.ViewUtils;

import java.util.Map;

public class CommonWebActivity extends BaseWebViewActivity<CommonWebPresenter, CommonWebModel>
        implements CommonWebContract.IView {

    public static final String TAG = CommonWebActivity.class.getSimpleName();

    public static final int TYPE_GAME = Integer.MAX_VALUE;

    @BindView(R.id.rl_action_bar)
    View mHeader;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;

    /**
     * Holds the page's pending file-chooser callback between onShowFileChooser and
     * onActivityResult. It is answered once and then cleared.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 100;

    /**
     * Read from the "type" extra; stays 0 when the extra is absent.
     */
    private int mType;
    private int mInviteType;
    private InviteBean mInviteBean;
    /**
     * When set from the intent, titles reported by the page never replace it.
     */
    private String mTitle;
    /**
     * 打开的页面的主机，只有这个主机上的链接才带token
     */
    private String mHost;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // No chooser is pending, so there is nothing to answer.
        if (mValueCallback == null) {
            return;
        }

        // Answering null tells the WebView the chooser was dismissed, so the page can open another
        // one.
        if (resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            return;
        }

        Uri[] results = null;
        // When the intent carries a data string, it replaces any clip-data list, giving a
        // single-element array.
        if (requestCode == REQUEST_CODE_IMAGE_CHOOSER && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // Sized to the clip item count so each picked image gets one slot.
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

    @Override
    public void finish() {
        // Only type 1004 reports RESULT_OK to the caller.
        if (mType == 1004) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();

        // Exposes the annotated methods of JsInterface to page scripts as window.wst.
        mWebView.addJavascriptInterface(new JsInterface(), "wst");
        mWebView.getSettings().setDomStorageEnabled(true);

        // Lets this WebView send and keep third-party cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        // A secure page will not load insecure subresources.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing every navigation through loadUrl applies the token and right-button
                // rules to links too. Returning true tells the WebView the app handled the load.
                loadUrl(view, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Aborts the load on any certificate error instead of proceeding.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shown with the current percentage.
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
                // The page title is used only when the intent gave none.
                if (StringUtils.isEmpty(mTitle) && StringUtils.notEmpty(title)) {
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the callback for onActivityResult. The page's chooser params are ignored,
                // and the picker always asks for images.
                mValueCallback = filePathCallback;
                createImageChooser();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.d("-------------", cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                return super.onConsoleMessage(cm);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras nothing is loaded and mType stays 0.
        if (getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type");
            mTitle = getIntent().getExtras().getString("title");
            String url = getIntent().getExtras().getString("url");
            if (StringUtils.notEmpty(mTitle)) {
                setActionBarTitle(R.id.tv_action_bar_title, mTitle);
            }
            if (StringUtils.notEmpty(url)) {
                // Taken from the same getWebViewUrl form that loadUrl compares against, so the
                // first page's host matches itself.
                mHost = Uri.parse(StringUtils.getWebViewUrl(url)).getHost();
                loadUrl(mWebView, url);
            }
            // Type 1005 switches to full screen and hides the header.
            if (mType == 1005) {
                StatusBarUtils.setFullScreen(this);
                mHeader.setVisibility(View.GONE);
            }
        }

    }

    private void loadUrl(WebView webView, String url) {
        UrlUtil.UrlEntity urlEntity = UrlUtil.parse(url);
        String baseUrl = urlEntity.baseUrl;
        Map<String, String> params = urlEntity.params;
        LogUtils.d(TAG, urlEntity.toString());

        String rightTitle = null;
        String rightUrl = null;

        String webViewUrlWithToken = StringUtils.getWebViewUrl(url);
        if (TextUtils.equals(Uri.parse(webViewUrlWithToken).getHost(), mHost)
                && !webViewUrlWithToken.contains("?token=") && !webViewUrlWithToken.contains("&token=")) {
            if (!webViewUrlWithToken.contains("?")) {
                webViewUrlWithToken += "?token=" + LoginUtils.getToken();
            } else {
                webViewUrlWithToken += "&token=" + LoginUtils.getToken();
            }
        }
        LogUtils.d(TAG, "webViewUrlWithToken=" + webViewUrlWithToken);
        webView.loadUrl(webViewUrlWithToken);

        // With no parsed params the right button keeps whatever state the previous page left.
        if (params != null) {
            rightTitle = params.get("rightTitle");
            rightUrl = params.get("rightUrl");

            // Shown only when rightTitle is non-empty.
            ViewUtils.setIsVisible(mTvActionBarRight, StringUtils.notEmpty(rightTitle));
            mTvActionBarRight.setText(StringUtils.notEmpty(rightTitle) ? rightTitle : "");

            // Effectively final copy so the anonymous listener can capture it.
            String finalRightUrl = rightUrl;
            // A null listener removes any click handler left from an earlier page.
            mTvActionBarRight.setOnClickListener(StringUtils.notEmpty(rightUrl) ?
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityManagers.startCommonWeb(mContext, finalRightUrl);
                        }
                    } : null);
        }
    }

    /**
     * Asks for any openable image content through a system chooser; the result comes back under
     * REQUEST_CODE_IMAGE_CHOOSER.
     */
    private void createImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "请选择"), REQUEST_CODE_IMAGE_CHOOSER);
    }

    public class JsInterface {

        @JavascriptInterface
        public void inventFriendAndroid() {
            // Logged-in users get the invite dialog; others are sent to the login screen.
            if (LoginUtils.isLogin()) {
                showInviteDialog();
            } else {
                startActivity(LoginActivity.class);
            }
        }

        @JavascriptInterface
        public void getMoneyAndroid() {
            ActivityManagers.startWithdrawCenter(mContext);
        }

        @JavascriptInterface
        public void copyKefuAndroid(String wechat) {
            // The dialog appears only if the copy succeeded, and its positive button opens WeChat.
            if (ClipboardUtils.copyTextToClipboard(mContext, wechat)) {
                CommonDialogFragment.actionShow(
                        getSupportFragmentManager(), "客服微信已添加到粘贴板",
                        "快去微信添加吧", "以后再说", "去微信",
                        new CommonDialogFragment.OnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                ActivityManagers.startWeChat(mContext);
                            }
                        });
            }
        }
    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

}
