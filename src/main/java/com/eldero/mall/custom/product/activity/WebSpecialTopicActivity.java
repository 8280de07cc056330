/*
 * Shows a custom event page. It asks the server for the event named by the intent's activity_id,
 * puts the returned name in the title and loads the returned URL into a WebView with no-cache
 * headers. Links tapped in the page are intercepted: product and event links open native screens,
 * tel: links open the dialer, and custom.jsp links record the event number and type, then either
 * open login or send a join request. OnCallback handles both replies. A successful join of type
 * "10" calls the page's startRoll script, and other successful joins show a dialog.
 */
package com.eldero.mall.custom.product.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.usercenter.login.activity.LoginActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.CustomEventResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @function：预约特卖活动页
 */
public class WebSpecialTopicActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mTitle;
	private WebView BrowserWebView;
	private static final String GET_ACTIVITY = "get_activity";
	private static final String JOIN_ACTIVITY = "join_activity";
	/**
	 * Event number from the intent; it drives the detail request, the statistics events and the
	 * share link.
	 */
	private String mActivityId;
	/**
	 * Set only by a successful GET_ACTIVITY reply, so sharing stays inactive until the details
	 * have loaded.
	 */
	private String mCustomNm;
	private String mCustomNo;//参加活动的活动编号
	private String mCustomType;// 10为抽奖类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_special_topic);
		initData();
		initView();
		SendGetSpecialTopicRequest();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_layout).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.web_special_topic_name);
		BrowserWebView = (WebView) findViewById(R.id.browser_web);
		BrowserWebView.setWebChromeClient(new WebChromeClient());
		mActivityId = getIntent().getStringExtra("activity_id");
		if(!StringUtils2.isEmpty(mActivityId)){
			// Every opening with an id is counted. Openings from a push are also counted under
			// "push", with the id prefixed by "30_".
			StatService.onEvent(this,  "custom_event_id", mActivityId) ;
			// 增加接收推送消息打开的时候记录id, 区别用户的时候通过活动推送过来打开的, 在自己去点击活动进入的活动详情页面
			boolean isPush = getIntent().getBooleanExtra("push", false);
			if(isPush){
				StatService.onEvent(getApplicationContext(), "push", "30_" + mActivityId);
			}
		}
	}

	private void SendGetSpecialTopicRequest() {
		// Without an activity id no request is sent and the page stays blank.
		if (!StringUtils2.isEmpty(mActivityId)) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("custom_no", mActivityId);
				SendHttpRequestAddTag(jo, "/services/goods/customevent",
						jo.getString("custom_no"), true, GET_ACTIVITY);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void SendJoinSecialTopicRequest() {
		// mCustomNo and mCustomType come from the last custom.jsp link that
		// shouldOverrideUrlLoading intercepted; type is only sent when that link had one.
		if (!StringUtils2.isEmpty(mCustomNo)) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("custom_no", mCustomNo);
				if (!StringUtils2.isEmpty(mCustomType))
					jo.put("type", mCustomType);
				SendHttpRequestAddTag(jo, "/services/custom/customevt",
						jo.getString("custom_no"), true, JOIN_ACTIVITY);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		// 设置WebView不使用系统自带浏览器
		BrowserWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				if (url.contains("goods/goods.jsp")) {
					// A product link without an id falls through to return false and loads inside
					// the WebView.
					if (!StringUtils2.isEmpty(uri.getQueryParameter("id"))) {
						Intent intent = new Intent();
						intent.putExtra("good_id",
								Integer.parseInt(uri.getQueryParameter("id")));
						intent.setClass(WebSpecialTopicActivity.this,
								GoodDetailActivity.class);
						startNewActivity(intent);
						return true;
					}
				} else if(url.contains("event/custom.jsp")){//抽奖活动
					// Both are cleared first so that values from an earlier link cannot carry over
					// into this one.
					mCustomNo = null;mCustomType = null;
					if(!StringUtils2.isEmpty(uri.getQueryParameter("id"))){
						mCustomNo = uri.getQueryParameter("id");
						if(!StringUtils2.isEmpty(uri.getQueryParameter("event_type")))
							mCustomType = uri.getQueryParameter("event_type");
						//如果变量为空, 需要跳转到登陆界面
						if (StringUtils2.isEmpty(Cache.getInstance().getmCustId(WebSpecialTopicActivity.this))) {
							Intent intent = new Intent();
							intent.setClass(WebSpecialTopicActivity.this, LoginActivity.class);
							intent.putExtra("jump_tag", 10);
							startNewActivityForResult(intent, 102);
							return true;
						}else{
							// 已登录的的情况下请求参加活动的接口
							SendJoinSecialTopicRequest();
							return true;
						}
					}
				} else if (url.contains("event/event.jsp")) {// 跳转原生
					if (!StringUtils2.isEmpty(uri.getQueryParameter("id"))) {
						Intent intent = new Intent();
						intent.putExtra("activity_id",
								uri.getQueryParameter("id"));
						intent.setClass(WebSpecialTopicActivity.this,
								SpecialTopicActivity.class);
						startNewActivity(intent);
						return true;
					}
				} else if (url.startsWith("tel:")) {// 拨打电话
					// The dial intent only fills in the number; the user still places the call.
					Intent dial_intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(dial_intent);
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
			}
		});
		// 启用javascript
		BrowserWebView.getSettings().setJavaScriptEnabled(true);
		BrowserWebView.getSettings().setUseWideViewPort(true);
	}

	private void ShowNoActivityNotify(String notify) {
		// An empty message shows nothing. Otherwise the only button closes this screen.
		if (!StringUtils2.isEmpty(notify)) {
			showChoiceDialog(getString(R.string.notify), notify,
					getString(R.string.know), null,
					new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							back();
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
		}
	}

	/**
	 * @desc Method 页面逻辑回调
	 */
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		
		if (flag == 300) {
			// The body is read once and shared by both tag branches.
			String jsonData = Json.getJsonString(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				// 获取预约抢购的信息
				if (GET_ACTIVITY.equals(tag)) {
					CustomEventResponse cr = (CustomEventResponse) Json
							.getJsonObject(gson, jsonData,
									CustomEventResponse.class);
					if (cr != null) {
						// "0" loads the page, "2007" shows a notice that closes the screen, and
						// any other code shows a toast.
						if ("0".equals(cr
								.getReturnCode())) {
							if (!StringUtils2.isEmpty(cr.getCustom_nm())) {
								mTitle.setText(cr.getCustom_nm());
								mCustomNm = cr.getCustom_nm();
							}
							if (!StringUtils2.isEmpty(cr.getCustom_url())) {
								//设置WebView加载页面时不使用缓存
								Map<String, String> noCacheHeaders = new HashMap<String, String>( 2 ) ;  
								noCacheHeaders.put( "Pragma", "no-cache" ) ;  
								noCacheHeaders.put( "Cache-Control", "no-cache" ) ; 
								BrowserWebView.loadUrl(cr.getCustom_url(), noCacheHeaders);
							}
						}else if("2007".equals(cr.getReturnCode())){
							ShowNoActivityNotify(cr.getDescription());
						}else{
							CustomToast.showToast(this, cr.getDescription(),
									1);
						}
					}
				} else if(JOIN_ACTIVITY.equals(tag)){// 参加活动
					com.solrabex.server.pojo.cust.CustomEventResponse ccr = (com.solrabex.server.pojo.cust.CustomEventResponse) Json
							.getJsonObject(gson, jsonData,
									com.solrabex.server.pojo.cust.CustomEventResponse.class);
					
					if (ccr != null) {
						if ("0".equals(ccr
								.getReturnCode())) {
							// Only type "10" starts the roll animation. Other successful joins
							// show the description in a dialog.
							if (!StringUtils2.isEmpty(mCustomType)
									&& mCustomType.equals("10")) {
								// 参数按JS字符串转义后再拼入脚本
								String script = "javascript:startRoll(" + JSONObject.quote(String.valueOf(ccr.getIndex())) + ", "
											+ JSONObject.quote(String.valueOf(ccr.getPrize_name())) + ")";
								BrowserWebView.loadUrl(script);
							}else{
								ShowResponseInfo(ccr.getDescription());
							}
						}else{
							CustomToast.showToast(this, ccr.getDescription(),
									1);
						}
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	private void ShowResponseInfo(String info){
		// A dialog with just the confirm button, which only dismisses it.
		showChoiceDialog("", info, "", getString(R.string.sure),
				new CustomDialog.ChoiceDialogClickListener() {

					@Override
					public void OnPositiveClick(View v) {
						
					}

					@Override
					public void OnNegativeClick(View v) {

					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.share_layout:
			// Sharing needs both the event id and the loaded name. The same description is passed
			// as both text arguments, and the link carries the event id.
			if(!StringUtils2.isEmpty(mActivityId) && !StringUtils2.isEmpty(mCustomNm)){
				String desc = "优品商城“"+ mCustomNm    +"”活动非常不错，赶紧来看看吧！";
				showShare(v, BitmapFactory.decodeResource(getResources(), R.drawable.design_event_share), mCustomNm, desc, desc, "http://m.shop.example/event/design.jsp?id="+mActivityId);
			}
			break;

		default:
			break;
		}
	}

}
