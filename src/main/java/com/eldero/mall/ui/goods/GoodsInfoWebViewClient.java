/*
 * WebView client that keeps link navigation inside the same WebView. It shows the activity's
 * page-loading indicator when a page starts and hides it when the page finishes.
 */
package com.eldero.mall.ui.goods;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * show hide loading
 */
class GoodsInfoWebViewClient extends WebViewClient {
    final GoodsInfoActivity activity;

    GoodsInfoWebViewClient(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true keeps the link from being handed to
        // another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showPageLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hidePageLoading();
    }
}
