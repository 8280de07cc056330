/*
 * Shows a tab's web page inside MainActivity behind a login check. onResume hides the login prompt
 * and tries a stored-credentials login, whose callback either loads the page or shows the in-page
 * login form; that form's login and addEncryCust requests are handled by separate callback
 * classes. Once a page finishes, WebPageClient injects login data and asks the page for share
 * info. onLoadResource intercepts video, phone, cart, share and detail URLs and opens native
 * screens for them. shareIfReady opens a share that was requested through share.do before all four
 * share fields were filled.
 */
package com.eldero.mall.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.design.DesignActivity;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.main.PuppetActivity;
import com.eldero.mall.ui.short_video.ShortVideoActivity;
import com.eldero.mall.ui.short_video.ShortVideoListActivity;
import com.eldero.mall.ui.video.VideoActivtiy;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.util.UriParamParser;
import com.solrabex.lvb.ui.LiveListActivity;
import com.solrabex.lvb.ui.LivePlayerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通用Web页面
 */
public class WebFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A non-empty pageTitle overrides the loaded page's title in the header; currentUrl is the tab
     * URL chosen in loadWebPage and the reference for the host and back checks.
     */
    private String pageTitle, currentUrl;
    private WebView webView;
    private ImageView backButton2, refreshButton;
    ImageView shareButton;
    private TextView titleView;
    private Animation refreshAnimation;
    private String lastLoadedUrl;// 用于判断成功加载的url
    /**
     * All four share fields must be non-empty before a share opens from the button, from share.do
     * or from shareIfReady.
     */
    String shareTitle, shareDesc, shareImageUrl, shareUrl;
    /**
     * Set to "share" when share.do is hit before the share fields are complete; read by
     * shareIfReady.
     */
    private String pendingAction;
    /**
     * Set by a refresh tap and cleared in onPageStarted; an onPageFinished that arrives while it
     * is still set does not hide the loading indicator.
     */
    private boolean isRefreshing = false;
    RelativeLayout loginPromptLayout;
    boolean passwordVisible = false;
    /**
     * Receives share info posted by JsInterface.shareInfo as a message with what 0.
     */
    private Handler handler = new ShareInfoHandler2(this);

    @Override
    protected View inflateView(LayoutInflater inflater) {
        // 隐藏基类的标题栏（页面有自己的标题栏和返回键）
        headerView.setVisibility(View.GONE);
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.web_fragment_layout, null);
        webView = (WebView) rootView.findViewById(R.id.browser_web);
        backButton2 = (ImageView) rootView.findViewById(R.id.back);
        titleView = (TextView) rootView
                .findViewById(R.id.web_normal_topic_name);
        shareButton = (ImageView) rootView.findViewById(R.id.share);
        refreshButton = (ImageView) rootView.findViewById(R.id.refresh);
        loginPromptLayout = (RelativeLayout) rootView
                .findViewById(R.id.go_to_login);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 优先隐藏掉登录提示 如果没登录 会在回调中开启登录层
    	loginPromptLayout.setVisibility(View.GONE);
        // Whenever the callback reports customer info, loadWebPage runs again, so each resume can
        // reconfigure the web view and reload the tab URL.
        SessionManager.getInstance().loginWithStoredCredentials(cacheManager,
                new CustInfoListenerImpl(this));
    }

    /**
     * The host must be MainActivity or the cast throws. It picks the URL for the current tabIndex
     * from tabUrls, configures the view and listeners, shows loading, then loads the URL after
     * syncing its cookies. If tabUrls is null, currentUrl keeps its previous value.
     */
    final void loadWebPage() {
        final MainActivity activity = (MainActivity) getActivity();
        int tabIndex = activity.tabIndex;
        configureWebView();
        bindClickListeners();

        Map<Integer, String> tabUrls = activity.tabUrls;
        if (tabUrls != null) {
            currentUrl = tabUrls.get(tabIndex);
        }
        refreshButton.setVisibility(View.VISIBLE);
        // Passing false shows the indicator without spinning the refresh icon; only a manual
        // refresh spins it.
        startLoading(false);

        if (!StringUtils2.isEmpty(currentUrl)) {
            // Cookies are synced before loadUrl so the first request for the tab URL can carry
            // them.
            CommonUtils.syncCookies(context, currentUrl);
            webView.loadUrl(currentUrl);
        }
        // init tracking webView
        AppTrack.initWebView(webView);
    }

    // 配置web
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // The spin animation is created here, so startLoading(true) can only animate after
        // configureWebView has run.
        refreshAnimation = AnimationUtils.loadAnimation(context,
                R.anim.loading_anim);
        // A linear interpolator keeps the refresh icon spinning at a constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnimation.setInterpolator(lin);
        // setAcceptThirdPartyCookies exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,
                    true);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 设置默认缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        // Mixed-content mode is likewise only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        // WebPageClient carries the URL interception and the post-load script work.
        webView.setWebViewClient(new WebPageClient());
    }

    private void bindClickListeners() {
        backButton2.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    private void startLoading(boolean playAnimation) {
        showLoading();

        // The icon only spins when asked and when both the button and the animation exist;
        // showLoading runs in every case.
        if (playAnimation && refreshButton != null
                && refreshAnimation != null) {
            refreshButton.startAnimation(refreshAnimation);
        }
    }

    private void hideLoading() {
        dismissLoading();
        if (refreshButton != null) {
            refreshButton.clearAnimation();
        }
    }

    /**
     * Page client whose callbacks keep the back button, title and loading state current and
     * intercept resource URLs.
     */
    @SuppressLint({"NewApi", "JavascriptInterface"})
    class WebPageClient extends WebViewClient {
        final WebFragment fragment = WebFragment.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The back button follows the web history both at page start and again at page finish.
            if (webView.canGoBack()) {
                backButton2.setVisibility(View.VISIBLE);
            } else {
                backButton2.setVisibility(View.GONE);
            }
            if (isRefreshing) {
                isRefreshing = false;
            }
        }

        @Override
        @SuppressLint("AddJavascriptInterface")
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            if (!isRefreshing) {
                hideLoading();
            }
            if (Build.VERSION.SDK_INT >= 17) {
                // The bridge object named local_obj is only registered on API 17 and above, and
                // again on each finished page.
                webView.addJavascriptInterface(new JsInterface(), "local_obj");
            }
            webView.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            // Android调用前端js方法传入用户登录信息
            if (isSameHostAsCurrent(url)) {
                // Calls the page's appUserLogin with, in order, the login token, the UUID, the
                // fixed value 20, "Android" plus the OS release, the device id, and model_device.
                // It is only sent when the page shares currentUrl's host.
                final String loginTokenInfo = "javascript:appUserLogin(" + "'"
                        + CommonUtils.getLoginToken(context) + "', " + "'"
                        + SessionManager.getInstance().getUuid(context) + "', "
                        + "'" + 20 + "', " + "'Android" + Build.VERSION.RELEASE
                        + "', " + "'" + DisplayUtils.getDeviceId(context) + "', "
                        + "'" + Build.MODEL + "_" + Build.DEVICE + "')";
                webView.loadUrl(loginTokenInfo);
            }

            //获取分享信息
            if (Build.VERSION.SDK_INT <= 18) {

                // On API 18 and below the page function is called and reports back through the
                // stub bridge's shareInfo; newer versions receive the script result directly
                // through evaluateJavascript into JsShareInfoCallback.
                webView.loadUrl("javascript:get_app_share_info_android()");
                if (Build.VERSION.SDK_INT >= 17) {
                    webView.addJavascriptInterface(new JsInterface(), "stub");
                }
            } else {
                webView.evaluateJavascript("javascript:get_app_share_info()", new JsShareInfoCallback(this));
            }

            // 如果webView能后退 就显示回退按钮
            if (webView.canGoBack()) {
                backButton2.setVisibility(View.VISIBLE);
            } else {
                backButton2.setVisibility(View.GONE);
            }

            // 如果设置了页面title，则优先显示设置的title
            if (!StringUtils2.isEmpty(pageTitle)) {
                titleView.setText(pageTitle);
            } else {// 否则我们直接用加载完页面的title作为头部显示
                titleView.setText(view.getTitle());
            }
            // Records the finished URL for the back-button check in onClick.
            lastLoadedUrl = url;
        }

        // Returning false lets the web view load each navigation itself; interception happens in
        // onLoadResource instead.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        // Runs for each resource the page loads, not only top-level pages. The checks run in order
        // and the first match returns. Example: a URL ending in /goods/123.html passes the video,
        // tel and cart checks, matches the path check and is routed to the goods detail screen.
        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtils.error("url = " + url);
            // Video URLs are matched by suffix only, so a query string after .mp4 or .m3u8 does
            // not match.
            if (url.endsWith(".m3u8") || url.endsWith(".mp4")) {// 播放视频
                view.stopLoading();
                Intent intent = new Intent(context, VideoActivtiy.class);
                intent.putExtra("url", url);
                intent.putExtra("title", view.getTitle());
                startActivity(intent);
                return;
            }
            // tel: URLs are handed to ACTION_VIEW; the page load is not stopped here.
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            // Cart URLs open CartFragment inside PuppetActivity with can_back set, after
            // UriParamParser.applyUriParams is given the URL.
            if (url.contains("/cart/?") || url.endsWith("/cart/")) {
                view.stopLoading();
                UriParamParser.applyUriParams(httpClient, url);
                Bundle bundle = new Bundle();
                bundle.putBoolean("can_back", true);
                bundle.putString("clazz", "com.eldero.mall.ui.cart.CartFragment");
                Intent intent = new Intent(context, PuppetActivity.class);
                intent.putExtra("extra", bundle);
                startActivity(intent);
                return;
            }
            // handleUrlRoute only stops the load for goods, event and designevent routes with a
            // valid id; lvb and video routes open screens without stopping it.
            if (url.contains("/goods/") || url.contains("/event/")
                    || url.contains("/designevent/") || url.contains("/lvb/")
                    || url.contains("/video/")) {// 在客户端中打开商品|专场|垂直专场|视频|短视频详情
                handleUrlRoute(view, url);
                return;
            }
            // Without all four share fields the request is kept in pendingAction for shareIfReady;
            // otherwise the share opens at once.
            if (url.endsWith("/action/share.do")) {
                view.stopLoading();
                if (StringUtils2.isEmpty(shareTitle)
                        || StringUtils2.isEmpty(shareDesc)
                        || StringUtils2.isEmpty(shareUrl)
                        || StringUtils2.isEmpty(shareImageUrl)) {
                    pendingAction = "share";
                } else {
                    Navigator.openShare(context, shareTitle, shareDesc,
                            shareUrl, shareImageUrl);
                }
                return;
            }
        }
    }

    // 判断url是否与当前页面地址属于同一主机
    private boolean isSameHostAsCurrent(String url) {
        // Compares hosts ignoring case, so hosts Shop and shop count as equal. An empty url, an
        // empty currentUrl or a url with no host gives false.
        if (StringUtils2.isEmpty(url) || StringUtils2.isEmpty(currentUrl)) {
            return false;
        }
        final String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    // 处理url路由
    private void handleUrlRoute(WebView view, String uri) {
        // Only URLs with exactly two path segments route: /goods/123.html gives goods and
        // 123.html. Deeper or shallower paths are ignored and the page keeps loading.
        final List<String> paths = Uri.parse(uri).getPathSegments();
        if (paths == null || paths.size() != 2) {
            return;
        }
        final String pathName = paths.get(0);
        if (!pathName.equals("goods") && !pathName.equals("event")
                && !pathName.equals("designevent") && !pathName.equals("lvb")
                && !pathName.equals("video")) {
            return;
        }
        final String what = paths.get(1);
        String id;
        // Each case derives the id by removing ".html" from the second segment and returns when
        // the segment does not end in .html; replace removes each occurrence of ".html", not only
        // the suffix.
        switch (pathName) {
            case "goods":
                if (what.endsWith(".html")) {
                    id = what.replace(".html", "");
                } else {
                    id = null;
                }
                if (StringUtils2.isEmpty(id)) {
                    return;
                }
                view.stopLoading();
                UriParamParser.applyUriParams(httpClient, uri);
                Intent itemintent = new Intent(context, GoodsDetailActivity.class);
                itemintent.putExtra("id", id);
                startActivity(itemintent);
                break;
            case "event":
                if (what.endsWith(".html")) {
                    id = what.replace(".html", "");
                } else {
                    id = null;
                }
                if (StringUtils2.isEmpty(id)) {
                    return;
                }
                view.stopLoading();
                UriParamParser.applyUriParams(httpClient, uri);
                Intent eventintent = new Intent(context, EventActivity.class);
                eventintent.putExtra("eventId", id);
                startActivity(eventintent);
                break;
            case "designevent":
                if (what.endsWith(".html")) {
                    id = what.replace(".html", "");
                } else {
                    id = null;
                }
                if (StringUtils2.isEmpty(id)) {
                    return;
                }
                view.stopLoading();
                UriParamParser.applyUriParams(httpClient, uri);
                Intent designeventintent = new Intent(context,
                        DesignActivity.class);
                designeventintent.putExtra("eventId", id);
                startActivity(designeventintent);
                break;
            case "lvb":
                if (what.endsWith(".html")) {
                    id = what.replace(".html", "");
                } else {
                    id = null;
                }
                if (StringUtils2.isEmpty(id)) {
                    return;
                }
                UriParamParser.applyUriParams(httpClient, uri);
                // The id "index" opens the live list instead of a room.
                if (id.equals("index")) {
                    Intent livelistintent = new Intent(context,
                            LiveListActivity.class);
                    startActivity(livelistintent);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("room_id", id);
                // Without a stored customer id and password, login opens first, carrying the
                // live-player action and the room bundle.
                if (StringUtils2.isEmpty(SessionManager.getInstance()
                        .getCustId(context))
                        || StringUtils2.isEmpty(SessionManager.getInstance()
                        .getCustPwd(context))) {
                    Navigator.openLoginWithAction(context,
                            "com.eldero.mall.action.live_player", bundle);
                    return;
                }
                Intent liveplayerintent = new Intent(context,
                        LivePlayerActivity.class);
                liveplayerintent.putExtra("extra", bundle);
                startActivity(liveplayerintent);
                break;
            case "video":
                if (what.endsWith(".html")) {
                    id = what.replace(".html", "");
                } else {
                    id = null;
                }
                if (StringUtils2.isEmpty(id)) {
                    return;
                }
                UriParamParser.applyUriParams(httpClient, uri);
                // The id "index" opens the short video list; any other id goes to
                // ShortVideoActivity under the key room_id.
                if (id.equals("index")) {
                    Intent videolistintent = new Intent(context,
                            ShortVideoListActivity.class);
                    startActivity(videolistintent);
                    return;
                }
                Intent videointent = new Intent(context, ShortVideoActivity.class);
                videointent.putExtra("room_id", id);
                startActivity(videointent);
                break;
            default:
                break;
        }
    }

    /**
     * Bridge object exposed to page scripts; its one method hands share JSON to handler.
     */
    private class JsInterface {
        // 旧系统上页面脚本 get_app_share_info_android() 调用 stub.shareInfo(json) 交回分享信息
        @android.webkit.JavascriptInterface
        public void shareInfo(String json) {
            // Bridge methods are called on a background thread, so the JSON goes to handler as a
            // message with what 0 instead of touching views here.
            handler.obtainMessage(0, json).sendToTarget();
        }
    }

    /**
     * Left empty, so a back tap that does not move through web history has no effect in this
     * fragment.
     */
    @Override
    public void onBackClick() {

    }

    @Override
    public void onClick(View v) {

        // The trace enter and exit calls bracket the whole switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.back:
                // Back moves through web history unless the last finished page is the tab's own
                // URL; in that case, as when there is no history, onBackClick is called.
                if (webView.canGoBack()) {
                    if (lastLoadedUrl.equalsIgnoreCase(currentUrl)) {
                        onBackClick();
                    } else {
                        webView.goBack();
                    }
                } else {
                    onBackClick();
                }
                break;
            case R.id.share:// 分享
                if (!StringUtils2.isEmpty(shareTitle)
                        && !StringUtils2.isEmpty(shareDesc)
                        && !StringUtils2.isEmpty(shareUrl)
                        && !StringUtils2.isEmpty(shareImageUrl)) {
                    Navigator.openShare(context, shareTitle, shareDesc,
                            shareUrl, shareImageUrl);
                }
                break;
            case R.id.refresh:
                // isRefreshing is set before reload so that a finish arriving before the reload
                // starts keeps the indicator; startLoading(true) also spins the refresh icon.
                isRefreshing = true;
                webView.reload();
                startLoading(true);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static String decodeUnicode(String in) {
        String _str = "";
        if (null != in && in.trim().length() > 0) {
            _str = in.trim();
            StringBuffer sb = new StringBuffer();
            int i = _str.indexOf("\\u");
            while (i >= 0) {
                if (i > 0) {
                    sb.append(_str.substring(0, i));
                }
                sb.append((char) Integer.parseInt(_str.substring(i + 2, i + 2 + 4), 16));
                _str = _str.substring(i + 2 + 4);
                i = _str.indexOf("\\u");
            }
            sb.append(_str);
            _str = sb.toString();
        }
        return _str;
    }

    // 初始化登录表单
    final void initLoginForm() {
        // Looks up the form views through inflateViewById and wires their listeners. The login
        // button starts disabled, and each text watcher is given the other input field and the
        // login button.
        final RelativeLayout checkpwdlayout = (RelativeLayout) inflateViewById(R.id.rl_check_pwd);
        final ImageView clear_pwd = (ImageView) inflateViewById(R.id.clear_pwd);
        final TextView login = (TextView) inflateViewById(R.id.login);
        login.setEnabled(false);
        final EditText et_input = (EditText) inflateViewById(R.id.input_user_name);
        final EditText et_input2 = (EditText) inflateViewById(R.id.input_pwd);
        // 清除用户名输入框里的文字
        ImageView clear_user_name = (ImageView) inflateViewById(R.id.clear_user_name);

        // 清除用户名输入框里的文字
        clear_user_name.setOnClickListener(new ClearTextClickListener(this, et_input));

        // 清除密码输入框里的文字
        clear_pwd.setOnClickListener(new ClearTextAltClickListener(this, et_input2));
        
        // 用户名输入框文字改变时触发
        et_input.addTextChangedListener(new LoginButtonTextWatcher(this, clear_user_name, et_input2, login));

        // 密码输入框文字改变时触发
        et_input2.addTextChangedListener(new PasswordTextWatcher(this, clear_pwd, checkpwdlayout, et_input, login));

        final ImageView iv_1 = (ImageView) inflateViewById(R.id.iv_1);
        final ImageView iv_2 = (ImageView) inflateViewById(R.id.iv_2);
        // 实现密码显示时隐藏
        PasswordToggleClickListener passwordToggleClickListener = new PasswordToggleClickListener(this, iv_2, iv_1, et_input2);
        iv_1.setOnClickListener(passwordToggleClickListener);
        iv_2.setOnClickListener(passwordToggleClickListener);

        // 点击登录
        login.setOnClickListener(new LoginClickListener(this, et_input,
                et_input2));
    }

    // 登录
    void login(final EditText et_input, final EditText et_input2) {
        // Sends the trimmed account and the uppercased MD5 of the trimmed password to
        // /passport/login.do. LoginSuccessHandler gets the response and LoginErrorHandler gets
        // errors. params is replaced with a new map on each call.
        params = new HashMap<>();
        // 输入为用户名
        params.put("account", et_input.getText().toString().trim());
        // password md5 32 位字符串大写
        params.put("password", Md5Utils.md5(
                et_input2.getText().toString().trim()).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/login.do", params, true,
                new ReloadCallback(this), new LoginSuccessHandler(this),
                new LoginErrorHandler(this));
    }

    /**
     * 添加用户信息
     *
     * @param custId   用户id
     * @param pwdText  密码
     */
    @SuppressLint("DefaultLocale")
    final void addEncryCustomer(final String custId, final String pwdText, final String real_name, final String cust_nm, final String token) {
        // encryCustId is the uppercased MD5 of the customer id followed by the current time in
        // seconds, so it differs between calls made in different seconds.
        final String encryCustId = Md5Utils.md5(custId + CommonUtils.currentTimeSeconds()).toUpperCase();
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("encryPwd", pwdText);
        params.put("encryCustId", encryCustId);
        // The result callback receives the id, the derived encryCustId, the password, the token
        // and the name for its next step.
        cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
                new LoginCompleteHandler(this), new LoginResultCallback(
                        this, custId, encryCustId, pwdText, token, cust_nm),
                new LoginErrorListener(this));
    }

    /**
     * 分享
     */
    final void shareIfReady() {
        // Only acts when pendingAction is "share" and all four share fields are non-empty;
        // otherwise it does nothing.
        if (!StringUtils2.isEmpty(pendingAction)) {
            if (pendingAction.equals("share")) {
                if (!StringUtils2.isEmpty(shareTitle)
                        && !StringUtils2.isEmpty(shareDesc)
                        && !StringUtils2.isEmpty(shareUrl)
                        && !StringUtils2.isEmpty(shareImageUrl)) {
                    Navigator.openShare(context, shareTitle, shareDesc,
                            shareUrl, shareImageUrl);
                }
            }
        }
    }
}
