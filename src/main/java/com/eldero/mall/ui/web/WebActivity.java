/*
 * In-app browser for the "web_url" extra. Every link the WebView would follow goes first through
 * openNative, which sends tel:, video files, cart, share and recognised goods, event, live and
 * video pages to app screens; all other links load in place. When a page finishes,
 * WebActivityShareLoader hides the loading view, gives pages on the starting URL's host the login
 * details through appUserLogin, and asks the page for its share info. A share request waits in
 * pendingAction until shareTitle and shareUrl are filled, and shareIfReady then opens the share
 * screen once.
 */
package com.eldero.mall.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.short_video.ShortVideoActivity;
import com.eldero.mall.ui.video.VideoActivtiy;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.util.UriParamParser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 通用Web页面（extras "web_url"、"title"、"is_show_refresh"）。
 * <p>
 * 页面中商品、专场、垂直专场、直播、短视频和购物车的链接在客户端中打开，tel: 交给拨号；同一主机的页面
 * 通过 appUserLogin 得到登录信息；分享信息由页面脚本 get_app_share_info 提供。
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    ImageView shareButton;
    /**
     * backButton2 is the page's own back button in the layout; the action bar itself is hidden.
     */
    private ImageView backButton2, refreshButton;
    private TextView titleView;
    /**
     * currentUrl is set only in onCreate, so the host check compares against the starting URL, not
     * the page now shown.
     */
    private String pageTitle, currentUrl;
    String shareTitle, shareDesc, shareImageUrl, shareUrl;
    /**
     * Holds "share" while a share was asked for but the info has not arrived yet; shareIfReady
     * clears it after opening the share screen.
     */
    private String pendingAction;
    /**
     * Receives message 0 carrying the JSON that the page passes to stub.shareInfo.
     */
    final Handler handler = new ShareInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.web_activity, false);
        actionBar.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.browser_web);
        backButton2 = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.web_normal_topic_name);
        shareButton = (ImageView) findViewById(R.id.share);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        backButton2.setVisibility(View.VISIBLE);
        backButton2.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        currentUrl = getIntent().getStringExtra("web_url");
        pageTitle = getIntent().getStringExtra("title");
        titleView.setText(pageTitle);
        // The refresh button shows unless the extra is explicitly false.
        if (getIntent().getBooleanExtra("is_show_refresh", true)) {
            refreshButton.setVisibility(View.VISIBLE);
        }
        configureWebView();
        if (!StringUtils2.isEmpty(currentUrl)) {
            showLoading();
            // Cookies are synced before the first load so that request already carries them.
            CommonUtils.syncCookies(context, currentUrl);
            webView.loadUrl(currentUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // On API 17 and up only methods marked @JavascriptInterface are exposed, and the interface
        // is added only there.
        if (Build.VERSION.SDK_INT >= 17) {
            webView.addJavascriptInterface(new JsInterface(), "stub");
        }
        webView.setWebChromeClient(new WebChromeClient());
        // This client both routes links through openNative and runs the post-load scripts.
        webView.setWebViewClient(new WebActivityShareLoader(this));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls wrap every click, whichever branch runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.share:
                pendingAction = "share";
                // The share may not open at once; if the info is still missing it opens only when
                // shareIfReady next finds it complete.
                shareIfReady();
                break;
            case R.id.refresh:
                showLoading();
                webView.reload();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 在客户端中打开页面链接对应的页面；返回 false 时由 WebView 自己加载。
     */
    boolean openNative(String url) {
        // Checks run in order, and the first match opens its screen and returns true.
        if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // Only a URL that ends in .m3u8 or .mp4 counts, so a video URL followed by a query string
        // falls through.
        if (url.endsWith(".m3u8") || url.endsWith(".mp4")) {// 播放视频
            Intent intent = new Intent(context, VideoActivtiy.class);
            intent.putExtra("url", url);
            intent.putExtra("title", webView.getTitle());
            startActivity(intent);
            return true;
        }
        if (url.contains("/cart/?") || url.endsWith("/cart/")) {
            // The link's query parameters are applied before each native screen opens.
            UriParamParser.applyUriParams(httpClient, url);
            CommonUtils.startActivityByType("71", "50", context, cacheManager, "");
            return true;
        }
        if (url.endsWith("/action/share.do")) {
            pendingAction = "share";
            shareIfReady();
            return true;
        }
        // Goods, event and design-event pages come from pageLink as {type, id}; the call takes the
        // id first and the type second.
        String[] page = pageLink(url);
        if (page != null) {
            UriParamParser.applyUriParams(httpClient, url);
            CommonUtils.startActivityByType(page[1], page[0], context, cacheManager, "");
            return true;
        }
        final List<String> paths = Uri.parse(url).getPathSegments();
        if (paths == null || paths.size() != 2 || !paths.get(1).endsWith(".html")) {
            return false;
        }
        final String id = paths.get(1).replace(".html", "");
        String templetType;
        String linkId = id;
        switch (paths.get(0)) {
            case "lvb":// 直播列表或直播间（未登录先登录）
                // The lvb index opens link "74" with template "50"; any other lvb id opens that id
                // with template "80".
                templetType = id.equals("index") ? "50" : "80";
                linkId = id.equals("index") ? "74" : id;
                break;
            case "video":
                if (id.equals("index")) {
                    templetType = "50";
                    linkId = "60";
                    break;
                }
                // A video page other than the index opens ShortVideoActivity with the id as its
                // room id.
                UriParamParser.applyUriParams(httpClient, url);
                Intent videointent = new Intent(context, ShortVideoActivity.class);
                videointent.putExtra("room_id", id);
                startActivity(videointent);
                return true;
            default:
                return false;
        }
        // Reached only by lvb links and the video index; an empty id such as "/lvb/.html" stays in
        // the WebView.
        if (StringUtils2.isEmpty(id)) {
            return false;
        }
        UriParamParser.applyUriParams(httpClient, url);
        // Same argument order as above: link id first, template type second.
        CommonUtils.startActivityByType(linkId, templetType, context, cacheManager, "");
        return true;
    }

    /** 商品（/goods/{id}.html）、专场（/event/）或垂直专场（/designevent/）链接的 {模板类型, id}；其它链接为 null */
    public static String[] pageLink(String url) {
        final List<String> paths = Uri.parse(url).getPathSegments();
        if (paths == null || paths.size() != 2 || !paths.get(1).endsWith(".html")) {
            return null;
        }
        // For example "/event/88.html" gives {"20", "88"}, and an unknown first segment gives
        // null.
        String type = paths.get(0).equals("goods") ? "10" : paths.get(0).equals("event") ? "20"
                : paths.get(0).equals("designevent") ? "30" : null;
        String id = paths.get(1).replace(".html", "");
        return type == null || StringUtils2.isEmpty(id) ? null : new String[] {type, id};
    }

    // 判断url是否与当前页面地址属于同一主机
    private boolean isSameHostAsCurrent(String url) {
        if (StringUtils2.isEmpty(url) || StringUtils2.isEmpty(currentUrl)) {
            return false;
        }
        // Hosts are compared case-insensitively, and a URL with no host never matches.
        final String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    public String decodeUnicode(String in) {
        // Delegates to WebFragment so both pages decode text the same way.
        return WebFragment.decodeUnicode(in);
    }

    /**
     * 分享（页面要求分享而分享信息已齐时）
     */
    final void shareIfReady() {
        // Both a pending request and a non-empty title and URL are needed; the description and
        // image may be empty.
        if ("share".equals(pendingAction)
                && !StringUtils2.isEmpty(shareTitle)
                && !StringUtils2.isEmpty(shareUrl)) {
            pendingAction = null;
            Navigator.openShare(context, shareTitle, shareDesc, shareUrl, shareImageUrl);
        }
    }

    /**
     * 页面的加载：链接交给 openNative，加载完成后传入登录信息并取分享信息。
     */
    static class WebActivityShareLoader extends WebViewClient {
        final WebActivity activity;

        WebActivityShareLoader(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the link was handled here and is not to be loaded.
            return activity.openNative(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the loading view shown for the first load and for refreshes.
            activity.dismissLoading();
            // Android调用前端js方法传入用户登录信息
            if (activity.isSameHostAsCurrent(url)) {
                // The call's arguments, each in single quotes, are the login token, the session
                // uuid, '20', "Android" plus the OS release, the device id, and model_device.
                view.loadUrl("javascript:appUserLogin(" + "'"
                        + CommonUtils.getLoginToken(activity) + "', " + "'"
                        + SessionManager.getInstance().getUuid(activity) + "', "
                        + "'" + 20 + "', " + "'Android" + Build.VERSION.RELEASE
                        + "', " + "'" + DisplayUtils.getDeviceId(activity) + "', "
                        + "'" + Build.MODEL + "_" + Build.DEVICE + "')");
            }
            //获取分享信息
            if (Build.VERSION.SDK_INT <= 18) {
                view.loadUrl("javascript:get_app_share_info_android()");
            } else {
                view.evaluateJavascript("javascript:get_app_share_info()", new ShareInfoCallback(this));
            }
            // 如果设置了页面title，则优先显示设置的title
            if (StringUtils2.isEmpty(activity.pageTitle)) {
                activity.titleView.setText(view.getTitle());
            }
        }
    }

    /** 旧系统上页面脚本 get_app_share_info_android() 调用 stub.shareInfo(json) 交回分享信息 */
    class JsInterface {
        @JavascriptInterface
        public void shareInfo(String json) {
            // JavaScript interface calls arrive off the UI thread, so the JSON is handed to the
            // handler as message 0 rather than handled here.
            handler.obtainMessage(0, json).sendToTarget();
        }
    }
}
