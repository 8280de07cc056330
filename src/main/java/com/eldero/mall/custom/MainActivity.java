/*
 * Hosts the app's bottom tab bar of five tabs, each opening its own activity through an Intent.
 * Two parallel drawable arrays, indexed by tab number, give each tab a normal and a highlighted
 * icon. onCreate builds the host and then the tab views. Each tab change logs a statistics event
 * and swaps the icons. Other screens can switch tabs through setCurrentTab, or ask for an exit
 * transition through setAnimFlag, which onPause applies once. Destroying this activity clears the
 * application cache and ends the process.
 */
package com.eldero.mall.custom;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.application.ModHaoBuyApplication;
import com.eldero.mall.base.bean.commonbean.RequestReload;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.handler.HttpRequestHandler;
import com.eldero.mall.base.http.request.HaoBuyRequest;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.custom.category.activity.CategoryActivityGroup;
import com.eldero.mall.custom.home.activity.HomeActivity;
import com.eldero.mall.custom.live.activity.LiveActivity;
import com.eldero.mall.custom.usercenter.activity.UserCenterActivity;
import com.eldero.mall.custom.video.activity.VideoListActivity;

import java.util.Map;

/**
 * 底部，主页内容
 */

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener {

	private static final String TAG = "MainActivity";
	// 登录
	private static final String CHECK_LOGIN = "check_login";
	/** 首页 */
	public static final int TAB_HOME = 0;
	/** 直播 */
	public static final int TAB_LIVE = 1;
	/** 分类 */
	public static final int TAB_CATEGORY = 2;
	/** 视频 */
	public static final int TAB_VIDEO = 3;
	/** 我的 */
	public static final int TAB_MINE = 4;

	/**
	 * Icons for tabs that are not selected. Index i must match tab id i, and TAB_UP must have the
	 * same length, because onTabChanged1 indexes both arrays with the same i.
	 */
	private static final int[] TAB_DOWN =
	{ R.drawable.home_normal_v1,
			R.drawable.live_normal_v1,
			R.drawable.category_normal_v1,
			R.drawable.video_normal_v1,
			R.drawable.mine_normal_v1 };

	private static final int[] TAB_UP =
	{ R.drawable.home_click_v1,
			R.drawable.live_click_v1,
			R.drawable.category_click_v1,
			R.drawable.video_click_v1,
			R.drawable.mine_click_v1 };

	private TabHost mTabHost;
	/**
	 * -1 means no transition was requested; 0, 1 and 2 choose slide-left, zoom and slide-right in
	 * onPause.
	 */
	private int animFlag = -1;
	private boolean mLogin;
	private HaoBuyRequest mRequest;
	private RequestReload mRequestReload;
	private int sign;
	private CustomDialog mDialog;
	private Map<String, HttpRequestHandler> mHandlerMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initTabHost();
		initTabView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLogin = false;
		// The flag is used once and then reset to -1, so a requested transition affects only the
		// next pause.
		if (animFlag != -1) {
			if (animFlag == 0) {
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else if (animFlag == 1) {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			else if (animFlag == 2) {
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
			animFlag = -1;
		}
	}

	/**
	 * 初始化TabHost
	 */
	private void initTabHost() {
		mTabHost = getTabHost();
		mTabHost.setOnTabChangedListener(this);
		mTabHost.setCurrentTab(TAB_HOME);
	}

	/**
	 * 初始化tabview
	 */
	private void initTabView() {
		for (int i = 0; i < TAB_DOWN.length; i++) {
			LinearLayout linearLayout = new LinearLayout(this);
			// Zero width with weight 1 makes the five indicators share the bar's width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			linearLayout.setLayoutParams(params);
			View tabView = getLayoutInflater().inflate(R.layout.tab_view, null);
			tabView.setLayoutParams(params);
			ImageView tabImg = (ImageView) tabView.findViewById(R.id.tab_img);
			tabImg.setImageResource(TAB_DOWN[i]);
			linearLayout.addView(tabView);
			// The tag is the index as text, for example "3". onTabChanged1 parses it back with
			// Integer.parseInt, so tags must stay numeric.
			TabHost.TabSpec tab = mTabHost.newTabSpec(i + "")
					.setIndicator(linearLayout)
					.setContent(getTabContent(i));
			mTabHost.addTab(tab);
		}
		// 将底部栏高度保存，其它有遮罩的布局用到
		mTabHost.getTabWidget().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the height is stored only once, after the first
				// layout, when the bar has a real measured height.
				mTabHost.getTabWidget().getViewTreeObserver().removeGlobalOnLayoutListener(this);
				Cache.getInstance().setMainTabHeight(mTabHost.getTabWidget().getHeight());
			}
		});
	}

	/**
	 * Maps a tab index to the activity it shows. An index outside 0 to 4 leaves the Intent with no
	 * target class.
	 */
	private Intent getTabContent(int tab_id) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		switch (tab_id) {
			case TAB_HOME: // 首页
				intent.setClass(MainActivity.this, HomeActivity.class);
				break;
			case TAB_LIVE:
				// 直播
				intent.setClass(MainActivity.this, LiveActivity.class);
				break;
			case TAB_CATEGORY: // 分类
				intent.setClass(MainActivity.this, CategoryActivityGroup.class);
				break;
			case TAB_VIDEO: // 视频
				intent.setClass(MainActivity.this, VideoListActivity.class);
				break;
			case TAB_MINE: // 我的
				intent.setClass(MainActivity.this, UserCenterActivity.class);
				break;
			default:
				break;
		}
		return intent;
	}

	@Override
	public void onTabChanged(String tabId) {
		onTabChanged1(tabId);

	}

	public void onTabChanged1(String tabId) {
		int id = Integer.parseInt(tabId);
		// Event ids are one-based, so tab 0 logs "index_bottom_01" and tab 4 logs
		// "index_bottom_05".
		StatService.onEvent(getApplicationContext(), "index_bottom_0" + (id + 1), "");
		// Index 1 is the live tab. Choosing it stores "Y" in the cache through
		// setmIsClickVideoPlay.
		if (id == 1) {
			Cache.getInstance().setmIsClickVideoPlay(this, "Y");
		}

		// Walks every indicator. Only the chosen one gets its TAB_UP icon, and the rest are reset
		// to TAB_DOWN, so exactly one tab looks selected.
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			View tabView = mTabHost.getTabWidget().getChildAt(i);
			ImageView tabImg = (ImageView) tabView.findViewById(R.id.tab_img);
			if (tabView != null && tabImg != null) {
				if (i == id) {
					tabImg.setImageResource(TAB_UP[i]);
				}
				else {
					tabImg.setImageResource(TAB_DOWN[i]);
				}
			}
		}
	}

	public void setCurrentTab(int tab) {
		mTabHost.setCurrentTab(tab);
	}

	public int getCurrentTab() {
		return mTabHost.getCurrentTab();
	}

	public void setAnimFlag(int flag) {
		this.animFlag = flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((ModHaoBuyApplication) getApplication()).ClearCache();
		// Ending the process right after clearing the cache means that closing this tab host
		// closes the whole app, not just this screen.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
