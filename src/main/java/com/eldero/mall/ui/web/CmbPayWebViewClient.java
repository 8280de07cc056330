/*
 * Drives the payment page's web view. When a page finishes it sets the activity title, and on each
 * navigation it checks for the return address and then offers the URL to CMBKeyboardFunc before
 * default handling.
 */
package com.eldero.mall.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

import com.eldero.mall.R;
import com.eldero.mall.base.utils.LogUtils;

/**
 * 一网通支付
 */
class CmbPayWebViewClient extends WebViewClient {

    final CmbPayActivity activity;

    CmbPayWebViewClient(CmbPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        // A null title, or one containing "html", is replaced by the default string resource; any
        // other title is trimmed.
        if(title == null || title.contains("html")){
            activity.titleBar.setTitle(activity.getString(R.string.default_cmbpay));
        }else{
            activity.titleBar.setTitle(title.trim());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 招商银行安全键盘
        CMBKeyboardFunc mbk = new CMBKeyboardFunc(activity);
        LogUtils.warn("url = " + url);
        // 当跳转页面与请求时页面地址一致时返回
        if (activity.normalizeUrl(url).equalsIgnoreCase(
                activity.normalizeUrl(activity.returnUrl))) {
            activity.onReturn();
            activity.finish();
        }
        return mbk.HandleUrlCall(activity.webView, url)
                || super.shouldOverrideUrlLoading(view, url);
    }

}
