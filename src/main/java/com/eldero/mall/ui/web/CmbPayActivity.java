/*
 * Opens a CMB payment page in a WebView by posting the "requestData" extra as the form field
 * jsonRequestData to "payUrl". CmbPayWebViewClient follows the navigation; onReturn only sets
 * RESULT_OK and does not close the screen. normalizeUrl reduces a URL to scheme, host and path so
 * that it can be compared with returnUrl. Before the content is set, the plain action bar is
 * swapped for a TitleBar.
 */
package com.eldero.mall.ui.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.base.TitleBar;
import com.eldero.mall.util.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 招行一网通支付：在网页中打开 payUrl（POST jsonRequestData=requestData），
 * 页面跳到 returnUrl 时支付流程结束，结果交回订单结果页（request 108）。
 * Extras: payUrl, returnUrl, requestData.
 */
public class CmbPayActivity extends BaseActivity {

    WebView webView;
    TitleBar titleBar;

    String returnUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page title becomes the screen title, so the screen uses a TitleBar in place of the plain bar.
        titleBar = new TitleBar(this);
        // The TitleBar takes over the old bar's id, so anything that finds the bar by id now gets
        // the title bar.
        titleBar.setId(actionBar.getId());
        titleBar.setActionView(R.drawable.back_icon);
        titleBar.setMenuClickListener(this);
        rootLayout.removeView(actionBar);
        rootLayout.addView(titleBar);
        // The inherited actionBar field points to the new bar too, so base-class calls reach it.
        actionBar = titleBar;
        titleBar.setTitle(getString(R.string.default_cmbpay));

        // Content is set only after the bar swap, so the layout goes into a root that already
        // holds the title bar.
        setContentView(R.layout.cmb_pay_layout);
        // Binding has to come before webView is used below.
        ButterKnife.bind(this);

        returnUrl = getIntent().getStringExtra("returnUrl");
        String payUrl = getIntent().getStringExtra("payUrl");
        String requestData = getIntent().getStringExtra("requestData");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new CmbPayWebViewClient(this));
        if (!StringUtils2.isEmpty(payUrl)) {
            // With an empty payUrl nothing loads and the screen stays blank.
            webView.postUrl(payUrl, postData(requestData));
        }
    }

    private static byte[] postData(String requestData) {
        try {
            // A null requestData is sent as an empty value, giving the body "jsonRequestData=";
            // otherwise the value is URL-encoded first, so {"a":1} becomes
            // jsonRequestData=%7B%22a%22%3A1%7D.
            return ("jsonRequestData=" + URLEncoder.encode(requestData == null ? "" : requestData, "UTF-8")).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the platform, so this branch does not occur in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /** The URL without its query, fragment and trailing slash, for comparing with returnUrl. */
    String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url;
        int cut = u.indexOf('#');
        if (cut >= 0) {
            u = u.substring(0, cut);
        }
        cut = u.indexOf('?');
        if (cut >= 0) {
            u = u.substring(0, cut);
        }
        // Removes every trailing slash, not just one, so "a//" and "a/" both compare as "a".
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }

    /** The page went to returnUrl: the payment flow on the CMB side is over. */
    void onReturn() {
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading stops before destroy so no callback arrives during teardown.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
