/*
 * Shows an H5 event page in a WebView for the event id passed in the intent. onCreate builds the
 * title bar with a hidden share tab and sets up the WebView with JavaScript, DOM storage and a
 * DesignWebViewClient. It then asks cacheManager for /event/design.do with designId and hands the
 * reply to three listener objects built on this activity. Links the page loads reach
 * getIntent(WebView, String), which opens recognised links in the app after saving their URL
 * parameters. The share tab builds its link from AppConfig.baseUrl and designId.
 */
package com.eldero.mall.ui.design;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.web.WebActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.UriParamParser;

import java.util.HashMap;

/**
 * 垂直专场（H5，extra "eventId"）：页面中的商品、专场链接在客户端中打开，页面的关闭、分享、首页动作
 * （/action/close.do、/action/share.do、/action/index.do）由 DesignWebViewClient 处理。
 */
public class DesignActivity extends BaseActivity implements View.OnClickListener {

    /** the share tab of the title bar */
    private static final int SHARE_MENU = 1;

    String designId, eventTitle;
    TextView titleView;
    View titleRightView, errorView;
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_activity);
        titleView = actionBar.addTitle("");
        TextView share = new TextView(this);
        share.setText(R.string.design_share);
        share.setGravity(Gravity.CENTER);
        share.setPadding(20, 0, 20, 0);
        titleRightView = actionBar.addTab(SHARE_MENU, share);
        // Hidden from the start; this class itself neither shows it nor sets eventTitle, which
        // onMenuItemClick puts into the share text.
        titleRightView.setVisibility(View.GONE);
        errorView = findViewById(R.id.wander_off_layout);
        webView = (WebView) findViewById(R.id.design_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new DesignWebViewClient(this));

        // The id comes from the "eventId" extra but is sent as "designId"; a missing extra puts
        // null into params.
        designId = getIntent().getStringExtra("eventId");
        params = new HashMap<>();
        params.put("designId", designId);
        // Each listener is given this activity, so it can call package-private methods such as
        // hideLoading and getIntent(WebView, String).
        cacheManager.request("/event/design.do", params, new DesignReloadListener(this),
                new DesignDataListener(this), new DesignErrorListener(this));
    }

    void hideLoading() {
        dismissLoading();
    }

    /** 保存链接中的渠道参数（msale_code） */
    void saveMsaleCode(String url) {
        UriParamParser.applyUriParams(httpClient, url);
    }

    /** 在客户端中打开商品（/goods/{id}.html）、专场（/event/）或垂直专场（/designevent/）链接 */
    void getIntent(WebView view, String url) {
        String[] page = WebActivity.pageLink(url);
        // Links that pageLink does not recognise return here and the WebView goes on loading them
        // itself.
        if (page == null) {
            return;
        }
        // The load is stopped before the native page is started, so the WebView does not also
        // navigate to the link.
        view.stopLoading();
        saveMsaleCode(url);
        CommonUtils.startActivityByType(page[1], page[0], context, cacheManager, "");
    }

    @Override
    public void onMenuItemClick(int itemId, View v) {
        if (itemId == SHARE_MENU) {
            // The shared link is baseUrl + "/designevent/" + designId + ".html", sent with an
            // empty picture argument.
            Navigator.share(this, eventTitle, getString(R.string.event_share_content, eventTitle),
                    AppConfig.baseUrl + "/designevent/" + designId + ".html", "");
            return;
        }
        // Any other tab keeps the base class behaviour.
        super.onMenuItemClick(itemId, v);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from other views do nothing.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }
}
