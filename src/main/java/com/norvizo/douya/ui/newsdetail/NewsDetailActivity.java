/*
 * Shows a web article. The url extra is passed through StringUtils.getWebViewUrl and loaded into a
 * WebView with JavaScript and DOM storage enabled. Link taps load in the same WebView, a progress
 * bar follows each load, and the page title replaces the action bar title once it is known. Back
 * walks the WebView's history before the screen handles the key normally, and onDestroy stops and
 * destroys the WebView.
 */
package com.norvizo.douya.ui.newsdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;

/**
 * 文章详情
 * <p>
 * Extras: int "article_id" and String "url"; the page at the url is the article.
 */
public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_news_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links in the article open in the same page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true tells WebView the app has handled it, so
                // navigation stays in this screen and no outside browser is opened.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100. Any lower value, such as a new page starting after a
                // finished one, shows it again at that progress.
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
                // Empty titles are skipped, so the action bar keeps whatever it showed before.
                if (StringUtils.notEmpty(title)) {
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // With no url the WebView stays blank and no request is made.
        if (StringUtils.notEmpty(url)) {
            mWebView.loadUrl(StringUtils.getWebViewUrl(url));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // On the first page of history, or for any other key, the normal key handling applies.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before destroy so no load continues into a destroyed WebView.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
