/*
 * Hosts a general web page screen: onCreate reads the target URL and an optional "from" tag from
 * the launching Intent, loads the URL and covers the content area with a spinning loading overlay.
 * The WebViewClient callbacks remove that overlay when a page finishes and update the title and
 * close button. On pages that FastShopWebActivity.isShopPage accepts, they also call page
 * JavaScript functions with cached account values. Toolbar clicks go back through history, close
 * the screen or reload. The mIsLoading flag, shared by the refresh click and the page callbacks,
 * decides when the overlay may be removed.
 */
package com.eldero.mall.custom.product.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import com.eldero.mall.base.utils.SafeUtil;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 通用WebActivity
 * 
 */
public class NormalWebActivity extends BaseActivity implements View.OnClickListener {
	// 浏览网页的Webview
	private WebView BrowserWebView;
	private ImageView mCloseBtn;
	/**
	 * Initial URL from the "web_url" extra; the back button compares the current page against it.
	 */
	private String mUrl;
	/**
	 * Last URL reported by onPageFinished; it stays null until the first page finishes.
	 */
	private String mCurrentUrl;
	private TextView mTitle;
	private ImageView mRefreshBtn;
	/**
	 * Caller tag from the "from" extra; the value "invoice" hides the refresh button and fixes the
	 * title to the invoice string.
	 */
	private String from;
	/**
	 * Set by a refresh click and cleared when the next page load starts; while it is set,
	 * onPageFinished leaves the overlay and the spinning icon in place.
	 */
	private boolean mIsLoading = false;
	private View mContent;
	private View mDialogView;
	private Animation mOperatingAnim;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_normal);
		// initData must run before initView and startRefreshAnimation, because it looks up
		// BrowserWebView, mCloseBtn and mContent, which they use.
		initData();
		initView();
		BrowserWebView.loadUrl(mUrl);
		// false: the first load shows only the overlay, without spinning the refresh icon.
		startRefreshAnimation(false);
	} 
	
	private void initData(){
		findViewById(R.id.back).setOnClickListener(this);
		mRefreshBtn = (ImageView) findViewById(R.id.refresh);
		mRefreshBtn.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.web_normal_topic_name);
		mCloseBtn = (ImageView) findViewById(R.id.close);
		mCloseBtn.setOnClickListener(this);
		BrowserWebView = (WebView) findViewById(R.id.browser_web);
		BrowserWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		BrowserWebView.getSettings().setBuiltInZoomControls(true);
		BrowserWebView.getSettings().setSupportZoom(true);
		BrowserWebView.getSettings().setJavaScriptEnabled(true);
		BrowserWebView.getSettings().setUseWideViewPort(true); 
		// 为了让JavaScript也能够弹出对话框
		BrowserWebView.setWebChromeClient(new WebChromeClient()); 
		mUrl=getIntent().getStringExtra("web_url");
		from=getIntent().getStringExtra("from");
		if(!StringUtils2.isEmpty(from) && from.equals("invoice")){
			mRefreshBtn.setVisibility(View.INVISIBLE);
		}
		mOperatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_anim);  
        LinearInterpolator lin = new LinearInterpolator();  
        mOperatingAnim.setInterpolator(lin); 
        mDialogView = getLayoutInflater().inflate(R.layout.loading_dialog_view, null);
        // 拦截点击，防止加载时点击穿透到下层
        mDialogView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
		mContent =  findViewById(R.id.web_normal_conten);
	}
	private void startRefreshAnimation(boolean isRefresh){
		// Rebuilds the overlay if it is missing, with the same listener as initData, which takes
		// clicks so they don't reach the page underneath.
		if(mDialogView == null) {
			mDialogView = getLayoutInflater().inflate(R.layout.loading_dialog_view, null);
            mDialogView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                }
            });
		}
        ViewGroup groupV = (ViewGroup) mContent;
        //该View已经在这个布局里
        if(mDialogView.getParent() == groupV || mDialogView == groupV) {
            //该View已经在这个布局里，不进行处理
        } else {
            groupV.addView(mDialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        ImageView loadImg = (ImageView) mDialogView.findViewById(R.id.dialog_img);
        // Clearing first makes the spinner restart from the beginning when the overlay was already
        // showing.
        loadImg.clearAnimation();
        loadImg.startAnimation(AnimUtils.loadAnimation(this, R.anim.loading_anim));
    	if(isRefresh){
	    	if(mRefreshBtn!=null &&mOperatingAnim!=null){
	        	mRefreshBtn.startAnimation(mOperatingAnim);
	    	}
    	}
        
	}
    private void stopRefreshAnimation() {
    	if(mDialogView == null) {
    		mDialogView = getLayoutInflater().inflate(R.layout.loading_dialog_view, null);
    	}
        ImageView loadImg = (ImageView) mDialogView.findViewById(R.id.dialog_img);
        loadImg.clearAnimation();
        ViewGroup vg = (ViewGroup) mContent;
        // Removes the overlay only while it is attached to mContent, so a second call has nothing
        // to remove.
        if(mDialogView.getParent() == vg) vg.removeView(mDialogView);
        if(mRefreshBtn!=null){
        	mRefreshBtn.clearAnimation();
        }
    }
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() { 
		// 为BrowserWebView设置WebViewClient
		BrowserWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The close button shows only when there is history, letting the user leave in one
				// step instead of walking back page by page.
				if (BrowserWebView.canGoBack()) {
					mCloseBtn.setVisibility(View.VISIBLE);
				} else {
					mCloseBtn.setVisibility(View.GONE);
				}
				if(mIsLoading){
					mIsLoading = false;
				}
			} 

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// After a refresh click, a finish that arrives before the reload's onPageStarted
				// clears the flag is ignored, so the overlay stays until the reloaded page
				// finishes.
				if(!mIsLoading)
				stopRefreshAnimation();
				// Each value is escaped before it goes inside the single quotes of the javascript:
				// URL; getUser gets the cached time customer id, and userLogin gets the
				// SafeUtil-encoded customer id, each with the cached password.
				if (FastShopWebActivity.isShopPage(url)) {
					String some = "javascript:getUser('" + escapeJs(Cache.getInstance().getmTimeCustId(NormalWebActivity.this))
							+ "', '" + escapeJs(Cache.getInstance().getmPassword(NormalWebActivity.this)) + "')";
					BrowserWebView.loadUrl(some);
					String some2 = "javascript:userLogin('"+escapeJs(SafeUtil.encode(Cache.getInstance().getmCustId(NormalWebActivity.this)))+"', '"+escapeJs(Cache.getInstance().getmPassword(NormalWebActivity.this))+"')";
					BrowserWebView.loadUrl(some2);
				}
				
				if (BrowserWebView.canGoBack()) {
					mCloseBtn.setVisibility(View.VISIBLE);
				} else {
					mCloseBtn.setVisibility(View.GONE);
				}
				
				if(!StringUtils2.isEmpty(from) && from.equals("invoice")){
					mTitle.setText(R.string.electronic_invoice);
				}else{
					mTitle.setText(view.getTitle());
				}
				mCurrentUrl=url;
			} 
		}); 
	} 
	@Override 
	public void onClick(View v) { 
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			if (BrowserWebView.canGoBack()) {
				// When the page shown is still the initial URL, history may hold only earlier
				// pages, such as those left by a redirect, so the screen closes instead of going
				// back to them.
				if(mCurrentUrl.equalsIgnoreCase(mUrl)){
					this.back();
				}else{
					BrowserWebView.goBack();
				}
			} else {
				this.back();
			}
			break;
		case R.id.close:
			this.back();
			break;
		case R.id.refresh:
			// The flag is set before reload so that the reload's callbacks see it;
			// startRefreshAnimation(true) also spins the refresh icon.
			mIsLoading = true;
			BrowserWebView.reload();
			startRefreshAnimation(true);
			break;

		default:
			break;
		}
	} 

	// 转义后可安全放入JavaScript单引号字符串
	private static String escapeJs(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again; for example a'b becomes a\'b. A null value becomes the text "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}
}
