/*
 * Shows a promotion's goods list page in a WebView and routes its links. Numeric goods links open
 * the native goods detail, links with another host or with no host go to an outside app, and
 * same-host links load in place. After each page finishes, the client asks the page for its share
 * info: newer systems use evaluateJavascript, and older ones use a javascript: URL whose answer
 * returns through the "stub" interface and ShareInfoHandler. applyShareInfo adds a share tab when
 * a title and a url are present, and onMenuItemClick opens sharing with the four share fields.
 */
package com.eldero.mall.ui.goods;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.web.WebFragment;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

/**
 * 促销商品列表（H5）
 * <p>
 * Extra "web_url": the promotion's goods list page. Links to goods open goods detail; once the page
 * has told its share info (get_app_share_info), the title bar offers sharing it.
 */
public class WebGoodsListActivity extends BaseActivity {

    /** the share tab of the title bar */
    private static final int SHARE_MENU = 1;

    WebView webView;
    Unbinder unbinder;
    String webUrl;
    String shareTitle;
    String shareDesc;
    String shareImageUrl;
    String shareUrl;
    TextView shareButton;
    /**
     * The handler is created with the field, so it exists before the page can call stub.shareInfo.
     * JavaScript interface methods run on a WebView background thread, which is why ShareJs posts
     * a Message.
     */
    Handler handler = new ShareInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_goods_list_activity);
        unbinder = ButterKnife.bind(this);
        webUrl = getIntent().getStringExtra("web_url");
        configureWebView();
        // With no web_url nothing loads and the loading indicator is never shown.
        if (!StringUtils2.isEmpty(webUrl)) {
            showLoading();
            // Cookies are synced before loadUrl so they are in place for the page's first request.
            CommonUtils.syncCookies(context, webUrl);
            webView.loadUrl(webUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The interface is added only on API 17 and later, where just methods annotated
        // @JavascriptInterface are exposed to the page.
        if (Build.VERSION.SDK_INT >= 17) {
            webView.addJavascriptInterface(new ShareJs(), "stub");
        }
        webView.setWebViewClient(new ShareBridge(this));
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the screen only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onMenuItemClick(int itemId, View v) {
        if (itemId == SHARE_MENU) {
            Navigator.openShare(context, shareTitle, shareDesc, shareUrl, shareImageUrl);
            return;
        }
        super.onMenuItemClick(itemId, v);
    }

    /** The page's share info is complete: the title bar offers sharing. */
    void applyShareInfo() {
        // A title and a url are required; an empty description or image still lets the tab appear.
        if (StringUtils2.isEmpty(shareTitle) || StringUtils2.isEmpty(shareUrl)) {
            return;
        }
        // The tab is added only once, although share info can arrive after every page load.
        if (shareButton == null) {
            shareButton = new TextView(this);
            shareButton.setText(R.string.web_goods_list_share);
            shareButton.setTextColor(getResources().getColor(R.color.goods_detail_text));
            shareButton.setPadding(20, 0, 20, 0);
            shareButton.setGravity(android.view.Gravity.CENTER);
            actionBar.addTab(SHARE_MENU, shareButton);
        }
    }

    /** Undoes the \\uXXXX escapes of a string the page's JavaScript returned. */
    String unescapeJson(String in) {
        return WebFragment.decodeUnicode(in);
    }

    /**
     * Loads the list's pages here, opens goods links as goods detail, and asks each loaded page
     * for its share info.
     */
    static class ShareBridge extends WebViewClient {
        final WebGoodsListActivity outer;

        ShareBridge(WebGoodsListActivity outer) {
            this.outer = outer;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The goods check comes before the host check, so a goods link on any host opens goods
            // detail. Returning true keeps the WebView from loading it.
            String id = goodsId(url);
            if (id != null) {
                Navigator.openGoodsDetail(outer, id);
                return true;
            }
            String host = Uri.parse(url).getHost();
            // Hosts are compared without case against the host of web_url. A link such as
            // "tel:123" has no host and goes to an outside app.
            if (host == null || !host.equalsIgnoreCase(Uri.parse(outer.webUrl).getHost())) {
                try {
                    outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app can open it; it is not loaded in this view
                }
                // The method returns true either way, so a link that no app can open does nothing.
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            outer.dismissLoading();
            if (!StringUtils2.isEmpty(view.getTitle())) {
                outer.actionBar.addTitle(view.getTitle());
            }
            // evaluateJavascript exists only from API 19. Older systems run the function through a
            // javascript: URL, and newer ones pass its result to ShareInfoCallback.
            if (Build.VERSION.SDK_INT <= 18) {
                view.loadUrl("javascript:get_app_share_info_android()");
            } else {
                view.evaluateJavascript("javascript:get_app_share_info()", new ShareInfoCallback(this));
            }
        }

        /** The goods id of a goods page link (".../goods/{id}.html"), or null. */
        static String goodsId(String url) {
            // A null url gives -1, so null is returned.
            int i = url == null ? -1 : url.indexOf("/goods/");
            if (i < 0 || !url.endsWith(".html")) {
                return null;
            }
            // For ".../goods/123.html" the cut runs from i + 7 to length - 5 and gives "123".
            // ".../goods/abc.html" fails \d+. The first "/goods/" wins, so
            // ".../goods/list/goods/5.html" yields "list/goods/5" and returns null.
            String id = url.substring(i + "/goods/".length(), url.length() - ".html".length());
            return id.matches("\\d+") ? id : null;
        }
    }

    /** The page's share info on old systems: get_app_share_info_android() calls stub.shareInfo(json). */
    class ShareJs {
        @JavascriptInterface
        public void shareInfo(String json) {
            // what is 0 and obj is the raw JSON text, handled on the handler's thread.
            Message msg = handler.obtainMessage(0, json);
            handler.sendMessage(msg);
        }
    }
}
