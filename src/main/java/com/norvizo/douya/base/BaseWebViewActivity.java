/*
 * getWebView may return null, so every hook checks it. JavaScript is turned on in initView, which
 * BaseActivity calls after the layout is set and bound, so the subclass's WebView must be
 * available by then.
 */
package com.norvizo.douya.base;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Screen around a WebView: JavaScript on, back steps through the page history first, and the
 * WebView follows the screen's pause/resume and is destroyed with it.
 */
public abstract class BaseWebViewActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    protected abstract WebView getWebView();

    @Override
    public void initView() {
        super.initView();
        WebView webView = getWebView();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onBackPressedSupport() {
        WebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWebView() != null) {
            getWebView().onResume();
        }
    }

    @Override
    protected void onPause() {
        // Paused before super.onPause and resumed after super.onResume, so the page runs only
        // while the screen is in front.
        if (getWebView() != null) {
            getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebView webView = getWebView();
        if (webView != null) {
            // Taken out of its parent before destroy, so the view tree no longer holds it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
