/*
 * Shows a product detail screen with three tabs: description and introduction, which are WebViews
 * loaded from URLs in the server response, and service terms, which is plain text. onCreate binds
 * the views, then sends a detail request for the good_id taken from the intent. OnCallback with
 * flag 300 parses the reply into mGdr, fills the header and service text, and selects the
 * description tab again. SelectCurContent moves the tab indicator by index and loads each WebView
 * only once, tracked through its view tag. Until mGdr is set, choosing a tab only moves the
 * indicator.
 */
package com.eldero.mall.custom.product.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsDesc2Response;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GoodInfoActivity
 * @Description: 商品详情界面、包括商品描述，商品介绍，服务条款
 * 
 */
public class GoodInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Stored as tags on the three tab buttons and compared in SelectCurContent; the values also
	 * equal each button's position in mSelectList, as initData adds them in this order.
	 */
	private static final int DESCRIPTION = 0; // 商品描述
	private static final int INTRODUCTION = 1; // 商品介绍
	private static final int SERVICE = 2; // 服务条款
	/**
	 * Stored as WebView tags to record whether LoadUrl has already been called for that view.
	 */
	private static final int LOAD_UNFINISH = 0; // 页面未加载完成
	private static final int LOAD_FINISH = 1; // 页面加载完成

	/**
	 * Stays -1 when the intent has no id; SendGoodInfoRequest then sends nothing.
	 */
	private int mgoodId = -1;// 商品Id
	private RelativeLayout mGoodDescription, mGoodIntroduction, mGoodService;// 选择商品详情内容按钮
	private LinearLayout mSelectBottom; // 选中标志
	/**
	 * Index i of this list pairs with child i of mSelectBottom, so the add order and the layout
	 * order must match.
	 */
	private List<RelativeLayout> mSelectList; // 按钮集合

	private ImageView mGoodImg; // 商品图
	private TextView mGoodName, mHaoPrice, mMarketPrice, mGoodId; // 商品名、活动价、市场价、编号

	private WebView mDescContent; // 商品描述
	private WebView mIntroContent; // 商品介绍

	private TextView mServiceContent; // 服务条款
	private ScrollView mServiceContentLayout;

	/**
	 * Null until a flag-300 response parses; SelectCurContent shows no tab content while it is
	 * null.
	 */
	private GoodsDesc2Response mGdr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_info);
		// Registers the listener that places loaded bitmaps, before any request is sent.
		setImageLoadListener(mImageLoad);
		// Must run before initView, which uses the views and mgoodId set here.
		initData();
		initView();
	}

	private void initData() {
		if (getIntent().getExtras() != null) {
			// A missing good_id key still yields -1 through the default.
			mgoodId = getIntent().getIntExtra("good_id", -1);
		}
		findViewById(R.id.back).setOnClickListener(this);
		mGoodImg = (ImageView) findViewById(R.id.good_img);
		mGoodName = (TextView) findViewById(R.id.prd_name);
		mHaoPrice = (TextView) findViewById(R.id.hao_price);
		mMarketPrice = (TextView) findViewById(R.id.market_price);
		mGoodId = (TextView) findViewById(R.id.prd_id);
		mSelectList = new java.util.ArrayList<RelativeLayout>();
		mGoodDescription = (RelativeLayout) findViewById(R.id.good_info_description);
		mGoodDescription.setTag(DESCRIPTION);
		mSelectList.add(mGoodDescription);
		mGoodDescription.setOnClickListener(this);
		mGoodIntroduction = (RelativeLayout) findViewById(R.id.good_info_introduction);
		mGoodIntroduction.setTag(INTRODUCTION);
		mSelectList.add(mGoodIntroduction);
		mGoodIntroduction.setOnClickListener(this);
		mGoodService = (RelativeLayout) findViewById(R.id.good_info_service);
		mGoodService.setTag(SERVICE);
		mSelectList.add(mGoodService);
		mGoodService.setOnClickListener(this);
		mSelectBottom = (LinearLayout) findViewById(R.id.good_info_select_bottom);
		mDescContent = (WebView) findViewById(R.id.good_info_description_content);
		mDescContent.setTag(LOAD_UNFINISH);
		mIntroContent = (WebView) findViewById(R.id.good_info_introduction_content);
		mIntroContent.setTag(LOAD_UNFINISH);
		mServiceContent = (TextView) findViewById(R.id.good_info_service_content);
		mServiceContentLayout = (ScrollView) findViewById(R.id.good_info_service_layout);
	}

	private void initView() {
		SendGoodInfoRequest();
		// If the response has not arrived, mGdr is null and this only shows the description
		// indicator; OnCallback loads the content later.
		SelectCurContent(DESCRIPTION);
	}

	/**
	 * 发送商品详情请求
	 */
	private void SendGoodInfoRequest() {
		if (mgoodId != -1) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("good_id", mgoodId);
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				// The third argument joins the good id, "00" and the customer id, e.g. good 12 and
				// customer 345 give "1200345". If the cached customer id is null, put removes the
				// key and getString throws JSONException, so no request is sent.
				SendHttpRequest(jo, "/services/goods/goodsdesc4client",
						String.valueOf(mgoodId) + "00" + jo.getString("cust_id"), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示商品详情界面上层商品基本信息
	 * 
	 * @param gi
	 */
	private void ShowTopPrdInfo(GoodsListInfo gi) {
		OnImageLoad(mGoodImg, gi.getPic_1(), 0, R.drawable.default_bg, null);
		mGoodName.setText(gi.getGood_nm());
		// Prices are cast to int before formatting, so 99.9 displays as 99.
		mHaoPrice.setText(getString(R.string.price, (int) gi.getHao_price()));
		mMarketPrice.setText(getString(R.string.price, (int) gi.getMarket_price()));
		// Replaces the paint flags instead of adding to them, leaving only strike-through and
		// anti-aliasing on the market price.
		mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// Prefix and id are concatenated as strings, e.g. "A" and 1001 give "A1001".
		mGoodId.setText(getString(R.string.good_id, gi.getGood_prefix() + gi.getGood_id()));
	}

	/**
	 * 加载html文本
	 * 
	 * @param wv
	 * @param url
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void LoadUrl(WebView wv, String url) {
		// Keeps link navigation inside this WebView and shows a cancelable dialog from each page
		// start until that page finishes.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showCancelableDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				cancelLoadingDialog();
			}
		});
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setJavaScriptEnabled(true); // 可用JS
		wv.getSettings().setUseWideViewPort(true);
		wv.loadUrl(url);
		// Marked finished as soon as loading begins, so reselecting the tab never reloads, even if
		// the page did not complete.
		wv.setTag(LOAD_FINISH);
	}

	/**
     * 设置当前选中的内容按钮并显示对应界面
     */
    private void SelectCurContent(int tag){
    	//设置商品各内容按钮选中状态
    	for (int i = 0; i < mSelectList.size(); i++) {
			// Shows only the indicator child whose index matches the button carrying this tag,
			// e.g. tag 1 shows child 1 and hides children 0 and 2.
			if(((Integer) mSelectList.get(i).getTag()) == tag){
				mSelectBottom.getChildAt(i).setVisibility(View.VISIBLE);
			}else{
				mSelectBottom.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
    	//显示相应界面
    	if(mGdr != null){
    		if(tag == DESCRIPTION){
    			mDescContent.setVisibility(View.VISIBLE);
    			// The first visit loads the URL; later visits only make the WebView visible.
    			if((Integer)mDescContent.getTag() != LOAD_FINISH){
    				LoadUrl(mDescContent, mGdr.getContent_url());
    			}
    			mIntroContent.setVisibility(View.INVISIBLE);
    			mServiceContentLayout.setVisibility(View.INVISIBLE);
    		}else if(tag == INTRODUCTION){
    			mIntroContent.setVisibility(View.VISIBLE);
    			if((Integer)mIntroContent.getTag() != LOAD_FINISH){
    				LoadUrl(mIntroContent, mGdr.getDesc_url());
    			}
    			mDescContent.setVisibility(View.INVISIBLE);
    			mServiceContentLayout.setVisibility(View.INVISIBLE);
    		}else if(tag == SERVICE){
    			mServiceContentLayout.setVisibility(View.VISIBLE);
    			mDescContent.setVisibility(View.INVISIBLE);
    			mIntroContent.setVisibility(View.INVISIBLE);
    		}
    	}
    }
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is handled here; every other flag goes to BaseActivity.
		if (flag == 300) {
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				GoodsDesc2Response gdr = (GoodsDesc2Response) Json.getJsonObject(gson, jsonData,
						GoodsDesc2Response.class);
				if (gdr != null) {
					// Set before SelectCurContent below, since that method shows nothing while
					// mGdr is null.
					mGdr = gdr;
					if (gdr.getGoods() != null) {
						ShowTopPrdInfo(gdr.getGoods());
					} else {
						// With no goods in the reply, the whole header block is removed from the
						// layout.
						findViewById(R.id.good_info_product).setVisibility(View.GONE);
					}
					if (!StringUtils2.isEmpty(gdr.getAfter_sales())) {
						mServiceContent.setText(gdr.getAfter_sales());
					}
					// The description is loaded automatically only when its URL is non-empty;
					// otherwise content appears only after the user taps a tab.
					if (!StringUtils2.isEmpty(gdr.getContent_url())) {
						SelectCurContent(DESCRIPTION);
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	/**
	 * Stretches each loaded bitmap to fill its ImageView; a null view or bitmap is ignored.
	 */
	private ImageLoadListener mImageLoad = new ImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, ImageView imageView, Bitmap bitmap, View view) {
			if (imageView != null && bitmap != null) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageBitmap(bitmap);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Reports the click to NBSEventTrace before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.good_info_description:
		case R.id.good_info_introduction:
		case R.id.good_info_service:
			// Each tab button carries its tab constant as a tag, set in initData.
			SelectCurContent((Integer)v.getTag());
			break;
		default:
			break;
		}
	}
}
