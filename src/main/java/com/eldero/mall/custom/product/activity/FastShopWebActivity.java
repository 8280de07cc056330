/*
 * Shows the shop's mobile site in a WebView, with back, close and refresh buttons in a title bar
 * and a spinning loading overlay laid over the content area. onCreate runs initData first, which
 * finds the views and builds the animation and overlay, then initView, which installs the page
 * callbacks and enables JavaScript. It then loads the home page and shows the overlay. The
 * mIsLoading flag is shared between the refresh button and the page callbacks. On each page on the
 * shop host, the cached customer id and password are passed to the page's getUser function.
 */
package com.eldero.mall.custom.product.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.utils.AnimUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class FastShopWebActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Used for the first load and as the reference host in isShopPage; the close script repeats
     * the same address as a literal.
     */
    private static final String HOME_URL = "http://m.shop.example";
    private View mContent;
    private View mDialogView;// imageView的布局
    private Animation mOperatingAnim;// 定义一个旋转动画的对象
    /**
     * Set only by the refresh button and cleared by onPageStarted, so the finish that follows the
     * reloaded page's start removes the overlay.
     */
    private boolean mIsLoading = false;
    private ImageView mRefreshBtn;

    private WebView BrowserWebView;
    private TextView mTitle;
    private ImageView backBtn;
    private ImageView mCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_normal);
        initData();
        initView();
        BrowserWebView.loadUrl(HOME_URL);
        startRefreshAnimation(false);
    }

    private void initData() {
        backBtn = (ImageView) findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        mRefreshBtn = (ImageView) findViewById(R.id.refresh);
        mRefreshBtn.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.web_normal_topic_name);
        mCloseBtn = (ImageView) findViewById(R.id.close);
        mCloseBtn.setOnClickListener(this);
        BrowserWebView = (WebView) findViewById(R.id.browser_web);
        // JavaScript alerts and title updates use the WebChromeClient; the title text itself is
        // copied in onPageFinished.
        BrowserWebView.setWebChromeClient(new WebChromeClient());
        mOperatingAnim = AnimationUtils.loadAnimation(FastShopWebActivity.this,
                R.anim.loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        mOperatingAnim.setInterpolator(lin);
        mDialogView = getLayoutInflater().inflate(R.layout.loading_dialog_view,
                null);
        mDialogView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
        // Must be a ViewGroup, because the overlay is added to and removed from it by casting.
        mContent = findViewById(R.id.web_normal_conten);
    }

    /**
     * 开始加载动画
     */
    private void startRefreshAnimation(boolean isRefresh) {

        if (mDialogView == null) {
            mDialogView = getLayoutInflater().inflate(
                    R.layout.loading_dialog_view, null);
            mDialogView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                }
            });
        }

        // Relies on initData having set mContent, so this method must not run before initData.
        ViewGroup groupV = (ViewGroup) mContent;
        // Skips the add when the overlay is already in the content view, because Android throws if
        // a view that has a parent is added again.
        if (mDialogView.getParent() != groupV && mDialogView != groupV) {
            groupV.addView(mDialogView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
        }
        ImageView loadImg = (ImageView) mDialogView
                .findViewById(R.id.dialog_img);
        // Clearing first makes repeated calls restart the spin rather than leave a stale
        // animation.
        loadImg.clearAnimation();
        loadImg.startAnimation(AnimUtils.loadAnimation(FastShopWebActivity.this,
                R.anim.loading_anim));
        // Only a user refresh spins the title-bar button; the first load in onCreate passes false,
        // so only the overlay spins.
        if (isRefresh && mRefreshBtn != null && mOperatingAnim != null) {
            mRefreshBtn.startAnimation(mOperatingAnim);
        }

    }

    /**
     * 停止动画
     */
    private void stopRefreshAnimation() {
        // If the overlay was never built, the parent check below fails and nothing is removed.
        if (mDialogView == null) {
            mDialogView = getLayoutInflater().inflate(
                    R.layout.loading_dialog_view, null);
        }
        ImageView loadImg = (ImageView) mDialogView
                .findViewById(R.id.dialog_img);
        loadImg.clearAnimation();
        ViewGroup groupV = (ViewGroup) mContent;
        if (mDialogView.getParent() == groupV) {
            groupV.removeView(mDialogView);
        }
        if (mRefreshBtn != null) {
            mRefreshBtn.clearAnimation();
        }

    }

    /**
     * 转义JS单引号字符串中的反斜杠和单引号
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; reversing the order would double the
        // backslash added for each quote. For example, a'b\ becomes a\'b\\.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 判断页面是否属于商城站点
     */
    static boolean isShopPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(HOME_URL).getHost());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        BrowserWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Back and close appear only when the WebView has history to go back to.
                if (BrowserWebView.canGoBack()) {
                    mCloseBtn.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                } else {
                    mCloseBtn.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                }
                if (mIsLoading) {
                    mIsLoading = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // During a manual refresh the overlay stays until this callback runs after the
                // reloaded page has started.
                if (!mIsLoading) {
                    stopRefreshAnimation();
                }
                if (isShopPage(url)) {
                    // Values are escaped because they are placed inside single-quoted JavaScript
                    // string literals.
                    String script = "javascript:getUser('"
                            + escapeJs(Cache.getInstance().getmTimeCustId(FastShopWebActivity.this))
                            + "', '"
                            + escapeJs(Cache.getInstance().getmPassword(FastShopWebActivity.this)) + "')";
                    BrowserWebView.loadUrl(script);
                }

                if (BrowserWebView.canGoBack()) {
                    mCloseBtn.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                } else {
                    mCloseBtn.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                }
                // 设置标题
                mTitle.setText(view.getTitle());
            }
        });
        WebSettings settings = BrowserWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                // Walks the WebView history first and leaves the screen through back() only when
                // no page remains.
                if (BrowserWebView.canGoBack()) {
                    BrowserWebView.goBack();
                } else {
                    back();
                }
                break;
            case R.id.close:
                // Steps back to the first history entry, then after 300 ms replaces the location
                // with the home address, so back has nothing left to return to.
                String script = "javascript:if( window.history.length > 1 ) { window.history.go( -( window.history.length - 1 ) ) }; window.setTimeout( \"window.location.replace( 'http://m.shop.example' )\", 300 );";
                BrowserWebView.loadUrl(script);
                break;
            case R.id.refresh:
                // Set before reload so that onPageFinished does not remove the overlay before the
                // reloaded page has started.
                mIsLoading = true;
                BrowserWebView.reload();
                startRefreshAnimation(true);
                break;

        }
    }

}
