/*
 * Runs the app's launch screen: it shows a loading image, then leaves for the main screen or for a
 * detail screen named by an incoming link. When a network is present it schedules a 4000 ms
 * timeout to the main screen and, after 1000 ms, requests lead-page data. A non-empty response
 * swaps the image for a pager of coloured pages whose pictures load through OnImageLoad. Every
 * timer shares LoadHandler: LoadRunnable2 advances pages every 3000 ms and LoadRunnable makes the
 * single jump to the main screen. IsFinish and isJump keep that jump to one, and late responses
 * are ignored once it has happened.
 */
package com.eldero.mall.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.application.ModHaoBuyApplication;
import com.eldero.mall.base.bean.commonbean.UpdateVersonBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.FixedSpeedScroller;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.eldero.mall.custom.product.activity.SpecialTopicActivity;
import com.eldero.mall.custom.product.activity.WebSpecialTopicActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.LeadPageInfo;
import com.solrabex.server.pojo.cust.StartPageResponse;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mitenia.menu.Ntalker;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity implements ImageLoadListener{
	
	/**启动页停留的时间*/
	private static final int JumpInterval = 4000;
	
	/**引导页每页停留时间*/
	private static final int JumpInterval_2 = 3000;
	
	/**
	 * Set only by the back key; onDestroy then kills the whole process instead of just closing
	 * this screen.
	 */
	private boolean IsExitApplication = false;
	
	/**
	 * Built while the activity is constructed on the main thread, so every runnable posted here
	 * runs on the UI thread and may touch views.
	 */
	private Handler LoadHandler = new Handler();
	/**
	 * Stays null until a response carries a non-empty lead-page list; onResume treats null as "not
	 * shown yet", and the adapter takes its page count from it.
	 */
	private List<LeadPageInfo> mLeadData;
	/**
	 * Becomes true on the first EnterMainActivity, which blocks a second start and makes
	 * OnCallback drop any later response.
	 */
	private boolean IsFinish = false;
	private ModHaoBuyApplication mApplication;
	/**
	 * Lets LoadRunnable jump only once, even when the timeout and the last-page timer both fire.
	 */
	private boolean isJump = false;
	private ImageView mLoadImg;
	private ViewPager mLeadPager;
	private LinearLayout mViewPagerDots;
	/**
	 * Page count from the response; the listener, LoadRunnable2 and onImageLoad compare positions
	 * against it to find the last page.
	 */
	private int leadPageSize;
	private ImageView[] mDots;
	
	/**
	 * Target of the 4000 ms timeout and of every last-page exit.
	 */
	private Runnable LoadRunnable =new Runnable() {
		@Override
		public void run() {
			if(!isJump){
				isJump = true;
				EnterMainActivity();
			}
		}
	};
	
	/**
	 * Moves to the next page; the resulting onPageSelected schedules the next step. It reaches the
	 * else branch only when it fires while already on the last page, e.g. with one lead page it
	 * runs 3000 ms after display and posts the jump at once.
	 */
	private Runnable LoadRunnable2 = new Runnable() {
		@Override
		public void run() {
				if(mLeadPager.getCurrentItem() < leadPageSize - 1){
					mLeadPager.setCurrentItem(mLeadPager.getCurrentItem()+1);
				}else if(mLeadPager.getCurrentItem() == leadPageSize -1){
					LoadHandler.removeCallbacks(LoadRunnable);
					LoadHandler.removeCallbacks(LoadRunnable2);
					//最后一张引导页停留3秒后跳转
					LoadHandler.post(LoadRunnable);
				}
		}
	};
	
	
	/**
	 * 引导页ViewPager滑动监听器
	 */
	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

		// Any selection, swiped or automatic, restarts the 3000 ms timer. Example with 3 pages:
		// selecting page 1 schedules LoadRunnable2, and selecting page 2 cancels it and schedules
		// the jump 3000 ms later. The modulo keeps the dot index in range.
		@Override
		public void onPageSelected(int arg0) {
			if(arg0 < leadPageSize - 1){
				LoadHandler.removeCallbacks(LoadRunnable2);
				LoadHandler.postDelayed(LoadRunnable2, JumpInterval_2);
			}else if(arg0 == leadPageSize -1){
				LoadHandler.removeCallbacks(LoadRunnable);
				LoadHandler.removeCallbacks(LoadRunnable2);
				//停留在最后一页的时候最后过3秒跳转
				LoadHandler.postDelayed(LoadRunnable, JumpInterval_2);
			}
			if(mDots != null){
				for (int i = 0; i < mDots.length; i++) {
					if (i == (arg0 % mDots.length)) {
						mDots[i].setBackgroundResource(R.drawable.circle_select_white);
					} else {
						mDots[i].setBackgroundResource(R.drawable.circle_unselect);
					}
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
				
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Return value 0 is treated as success; either result is only logged and launch continues.
		int ret = Ntalker.getInstance().initSDK(this, "YOUR_NTALKER_SITE_ID", "YOUR_NTALKER_SETTING_ID");
		if (ret == 0) {
			 Log.e("aaaaaa", "初始化SDK成功");
		} else {
			 Log.e("aaaaaa", "初始化SDK失败");
		}
		Ntalker.getInstance().enableDebug(false);

		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this);
		setContentView(R.layout.loading);
		setImageLoadListener(this);
		/**当用户退出账户的时候，清除该用户的所有缓存信息**/
		if(!Cache.getInstance().getmIslogin(this)){
			Cache.getInstance().cleanmLoginInfo(this);
		}
		Cache.getInstance().setmCanShowSuspension(this, true);
		
		Intent intent = getIntent();
		// For a launch without a data URI this is null and the link handling below is skipped.
		String urlStr =  intent.getDataString();
		if(!StringUtils2.isEmpty(urlStr)){
			// 转换数据
			Map<String, String> mapDic = analyticalUrlParameters(urlStr);
			// The map is null only for an empty URL, which the check above excludes, so it is
			// non-null here.
			String idStr = mapDic.get("id");
			if(!StringUtils2.isEmpty(idStr)){
				String type = "";
				// The type comes from a path substring, e.g. "/goods/goods.jsp?id=12" gives type
				// "10" with id "12".
				if(urlStr.indexOf("/goods/goods.jsp", 0) >= 0){
					type = "10";
				}else if(urlStr.indexOf("/event/event.jsp", 0) >= 0){
					type = "20";
				}else if(urlStr.indexOf("/event/design.jsp", 0) >= 0){
					type = "30";
				}
				
				if(type.length() > 0){// 是详情页面
					// Opens the main screen first only when the application is not already marked
					// running, so the detail screen is started above it.
					ToMainActivity();
					Intent mIntent = getIntent(type, idStr);
					if(mIntent != null){
						startNewActivity(mIntent);
					}else{
						EnterMainActivity();
					}
				}else{
					EnterMainActivity();
				}
			}else{
				EnterMainActivity();
			}
		}
		// Runs for every launch, link or not; if the application is already marked running,
		// initData finishes this screen.
		initData();
	}
	/**
	 * 跳转
	 * @param type
	 * @param id
	 * @return
	 */
	private Intent getIntent(String type,String id){
		Intent intent = null;
		if (!StringUtils2.isEmpty(type) && !StringUtils2.isEmpty(id)) {
			if("10".equals(type)){// 商品详情
				// Uses the cached current activity as the context rather than this screen, which
				// may already be finishing.
				intent = new Intent(Cache.getInstance().getCurActivity(), GoodDetailActivity.class);
				if(!StringUtils2.isEmpty(id)){
					// A non-numeric id yields no intent.
					// Activities 20 and 30 take the id as a String.
					try {
						intent.putExtra("good_id", Integer.parseInt(id));
					} catch (NumberFormatException e) {
						intent = null;
					}
				}
			}else if("20".equals(type)){// 原生
				intent = new Intent(Cache.getInstance().getCurActivity(), SpecialTopicActivity.class);
				intent.putExtra("activity_id", id);
			}else if("30".equals(type)){// 链接
				intent = new Intent(Cache.getInstance().getCurActivity(), WebSpecialTopicActivity.class);
				intent.putExtra("activity_id", id);
			}
		}
		// Null when type or id is empty, the type is not 10, 20 or 30, or a goods id is not numeric.
		return intent;
  	}
	/**
	 * 分析URL并提取拼接参数
	 * @param url
	 * @return
	 */
	private Map<String,String> analyticalUrlParameters(String url){
		Map<String,String> rDic = null;
		if(StringUtils2.isEmpty(url)){
			return rDic;
		}
		// Only the text between the first and second '?' is parsed; anything after a second '?' is
		// dropped.
		String[] sArr = url.split("\\?");
		rDic = new HashMap<String,String>();
		if(sArr.length > 1){
			String[] pArr = sArr[1].split("&");
			for (String s : pArr) {
				// Pairs without '=' or with an empty value are skipped, a value containing '=' is
				// cut at it, values are not URL-decoded, and a repeated key keeps its last value:
				// "a=1&b&a=2" gives {a=2}.
				String[] dArr = s.split("=");
				if(dArr.length > 1){
					String keyStr = dArr[0];
					String valueStr = dArr[1];
					rDic.put(keyStr, valueStr);
				}
			}
		}
		return rDic;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back before pages were shown reschedules the timers; initView removes the earlier
		// timeout first so timeouts do not pile up.
		if(mLeadData == null){
			initView();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(IsExitApplication){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	
	private void initData(){
		// The views must be looked up here before setViewPagerSpeed, which reads mLeadPager's
		// context.
		mViewPagerDots = (LinearLayout) findViewById(R.id.home_viewpager_dots);
		mApplication = (ModHaoBuyApplication)getApplication();
		mLoadImg = (ImageView) findViewById(R.id.loading_img);
		mLeadPager = (ViewPager) findViewById(R.id.lead_viewpager);
		//减缓viewpager滑动的惯性
		setViewPagerSpeed();
		// A static flag shared by the whole process; a second launch screen finishes itself, while
		// the first sets the flag.
		if(ModHaoBuyApplication.IsRunning){
			finish();
		}else{
			ModHaoBuyApplication.IsRunning = true;
		}
	}
	
	/**
	 * 构造显示或者是否进入主界面
	 */
	private void initView() {
		boolean isNetwork = AndroidUtils.isNetworkConnected(this);
		// With no connection nothing is scheduled, so only the back key leaves this screen.
		if(isNetwork){
			LoadHandler.removeCallbacks(LoadRunnable);
			// The request fires at 1000 ms; a page response arriving before 4000 ms cancels this
			// timeout in OnCallback.
			LoadHandler.postDelayed(LoadRunnable, JumpInterval);
			LoadHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					SendLeadpageRequest();
				}
			}, 1000);
		}
	}
	
	/**
	 * 要求引导页内容
	 */
	private void SendLeadpageRequest(){
		JSONObject jo = new JSONObject();
		try {
			// Sends "20" only when an earlier start recorded "Y" and the stored version code
			// equals the installed one. Otherwise it sends "10" and records both, so the first
			// start after install or upgrade sends "10" and later starts send "20".
			if("Y".equals(Cache.getInstance().getmIsSecondStartApp(this)) && AndroidUtils.getVersionCode(this).equals(Cache.getInstance().getmLastVersionCode(this))){
				jo.put("adv_gb", "20");
			}else{
				jo.put("adv_gb", "10");
				Cache.getInstance().setmIsSecondStartApp(this, "Y");
				Cache.getInstance().setmLastVersionCode(this, AndroidUtils.getVersionCode(this));
			}
			// The adv_gb value is also the request tag; the reply comes back through OnCallback.
			SendHttpRequest(jo, "/services/myhao24/leadpageinfo", jo.getString("adv_gb"),false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化引导页viewpager的指示点
	 */
	private void setViewPagerDots(int count){
		if(mViewPagerDots != null){
			// Clearing the old dots first keeps the count equal to the page count when called
			// again.
			mViewPagerDots.removeAllViews();
		}
		if(mDots != null){
			mDots = null;
		}
		mDots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(this);
			LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.load_dot_width),
					(int) getResources().getDimension(R.dimen.load_dot_width));
			dot.setLayoutParams(dotParam);
			dot.setAdjustViewBounds(true);
			LinearLayout ll = new LinearLayout(this);
			// Each dot sits in its own weight-1 wrapper, so the dots spread evenly across the row.
			ll.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			ll.setBackgroundColor(Color.TRANSPARENT);
			ll.setPadding((int) getResources().getDimension(R.dimen.load_dot_margin), 0, 0, 0);
			ll.setGravity(Gravity.CENTER);
			mDots[i] = dot;
			// Dot 0 starts selected to match the pager's initial page, since onPageSelected does
			// not fire for it.
			if (i == 0) {
				mDots[i].setBackgroundResource(R.drawable.circle_select_white);
			} else {
				mDots[i].setBackgroundResource(R.drawable.circle_unselect);
			}
			ll.addView(mDots[i]);
			mViewPagerDots.addView(ll);
		}
	}
	
	@Override
	public void OnCallback(int flag, InputStream is,String tag) {
		// Drops responses that arrive after the jump to the main screen.
		if(IsFinish)return;
		if(flag == 300){
		    String jsonData = getResponseData(is);
		    if(StringUtils2.isEmpty(jsonData)){
				return;
			}
		    Gson gson = new Gson();
			StartPageResponse sr = (StartPageResponse) Json.getJsonObject(gson, jsonData, StartPageResponse.class);
			if(sr != null){
				if(sr.getLeadPageList()!= null && sr.getLeadPageList().size() > 0){
					// Set before the dots, adapter and timers, which all compare against it.
					leadPageSize = sr.getLeadPageList().size();
					setViewPagerDots(leadPageSize);
					mLeadData = sr.getLeadPageList();
					List<ImageView> imageList = new ArrayList<ImageView>();
					ImageView iv = null;
					for (LeadPageInfo pi : mLeadData) {
						iv = new ImageView(this);
						// Color.parseColor throws on a colour string it cannot parse, so every
						// entry needs a valid adv_color.
						iv.setBackgroundColor(Color.parseColor(pi.getAdv_color()));
						imageList.add(iv);
					}
					MyPagerAdapter adapter = new MyPagerAdapter();
					adapter.setImageData(imageList);
					mLeadPager.setAdapter(adapter);
					mLeadPager.setOnPageChangeListener(mPageListener);
					// The pages now control the exit: the first page stays 3000 ms before
					// LoadRunnable2 advances it.
					LoadHandler.removeCallbacks(LoadRunnable);
					//第一次进入引导页的时候停留3秒
					LoadHandler.postDelayed(LoadRunnable2, JumpInterval_2);
					mLoadImg.setVisibility(View.GONE);
					mLeadPager.setVisibility(View.VISIBLE);
					// A single page shows no dots.
					if(leadPageSize > 1){
						mViewPagerDots.setVisibility(View.VISIBLE);
					}
				}
				// The push flag is stored even when the response has no lead pages.
				if("Y".equals(sr.getPush_yn())){
					Cache.getInstance().setmIsLiveNotify(this, "Y");
				}else{
					Cache.getInstance().setmIsLiveNotify(this, "N");
				}
				/**判断是否有新的版本升级*/
				if(!StringUtils2.isEmpty(sr.getApp_version()) && DisplayUtils.compareVersions(sr.getApp_version(), AndroidUtils.getVersionName(this)) > 0){
					UpdateVersonBean uvb = new UpdateVersonBean();
					uvb.setApp_url(sr.getApp_url());
					uvb.setUpdate_content(sr.getUpdated_content());
					uvb.setApp_version(sr.getApp_version());
					uvb.setCur_version(AndroidUtils.getVersionName(this));
					uvb.setIs_forced_update(sr.getForce_update());
					Cache.getInstance().setmVB(uvb);
				}
				// 是否支持在线支付
				Cache.getInstance().setmIsSupportOnlinePay(sr.getOnline_pay_yn());
			}
		}else
			super.OnCallback(flag, is, tag);
	}
	
	private void ToMainActivity() {
		mApplication = (ModHaoBuyApplication)getApplication();
		if(!ModHaoBuyApplication.IsRunning){
			EnterMainActivity();
		}
	}
	
	/**
	 * The guard makes the start and finish happen once however many paths call this.
	 */
	private void EnterMainActivity(){
		if(!IsFinish){
			IsFinish = true;
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startNewActivity(intent, 1);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			IsExitApplication = true;
			finish();
		}
		// Returning true consumes every key, not only back, so no key reaches the default
		// handling.
		return true;
	}
	
	/**
	 * 适配器
	 */
	private class MyPagerAdapter extends PagerAdapter{
		
		private List<ImageView> mImageList;
		
		public void setImageData(List<ImageView> list){
			this.mImageList = list;
		}

		@Override
		public int getCount() {
			// Counts mLeadData rather than mImageList; both hold one entry per lead page.
			return (mLeadData != null && mLeadData.size() > 0) ? mLeadData.size() : 0;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		/**
		 * 使viewrpager每次更新
		 */
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on each data change instead of
			// reusing them.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			// With 3 or fewer pages, views are left attached, and instantiateItem removes them
			// before adding again.
			if (mImageList.size() > 3) {
				((ViewPager) view).removeView(mImageList.get(position % mImageList.size()));
			}
		}

		@Override
		public Object instantiateItem(View view, int position) {
			// Requests the picture again each time a page is instantiated; the result arrives in
			// onImageLoad.
			updateImage(position);
			//解决惯性滑动时完成滑块后继续滑动，adapter调用instantiateItem()请求重新初始化item时，有时会重复创建viewpager的item
			if(((ViewPager) view).getChildAt(position) != null){
				((ViewPager) view).removeView(mImageList.get(position));
			}
			((ViewPager) view).addView(mImageList.get(position), 0);
			return mImageList.get(position);
		}
		
		private void updateImage(int position) {
			// The position is passed as the index that onImageLoad receives back, which is how it
			// recognises the last page.
			OnImageLoad(mImageList.get(position), mLeadData.get(position).getAdv_pic_url(), position,0, null);
		}
	}
	
	/**
	 * 改变viewpager滑动速率
	 */
	private void setViewPagerSpeed() {
		try {
			Field mScroller;
			// Swaps the pager's private scroller by reflection; on any failure the trace is
			// printed and the default scroller stays.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(mLeadPager.getContext());
			mScroller.set(mLeadPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onImageLoad(Integer index, ImageView iv, Bitmap bitmap, View view) {
		// Ignores failed loads, leaving the page's colour background only.
		if(iv != null && bitmap != null && LoadHandler != null && LoadRunnable != null){
		// Only the last page becomes clickable, and a click jumps to the main screen at once
		// instead of waiting out the 3000 ms.
		if(index == leadPageSize-1){
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					//最后一张引导页不停留，直接跳入首页
					LoadHandler.removeCallbacks(LoadRunnable);
					LoadHandler.post(LoadRunnable);
				}
			});
		}
		bitmap.setDensity(1);	    
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  
		iv.setImageBitmap(bitmap);
	}
	}
}
