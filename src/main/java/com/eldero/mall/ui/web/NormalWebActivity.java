/*
 * Shows the "web_url" extra in a WebView, with the "title" extra in the action bar when it is
 * non-empty. A plain WebViewClient keeps followed links in this WebView, and back walks its
 * history before leaving the screen. JavaScript and DOM storage are on for the pages shown.
 */
package com.eldero.mall.ui.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils2;

/**
 * 普通网页（extras "web_url"、"title"）：品牌页、会员等级说明等，链接都在本页中打开。
 */
public class NormalWebActivity extends BaseActivity {

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_web_activity);
        String title = getIntent().getStringExtra("title");
        if (!StringUtils2.isEmpty(title)) {
            actionBar.addTitle(title);
        }
        webView = (WebView) findViewById(R.id.browser_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a client set, a followed link would be handed to another app rather than loaded
        // here.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        if (!StringUtils2.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
