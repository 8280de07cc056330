/*
 * Shows a paged, pull-to-refresh list of discount events and turns a tap on an event image into a
 * jump to a product page, a topic page, a web page or another in-app screen. onCreate wires the
 * list and asks for the first page, and every reply arrives in OnCallback. The first non-empty
 * page installs the adapter; later pages are appended, and the scroll position that
 * onScrollStateChanged saved is put back. Taps go through JumpPrdOrActivity. Link types that need
 * a signed-in user first run checkLogin or open the login screen, and the jump finishes in
 * EnterAppPager with the tag kept in mLoginTag or returned as jump_tag.
 */
package com.eldero.mall.custom.product.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.pull.PullToRefreshListView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.eldero.mall.custom.home.activity.RedCollarActivity;
import com.eldero.mall.custom.live.activity.LiveActivity;
import com.eldero.mall.custom.usercenter.login.activity.LoginActivity;
import com.eldero.mall.custom.usercenter.options.order.OrderListActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.good.EventListInfo;
import com.solrabex.server.pojo.good.EventLstResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 特惠活动
 */
public class TehuiActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
PullToRefreshBase.OnRefreshListener, ImageLoadListener {

	private static final String CHECK_LOGIN = "check_login";
	/**
	 * Tag used for link type "50" while it passes through the login check; EnterAppPager maps it
	 * to EnterNormalWebPager, which opens mNormalWebUrl.
	 */
	private static final int NORMAL_WEB_TAG = 1999;
	private String mNormalWebUrl = "";
	/**
	 * Destination held between checkLogin and its CHECK_LOGIN reply; it is set back to -1 once
	 * that reply is handled.
	 */
	private int mLoginTag = -1;
	
	private static final String TEHUI_LIST = "tehui_list";
	/**
	 * Page size sent with every list request.
	 */
	private static final int size = 6;
	/**
	 * Next page to request, starting at 1. It only advances when a reply carries a non-empty list,
	 * so a failed or empty reply asks for the same page on the next pull.
	 */
	private int page = 1;
	private PullToRefreshListView mRefreshListView;
	private ListView mTehuiListView;
	private List<EventListInfo> mEventListInfo;
	/**
	 * Scroll position saved when scrolling stops and reapplied after a page is appended, so the
	 * list does not jump back to the top.
	 */
	private int mFirstItem = 0;
	private int mFirstItemTop = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tehui);
		setImageLoadListener(this);
		initData();
		initView();
		// Sent after initData because the reply handler uses mRefreshListView and mTehuiListView.
		SendTehuiRequest(page, size);
	}

	private void initData(){
		findViewById(R.id.back).setOnClickListener(this);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.tehui_list);
		mRefreshListView.setOnRefreshListener(this);
		mTehuiListView = mRefreshListView.getRefreshableView();
		mTehuiListView.setOnScrollListener(this);
	}
	
	private void initView(){}
	
	/**
	 * Builds the list request. The third argument is page, size and cust_id joined as text, so
	 * page 2, size 6 and customer "A" give "26A". The boolean passed is true only for page 1 and
	 * false for later pages.
	 */
	private void SendTehuiRequest(int page, int size){
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("page", page);
			jo.put("size", size);
			jo.put("activity_type", "10");// 10为特惠
			if(page > 1){
				SendHttpRequestAddTag(jo, "/services/goods/eventlst", ""+jo.getInt("page")+jo.getInt("size")+jo.getString("cust_id"), false, TEHUI_LIST);
			}else{
				SendHttpRequestAddTag(jo, "/services/goods/eventlst", ""+jo.getInt("page")+jo.getInt("size")+jo.getString("cust_id"), true, TEHUI_LIST);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// The refresh indicator is stopped first, so it ends on every reply, including failures
		// and replies for other tags.
		if(mRefreshListView != null){
			mRefreshListView.onRefreshComplete();
		}
		if(flag == 300){
			if(TEHUI_LIST.equals(tag)){
				String jsonData = getResponseData(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					EventLstResponse er = (EventLstResponse)Json.getJsonObject(gson, jsonData, EventLstResponse.class);
					if(er != null){
						if(er.getList() != null && er.getList().size() > 0){
							findViewById(R.id.no_tehui).setVisibility(View.GONE);
							// Any non-empty page hides the empty notice and moves page forward
							// before the list is filled.
							page++;
							// No adapter yet means this is the first data, so the reply's list
							// becomes the backing list itself.
							if(mTehuiListView.getAdapter() == null){
								mEventListInfo = er.getList();
								mTehuiListView.setAdapter(mTehuiAdapter);
							}else{
								// After the increment a later page leaves page at 3 or more (the
								// second page moves it from 2 to 3), so its items are appended to
								// the existing list.
								if(page > 2){
									mEventListInfo.addAll(er.getList());
									mTehuiAdapter.notifyDataSetChanged();
									mTehuiListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
								}
							}
						}else{
							// An empty reply before any data swaps the list for the no_tehui view;
							// once data is shown, it only raises a "no more" toast.
							if(mTehuiListView.getAdapter() == null){
								findViewById(R.id.no_tehui).setVisibility(View.VISIBLE);
								mRefreshListView.setVisibility(View.GONE);
							}else{
								CustomToast.showToast(this, "亲，已无更多特惠活动", 1);
							}
						}
					}
				}
			}
			if(CHECK_LOGIN.equals(tag)){
				String jsonData = getResponseData(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					Response cr = (Response)Json.getJsonObject(gson, jsonData, Response.class);
					if(cr != null){
						// Any return code other than "0" counts as a failed check: the description
						// is shown, the login screen opens with the same tag and the cached login
						// info is cleared.
						if(!"0".equals(cr.getReturnCode())){
							CustomToast.showToast(this, cr.getDescription(), 1);
							EnterLoginPager(mLoginTag);
							mLoginTag = -1;
							Cache.getInstance().cleanmLoginInfo(this);
						}else{
							EnterAppPager(mLoginTag);
							mLoginTag = -1;
						}
					}
				}
			}
		}else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	/**
	 * @param type：活动或商品类型
	 * @param id：商品编号、活动编号、网页地址或应用内链接编号
	 */
	private void JumpPrdOrActivity(String type, String id){
		// Routes by type. "10" opens the product page with id parsed as an int, "20" and "30" open
		// topic screens, and "40" or an unknown type does nothing. "50" and "60" return early
		// after the login handling, so only types 10, 20 and 30 reach startNewActivity.
		if(!StringUtils2.isEmpty(type) && !StringUtils2.isEmpty(id)){
			Intent intent = new Intent();
			if("10".equals(type)){
				intent.setClass(this, GoodDetailActivity.class);
				if(!StringUtils2.isEmpty(id)){
					intent.putExtra("good_id", Integer.parseInt(id));
				}
			}else if("20".equals(type)){
				intent.setClass(this, SpecialTopicActivity.class);
				intent.putExtra("activity_id", id);
			}else if("30".equals(type)){
				intent.putExtra("activity_id", id);
				intent.setClass(this, WebSpecialTopicActivity.class);
			}else if("40".equals(type)){
				return;
			}else if("50".equals(type)){// 连接web链接
				if(Cache.getInstance().getmIslogin(this)){
					checkLogin(NORMAL_WEB_TAG);
				}else{
					EnterLoginPager(NORMAL_WEB_TAG);
				}
				// Stored after the check is sent; it is only read later, when the CHECK_LOGIN
				// reply or the login result reaches EnterNormalWebPager.
				mNormalWebUrl = id;
				return;
			}else if("60".equals(type)){// 应用内部链接
				// Inside links 10 and 30 need a login check first; every other id goes straight to
				// EnterAppPager, which ignores ids it does not know.
				int linkId = Integer.parseInt(id);
				switch (linkId) {
				case 10:
				case 30:
					if(Cache.getInstance().getmIslogin(this)){
						checkLogin(linkId);
					}else{
						EnterLoginPager(linkId);
					}
					return;
				default:
					EnterAppPager(linkId);
					return;
				}
			}else{
				return;
			}
			startNewActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101 comes from EnterLoginPager. A result of 300 with extras carries back the
		// jump_tag it was given. A missing tag reads as 0, which EnterAppPager ignores.
		if(requestCode == 101 && resultCode == 300){
			if(data.getExtras() != null){
				int jumpTag = data.getIntExtra("jump_tag", 0);
				EnterAppPager(jumpTag);
			}
		}
	}
	
	private void EnterLoginPager(int tag){
		Intent intent = new Intent();
		// The tag travels to the login screen as jump_tag so that the result can name where to go
		// next.
		intent.putExtra("jump_tag", tag);
		intent.setClass(this, LoginActivity.class);
		startNewActivityForResult(intent, 101);
	}
	
	/**
	 * Link 20 does not open a screen. It returns link_id to the caller with result 300 and closes
	 * this screen. Unknown ids, including the reset value -1, do nothing.
	 */
	private void EnterAppPager(int linkId){
		switch (linkId) {
		case 10:
			EnterOrderListPager();
			break;
		case 20:
			{
				Intent intent = new Intent();
				intent.putExtra("link_id", linkId);
				setResult(300, intent);
				back();
				break;
			}
		case 30:
			EnterRedCollarPager();
			break;
		case 40:
			EnterQRCodePager();
			break;
		case NORMAL_WEB_TAG:
			EnterNormalWebPager();
			break;
		default:
			break;
		}
	}
	
	private void EnterNormalWebPager(){
		Intent intent = new Intent();
		intent.putExtra("web_url", mNormalWebUrl);
		intent.setClass(this, NormalWebActivity.class);
		startNewActivity(intent);
	}
	
	private void EnterOrderListPager(){
		Intent intent = new Intent();
		intent.setClass(this, OrderListActivity.class);
		startNewActivity(intent);
	}
	
	private void EnterRedCollarPager(){
		Intent intent = new Intent();
		intent.setClass(this, RedCollarActivity.class);
		startNewActivity(intent);
	}
	
	private void EnterQRCodePager(){
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		startNewActivity(intent);
	}
	
	private void EnterLivePager(){
		Intent intent = new Intent();
		intent.setClass(this, LiveActivity.class);
		startNewActivity(intent);
	}
	
	private void checkLogin(int tag){
		// The tag is recorded before the request goes out, because the CHECK_LOGIN reply reads it
		// to choose the destination.
		mLoginTag = tag;
		String custId = Cache.getInstance().getmCustId(this);
		String timeCustId = Cache.getInstance().getmTimeCustId(this);
		String password = Cache.getInstance().getmPassword(this);
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", custId);
			jo.put("salt_cust_id", timeCustId);
			jo.put("encrypt_pwd", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The third argument joins the salt id, password and customer id as text.
		SendHttpRequestAddTag(jo, "/services/custom/customvalid", timeCustId+""+password+""+custId, true, CHECK_LOGIN);
	}
	
	class ViewHolder{
		ImageView tehuiImg;
		TextView tehuiTitle;
	}
	
	@Override
	public void onRefresh(int flag) {
		SendTehuiRequest(page, size);
	}
	
	private BaseAdapter mTehuiAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// An empty or null list gives a count of 0, so the list draws nothing before the first
			// reply.
			return mEventListInfo != null && mEventListInfo.size() > 0 ? mEventListInfo.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem is not used for data; rows read mEventListInfo by position directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A recycled row reuses the ViewHolder stored in its tag instead of inflating and
			// looking up views again.
			if(convertView == null){
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.tehui_item, null);
				vh.tehuiImg = (ImageView) convertView.findViewById(R.id.tehui_img);
				vh.tehuiTitle = (TextView) convertView.findViewById(R.id.tehui_title);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			// The event template and link id ride on the image view so that onClick can pass them
			// to JumpPrdOrActivity as type and id.
			vh.tehuiImg.setTag(R.id.tag_first, mEventListInfo.get(position).getEvent_template_gb());
			vh.tehuiImg.setTag(R.id.tag_second, mEventListInfo.get(position).getLink_id());
			
			vh.tehuiImg.setOnClickListener(TehuiActivity.this);
			// The image loads asynchronously; onImageLoad then resizes the view to the bitmap's
			// proportions.
			OnImageLoad(vh.tehuiImg, mEventListInfo.get(position).getPic_url(),
					0, R.drawable.default_bg, null);
			vh.tehuiTitle.setText(mEventListInfo.get(position).getEvent_nm());
			return convertView;
		}
	};

	/**
	 * @desc Method 事件点击
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.tehui_img:
			// Both tags are read back as Strings, matching what getView stored from the event.
			JumpPrdOrActivity((String)v.getTag(R.id.tag_first), (String)v.getTag(R.id.tag_second));
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// The position is saved only when scrolling comes to rest, giving the value that an
			// appended page restores.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
	}

	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		if(iv != null && bitmap != null){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
			// Height is the usable width (screen width minus twice the sum of both padding
			// dimensions) scaled by the bitmap's height-to-width ratio. For a 1080 px screen and
			// paddings of 20 and 10, the width is 1020, and a 500×250 bitmap gets a height of 510.
			params.height = (int) ((AndroidUtils.getScreenWidth(this) - 2*(getResources().getDimension(R.dimen.tehui_big_img_padding_left)+getResources().getDimension(R.dimen.tehui_small_img_padding_left)))*bitmap.getHeight()/bitmap.getWidth());
			iv.setLayoutParams(params);
			// FIT_XY stretches the bitmap, and because the view now has the same proportions the
			// image is not distorted.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}
	}
}
