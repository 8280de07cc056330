package com.eldero.mall.custom.home.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.activity.TabBaseActivity;
import com.eldero.mall.base.bean.commonbean.UpdateVersonBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.cache.SyncImageLoader;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.storage.sharepreference.MySharePreference;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.AnimUtils;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.utils.TimeUtils;
import com.eldero.mall.base.widget.AutoScrollViewPager;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.FixedSpeedScroller;
import com.eldero.mall.base.widget.RefreshScrollViewHome;
import com.eldero.mall.widget.SupportScrollListView;
import com.eldero.mall.custom.MainActivity;
import com.eldero.mall.custom.home.OnScrollChangedCallback;
import com.eldero.mall.custom.home.dreamvoice.GetCouponActivity;
import com.eldero.mall.custom.home.dreamvoice.LimitBuyActivity;
import com.eldero.mall.custom.home.dreamvoice.SignActivity;
import com.eldero.mall.custom.live.activity.LiveActivity;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.eldero.mall.custom.product.activity.NormalWebActivity;
import com.eldero.mall.custom.product.activity.SpecialTopicActivity;
import com.eldero.mall.custom.product.activity.TehuiActivity;
import com.eldero.mall.custom.product.activity.WebSpecialTopicActivity;
import com.eldero.mall.custom.search.SearchActivity;
import com.eldero.mall.custom.usercenter.login.activity.LoginActivity;
import com.eldero.mall.custom.usercenter.options.notice.NoticeListActivity;
import com.eldero.mall.custom.usercenter.options.order.OrderListActivity;
import com.eldero.mall.entity.BrandList;
import com.eldero.mall.entity.EventListInfo;
import com.eldero.mall.sqlite.SqliteUtil;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.good.GoodsResponse;
import com.solrabex.server.pojo.good.HomePageResponse;
import com.solrabex.server.pojo.good.IndexPlaceInfo;
import com.solrabex.server.pojo.good.ShowInfo;
import com.solrabex.server.pojo.good.ShowInfoResponse;
import com.ralrazo.sound.ISoundCodeListener;
import com.ralrazo.sound.SoundCodeHelper;
import com.ralrazo.sound.SoundCodeService;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首屏页面
 */
public class HomeActivity extends TabBaseActivity implements
		ImageLoadListener, OnClickListener, OnTouchListener {

	private static final int PROMOTION_COUNT = 3;

	private RelativeLayout searchLayout;

	/**
	 * Height and width of WenJuanImg, read when its image finishes loading; width sets the small
	 * negative right margin applied after the hide animation.
	 */
	private int top;
	private int width;

	private RelativeLayout rl_baranList;
	private RelativeLayout rl_bottom;
	private RelativeLayout rl_top;

	/**
	 * Set true only after the brand event list has rendered with at least one item, and reset
	 * before every reload. EnterAppPager code 50 passes it to toHeight, so the jump to the brand
	 * area does nothing until that list is on screen.
	 */
	private boolean isToBrand;

	private ImageView iv_to_top;
	/**
	 * List inside the home content that shows bList through brandAdapter.
	 */
	private SupportScrollListView listView;
	// 弹出对话框
	private Dialog mAreaSelectDialog;

	// 省份列表数据
	private List<String> mProvinceList;
	/**
	 * ListView inside the dialog; its AddressAreaAdapter's curTag tells which stage is active,
	 * GET_PROVINCE or GET_CITY.
	 */
	private ListView areaList;
	// 省份列表当前选中项
	private int mDefaultPosition;
	private static final boolean SpeedControl = false;
	/**
	 * 各个首屏请求是否正在加载
	 */
	private boolean IsActivityLoading;
	/**
	 * Each flag is set by its send method and cleared in OnCallback when a response with the
	 * matching tag comes back, whether or not it succeeded. IsHomeLoading belongs to the live
	 * request, HOME_LIVE. The refresh header closes only when all four are false.
	 */
	private boolean IsHomeLoading;
	private boolean IsSpikeLoading;
	private boolean IsBrandLoading;
	/**
	 * Remaining milliseconds for the single-card countdown driven by SpikeRunnable.
	 */
	private long SpikeTimeMillis;
	/**
	 * Remaining milliseconds for the left (1) and right (2) v1 spike cards; SpikeTimeShow lowers
	 * each by 1000 per tick and stops at 0.
	 */
	private long SpikeTimeMillis_1;
	private long SpikeTimeMillis_2;
	/**
	 * Tags on the two live switch buttons and the two values mLiveSelect can take; 1 picks
	 * mSR.getCurrent(), 2 picks mSR.getLast().
	 */
	private static final int mCurLive = 1;
	private static final int mPreLive = 2;
	/**
	 * Set when the overlay image has loaded but the overlay could not be attached yet; onResume
	 * retries showSuspension while it is true.
	 */
	private boolean mToShowSuspenssion = false;
	/**
	 * Content root of the parent MainActivity; the overlay is attached there so it covers the
	 * whole window instead of only this tab.
	 */
	private ViewGroup mContentView;
	/**
	 * URL saved by JumpPrdOrActivity for types 50 and 61 before the login check;
	 * EnterNormalWebPager reads it when NORMAL_WEB_TAG reaches EnterAppPager.
	 */
	private String mNormalWebUrl = "";
	/**
	 * Last sampled scroll offset; handler message 1 compares it with the current offset to tell
	 * when scrolling has stopped.
	 */
	private int mScrollY = 0;
	/**
	 * Local jump codes that travel through the login flow as jump_tag or mLoginTag; they sit
	 * outside the 10–50 page codes that EnterAppPager also handles.
	 */
	private static final int NORMAL_WEB_TAG = 1999;
	/**
	 * Jump code waiting for the CHECK_LOGIN response; -1 when nothing is pending, and reset to -1
	 * after every response.
	 */
	private int mLoginTag = -1;
	/**
	 * Names highlighted in the area dialog. They start preset, change on each row tap, and are
	 * written to the location preferences when the city stage is confirmed.
	 */
	private String province_flag = "江苏省";
	private String city_flag = "南京市";
	private static final int LOGIN_FLAG = 1888;
	private static final int[] SHORTCUTS_IMG = { R.drawable.logistics_icon,
			R.drawable.live_icon, R.drawable.red_icon, R.drawable.qrcode_icon };
	private static final int[] SHORTCUTS_IMG_V1 = {
			R.drawable.logistics_icon_v1, R.drawable.live_icon_v1,
			R.drawable.red_icon_v1, R.drawable.qrcode_icon_v1 };
	private static final int[] SHORTCUTS_STR = {
			R.string.shortcuts_logistics, R.string.shortcuts_live,
			R.string.shortcuts_red, R.string.shortcuts_qrcode };

	/**
	 * Index 0 is the selected drawable and index 1 the unselected one; the switch buttons swap
	 * between them so only the chosen slot looks selected.
	 */
	private static final int[] CUR_LIVE_IMG = { R.drawable.cur_live_select,
			R.drawable.cur_live_unselect };
	private static final int[] PRE_LIVE_IMG = { R.drawable.pre_live_select,
			R.drawable.pre_live_unselect };
	/**
	 * The two literals differ, so BRAND_SIZE is 2. initBrand creates this many tiles and ShowBrand
	 * reads this many entries by index.
	 */
	private static final int BRAND_SIZE = "V1".equals("V0") ? 3 : 2;
	private AutoScrollViewPager mViewPager;
	/**
	 * One indicator per banner entry; its length is the divisor that turns the pager's virtual
	 * position into a real index.
	 */
	private ImageView[] mDots;
	private LinearLayout mViewPagerDots;
	private LinearLayout mShortcuts;
	private List<IndexPlaceInfo> mShortCutsList;
	private ViewGroup mLiveLayout;
	private LinearLayout mSpikeContent;
	private LinearLayout mLiveSwitchBtn;
	private LinearLayout mBrandLayout;
	private RelativeLayout mSpikeLayout;
	private RelativeLayout mBannerLayout;
	/**
	 * Banner height and search bar height, both measured in onWindowFocusChanged; their difference
	 * is the scroll distance over which the search bar fades in.
	 */
	private int currentHeaderHeight;
	private int searchTopHeight;
	private boolean IsAutoScroll = true;
	/**
	 * Gate for countdown updates. It is cleared while the user drags or the activity is paused. In
	 * the v1 path, the redraw and the one-second decrement both happen inside SpikeTimeShow, so
	 * while this is false the card countdowns hold their values.
	 */
	private boolean IsSpikeRun = true;
	private AnimationDrawable mTehuiAnim;
	/** 显示悬浮框的内容 */
	private View mSuspensionView;
	/** 显示悬浮框的内容信息 */
	private IndexPlaceInfo mShowSuspensionInfo;
	/** 当前选中 直播专场的位置 */
	private int mLiveSelect = mCurLive;
	/** 暂存返回的直播数据 */
	private ShowInfoResponse mSR;
	private LinearLayout mPromotionList;

	/**
	 * Entries behind the brand tiles; a tile click reads its index from tag_first and looks it up
	 * here.
	 */
	private List<IndexPlaceInfo> mBrandList;
	/**
	 * Real index of the selected banner; it is set to 0 whenever a new adapter is installed.
	 */
	private AtomicInteger curPager = new AtomicInteger(0);
	/**
	 * Single loader for every image on this screen. Each load passes an id, which comes back as t
	 * in the image callback together with the target ImageView.
	 */
	private SyncImageLoader mBannerLoader;

	/**
	 * One inner list per promotion block, taken from keys 30, 31 and 32 in that order. Each list
	 * holds at least three entries: index 0 for the big image, 1 for the upper small image and 2
	 * for the lower one.
	 */
	private List<List<IndexPlaceInfo>> mPromotionData;

	private SoundCodeHelper codeHelper;

	/**
	 * Tracks whether detection is running, so repeated start or stop calls from onResume, onPause
	 * and responses reach codeHelper only once.
	 */
	private boolean isSoundOpen = false;

	/**
	 * Set from the presence of index key 99; onResume and onPause start or stop detection only
	 * while it is true.
	 */
	private boolean isNeedSound = false;
	private ImageView mDreamVoiceImg;
	private boolean isDreamAnimRunning = false;
	/**
	 * Milliseconds after the last accepted sound code before the badge hides and mSoundFlag
	 * clears.
	 */
	private static final int SOUND_DELAY = 30000;
	/**
	 * Last accepted sound code, 10, 20 or 30, or empty after the timeout; the badge's onClick uses
	 * it to choose the screen to open.
	 */
	private String mSoundFlag;
	private RefreshScrollViewHome mScrollView;
	/**
	 * True while the wenjuan image is fully shown, so a tap jumps to its target; false after the
	 * hide animation, so a tap shows it again instead.
	 */
	private boolean flag = true;
	/**
	 * Request tags handed to SendHttpRequestAddTag; OnCallback uses them to pick the parser.
	 * HOME_SPIKE, HOME_LIVE and BRAND_LIST are also set as ImageView tags, which onImageLoad
	 * checks to choose the sizing.
	 */
	private static final String HOME_ACTIVITY = "home_activity";
	private static final String HOME_SPIKE = "home_spike";
	private static final String HOME_LIVE = "home_live";
	private static final String CHECK_LOGIN = "check_login";
	private static final String PROMOTION_IMG = "promotion_img";
	private static final String TEHUI_IMG = "tehui_img";
	private static final String BRAND_IMG = "brand_img";
	private static final String BRAND_LIST = "brand_list";
	private static final String SHORTCUT_IMG = "shortcut_img";
	private static final String SUSPENSION_IMG = "suspension_img";
	private static final String LIVE_IMG = "live_img";
	private static final String SPIKE_IMG = "spike_img";
	/**
	 * Event ids sent to StatService on clicks; the label is mostly templet_gb and link_id joined
	 * by an underscore.
	 */
	private static final String INDEX_TOP_SEARCH = "index_top_search";
	private static final String INDEX_ACTINFO_10 = "index_actinfo_10";
	private static final String INDEX_SECKILL = "index_seckill";
	private static final String INDEX_SECKILL_MORE = "index_seckill_more";
	private static final String INDEX_ACTINFO_50 = "index_actinfo_50";
	private static final String INDEX_TOP_LEFT = "index_top_left";
	private static final String INDEX_TOP_RIGHT = "index_top_right";
	private int page = 1;
	private int size = 100;
	private List<EventListInfo> bList;
	private static final String BRAND_IV = "brand_iv";
	private static final String INDEX_ACTINFO_20 = "index_actinfo_20";
	private static final String INDEX_ACTINFO_40 = "index_actinfo_40";
	private static final String INDEX_ACTINFO_30 = "index_actinfo_30";
	private static final String INDEX_ACTINFO_31 = "index_actinfo_31";
	private static final String INDEX_ACTINFO_32 = "index_actinfo_32";
	private static final String INDEX_ACTINFO_60 = "index_actinfo_60";
	private static final String INDEX_ACTINFO_61 = "index_actinfo_61";
	/**
	 * Stage markers stored in AddressAreaAdapter.curTag; the confirm button and row taps branch on
	 * them.
	 */
	private static final String GET_PROVINCE = "get_province";
	private static final String GET_CITY = "get_city";
	private static final String INDEX_CURLIVE = "index_curlive";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the content view must be set before initData looks up views, and
		// initView's helpers use the fields initData fills.
		super.onCreate(savedInstanceState);
		ShowHomeLayout();
		setImageLoadListener(this);
		initData();
		initView();
	}

	/** 根据版本配置显示不同的布局 */
	private void ShowHomeLayout() {
		// The literals are equal, so home_v1 is the content view; the other "V1"/"V0" comparisons
		// in this class are fixed the same way.
		if ("V1".equals("V1")) {
			setContentView(R.layout.home_v1);
		} else {
			setContentView(R.layout.home);
		}
	}

	private View getHomeContent() {
		// Inflated with a null root; initData hands the result to the scroll view's addChild
		// before any lookup inside it.
		return "V1".equals("V1") ? getLayoutInflater().inflate(
				R.layout.home_content_v1, null) : getLayoutInflater().inflate(
				R.layout.new_home_content, null);
	}

	private OnScrollChangedCallback mOnScrollChangedListener = new OnScrollChangedCallback() {

		@Override
		public void onScroll(int l, int t) {
			// Only the vertical offset is used.
			onNewScroll(t);
		}
	};

	private void onNewScroll(int scrollPosition) {
		// Distance over which the search bar fades in: banner height minus search bar height.
		int headerHeight = currentHeaderHeight - this.searchTopHeight;

		// Once the offset reaches the fade distance the pager autoscroll is stopped; scrolling
		// back above it restarts autoscroll.
		if (scrollPosition >= headerHeight) {
			if (mViewPager != null)
				mViewPager.stopAutoScroll();
		} else {
			if (mViewPager != null)
				mViewPager.startAutoScroll();
		}

		// Clamps the offset to [0, headerHeight] and maps it to alpha 0–255. Example: banner 400
		// px and bar 100 px give headerHeight 300; at offset 150 the ratio is 0.5 and the alpha
		// 127; at offset 500 the offset clamps to 300 and the alpha is 255.
		float ratio = (float) Math.min(Math.max(scrollPosition, 0), headerHeight)
				/ headerHeight;
		int newAlpha = (int) (ratio * 255);
		mActionBarBackgroundDrawable.setAlpha(newAlpha);

		// The back-to-top button appears only after more than 1000 px of scroll.
		if (scrollPosition > 1000) {
			iv_to_top.setVisibility(View.VISIBLE);
		} else {
			iv_to_top.setVisibility(View.GONE);
		}
	}

	/** 背景填充使用的 Drawable。 */
	private Drawable mActionBarBackgroundDrawable;

	@SuppressWarnings("deprecation")
	private void initData() {
		mBannerLoader = new SyncImageLoader(this);
		mScrollView = (RefreshScrollViewHome) this
				.findViewById(R.id.home_scroll_view);
		View content = getHomeContent();
		mScrollView.addChild(content);
		mScrollView.setonRefreshListener(mHomeRefreshListener);
		mScrollView.setOnScrollChangedCallback(mOnScrollChangedListener);
		mScrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				// Dragging pauses countdown updates. On release, message 1 is queued one second
				// later; it keeps polling until the scroll offset stops changing and then sets
				// IsSpikeRun again. Returning false leaves the gesture to the scroll view.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					IsAutoScroll = false;
					IsSpikeRun = false;
					break;
				case MotionEvent.ACTION_UP:
					// Equal literals, so the poll goes to SpikeHandler_v1, the handler that drives
					// the two-card countdown.
					if ("V1".equals("V1")) {
						SpikeHandler_v1.sendEmptyMessageDelayed(1, 1000);
					} else {
						SpikeHandler.sendEmptyMessageDelayed(1, 1000);
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		searchLayout = (RelativeLayout) findViewById(R.id.home_top_search);
		mActionBarBackgroundDrawable = this.searchLayout.getBackground();
		mActionBarBackgroundDrawable.setAlpha(0);
		// With touch focus off, a tap on the search field fires onClick and opens the search
		// screen instead of taking text input.
		findViewById(R.id.search_edit).setFocusableInTouchMode(false);
		findViewById(R.id.search_edit).setOnClickListener(this);
		findViewById(R.id.message).setOnClickListener(this);
		findViewById(R.id.saosao).setOnClickListener(this);
		searchLayout.setOnClickListener(this);

		mBannerLayout = (RelativeLayout) findViewById(R.id.home_top_scroll);
		mViewPager = (AutoScrollViewPager) findViewById(R.id.home_top_viewpager);
		mViewPagerDots = (LinearLayout) findViewById(R.id.home_viewpager_dots);
		mShortcuts = (LinearLayout) findViewById(R.id.home_shortcuts);
		if ("V1".equals("V1")) {
			// In the v1 layout home_live is a LinearLayout; ShowLive_V1 fills it with rows when
			// live data arrives.
			this.mLiveLayout = (LinearLayout) findViewById(R.id.home_live);
		} else {
			this.mLiveLayout = (RelativeLayout) findViewById(R.id.home_live);
		}
		mSpikeLayout = (RelativeLayout) findViewById(R.id.home_spike);
		mSpikeContent = (LinearLayout) findViewById(R.id.spike_content);
		mLiveSwitchBtn = (LinearLayout) findViewById(R.id.live_switch_btn);
		mBrandLayout = (LinearLayout) findViewById(R.id.brand_image_layout);
		mPromotionList = (LinearLayout) findViewById(R.id.promotions_list);
		if ("V0".equals("V1")) {
			ImageView tehui_img = (ImageView) findViewById(R.id.tehui_img);
			mTehuiAnim = (AnimationDrawable) tehui_img.getDrawable();
		}
		findViewById(R.id.tehui_activity_img).setOnClickListener(this);
		mDreamVoiceImg = (ImageView) findViewById(R.id.dream_voice_img);
		mDreamVoiceImg.setOnClickListener(this);
		// Sets up the sound helper and its listener only; detection starts when the index response
		// carries key 99.
		initSoundCode();
		WenJuanImg = (ImageView) this.findViewById(R.id.wenjuan);
		rl_baranList = (RelativeLayout) this.findViewById(R.id.brand_list);
		listView = (SupportScrollListView) this
				.findViewById(R.id.brand_listView);

		rl_top = (RelativeLayout) this.findViewById(R.id.rl_top_scroll);
		iv_to_top = (ImageView) this.findViewById(R.id.scroll_to_top);
		iv_to_top.setOnClickListener(this);

		rl_bottom = (RelativeLayout) this.findViewById(R.id.bottom);
	}

	private void initView() {
		// Builds the parts that do not depend on data: the brand placeholder tiles and the badge
		// position. It relies on the fields initData set.
		initViewPager();
		initLiveAndSpike();
		initBrand();
		initDreamVoice();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes what onPause stopped: banner autoscroll, countdown updates, sound detection when
		// wanted, and an overlay that loaded while it could not be shown.
		mIsActive = true;

		String province = MySharePreference.getShareData(this, "location",
				"province");

		// The area dialog appears while no province is saved; confirming the city stage saves one,
		// after which this branch is skipped.
		if (StringUtils2.isEmpty(province)) {
			SendGetProvinceRequest();
		}

		// Autoscroll restarts only with more than two real images, the same threshold at which
		// getCount switches to Integer.MAX_VALUE.
		if (this.mViewPager != null && this.mViewPager.getAdapter() != null
				&& ((MyPagerAdapter) this.mViewPager.getAdapter()).getRealCount()  > 2
				 ) {
			this.mViewPager.startAutoScroll();

		}

		this.IsSpikeRun = true;
		if ("V0".equals("V1")) {
			ShowOrHideTehuiAnim(true);
		}

		if (isNeedSound) {
			startSoundCode();
		}
		if (this.mToShowSuspenssion)
			showSuspension();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops banner scrolling and countdown updates while the screen is hidden; onResume turns
		// them back on.
		this.IsAutoScroll = false;
		this.IsSpikeRun = false;
		if (this.mViewPager != null) {
			this.mViewPager.stopAutoScroll();

		}

		if ("V0".equals("V1")) {
			ShowOrHideTehuiAnim(false);
		}

		if (isNeedSound) {
			stopSoundCode();
		}

	}

	@Override
	protected void onStart() {

		super.onStart();
		// A full reload runs only when the scroll view reports IsUpdate. setInitStatue(2) is
		// called first, and the bottom bar stays hidden until all four responses are back.
		if (mScrollView.IsUpdate()) {
			mScrollView.setInitStatue(2);
			isToBrand = false;
			rl_bottom.setVisibility(View.GONE);
			SendAllRequest();
		}
		
	}

	private void SendAllRequest() {
		// The four requests are independent and their responses may come back in any order; each
		// send method sets its own loading flag.
		this.sendHomeActivityRequest();
		this.sendHomeSpikeRequest();
		this.sendHomeLiveRequest();
		this.sendBrandListRequest();
	}

	private void sendBrandListRequest() {

		// Asks for page 1 of up to 100 events of activity_type 20. The third argument is page,
		// size and cust_id joined as text; for cust id abc it is 1100abc.
		this.IsBrandLoading = true;
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("page", page);
			jo.put("size", size);
			jo.put("activity_type", "20");

			this.SendHttpRequestAddTag(
					jo,
					"/services/goods/eventlst",
					"" + jo.getInt("page") + jo.getInt("size")
							+ jo.getString("cust_id"), false, BRAND_LIST);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void sendHomeActivityRequest() {
		if ("V0".equals("V1")) {
			if (mTehuiAnim.isRunning()) {
				mTehuiAnim.stop();
			}
		}
		// Index placement request for the current customer; its response fills banner, shortcuts,
		// brand tiles, promotions, tehui, overlay, wenjuan and the sound switch.
		this.IsActivityLoading = true;
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));

			this.SendHttpRequestAddTag(jo, "/services/index/actinfo",
					jo.getString("cust_id"), false, HOME_ACTIVITY);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void sendHomeSpikeRequest() {
		// Seckill request; ShowSpike_v1 renders the two cards from getInfo and getInfo2 of the
		// response.
		this.IsSpikeLoading = true;
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));

			this.SendHttpRequestAddTag(jo, "/services/index/seckill",
					jo.getString("cust_id"), false, HOME_SPIKE);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void sendHomeLiveRequest() {
		// Current live request; it clears IsHomeLoading rather than a live-named flag.
		this.IsHomeLoading = true;
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			this.SendHttpRequestAddTag(jo, "/services/index/curlive",
					jo.getString("cust_id"), false, HOME_LIVE);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void initViewPager() {
	}

	private void setViewPagerSpeed() {
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					mViewPager.getContext());

			mScroller.set(mViewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		}
	}

	private void ShowViewPager(List<IndexPlaceInfo> list) {
		// The indicator row is rebuilt before the adapter, so mDots already matches the new list
		// when page-change callbacks arrive.
		if ("V1".equals("V1")) {
			this.setViewPagerBars(list);
		} else {
			this.setViewPagerDots(list);
		}
		setViewPagerAdapter(list);

	}

	private void setViewPagerAdapter(List<IndexPlaceInfo> list) {
		// A fresh adapter is installed for each response, and curPager goes back to 0. With three
		// or more images the pager starts at virtual position 0, the lowest position, so paging
		// moves forward from there.
		this.curPager.getAndSet(0);
		MyPagerAdapter mPagerAdapter = new MyPagerAdapter();
		mPagerAdapter.setImageData(list);
		mViewPager.setAdapter(mPagerAdapter);

		mViewPager.setCurrentItem(0);
		mViewPager.startAutoScroll();
	}

	private void setViewPagerDots(List<IndexPlaceInfo> list) {
		// Indicator row of circles, each wrapped in an equal-weight transparent cell; the first
		// starts selected and mPageListener is attached at the end.
		if (mViewPagerDots != null) {
			mViewPagerDots.removeAllViews();
		}
		if (mDots != null) {
			mDots = null;
		}
		mDots = new ImageView[list.size()];

		for (int i = 0; i < list.size(); i++) {
			ImageView dot = new ImageView(this);
			LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.home_dot_width),
					(int) getResources().getDimension(R.dimen.home_dot_width));
			dot.setLayoutParams(dotParam);
			dot.setAdjustViewBounds(true);

			// 每个dot外包一层透明背景的布局
			LinearLayout ll = new LinearLayout(this);
			ll.setLayoutParams(new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
			ll.setBackgroundColor(Color.TRANSPARENT);
			ll.setPadding((int) getResources().getDimension(
					R.dimen.home_dot_margin), 0, 0, 0);
			ll.setGravity(Gravity.CENTER);
			mDots[i] = dot;
			if (i == 0) {
				mDots[i].setBackgroundResource(R.drawable.circle_select);
			} else {
				mDots[i].setBackgroundResource(R.drawable.circle_unselect);
			}
			ll.addView(mDots[i]);
			mViewPagerDots.addView(ll);

		}
		mViewPager.setOnPageChangeListener(mPageListener);
	}

	// 设置viewpager 显示矩形dots
	private void setViewPagerBars(List<IndexPlaceInfo> list) {
		// One bar per banner entry, the first marked selected. mDots is replaced, so its length
		// always equals the list size used for the modulus in mPageListener.
		if (mViewPagerDots != null) {
			mViewPagerDots.removeAllViews();
		}
		if (mDots != null) {
			mDots = null;
		}
		mDots = new ImageView[list.size()];

		for (int i = 0; i < list.size(); i++) {
			ImageView dot = new ImageView(this);
			LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.dot_width),
					(int) getResources().getDimension(R.dimen.dot_width));
			dotParam.setMargins(
					(int) getResources().getDimension(R.dimen.dot_width_margin),
					0,
					(int) getResources().getDimension(R.dimen.dot_width_margin),
					0);
			dot.setLayoutParams(dotParam);
			dot.setAdjustViewBounds(true);
			// 设置是否选中
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dot_shape_select);
			} else {
				dot.setBackgroundResource(R.drawable.dot_shape_unselect);
			}
			mDots[i] = dot;
			mViewPagerDots.addView(mDots[i]);

		}
		mViewPager.setOnPageChangeListener(mPageListener);

	}

	private void EnterAppPager(int tag) {
		// Turns a jump code into an in-app target. Codes 10, 30 and 40 open screens, 20 switches
		// the parent tab host to tab 1, and 50 scrolls to the brand area. LOGIN_FLAG opens the
		// notice list and NORMAL_WEB_TAG opens the saved URL. Any other code does nothing.
		switch (tag) {
		case 10:
			EnterOrderListPager();
			break;
		case 20:
			this.setCurrentTab(1);
			break;
		case 30:
			EnterRedCollarPager();
			break;
		case 40:
			EnterQRCodePager();
			break;
		case 50:
			// Scrolls only when the brand list has loaded, since isToBrand is the flag passed in.
			toHeight(isToBrand);
			break;
		case LOGIN_FLAG:
			Intent intent = new Intent(HomeActivity.this,
					NoticeListActivity.class);
			startActivity(intent);
			break;
		case NORMAL_WEB_TAG:
			EnterNormalWebPager();
			break;

		default:
			break;
		}
	}

	private void EnterLoginPager(int tag) {
		// Login is started for request 101 with the pending jump code as jump_tag;
		// onActivityResult reads it back and continues to that page.
		Intent intent = new Intent();
		intent.putExtra("jump_tag", tag);
		intent.setClass(this, LoginActivity.class);
		this.startNewActivityForResult(intent, 101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 获取返回时携带的参数数据
		if (resultCode == 300
				&& data.getExtras() != null) {
			int jumpTag = 0;

			if (requestCode == 101) {
				jumpTag = data.getIntExtra("jump_tag", 0);
			} else {
				jumpTag = data.getIntExtra("link_id", 0);

			}

			EnterAppPager(jumpTag);

		}
	}

	private void EnterNormalWebPager() {
		Intent intent = new Intent();
		// The URL comes from mNormalWebUrl, which JumpPrdOrActivity saved before starting the
		// login check.
		intent.putExtra("web_url", mNormalWebUrl);
		intent.setClass(this, NormalWebActivity.class);
		this.startNewActivity(intent);
	}

	private void EnterOrderListPager() {
		Intent intent = new Intent();
		intent.setClass(this, OrderListActivity.class);
		this.startNewActivity(intent);
	}

	private void EnterRedCollarPager() {
		Intent intent = new Intent();
		intent.setClass(this, RedCollarActivity.class);
		this.startNewActivity(intent);
	}

	private void EnterQRCodePager() {
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);

		this.startNewActivity(intent);
	}

	@SuppressWarnings("unused")
	private void EnterLivePager() {
		Intent intent = new Intent();
		intent.setClass(this, LiveActivity.class);
		this.startNewActivity(intent);
	}

	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Maps the virtual position to a real index; with 4 banners, virtual page 9 gives
			// index 1.
			curPager.getAndSet(arg0 % mDots.length);

			if (mDots != null) {
				// Only the indicator at the real index gets the selected drawable; every other
				// indicator is set back to unselected.
				for (int i = 0; i < mDots.length; i++) {
					if (i == (arg0 % mDots.length)) {
						if ("V1".equals("V1")) {
							mDots[i].setBackgroundResource(R.drawable.dot_shape_select);
						} else {
							mDots[i].setBackgroundResource(R.drawable.circle_select);
						}
					} else {

						if ("V1".equals("V1")) {
							mDots[i].setBackgroundResource(R.drawable.dot_shape_unselect);
						} else {
							mDots[i].setBackgroundResource(R.drawable.circle_unselect);
						}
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

	/**
	 * Looping pager adapter. There is one ImageView per banner entry, and each serves every
	 * virtual position with the same remainder, position % size. Images are requested again
	 * whenever an item is instantiated. The first successful load resizes the pager to the
	 * banner's aspect ratio.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		/** 显示图片的一些信息。用于为图片加点击事件的加载 */
		private List<IndexPlaceInfo> mDataList;
		private List<ImageView> mImageList;
		/** ViewPager 的高度只按第一张加载成功的图片设置一次 */
		private boolean IsSetViewPagerHeight = false;

		public void setImageData(List<IndexPlaceInfo> list) {
			mDataList = null;
			mDataList = list;
			// 更新
			IsSetViewPagerHeight = false;
			// 初始化数据
			this.initImageList();
		}

		/**
		 * 初始化具体的图片的视图，用于显示图片
		 */
		private void initImageList() {
			mImageList = null;
			mImageList = new ArrayList<ImageView>();

			if (mDataList != null && mDataList.size() > 0) {
				// Creates views only; bitmaps arrive later through updateImage and mImageLoad.
				for (int i = 0; i < mDataList.size(); i++) {
					ImageView iv = new ImageView(HomeActivity.this);
					mImageList.add(iv);
				}
			}
		}

		@Override
		public int getCount() {
			// Returns 0 for no images, the real count for one or two, and Integer.MAX_VALUE for
			// three or more so positions never run out. Example: 5 images give MAX_VALUE and 2
			// images give 2.
			return mImageList != null && mImageList.size() > 0 ? (mImageList
					.size() > 2 ? Integer.MAX_VALUE : mImageList.size()) : 0;
		}

		public int getRealCount() {
			// Number of distinct banners; onResume compares it with 2 to decide whether to restart
			// autoscroll.
			return mImageList != null && mImageList.size() > 0 ? mImageList
					.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager discard and re-instantiate its items on
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			// Views are removed only when there are more than three images; with fewer, the shared
			// ImageViews stay attached and instantiateItem detaches them before adding them again.
			if (mImageList.size() > 3)
				((ViewPager) container).removeView(mImageList.get(position
						% mImageList.size()));
		}

		@Override
		public Object instantiateItem(View container, int position) {

			// 重新加载一边数据，使图片显示出来
			this.updateImage(position % mImageList.size());

			// The same ImageView serves several positions, so it is removed when a child exists at
			// that index before being added at index 0. A view that still has a parent cannot be
			// added again.
			if (((ViewPager) container).getChildAt(position % mImageList.size()) != null) {
				((ViewPager) container).removeView(mImageList.get(position % mImageList.size()));
			}

			((ViewPager) container).addView(
					mImageList.get(position % mImageList.size()), 0);

			return mImageList.get(position % mImageList.size());
		}

		/** 加载指定位置的图片 */
		private void updateImage(int position) {

			// The real index is the loader id; mImageLoad stores it as the view tag for click
			// lookups, and default_bg shows until the bitmap arrives.
			HomeActivity.this.mBannerLoader.loadImage(position,
					mDataList.get(position).getPic_url(), this.mImageLoad,
					mImageList.get(position), R.drawable.default_bg, null);
		}

		/** 图片读取成功。处理图片的点击事件 */
		private ImageLoadListener mImageLoad = new ImageLoadListener() {

			@Override
			public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap,
					View view) {
				// 只设置一次
				if (!IsSetViewPagerHeight) {
					IsSetViewPagerHeight = true;
					ViewGroup.LayoutParams params;

					if ("V1".equals("V1")) {
						params = mViewPager.getLayoutParams();

					} else {
						params = mBannerLayout.getLayoutParams();
					}

					params.width = LayoutParams.MATCH_PARENT;
					// Pager height is the bitmap's height/width ratio times the screen width,
					// rounded. Example: a 750×300 banner on a 1080 px screen gives 0.4 × 1080 +
					// 0.5, so 432 px.
					params.height = (int) ((float) bitmap.getHeight()
							/ bitmap.getWidth() * AndroidUtils
							.getScreenWidth(HomeActivity.this) + 0.5f);

					if ("V1".equals("V1")) {
						mViewPager.setLayoutParams(params);
					} else {
						mBannerLayout.setLayoutParams(params);
					}

				}
				// FIT_XY fills the resized pager exactly; the tag t is the real index that
				// mClickListener reads.
				iv.setScaleType(ScaleType.FIT_XY);
				iv.setImageBitmap(bitmap);
				iv.setTag(t);
				iv.setOnClickListener(mClickListener);
			}
		};

		/** viewpager 的图片点击事件 */
		private OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The tag is the real banner index set when the image loaded. The click logs
				// INDEX_ACTINFO_10 with templet_gb and link_id, then jumps through
				// JumpPrdOrActivity.
				int position = (Integer) v.getTag();
				StatService
						.onEvent(
								getApplicationContext(),
								INDEX_ACTINFO_10,
								""
										+ mDataList
												.get(position).getTemplet_gb()
										+ "_"
										+ mDataList.get(position).getLink_id());
				JumpPrdOrActivity(mDataList.get(position).getTemplet_gb(),
						mDataList.get(position).getLink_id());
			}
		};
	}

	private void initLiveAndSpike() {
		if (!"V1".equals("V1")) {
			for (int i = 0; i < 2; i++) {
				ImageView iv = new ImageView(this);
				if (i == 0) {
					iv.setBackgroundResource(CUR_LIVE_IMG[0]);
					iv.setTag(mCurLive);
				} else {
					iv.setBackgroundResource(PRE_LIVE_IMG[1]);
					iv.setTag(mPreLive);
				}

				iv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						int tag = (Integer) v.getTag();
						if (tag != mLiveSelect) {
							// 没有对应的直播数据时不切换
							if (mCurLive == tag) {

								// The switch does nothing when the chosen slot has no data, so
								// ShowLive never reads a null entry.
								if (mSR == null || mSR.getCurrent() == null) {
									return;
								} else {
									mLiveSwitchBtn.getChildAt(0)
											.setBackgroundResource(
													CUR_LIVE_IMG[0]);
									mLiveSwitchBtn.getChildAt(1)
											.setBackgroundResource(
													PRE_LIVE_IMG[1]);
								}

							} else {

								if (mSR == null
										|| mSR.getLast() == null) {
									return;
								} else {
									mLiveSwitchBtn.getChildAt(0)
											.setBackgroundResource(
													CUR_LIVE_IMG[1]);
									mLiveSwitchBtn.getChildAt(1)
											.setBackgroundResource(
													PRE_LIVE_IMG[0]);
								}
							}

							// The new selection is stored before ShowLive, which picks current or
							// last from it.
							mLiveSelect = tag;
							ShowLive();
						}
					}
				});
				mLiveSwitchBtn.addView(iv);
			}
			ImageView live_img = (ImageView) mLiveLayout
					.findViewById(R.id.live_img);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) live_img
					.getLayoutParams();
			params.width = GraphicsUtils.getBitmapHeight(this,
					R.drawable.cur_live_select)
					* 2
					- (int) (getResources().getDimension(
							R.dimen.home_live_image_margin) * 2f);
			params.height = params.width;

			live_img.setLayoutParams(params);
		}
	}

	/** 根据具体的直播数据来判定显示，本档还是上档 */
	private void ShowLive() {
		ImageView liveImg = (ImageView) mLiveLayout
				.findViewById(R.id.live_img);
		liveImg.setTag(HOME_LIVE);
		ShowInfo si;
		// mLiveSelect chooses current or last from mSR and the matching notify drawable; the
		// chosen entry must be non-null.
		if (mCurLive == mLiveSelect) {
			si = mSR.getCurrent();
			mLiveLayout.findViewById(R.id.live_notify_img).setBackgroundResource(
					R.drawable.live);
		} else {
			si = mSR.getLast();
			mLiveLayout.findViewById(R.id.live_notify_img).setBackgroundResource(
					R.drawable.time);
		}
		// 时间
		if (!StringUtils2.isEmpty(si.getBe_time()))
			((TextView) mLiveLayout.findViewById(R.id.live_time)).setText(si
					.getBe_time());

		mBannerLoader.loadImage(0, si.getPic_1(), this,
				liveImg, R.drawable.default_bg, null);
		TextView liveName = (TextView) mLiveLayout
				.findViewById(R.id.live_txt);
		liveName.setText(si.getGood_nm());
		ImageView liveNotify = (ImageView) mLiveLayout
				.findViewById(R.id.live_activity_notify);
		// 判断是否在活动当中
		if (!StringUtils2.isEmpty(si.getLive_yn())) {
			if ("Y".equals(si.getLive_yn())) {
				liveNotify.setVisibility(View.VISIBLE);
			} else {
				liveNotify.setVisibility(View.GONE);
			}
		} else {
			liveNotify.setVisibility(View.GONE);
		}

		TextView livePrice = (TextView) mLiveLayout
				.findViewById(R.id.live_price);
		// Price text uses the R.string.price format with the entry's price.
		livePrice.setText(getString(R.string.price, si.getPrice()));
	}

	/** 显示单个直播的Layout */
	private View getLiveView() {
		View view = getLayoutInflater().inflate(R.layout.home_live_item_v1,
				null);
		// Each live row is 3/8 of the screen width tall; on 1080 px that is 405 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (AndroidUtils
						.getScreenWidth(this) * 3f / 8f));
		view.setLayoutParams(params);
		((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);

		return view;
	}

	/** 获取 直播的线 */
	private ImageView getLiveLine() {
		ImageView line = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		line.setLayoutParams(params);
		line.setBackgroundResource(R.drawable.index_live_xuxian_short);
		return line;
	}

	/** 给具体的直播条目加上数据和点击事件 */
	private void ShowLiveContent(final int flag, final ShowInfo si, View view) {
		// flag 1 marks the current entry and flag 2 the previous one; flag sets the label, its
		// background and the current_/last_ prefix of the click event.
		ImageView liveImg = (ImageView) view.findViewById(R.id.live_img);
		liveImg.setTag(HOME_LIVE);
		this.mBannerLoader.loadImage(0, si.getPic_1(), this,
				liveImg, R.drawable.default_bg, null);

		// The discount badge shows only when live_yn is Y and the minus amount is positive;
		// otherwise it is INVISIBLE and still keeps its space in the row.
		if ("Y".equals(si.getLive_yn()) && si.getLive_minusNM() > 0) {
			TextView tv_limit_price = (TextView) view
					.findViewById(R.id.live_cheap_img);
			tv_limit_price.setText(getString(R.string.limit_price_home,
					si.getLive_minusNM()));

			tv_limit_price.setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.live_cheap_img).setVisibility(View.INVISIBLE);
		}
		// 时间
		if (!StringUtils2.isEmpty(si.getBe_time()))
			((TextView) view.findViewById(R.id.live_time)).setText(si
					.getBe_time());

		TextView liveFlagTxt = (TextView) view.findViewById(R.id.live_flag_txt);
		if (flag == 1) {
			liveFlagTxt.setText("本档");
			liveFlagTxt.setBackgroundResource(R.drawable.flag_orange);
		} else if (flag == 2) {
			liveFlagTxt.setText("上档");
			liveFlagTxt.setBackgroundResource(R.drawable.flag_gray);
		}
		TextView liveName = (TextView) view.findViewById(R.id.live_txt);
		liveName.setText(si.getGood_nm());

		TextView livePrice = (TextView) view.findViewById(R.id.live_price);
		livePrice.setText(getString(R.string.price, si.getPrice()));
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// 点击跳转到具体的商品详情的界面
				if (!StringUtils2.isEmpty(si.getGood_id())) {
					if (flag == 1)
						StatService.onEvent(getApplicationContext(),
								INDEX_CURLIVE, "current_" + si.getGood_id());
					else if (flag == 2)
						StatService.onEvent(getApplicationContext(),
								INDEX_CURLIVE, "last_" + si.getGood_id());
					EnterGoodDetail(Integer.parseInt(si.getGood_id()));
				}

			}
		});
	}

	/** 显示直播 */
	private void ShowLive_V1() {
		// 先清空布局，再根据数据添加
		if (mLiveLayout != null) {
			// Rows are rebuilt from scratch on every live response, so nothing from an earlier
			// response stays.
			mLiveLayout.removeAllViews();
		}
		// Order is current row, dashed line, previous row. Without a current entry only the
		// previous row is added; OnCallback calls this only when at least one of the two exists.
		if (mSR.getCurrent() != null) {
			View currentLive = this.getLiveView();
			this.ShowLiveContent(1, mSR.getCurrent(), currentLive);
			mLiveLayout.addView(currentLive);
			if (mSR.getLast() != null) {
				mLiveLayout.addView(getLiveLine());
				View LastLive = this.getLiveView();
				this.ShowLiveContent(2, mSR.getLast(), LastLive);
				mLiveLayout.addView(LastLive);

			}

		} else {
			// 只有上档
			View LastLive = this.getLiveView();
			this.ShowLiveContent(2, mSR.getLast(), LastLive);
			mLiveLayout.addView(LastLive);
		}
	}

	/** 显示秒杀的具体数据 */
	private void ShowSpike(GoodsResponse gr) {

		ImageView spikeImg = (ImageView) mSpikeLayout
				.findViewById(R.id.spike_product_img);

		TextView spikeName = (TextView) mSpikeLayout
				.findViewById(R.id.spike_name);
		// The info map values are cast to String, so the server fields must arrive as strings.
		spikeName.setText((String) gr.getInfo().get("good_nm"));
		TextView spikePrice = (TextView) mSpikeLayout
				.findViewById(R.id.spike_price);
		if (!StringUtils2.isEmpty((String) gr.getInfo().get("price"))) {
			spikePrice.setText(getString(R.string.price,
					(String) gr.getInfo().get("price")));
		}
		TextView spikeDiscount = (TextView) mSpikeLayout
				.findViewById(R.id.spike_discount);
		if (!StringUtils2.isEmpty((String) gr.getInfo().get("discount"))) {
			spikeDiscount
					.setText((String) gr.getInfo().get("discount") + "折");
		}

		spikeImg.setTag(HOME_SPIKE);
		this.mBannerLoader.loadImage(0, (String) gr
				.getInfo().get("pic_1"), this, spikeImg, R.drawable.default_bg,
				null);
		// 此处已经得到了服务器的系统时间和结束时间。通过时间计算差值即可。
		this.ShowSpikeTime((String) gr.getInfo().get("sys_date"),
				(String) gr.getInfo().get("end_date"));

		// 传入的templet_gb 和good_id
		mSpikeLayout.setTag(R.id.tag_first, gr.getInfo().get("templet_gb"));
		mSpikeLayout.setTag(R.id.tag_second, gr.getInfo().get("good_id"));
		mSpikeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// templet_gb 10 opens the good detail; 20 opens SpikeActivity with the id as
				// activity_id.
				if ("10".equals(v.getTag(R.id.tag_first))) {
					EnterGoodDetail(Integer.parseInt((String) v
							.getTag(R.id.tag_second)));
				} else if ("20".equals(v
						.getTag(R.id.tag_first))) {
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, SpikeActivity.class);
					intent.putExtra("activity_id", (String) v
							.getTag(R.id.tag_second));
					startNewActivity(intent);

				}
			}
		});

	}

	/** 显示秒杀 */
	private void ShowSpike_v1(GoodsResponse gr) {

		if (mSpikeContent != null) {
			// Cards are cleared and rebuilt on every response.
			mSpikeContent.removeAllViews();
		}
		// The more link is bound again on each response; setOnClickListener replaces the previous
		// listener.
		findViewById(R.id.spike_more).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				StatService.onEvent(getApplicationContext(),
						INDEX_SECKILL_MORE, "");
				EnterSpikePage();
			}
		});
		// Both info maps are required. The child order left card, line, right card is what
		// SpikeTimeShow relies on when it reads children 0 and 2. With either map missing the
		// whole section is hidden.
		if (gr.getInfo() != null && gr.getInfo2() != null) {
			findViewById(R.id.home_spike).setVisibility(View.VISIBLE);
			View spikeLeft = this.getSpikeView();
			this.ShowSpikeContent(spikeLeft, gr, 1);
			mSpikeContent.addView(spikeLeft);
			// 添加一条线
			mSpikeContent.addView(this.getSpikeLine());

			View spikeRight = this.getSpikeView();
			this.ShowSpikeContent(spikeRight, gr, 2);
			mSpikeContent.addView(spikeRight);
		} else {
			findViewById(R.id.home_spike).setVisibility(View.GONE);
		}

	}

	/** 获取显示一个秒杀条目的Layout */
	private View getSpikeView() {
		View view = getLayoutInflater().inflate(
				R.layout.home_spike_item_v1, null);
		// Cards split the row with weight 1 each; the image box is a square of getSpikeImgWidth,
		// centered horizontally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(params);
		// 设置秒杀图片的长宽值：取屏幕的宽读中取一半在减去间距值
		// 等高度宽度
		LinearLayout.LayoutParams parmas2 = new LinearLayout.LayoutParams(
				getSpikeImgWidth(), getSpikeImgWidth());
		RelativeLayout spikeImgLayout = (RelativeLayout) view
				.findViewById(R.id.home_spike_img_layout);
		parmas2.gravity = Gravity.CENTER_HORIZONTAL;
		spikeImgLayout.setLayoutParams(parmas2);

		return view;
	}

	private int getSpikeImgWidth() {
		// Half the screen width minus twice home_spike_margin; a 1080 px screen with a 20 px
		// margin gives 540 − 40 = 500 px.
		return (int) (AndroidUtils.getScreenWidth(this) / 2f - getResources()
				.getDimension(R.dimen.home_spike_margin) * 2);
	}

	/** 显示一个秒杀条目的内容 */
	private void ShowSpikeContent(View view, GoodsResponse gr, final int flag) {

		Map<String, Object> mData = null;

		// flag 1 reads getInfo and flag 2 reads getInfo2; any other flag leaves the map null and
		// the card stays empty.
		if (flag == 1) {
			mData = gr.getInfo();
		} else if (flag == 2) {
			mData = gr.getInfo2();
		}
		if (mData != null) {
			ImageView spikeImg = (ImageView) view
					.findViewById(R.id.spike_img);
			spikeImg.setTag(HOME_SPIKE);
			this.mBannerLoader.loadImage(0,
					(String) mData.get("pic_1"), this, spikeImg,
					R.drawable.default_bg, null);
			// 折扣区域的加载
			if (!StringUtils2.isEmpty((String) mData.get("discount"))) {
				view.findViewById(R.id.spike_discount_layout).setVisibility(
						View.VISIBLE);
				// The discount text gets a trailing 折, and setSizeSpannable sets size 11 on that
				// last character only, the range [length−1, length).
				SpannableStringBuilder sb = new SpannableStringBuilder(
						(String) mData.get("discount") + "折");
				StringUtils2.setSizeSpannable(sb, 11, sb.length() - 1,
						sb.length());

				((TextView) view.findViewById(R.id.spike_discount))
						.setText(sb);
			} else {
				view.findViewById(R.id.spike_discount_layout).setVisibility(
						View.GONE);
			}
			// 设置点击事件
			view.setTag(mData.get("good_id"));
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// 点击跳转到具体的商品详情的界面
					if (!StringUtils2.isEmpty((String) v.getTag())) {
						StatService.onEvent(getApplicationContext(),
								INDEX_SECKILL,
								"" + flag + "_"
										+ Integer.parseInt((String) v.getTag()));
						EnterGoodDetail(Integer.parseInt((String) v.getTag()));
					}

				}
			});

			// 具体时间的计算和定时器
			this.ShowSpikeTime_v1(view, (String) mData.get("sys_date"),
					(String) mData.get("end_date"), flag);
			// 具体商品的信息加载显示
			((TextView) view.findViewById(R.id.spike_name)).setText((String) mData.get("good_nm"));
			((TextView) view.findViewById(R.id.spike_price)).setText(getString(R.string.price, mData.get("price")));

		}

	}

	/** 获取秒杀之间的线 */
	private ImageView getSpikeLine() {
		ImageView iv = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The dotted divider keeps equal top and bottom margins from home_spike_line_margin.
		params.topMargin = (int) getResources().getDimension(
				R.dimen.home_spike_line_margin);
		params.bottomMargin = params.topMargin;
		iv.setLayoutParams(params);
		iv.setBackgroundResource(R.drawable.port_dotted_line);
		return iv;
	}

	/** 获取设置的秒杀时间分割线 */
	private TextView getSpikeText() {
		// Colon separator placed between the hour, minute and second digit pairs.
		TextView tv = new TextView(this);
		tv.setText(":");
		tv.setTextColor(Color.parseColor("#5f595b"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) getResources().getDimension(
				R.dimen.home_spike_time_margin);
		tv.setLayoutParams(params);
		return tv;
	}

	/** 更改具体的时间显示 */
	private void ShowSpikeTime_v1(View view, String curTime, String endTime,
			int flag) {
		// 设置标志位
		if (flag == 1) {
			SpikeTimeMillis_1 = 0;
		} else if (flag == 2) {
			SpikeTimeMillis_2 = 0;
		}

		// The string comparison works for this zero-padded yyyy-MM-dd HH:mm:ss format and skips
		// parsing when the end is not later.
		if (curTime.compareTo(endTime) < 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				long curMillis = sdf.parse(curTime).getTime();
				long endMillis = sdf.parse(endTime).getTime();
				if (endMillis > curMillis) {
					this.IsSpikeRun = true;
					LinearLayout spike_time_layout = (LinearLayout) view.findViewById(R.id.spike_time);
					// Six digit cells are added, then colons at 2 and 5, giving the order digit,
					// digit, colon, digit, digit, colon, digit, digit. The digits land at 0, 1, 3,
					// 4, 6 and 7, the indexes SpikeTimeShow writes.
					for (int i = 0; i < 6; i++) {
						View v = getLayoutInflater().inflate(
								R.layout.home_spike_time_item, null);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.leftMargin = (int) getResources().getDimension(
								R.dimen.home_spike_time_margin);
						v.setLayoutParams(params);
						spike_time_layout.addView(v);
					}

					spike_time_layout.addView(getSpikeText(), 2);
					spike_time_layout.addView(getSpikeText(), 5);
					if (flag == 1) {
						SpikeTimeMillis_1 = endMillis - curMillis;

					} else if (flag == 2) {
						SpikeTimeMillis_2 = endMillis - curMillis;
					}

					// 第一个条目先移除旧的计时，第二个条目再统一启动计时，间隔一秒
					if (flag == 1) {
						SpikeHandler_v1.removeCallbacks(SpikeRunnable_v1);
					}

					if (flag == 2) {
						SpikeHandler_v1.post(SpikeRunnable_v1);
					}
				} else {
					this.findViewById(R.id.home_spike).setVisibility(View.INVISIBLE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			this.findViewById(R.id.home_spike).setVisibility(View.INVISIBLE);
		}
	}

	/** 显示具体 的时间 */
	private void SpikeTimeShow(long time, int flag) {
		// Writes one card's countdown, then lowers its millis by one second, stopping at 0.
		// TimeUtils.getTimeMillis must return three strings of at least two characters, since
		// chars 0 and 1 of each are read; for 01, 02, 05 the cells read 0 1 0 2 0 5.
		if (time > 0) {

			String[] times = TimeUtils.getTimeMillis(time);

			// 通过times来得到具体的显示数值
			char[] values = new char[] { times[0].charAt(0),
					times[0].charAt(1), times[1].charAt(0),
					times[1].charAt(1), times[2].charAt(0), times[2].charAt(1) };

			int[] pos = new int[] { 0, 1, 3, 4, 6, 7 };

			LinearLayout timeLayout = null;

			// flag 1 reads child 0 and flag 2 child 2 of mSpikeContent; the divider sits at index
			// 1.
			if (mSpikeContent != null) {
				if (flag == 1) {
					timeLayout = (LinearLayout) mSpikeContent.getChildAt(0)
							.findViewById(R.id.spike_time);

				} else if (flag == 2) {
					timeLayout = (LinearLayout) mSpikeContent.getChildAt(2)
							.findViewById(R.id.spike_time);

				}
				for (int i = 0; i < pos.length; i++) {
					TextView tv = (TextView) timeLayout.getChildAt(pos[i])
							.findViewById(R.id.value);
					tv.setText("" + values[i]);
				}
			}

			if (flag == 1) {
				if (SpikeTimeMillis_1 > 1000) {
					SpikeTimeMillis_1 = SpikeTimeMillis_1 - 1000;
				} else {
					SpikeTimeMillis_1 = 0;
				}
			} else if (flag == 2) {
				if (SpikeTimeMillis_2 > 1000) {
					SpikeTimeMillis_2 = SpikeTimeMillis_2 - 1000;
				} else {
					SpikeTimeMillis_2 = 0;
				}
			}
		} else {
			// A time of zero hides the whole spike section, so one expired card hides both cards.
			SpikeHandler.removeCallbacks(SpikeRunnable);
			findViewById(R.id.home_spike).setVisibility(View.GONE);
		}
	}

	/**
	 * Message 0 is the one-second tick from SpikeRunnable_v1. Message 1 polls every second until
	 * the scroll offset matches the last sample, then sets IsSpikeRun. Message 2 sets IsSpikeRun
	 * directly.
	 */
	private Handler SpikeHandler_v1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (IsSpikeRun) {
					SpikeTimeShow(SpikeTimeMillis_1, 1);
					SpikeTimeShow(SpikeTimeMillis_2, 2);

				}
				break;
			case 1:
				// Example: the sample is 0 and the offset now 300, so 300 is stored and checked
				// again after 1 s; if it is still 300 the scroll has stopped.
				if (HomeActivity.this.mScrollY == HomeActivity.this.mScrollView
						.getScrollY()) {
					IsSpikeRun = true;
				} else {
					// 滚动还未停止，继续检测ScrollY是否不再变化
					SpikeHandler_v1.sendEmptyMessageDelayed(1, 1000);
					HomeActivity.this.mScrollY = HomeActivity.this.mScrollView
							.getScrollY();
				}
				break;
			case 2:
				IsSpikeRun = true;
				break;
			}
		};
	};

	private Runnable SpikeRunnable_v1 = new Runnable() {

		@Override
		public void run() {
			// Sends a tick and posts itself again after 1000 ms; only removeCallbacks on
			// SpikeHandler_v1 ends the loop.
			SpikeHandler_v1.sendEmptyMessage(0);
			SpikeHandler_v1.postDelayed(SpikeRunnable_v1, 1000);

		}
	};

	/** 商品秒杀时间 */
	@SuppressLint("SimpleDateFormat")
	private void ShowSpikeTime(String curTime, String endTime) {
		// Single-card version: sets SpikeTimeMillis and restarts SpikeRunnable, which updates and
		// counts down each second until it hits 0.
		this.SpikeTimeMillis = 0;
		if (curTime.compareTo(endTime) < 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				long curMillis = sdf.parse(curTime).getTime();

				long endMillis = sdf.parse(endTime).getTime();
				if (endMillis > curMillis) {
					this.IsSpikeRun = true;
					this.SpikeTimeMillis = endMillis - curMillis;
					this.SpikeHandler.removeCallbacks(SpikeRunnable);
					this.SpikeHandler.post(SpikeRunnable);
				} else {
					this.findViewById(R.id.home_spike).setVisibility(View.INVISIBLE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			this.findViewById(R.id.home_spike).setVisibility(View.INVISIBLE);
		}
	}

	/** 更新具体的时间 */
	private void updateSpikeTime() {
		// Colours the three numbers inside the spike_time text. The offsets expect the hours to
		// start at index 5 and the seconds to end one character before the end, so the string
		// resource must keep that shape.
		String[] times = TimeUtils.getTimeMillis(this.SpikeTimeMillis);
		SpannableStringBuilder span = new SpannableStringBuilder(getString(
				R.string.spike_time, times[0], times[1], times[2]));
		span = StringUtils2.setColorSpannable(span, getResources()
				.getColor(R.color.bg_orange_color), 5, 5 + times[0].length());
		span = StringUtils2.setColorSpannable(span, getResources()
				.getColor(R.color.bg_orange_color), 5 + times[0].length() + 1,
				5 + times[0].length() + 1 + times[1].length());
		span = StringUtils2.setColorSpannable(span, getResources()
				.getColor(R.color.bg_orange_color),
				span.length() - 1 - times[2].length(), span.length() - 1);
		TextView spikeTime = (TextView) mSpikeLayout
				.findViewById(R.id.spike_time);
		spikeTime.setText(span);
	}

	private Runnable SpikeRunnable = new Runnable() {

		@Override
		public void run() {
			// Each run sends a redraw, lowers the time by one second, stopping at 0, and posts
			// itself again; at 0 it stops and hides the section.
			if (SpikeTimeMillis > 0) {
				SpikeHandler.sendEmptyMessage(0);
				if (SpikeTimeMillis > 1000) {
					SpikeTimeMillis -= 1000;
				} else {
					SpikeTimeMillis = 0;
				}
				SpikeHandler.postDelayed(SpikeRunnable, 1000);
			} else {
				SpikeHandler.removeCallbacks(SpikeRunnable);
				findViewById(R.id.home_spike).setVisibility(View.INVISIBLE);
			}
		}
	};

	private Handler SpikeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				// Redraws only while IsSpikeRun is set; the countdown in SpikeRunnable keeps going
				// either way.
				if (IsSpikeRun)
					updateSpikeTime();
				break;
			case 1:
				if (HomeActivity.this.mScrollY == HomeActivity.this.mScrollView
						.getScrollY())
					IsSpikeRun = true;
				else {
					// 滚动还未停止，继续检测ScrollY是否不再变化
					SpikeHandler.sendEmptyMessageDelayed(1, 1000);
					HomeActivity.this.mScrollY = HomeActivity.this.mScrollView
							.getScrollY();
				}
				break;
			case 2:
				IsSpikeRun = true;
				break;
			}
		}

	};

	/** 初始化品牌的布局 */
	private void initBrand() {
		// Placeholder tiles are created before data arrives and tagged BRAND_IMG, so onImageLoad
		// sizes them and adds their clicks; ShowBrand fills them by child index.
		for (int i = 0; i < BRAND_SIZE; i++) {
			ImageView brand_img = new ImageView(this);
			// 设置宽度和高度
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getBrandImageWidth(),
					LayoutParams.WRAP_CONTENT);

			if ("V1".equals("V1")) {
				params.leftMargin = (int) getResources().getDimension(
						R.dimen.home_brand_image_margin_v1);
			} else {
				params.leftMargin = (int) getResources().getDimension(
						R.dimen.home_brand_image_margin);
			}
			params.rightMargin = params.leftMargin;

			brand_img.setLayoutParams(params);
			brand_img.setScaleType(ScaleType.FIT_CENTER);
			brand_img.setAdjustViewBounds(true);

			// 设置tag
			brand_img.setTag(BRAND_IMG);
			if ("V1".equals("V1")) {
				brand_img.setBackgroundResource(R.drawable.shortcut_rect_bg);
				// v1 tiles get a rectangle background with equal padding on all sides.
				int padding = (int) getResources().getDimension(R.dimen.home_brand_img_padding);
				brand_img.setPadding(padding, padding, padding, padding);
			}
			mBrandLayout.addView(brand_img);

		}
	}

	/** 显示品牌数据 */
	private void ShowBrand(List<IndexPlaceInfo> list) {

		mBrandList = null;
		// The list is kept for click lookups. It must hold at least BRAND_SIZE entries; OnCallback
		// calls this only when key 20 has more than one, which with BRAND_SIZE 2 means at least
		// two.
		mBrandList = list;
		for (int i = 0; i < BRAND_SIZE; i++) {

			ImageView brand_img = (ImageView) mBrandLayout.getChildAt(i);
			// The child index is the loader id and comes back as t, which onImageLoad stores in
			// tag_first for the tile's click.
			mBannerLoader.loadImage(i, mBrandList.get(i).getPic_url(), this,
					brand_img, R.drawable.default_bg, null);
		}
	}

	/** 获得品牌的单个宽高 */
	private int getBrandImageWidth() {
		if("V1".equals("V1")){
			// Screen width minus four tile margins, two per tile, split between two tiles; 1080 px
			// with 10 px margins gives (1080 − 40) / 2 = 520 px.
			return (int) ((AndroidUtils.getScreenWidth(this) - (getResources().getDimension(R.dimen.home_brand_image_margin_v1)*4) )/2);
		}else{
			return (int) ((AndroidUtils.getScreenWidth(this) - (mBrandLayout.getPaddingLeft() * 2 + getResources().getDimension(R.dimen.home_brand_image_margin)*6))/3);
		}
	}

	/** 设置品牌图片自适应的高度 */
	private int getBrandImgHeight(Bitmap bit) {
		// Keeps the bitmap's aspect ratio at the tile width; a 300×150 bitmap on a 520 px tile
		// gives 260 + 0.5, so 260 px.
		return (int)((((float) bit.getHeight()) / bit.getWidth() * getBrandImageWidth() + 0.5f));
	}
	/**
	 * 设置品牌的图片属性
	 * 
	 * @param iv
	 * @param bit
	 */
	private void setBrandImgParams(ImageView iv, Bitmap bit) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv
				.getLayoutParams();
		// Width and height are set from the bitmap before it is shown, so FIT_XY does not distort
		// it.
		params.width = getBrandImageWidth();

		// 设置图片高宽
		params.height = getBrandImgHeight(bit);
		iv.setLayoutParams(params);
		iv.setScaleType(ScaleType.FIT_XY);
		iv.setImageBitmap(bit);
	}

	/**
	 * 特惠动画的启动与停止
	 * 
	 * @param isShow
	 */
	private void ShowOrHideTehuiAnim(boolean isShow) {
		View view = findViewById(R.id.home_tehui);
		// The animation is started or stopped only while home_tehui is visible.
		if (view.getVisibility() == View.VISIBLE) {
			if (isShow) {
				if (!mTehuiAnim.isRunning())
					mTehuiAnim.start();
			} else {
				if (mTehuiAnim.isRunning())
					mTehuiAnim.stop();
			}
		}

	}

	/** 显示特惠专场的具体数据 */
	private void showTehui(List<IndexPlaceInfo> list) {
		if (!mTehuiAnim.isRunning()) {
			mTehuiAnim.start();
		}
		ImageView tehuiImg = (ImageView) findViewById(R.id.tehui_activity_img);
		tehuiImg.setTag(TEHUI_IMG);
		this.mBannerLoader.loadImage(0, list.get(0)
				.getPic_url(), this, tehuiImg, R.drawable.default_bg, null);
	}

	private void showTehui_v1(List<IndexPlaceInfo> list) {
		// Only the first item of key 40 is shown; its bitmap comes back tagged TEHUI_IMG and
		// setTehuiImageHeight resizes the view.
		ImageView tehuiImg = (ImageView) findViewById(R.id.tehui_activity_img);
		tehuiImg.setTag(TEHUI_IMG);
		this.mBannerLoader.loadImage(0, list.get(0)
				.getPic_url(), this, tehuiImg, R.drawable.default_bg, null);
	}

	/**
	 * 用于设置特惠图片的高度。用于适配
	 * 
	 * @param iv
	 * @param bitmap
	 */
	private void setTehuiImageHeight(ImageView iv, Bitmap bitmap) {

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv
				.getLayoutParams();
		// Height is the image area width times the bitmap ratio, plus top and bottom padding. The
		// image area is the screen width minus both tehui paddings and both image paddings.
		// Example: a 1080 px screen, paddings of 20 and 10, a top/bottom padding of 10 and a
		// 1000×400 bitmap give 1020 × 0.4 + 20 = 428 px.
		if ("V1".equals("V1")) {
			params.height = (int) ((AndroidUtils.getScreenWidth(this)
					- getResources().getDimension(
							R.dimen.home_tehui_padding_left_right)* 2
					- getResources().getDimension(
							R.dimen.home_img_padding_left_right)* 2)
					* bitmap.getHeight() / bitmap.getWidth() + getResources()
					.getDimension(R.dimen.home_img_padding_top_bottom)* 2);
		}else{
			params.height = (int) ((AndroidUtils.getScreenWidth(this)
					- getResources().getDimension(
							R.dimen.home_tehui_padding_left_right) * 2)
					* bitmap.getHeight() / bitmap.getWidth());
		}
		iv.setLayoutParams(params);
	}

	private void EnterTehuiPage() {
		Intent intent = new Intent();
		intent.setClass(this, TehuiActivity.class);
		// Request 103; a result of 300 returns link_id, which onActivityResult passes to
		// EnterAppPager.
		this.startNewActivityForResult(intent, 103);
	}

	/** 用于显示促销的具体数据 */
	private void showPromotion() {
		// Builds one home_picture_item per block. Only the big image is requested here; when it
		// loads, onImageLoad starts the two small ones. Each item's tag is its block index.
		if (mPromotionList != null) {
			mPromotionList.removeAllViews();
		}
		if (mPromotionData == null || mPromotionData.size() < 1) {
			return;
		}

		// 添加View
		for (int i = 0; i < mPromotionData.size(); i++) {

			View promotion_item = getLayoutInflater().inflate(
					R.layout.home_picture_item, null);
			ImageView big = (ImageView) promotion_item
					.findViewById(R.id.big_img);
			big.setTag(PROMOTION_IMG);
			promotion_item.setTag(i);
			// The item view is passed with id 0, so the load callback can find the block index and
			// the sibling small images.
			this.OnImageLoad(big, mPromotionData.get(i).get(0).getPic_url(),
					0, R.drawable.default_bg, promotion_item);

			// 需要将子item加入到Layout中
			mPromotionList.addView(promotion_item);

		}

	}

	private void addLine() {
		View line = new View(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
						R.dimen.promotion_line_width));
		line.setLayoutParams(params);
		line.setBackgroundColor(getResources().getColor(
				R.color.home_shortcut_frame_color));
		mPromotionList.addView(line);
	}

	private int getBigImageWidth() {
		return (int) ((AndroidUtils.getScreenWidth(this) - (getResources()
				.getDimension(R.dimen.promotion_left_right_padding) * 2 + getResources()
				.getDimension(R.dimen.promotion__hole_horizontal_width))) / 2);
	}

	private int getBigImageHeight(Bitmap bitmap) {
		return (int) (((float) bitmap.getHeight()) / bitmap.getWidth()
				* getBigImageWidth() + 0.5f);
	}

	private void setPromotionParams(View v, Bitmap bit) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getBigImageHeight(bit)
						+ (int) (getResources().getDimension(
								R.dimen.promotion_up_down_padding) * 2));
		v.setLayoutParams(params);
	}

	/** 促销大图的宽度 */
	private int getBigWidth() {
		return (int) (AndroidUtils.getScreenWidth(this) - getResources()
				.getDimension(R.dimen.promotion_left_right_padding) * 2);
	}

	private int getBigHeight(Bitmap bitmap) {
		// Height of the full-width big picture by aspect ratio; a 1000 px width and a 2:1 bitmap
		// give 500 px.
		return (int) (((float) bitmap.getHeight()) / bitmap.getWidth()
				* getBigWidth() + 0.5f);
	}

	private void setBigPicture(ImageView v, Bitmap bit) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getBigHeight(bit));
		v.setLayoutParams(params);
	}

	/** 促销小图的宽度 */
	private int getSmallWidth() {
		// Half of what is left after both side paddings and four hole widths.
		return (int) ((AndroidUtils.getScreenWidth(this) - (getResources()
				.getDimension(R.dimen.promotion_left_right_padding) * 2 + getResources()
				.getDimension(R.dimen.promotion__hole_horizontal_width) * 4)) / 2);
	}

	private int getSmallHeight(Bitmap bitmap) {
		// Small picture height by aspect ratio at getSmallWidth.
		return (int) (((float) bitmap.getHeight()) / bitmap.getWidth()
				* getSmallWidth() + 0.5f);
	}

	private void setSmallPicture(ImageView v, Bitmap bit) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getSmallHeight(bit), 1);
		Log.i("aaaaaa", getSmallHeight(bit) + "");
		v.setLayoutParams(params);
	}

	private void showShortcuts(List<IndexPlaceInfo> list) {
		// Rebuilds the row. Each entry gets an equal-weight cell with its image tagged
		// SHORTCUT_IMG and link_nm as its label, and the cell's tag is its index. OnCallback calls
		// this only when key 50 has more than one item.
		mShortCutsList = null;
		mShortCutsList = list;
		if (mShortcuts != null) {
			mShortcuts.removeAllViews();
		}

		for (int i = 0; i < mShortCutsList.size(); i++) {
			final IndexPlaceInfo info = mShortCutsList.get(i);
			View shortcutsView;

			if ("V1".equals("V1")) {
				shortcutsView = getLayoutInflater().inflate(
						R.layout.shortcuts_item_v1, null);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1);

				shortcutsView.setLayoutParams(param);

				ImageView shortcutsImg = (ImageView) shortcutsView
						.findViewById(R.id.shortcuts_img);
				shortcutsImg.setTag(SHORTCUT_IMG);
				this.mBannerLoader.loadImage(0,
						info.getPic_url(), this, shortcutsImg,
						R.drawable.default_bg, null);
				TextView shortcutsTxt = (TextView) shortcutsView
						.findViewById(R.id.shortcuts_txt);
				shortcutsTxt.setText(info.getLink_nm());
				shortcutsTxt.setTextColor(getResources().getColor(
						R.color.home_text_color));
			} else {

				shortcutsView = getLayoutInflater().inflate(
						R.layout.shortcuts_item, null);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1);
				param.gravity = Gravity.CENTER;
				param.leftMargin = (int) getResources().getDimension(
						R.dimen.home_shortcuts_margin);
				param.rightMargin = param.leftMargin;

				shortcutsView.setLayoutParams(param);

				ImageView shortcutsImg = (ImageView) shortcutsView
						.findViewById(R.id.shortcuts_img);
				shortcutsImg.setTag(SHORTCUT_IMG);
				this.mBannerLoader.loadImage(0,
						info.getPic_url(), this, shortcutsImg,
						R.drawable.default_bg, null);
				TextView shortcutsTxt = (TextView) shortcutsView
						.findViewById(R.id.shortcuts_txt);
				shortcutsTxt.setText(info.getLink_nm());
			}
			shortcutsView.setTag(i);
			shortcutsView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Integer index = (Integer) v.getTag();
					// The index is checked against mShortCutsList, which a later response may have
					// replaced.
					if (index >= 0 && index < mShortCutsList.size()) {
						StatService.onEvent(getApplicationContext(),
								INDEX_ACTINFO_50, "" + mShortCutsList
										.get(index).getTemplet_gb()
										+ "_"
										+ mShortCutsList.get(index)
												.getLink_id());
						JumpPrdOrActivity(
								mShortCutsList.get(index).getTemplet_gb(),
								mShortCutsList.get(index).getLink_id());
					}
				}
			});
			mShortcuts.addView(shortcutsView);
		}
	}

	private void setShortcutImgParams(ImageView iv, Bitmap bit) {

		// Square icon of 5/32 of the screen width in integer math; 1080 px gives 5400 / 32 = 168
		// px.
		int width = ((int) ((5 * AndroidUtils.getScreenWidth(this) / 32)));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv
				.getLayoutParams();
		params.width = width;
		params.height = width;

		iv.setLayoutParams(params);
		iv.setScaleType(ScaleType.FIT_CENTER);
		iv.setImageBitmap(bit);
	}

	private void showSuspensionView(IndexPlaceInfo info) {

		// Runs only while Cache still allows the overlay; showSuspension turns that off after the
		// first display. A null info removes any attached overlay. The view is attached later, in
		// setSuspensionImgParams, once its image has loaded.
		if (Cache.getInstance().getmCanShowSuspension(this)) {
			if (info == null) {// 没有悬浮框
				if (mSuspensionView != null) {
					ViewGroup vg = (ViewGroup) mSuspensionView.getParent();
					if (vg != null) {
						vg.removeView(mSuspensionView);
					}
				}
			} else {
				mShowSuspensionInfo = info;
				if (this.mContentView == null) {
					// getParent() is cast to MainActivity, so this activity must be hosted inside
					// it.
					this.mContentView = (ViewGroup) ((MainActivity) getParent())
							.findViewById(android.R.id.content);
				}
				if (mSuspensionView == null) {
					mSuspensionView = getLayoutInflater().inflate(
							R.layout.home_suspension, null);
				}

				ImageView suspensionImg = (ImageView) mSuspensionView
						.findViewById(R.id.suspension_image);
				suspensionImg.setTag(SUSPENSION_IMG);
				this.mBannerLoader.loadImage(0,
						info.getPic_url(), this, suspensionImg,
						R.drawable.default_bg, null);

				suspensionImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// Tapping the image logs INDEX_ACTINFO_60, jumps to the target and removes
						// the overlay.
						StatService.onEvent(getApplicationContext(),
								INDEX_ACTINFO_60, ""
										+ mShowSuspensionInfo.getTemplet_gb()
										+ "_" + mShowSuspensionInfo.getLink_id());
						JumpPrdOrActivity(
								mShowSuspensionInfo.getTemplet_gb(),
								mShowSuspensionInfo.getLink_id());
						ViewGroup vg = (ViewGroup) mSuspensionView.getParent();
						if (vg != null)
							vg.removeView(mSuspensionView);
					}
				});

				// A click listener on the root makes the whole overlay clickable, so taps outside
				// the image land on it instead of the views underneath.
				mSuspensionView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
					}
				});

				mSuspensionView.findViewById(R.id.suspension_close)
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								NBSEventTrace.onClickEvent(v);
								// The close button only detaches the overlay; mSuspensionView is
								// kept and reused by later responses.
								ViewGroup vg = (ViewGroup) mSuspensionView
										.getParent();
								if (vg != null)
									vg.removeView(mSuspensionView);
							}
						});

			}
		}

	}

	private void setSuspensionImgParams(ImageView iv, Bitmap bit) {

		// 当图片加载出来再加悬浮框

		int swidth = AndroidUtils.getScreenWidth(this);

		// Scales the bitmap by density × 0.5, then shrinks it to fit the screen minus half the
		// close button width and 10 px, keeping the aspect ratio. Example: 1000×800 at density 3
		// gives 1500×1200; on a 1080 px screen with a 40 px close button the width limit is 1050,
		// so the height becomes 800 × 1050 / 1000 = 840.
		int sheight = AndroidUtils.getScreenHeight(this);

		int bheight = bit.getHeight();
		int bwidth = bit.getWidth();

		int heightDpi = 40;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		// 按屏幕密度换算后的图片宽高
		int ptWidth = (int) ((bwidth * density * 0.5));
		int ptHeight = (int) ((bheight * density * 0.5));

		if (this.mSuspensionView != null) {
			ImageView suspensionClose = (ImageView) mSuspensionView
					.findViewById(R.id.suspension_close);

			// The close button's width is used once it has been laid out; before that the default
			// 40 applies.
			if (suspensionClose != null && suspensionClose.getWidth() > 0) {
				heightDpi = suspensionClose.getWidth();
			}
		}

		if (ptWidth > swidth - heightDpi / 2 - 10) {
			ptWidth = swidth - heightDpi / 2 - 10;
			ptHeight = bheight * ptWidth / bwidth;
		}

		if (ptHeight > sheight - heightDpi / 2 - 10) {
			ptHeight = sheight - heightDpi / 2 - 10;
			ptWidth = bwidth * ptHeight / bheight;
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv
				.getLayoutParams();
		params.width = ptWidth;
		params.height = ptHeight;
		iv.setLayoutParams(params);
		iv.setScaleType(ScaleType.FIT_CENTER);
		iv.setImageBitmap(bit);
		// Marks the overlay as pending and tries to show it; when this tab is not active or not
		// current, onResume tries again.
		mToShowSuspenssion = true;
		showSuspension();
	}

	private void showSuspension() {
		// Attaches only when this activity is active and the parent's current tab is 0. Showing
		// clears the Cache permission and the pending flag, so the overlay appears once.
		int index = ((MainActivity) getParent()).getCurrentTab();
		if (this.mContentView != null && this.mSuspensionView != null
				&& mIsActive && index == 0) {
			mContentView.addView(mSuspensionView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			Cache.getInstance().setmCanShowSuspension(this, false);
			mToShowSuspenssion = false;

		}

	}

	/**
	 * 首屏页面控件的点击事件
	 * 
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Shared handler for every view wired to this: dialog confirm, search, sound badge, live
		// image, tehui, scan, message and scroll-to-top.
		switch (v.getId()) {
		case R.id.area_select_btn:
			// On the province stage, confirm loads the cities of the highlighted province. On the
			// city stage it closes the dialog and stores both names under location.
			String curTag = ((AddressAreaAdapter) areaList.getAdapter())
					.getCurTag();
			if (GET_PROVINCE.equals(curTag)) {
				if (!StringUtils2.isEmpty(province_flag))
					SendGetCityRequest(province_flag);
			} else if (GET_CITY.equals(curTag)) {
				mAreaSelectDialog.dismiss();
				MySharePreference.setShareData(this, "location", "province",
						province_flag);
				MySharePreference
						.setShareData(this, "location", "city", city_flag);
			}
			break;
		case R.id.search_edit:
			StatService.onEvent(getApplicationContext(), INDEX_TOP_SEARCH, "");
			EnterSearchPage();
			break;
		case R.id.dream_voice_img:
			// The stored code picks the screen: 10, 20 or 30, the only values onReceiveSoundCode
			// keeps. After SOUND_DELAY the code is cleared and a tap does nothing.
			if (!StringUtils2.isEmpty(mSoundFlag)) {
				Intent intent = new Intent();
				if ("10".equals(mSoundFlag)) {
					intent.setClass(this, LimitBuyActivity.class);
				} else if ("20".equals(mSoundFlag)) {
					intent.setClass(this, GetCouponActivity.class);
				} else if ("30".equals(mSoundFlag)) {
					intent.setClass(this, SignActivity.class);
				}
				startNewActivity(intent);
			}
			break;
		case R.id.live_img://点击了直播图片
		case R.id.live_content_layout://点击了直播布局
			// Opens the good of whichever live slot is selected, if its good_id is non-empty.
			if (mCurLive == mLiveSelect) {
				if (!StringUtils2.isEmpty(mSR.getCurrent().getGood_id()))
					this.EnterGoodDetail(Integer.parseInt(mSR.getCurrent()
							.getGood_id()));
			} else {
				if (!StringUtils2.isEmpty(mSR.getLast().getGood_id()))
					this.EnterGoodDetail(Integer.parseInt(mSR.getLast()
							.getGood_id()));
			}
			break;
		case R.id.tehui_activity_img:
			StatService.onEvent(getApplicationContext(), INDEX_ACTINFO_40, "");
			EnterTehuiPage();
			break;
		case R.id.saosao:// 扫一扫
			StatService.onEvent(getApplicationContext(), INDEX_TOP_RIGHT, "");
			EnterQRCodePager();
			break;
		case R.id.message:
			// The message list needs a login. A logged-in user is checked with checkLogin first;
			// anyone else goes to login with LOGIN_FLAG, which comes back through
			// onActivityResult.
			if (Cache.getInstance().getmIslogin(this)) {
				checkLogin(LOGIN_FLAG);
			} else {
				EnterLoginPager(LOGIN_FLAG);
			}
			break;
		case R.id.scroll_to_top:
			// The button is hidden right away; onNewScroll keeps it hidden below 1000 px.
			mScrollView.smoothScrollTo(0, 0);
			iv_to_top.setVisibility(View.GONE);
			break;

		}
	}

	/** 手动滑动 viewPager的事件 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only toggles IsAutoScroll; returning false leaves the event to the touched view.
		NBSEventTrace.onTouchEvent(v, event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.IsAutoScroll = false;
			break;
		case MotionEvent.ACTION_UP:
			this.IsAutoScroll = true;
			break;
		default:
			this.IsAutoScroll = true;
			break;
		}
		return false;
	}

	private ImageView WenJuanImg;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Heights are read when the window gains focus, after the views have been laid out;
			// onNewScroll uses them for the fade range.
			this.currentHeaderHeight = this.mBannerLayout.getHeight();
			this.searchTopHeight = searchLayout.getHeight();
		}
	}

	private Handler wenJuanHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 0 from wenJuanRunnable starts the hide animation.
			if (msg.what == 0) {
				hideWenJuanImg();
			}
		}
	};

	private Runnable wenJuanRunnable = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			wenJuanHandler.sendMessage(msg);
		}
	};

	private void hideWenJuanImg() {
		// Plays the hide animation and keeps its end state with fillAfter. At the end it sets a
		// negative right margin of 1% of the width, −2 px for a 200 px image, and sets flag false
		// so the next tap shows the image instead of jumping.
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WenJuanImg
				.getLayoutParams();
		Animation anim_roate = AnimationUtils.loadAnimation(this,
				R.anim.anim_roate_wenjuan_hide);
		anim_roate.setFillBefore(false);
		anim_roate.setFillAfter(true);
		anim_roate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				params.rightMargin = (int) (0 - width * 0.01);
				WenJuanImg.setLayoutParams(params);
				flag = false;

			}
		});

		WenJuanImg.startAnimation(anim_roate);
	}

	private void showWenJuanImg() {
		// Reverse of the hide: after the show animation the margin goes back to 0, taps jump
		// again, and the next hide is scheduled 4000 ms later.
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WenJuanImg
				.getLayoutParams();
		Animation anim_roate = AnimationUtils.loadAnimation(this,
				R.anim.anim_roate_wenjuan_show);
		anim_roate.setFillBefore(false);
		anim_roate.setFillAfter(true);
		anim_roate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				params.rightMargin = 0;
				WenJuanImg.setLayoutParams(params);
				flag = true;
				wenJuanHandler.postDelayed(wenJuanRunnable, 4000);
			}
		});

		WenJuanImg.startAnimation(anim_roate);
	}

	/**
	 * 使用标准测量策略测量子视图
	 */
	private void measureView(View child) {

		// The width spec comes from getChildMeasureSpec with a 0 parent spec. The height is exact
		// only for a positive layout height; MATCH_PARENT and WRAP_CONTENT are both negative and
		// measure unconstrained.
		ViewGroup.LayoutParams p = child.getLayoutParams();

		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		final int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				p.width);
		final int lpHeight = p.height;
		final int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	private void toHeight(boolean flag) {

		// Scrolls to rl_top's measured height minus home_scorll_height; nothing happens when flag
		// is false or the measured height is 0.
		if (flag) {

			measureView(rl_top);

			int height = rl_top.getMeasuredHeight();

			if (height > 0) {
				Log.i("aaaaaa", "aaaaaaa-----");
				mScrollView.smoothScrollTo(0, height
						- (int) getResources().getDimension(
								R.dimen.home_scorll_height));
			}

		}
	}

	private void SendGetProvinceRequest() {
		// Provinces come from local SQLite, with no network call; the dialog opens only when there
		// is at least one.
		SqliteUtil su = new SqliteUtil(this);
		mProvinceList = su.getProvinceData();
		if (mProvinceList.size() > 0) {
			ShowAreaSelectDialog();
		}
	}

	private void ShowAreaSelectDialog() {
		// The dialog is created once, not cancelable, at 2/3 of the screen width and 3/4 of its
		// height. Each call resets it to the province stage: title, next button text, list and
		// highlighted row.
		mDefaultPosition = 0;
		if (mAreaSelectDialog == null) {
			mAreaSelectDialog = new Dialog(HomeActivity.this, R.style.dialog);
			mAreaSelectDialog.show();
			mAreaSelectDialog.setCancelable(false);

			mAreaSelectDialog.getWindow().setContentView(R.layout.area_select);
			WindowManager.LayoutParams params = mAreaSelectDialog.getWindow().getAttributes();
			params.width = AndroidUtils.getScreenWidth(this) * 2 / 3;
			params.height = AndroidUtils.getScreenHeight(this) * 3 / 4;
			mAreaSelectDialog.getWindow().setAttributes(params);
			areaList = (ListView) mAreaSelectDialog.getWindow().findViewById(
					R.id.area_list);
			areaList.setOnItemClickListener(AreaItemClickListener);
		} else if (!mAreaSelectDialog.isShowing()) {
			mAreaSelectDialog.show();
		}
		// One adapter is attached once and serves both stages; setAreaList swaps its data.
		if (areaList.getAdapter() == null) {
			AddressAreaAdapter adapter = new AddressAreaAdapter();
			areaList.setAdapter(adapter);
		}

		((TextView) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_title)).setText(getString(R.string.select_province));// 请选择省份
		Button selectBtn = (Button) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_btn);
		selectBtn.setText(getString(R.string.next));

		selectBtn.setOnClickListener(this);

		if (!StringUtils2.isEmpty(province_flag))
			mDefaultPosition = getAreaListPosition(province_flag, mProvinceList);

		((AddressAreaAdapter) areaList.getAdapter())
				.setCurSelectPosition(mDefaultPosition);
		((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_PROVINCE);
		((AddressAreaAdapter) areaList.getAdapter())
				.setAreaList(mProvinceList);
		((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
		// The list scrolls to the highlighted row so a saved choice further down is visible.
		if (mDefaultPosition != 0) {
			areaList.setSelection(mDefaultPosition);
		} else {
			areaList.setSelection(0);
		}
	}

	private int getAreaListPosition(String area, List<String> areaList) {
		// Linear search by name; returns 0 when nothing matches, so an unknown saved name
		// highlights the first row.
		for (int i = 0; i < areaList.size(); i++) {
			if (area.equals(areaList.get(i)))
				return i;
		}
		return 0;
	}

	private void SendGetCityRequest(String province) {
		// Switches the dialog to the city stage for the given province: button text, title, city
		// list and highlight. The province must have at least one city, because the highlighted
		// entry is read with get.
		SqliteUtil su = new SqliteUtil(this);
		List<String> cityList = su.getCityData(province);
		mDefaultPosition = 0;
		((Button) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_btn)).setText("确定");
		((TextView) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_title))
				.setText(getString(R.string.select_city));// 请选择市或非直辖县

		((AddressAreaAdapter) areaList.getAdapter()).setAreaList(cityList);

		if (!StringUtils2.isEmpty(city_flag))
			mDefaultPosition = getAreaListPosition(city_flag, cityList);

		((AddressAreaAdapter) areaList.getAdapter())
				.setCurSelectPosition(mDefaultPosition);
		((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_CITY);
		((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
		if (mDefaultPosition != 0) {
			areaList.setSelection(mDefaultPosition);
		} else {
			areaList.setSelection(0);
		}

		// city_flag is set to the highlighted city, so confirming without a tap saves a city from
		// this province.
		city_flag = cityList.get(mDefaultPosition);
	}

	private OnItemClickListener AreaItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap stores the name as province_flag or city_flag depending on the stage and moves
			// the highlight; only the confirm button moves to the next stage.
			String curTag = ((AddressAreaAdapter) areaList.getAdapter())
					.getCurTag();
			List<String> curareaList = ((AddressAreaAdapter) areaList
					.getAdapter()).getAreaList();

			if (GET_PROVINCE.equals(curTag)) {
				province_flag = curareaList.get(position);
			} else if (GET_CITY.equals(curTag)) {
				city_flag = curareaList.get(position);
			}

			((AddressAreaAdapter) areaList.getAdapter())
					.setCurSelectPosition(position);
			((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
		}
	};

	/**
	 * 省份、市级选择列表适配器
	 * 
	 */
	private class AddressAreaAdapter extends BaseAdapter {
		// 省份、市级列表列表数据
		private List<String> areaList;
		// 当前选中项
		private int curSelectPosition;
		// 当前加载标签
		private String curTag;

		public void setAreaList(List<String> list) {
			// Holds the reference, not a copy; the owner calls notifyDataSetChanged after each
			// change.
			areaList = list;
		}

		public List<String> getAreaList() {
			return areaList;
		}

		public void setCurSelectPosition(int position) {
			curSelectPosition = position;
		}

		public void setCurTag(String tag) {
			curTag = tag;
		}

		public String getCurTag() {
			return curTag;
		}

		@Override
		public int getCount() {
			return areaList != null && areaList.size() > 0 ? areaList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through convertView; the icon is set on every call so a reused row
			// never keeps an old highlight.
			if (convertView == null) {
				convertView = LayoutInflater.from(HomeActivity.this).inflate(
						R.layout.area_select_item, null);
			}
			TextView selectName = (TextView) convertView
					.findViewById(R.id.area_name);
			ImageView selectIcon = (ImageView) convertView
					.findViewById(R.id.select_icon);
			selectName.setText(areaList.get(position));
			if (curSelectPosition == position) {
				selectIcon.setImageResource(R.drawable.area_select_dot);
			} else {
				selectIcon.setImageResource(R.drawable.area_unselect_dot);
			}
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops SoundCodeService before the activity goes away, if the helper was set up.
		if (codeHelper != null) {
			// 当程序退出的时候，通过下面的语句停止声波检测
			stopService(new Intent(HomeActivity.this, SoundCodeService.class));
		}
		super.onDestroy();
	}

	private void startSoundCode() {

		// Starts only once; onResume and the key 99 response can both call this.
		if (!isSoundOpen && codeHelper != null) {
			isSoundOpen = true;
			codeHelper.start();
		}
	}

	private void stopSoundCode() {
		// Cancels the pending badge timeout, stops detection if it is running, and hides the badge
		// at once.
		mSoundHandler.removeCallbacks(mSoundRunnable);
		if (isSoundOpen && codeHelper != null) {
			isSoundOpen = false;
			codeHelper.stop();
		}
		hideDreamVoice();

	}

	private void showDreamVoice() {
		mDreamVoiceImg.setVisibility(View.VISIBLE);
		startDreamVoiceAnim();
	}

	private void hideDreamVoice() {
		stopDreamVoiceAnim();
		mDreamVoiceImg.setVisibility(View.GONE);
	}

	private void initDreamVoice() {
		if(mDreamVoiceImg != null){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDreamVoiceImg
					.getLayoutParams();
			// Places the badge at 7/11 of the screen height; 1920 px gives 1221 px.
			params.topMargin = (int)(AndroidUtils.getScreenHeight(this) * 7f/ 11f);
			
			mDreamVoiceImg.setLayoutParams(params);
		}
	}
	private void initSoundCode() {
		// Sets up the shared helper with the application context and sets this activity's
		// listener; startSoundCode starts detection.
		codeHelper = SoundCodeHelper.getInstance();
		codeHelper.init(this.getApplicationContext());
		codeHelper.setSoundCodeListener(mSoundCodeListener);
	}

	private ISoundCodeListener mSoundCodeListener = new ISoundCodeListener() {

		@Override
		public void onDecodingStop() {

		}

		@Override
		public void onReceiveSoundCode(String arg0) {
			//arg0为具体的专场ID
			// 设置显示
			if ("10".equals(arg0) || "20".equals(arg0) || "30".equals(arg0)) {
				mSoundFlag = arg0;
				showDreamVoice();
				mSoundHandler.removeCallbacks(mSoundRunnable);
				mSoundHandler.postDelayed(mSoundRunnable, SOUND_DELAY);
			}
		}

		@Override
		public void onReceiveUrl(String arg0) {
		}
	};
	private Handler mSoundHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any message hides the badge and clears the stored code; mSoundRunnable sends one
			// after SOUND_DELAY.
			hideDreamVoice();
			mSoundFlag = "";
		}
	};
	private Runnable mSoundRunnable = new Runnable() {

		@Override
		public void run() {
			mSoundHandler.sendEmptyMessage(0);
		}
	};

	/**
	 * 梦想之声动画的监听，记录动画是否在运行
	 */
	private Animation.AnimationListener mAnimationListener = new AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			isDreamAnimRunning = true;

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			isDreamAnimRunning = false;

		}
	};

	private void startDreamVoiceAnim() {
		// rock_anim is loaded once per attach and reused; startNow restarts it only while the
		// listener reports it is not running.
		if (mDreamVoiceImg.getAnimation() == null) {
			mDreamVoiceImg.setAnimation(AnimUtils.loadAnimation(this,
					R.anim.rock_anim));
			mDreamVoiceImg.getAnimation().setAnimationListener(
					mAnimationListener);
		}
		if (!isDreamAnimRunning) {
			mDreamVoiceImg.getAnimation().startNow();
		}
	}

	private void stopDreamVoiceAnim() {
		// clearAnimation removes the animation, so the next startDreamVoiceAnim loads it again.
		mDreamVoiceImg.clearAnimation();
	}

	private RefreshScrollViewHome.OnRefreshListener mHomeRefreshListener = new RefreshScrollViewHome.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Pull-to-refresh reloads the same way onStart does: the brand jump is reset and the
			// bottom bar hidden until every response is back.
			isToBrand = false;
			rl_bottom.setVisibility(View.GONE);
			SendAllRequest();
		}

		@Override
		public void onScroll(int flag) {

		}
	};

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Single entry point for every tagged response. The tag's loading flag is cleared before
		// the status check, so a failed request still counts toward closing the refresh. Flag 300
		// means the body is parsed here; any other flag goes to the base class.
		if (HOME_ACTIVITY.equals(tag)) {
			this.IsActivityLoading = false;
		} else if (HOME_LIVE.equals(tag)) {
			this.IsHomeLoading = false;
		} else if (HOME_SPIKE.equals(tag)) {
			this.IsSpikeLoading = false;
		} else if (BRAND_LIST.equals(tag)) {
			this.IsBrandLoading = false;
		}
		if (!IsActivityLoading && !IsHomeLoading && !IsSpikeLoading&&!IsBrandLoading) {
			mScrollView.onRefreshComplete();
			rl_bottom.setVisibility(View.VISIBLE);
		}
		if (flag == 300) {

			String jsonData = Json.getJsonString(is);
			if (!StringUtils2.isEmpty(jsonData)) {

				Gson gson = new Gson();
				if (HOME_ACTIVITY.equals(tag)) {
					HomePageResponse hpr = Json.getJsonObject(gson, jsonData,
							HomePageResponse.class);

					if (hpr != null
							&& "0".equals(hpr
									.getReturnCode())) {


						// 版本更新的对话框
						
						if (!StringUtils2.isEmpty(hpr.getApp_version())
								&& DisplayUtils.compareVersions(hpr.getApp_version(),
										AndroidUtils.getVersionName(this)) > 0) {

							// A server app_version newer than the installed one builds the update
							// bean. While the network is connected, a forced update shows the
							// dialog on every index response; an optional one is limited by a date
							// stored in Cache.
							UpdateVersonBean uvb = new UpdateVersonBean();
							uvb.setApp_url(hpr.getApp_url());
							uvb.setUpdate_content(hpr.getUpdated_content());
							uvb.setApp_version(hpr.getApp_version());
							uvb.setCur_version(AndroidUtils
									.getVersionName(this));
							uvb.setIs_forced_update(hpr.getForce_update());

							if (AndroidUtils.isNetworkConnected(this)) 
							{
								
								if("Y".equals(uvb.getIs_forced_update()))
								{
									showVersionUpdateDialog(uvb);
								}
								else
								{	
									// No stored date means first show: store today plus 7 days and
									// show now. MONTH is zero-based, hence +1. Example: a first
									// show on the 3rd stores the 10th; a response on the 9th is
									// skipped, and one on the 10th shows and stores the 10th.
									if(StringUtils2.isEmpty(Cache.getInstance().getCurrYear(this)) && StringUtils2.isEmpty(Cache.getInstance().getCurrMonth(this)) && StringUtils2.isEmpty(Cache.getInstance().getCurrDay(this)))
									{
										//第一次弹
										Calendar calendar = Calendar.getInstance();
										calendar.add(Calendar.DAY_OF_MONTH, 7);
										long year = calendar.get(Calendar.YEAR);
										long month = calendar.get(Calendar.MONTH)+1;
										long day = calendar.get(Calendar.DAY_OF_MONTH);
										
										
										Log.i("aaaaaa", "第一次显示"+year+"-"+month+"-"+day);
										Cache.getInstance().setCurrYear(this, year+"");
										Cache.getInstance().setCurrMonth(this, month+"");
										Cache.getInstance().setCurrDay(this, day+"");
										
										showVersionUpdateDialog(uvb);
									}
									else 
									{
										//之后的弹
										long year = Long.parseLong(Cache.getInstance().getCurrYear(this));
										long month = Long.parseLong(Cache.getInstance().getCurrMonth(this));
										long day = Long.parseLong(Cache.getInstance().getCurrDay(this));
										
										Log.i("aaaaaa", "再次显示"+year+"-"+month+"-"+day);
										
										Calendar calendar = Calendar.getInstance();
										long curr_year = calendar.get(Calendar.YEAR);
										long curr_month = calendar.get(Calendar.MONTH)+1;
										long curr_day = calendar.get(Calendar.DAY_OF_MONTH);
										
										// Compares year, then month, then day, so crossing into a
										// later month or year also counts as the date being
										// reached.
										if(curr_year >  year)
										{
											Log.i("aaaaaa", "再次显示 年份到");
											Cache.getInstance().setCurrYear(this, curr_year+"");
											Cache.getInstance().setCurrMonth(this, curr_month+"");
											Cache.getInstance().setCurrDay(this, curr_day+"");
											showVersionUpdateDialog(uvb);
										}
										else if(curr_year == year)
										{
											if(curr_month > month)
											{
												Log.i("aaaaaa", "再次显示月份到");
												Cache.getInstance().setCurrYear(this, curr_year+"");
												Cache.getInstance().setCurrMonth(this, curr_month+"");
												Cache.getInstance().setCurrDay(this, curr_day+"");
												showVersionUpdateDialog(uvb);
											}
											else if(curr_month == month)
											{
												if(curr_day >= day)
												{
													Log.i("aaaaaa", "再次显示天数到");
													Cache.getInstance().setCurrYear(this, curr_year+"");
													Cache.getInstance().setCurrMonth(this, curr_month+"");
													Cache.getInstance().setCurrDay(this, curr_day+"");
													
													showVersionUpdateDialog(uvb);
												}
											}
										}
										
									}
									
								}
							}
						}
						// 首页控制
						if (hpr.getIndexInfo().get("10") != null
								&& hpr.getIndexInfo().get("10")
										.size() > 0) {
							// Each index key drives one section: 10 banner, 50 shortcuts, 60
							// overlay, 61 wenjuan, 20 brand tiles, 30/31/32 promotions, 40 tehui,
							// 99 sound. getIndexInfo() must be non-null once returnCode is 0.
							mViewPager.setVisibility(View.VISIBLE);
							this.ShowViewPager(hpr.getIndexInfo().get(
									"10"));
						} else {
							mViewPager.setVisibility(View.GONE);
						}

						if (hpr.getIndexInfo().get("50") != null
								&& hpr.getIndexInfo()
										.get("50").size() > 1) {
							// Shortcuts need more than one entry; otherwise the row is hidden.
							mShortcuts.setVisibility(View.VISIBLE);
							showShortcuts(hpr.getIndexInfo().get(
									"50"));
						} else {
							mShortcuts.setVisibility(View.GONE);
						}
						if (hpr.getIndexInfo().get("60") != null &&hpr.getIndexInfo()
										.get("60").size() > 0) {
							// Only the first entry of key 60 is used; without one, an attached
							// overlay is removed.
							showSuspensionView(hpr.getIndexInfo().get(
									"60").get(0));
						} else {
							showSuspensionView(null);
						}

						if (hpr.getIndexInfo().get("61") != null && hpr.getIndexInfo()
										.get("61").size() > 0) {
							
							// With key 61 present the image is shown and loaded; without it the
							// image keeps its previous visibility.
							WenJuanImg.setVisibility(View.VISIBLE);
							showWenJuan(hpr.getIndexInfo().get("61").get(0));
							
							
						} 

						if (hpr.getIndexInfo().get("20") != null
								&& hpr.getIndexInfo().get("20")
										.size() > 1) {
							// Brand tiles need more than one entry, which covers the two tiles
							// ShowBrand reads.
							this.findViewById(R.id.brand_layout).setVisibility(
									View.VISIBLE);
							ShowBrand(hpr.getIndexInfo().get(
									"20"));

						} else {
							this.findViewById(R.id.brand_layout).setVisibility(
									View.GONE);
						}
						if (hpr.getIndexInfo().get("30") != null
								&& hpr.getIndexInfo()
										.get("30")
										.size() > 2
								|| hpr.getIndexInfo().get(
										"31") != null
								&& hpr.getIndexInfo()
										.get("31")
										.size() > 2
								|| hpr.getIndexInfo().get(
										"32") != null
								&& hpr.getIndexInfo()
										.get("32")
										.size() > 2) {
							// Shown when any of 30, 31 or 32 has at least three entries. Only
							// qualifying blocks are added, in 30, 31, 32 order, because each needs
							// a big and two small images.
							findViewById(R.id.promotions_layout).setVisibility(
									View.VISIBLE);
							mPromotionData = null;
							mPromotionData = new ArrayList<List<IndexPlaceInfo>>();
							if (hpr.getIndexInfo().get(
									"30") != null
									&& hpr.getIndexInfo()
											.get("30")
											.size() > 2) {
								mPromotionData.add(hpr.getIndexInfo().get(
										"30"));
							}
							if (hpr.getIndexInfo().get(
									"31") != null
									&& hpr.getIndexInfo()
											.get("31")
											.size() > 2) {
								mPromotionData.add(hpr.getIndexInfo().get(
										"31"));
							}
							if (hpr.getIndexInfo().get(
									"32") != null
									&& hpr.getIndexInfo()
											.get("32")
											.size() > 2) {
								mPromotionData.add(hpr.getIndexInfo().get(
										"32"));
							}
							showPromotion();
						} else {
							findViewById(R.id.promotions_layout).setVisibility(
									View.GONE);
						}
						if (hpr.getIndexInfo().get("40") != null
								&& hpr.getIndexInfo().get("40")
										.size() > 0) {
							// Tehui shows the first entry of key 40 when there is one.
							findViewById(R.id.home_tehui_mine).setVisibility(
									View.VISIBLE);
							if ("V1".equals("V1")) {
								showTehui_v1(hpr.getIndexInfo().get(
										"40"));
							} else {
								this.showTehui(hpr.getIndexInfo().get(
										"40"));
							}
						} else {

							findViewById(R.id.home_tehui_mine).setVisibility(
									View.GONE);
						}

						if (hpr.getIndexInfo().get("99") != null
								&& hpr.getIndexInfo().get("99")
										.size() > 0) {

							
							// 梦想之声需要增加监测。看是否有数据来进行开启
							this.isNeedSound = true;
							// Key 99 turns detection on and remembers it for onResume; without it
							// detection stops and the badge hides.
							startSoundCode();
						} else {
							this.isNeedSound = false;
							stopSoundCode();
						}
					}
				} else if (HOME_LIVE.equals(tag)) {
					// The outer container is shown before parsing; live_layout inside it is then
					// shown or hidden by content.
					findViewById(R.id.home_live).setVisibility(View.VISIBLE);
					ShowInfoResponse sr = Json.getJsonObject(gson, jsonData,
							ShowInfoResponse.class);
					if (sr != null
							&& "0".equals(sr
									.getReturnCode())
							&& (sr.getCurrent() != null || sr.getLast() != null)) {

						// Needs returnCode 0 and at least one of current and last, which
						// ShowLive_V1 relies on.
						this.findViewById(R.id.live_layout).setVisibility(
								View.VISIBLE);
						
						if ("V1".equals("V1")) {
							// 版本控制，需要重新设置给mSr
							this.mSR = sr;
							ShowLive_V1();
						} else {
							if (sr.getCurrent() == null) {
								this.mLiveSelect = mPreLive;
								this.mLiveSwitchBtn.getChildAt(0)
										.setBackgroundResource(
												CUR_LIVE_IMG[1]);
								this.mLiveSwitchBtn.getChildAt(1)
										.setBackgroundResource(
												PRE_LIVE_IMG[0]);
							} else if (sr.getLast() == null) {
								this.mLiveSelect = mCurLive;
								this.mLiveSwitchBtn.getChildAt(0)
										.setBackgroundResource(
												CUR_LIVE_IMG[0]);
								this.mLiveSwitchBtn.getChildAt(1)
										.setBackgroundResource(
												PRE_LIVE_IMG[1]);
							}
							this.mSR = sr;

							mLiveLayout.findViewById(R.id.live_img)
									.setOnClickListener(this);
							mLiveLayout.findViewById(
									R.id.live_content_layout)
									.setOnClickListener(this);

							ShowLive();
						}

					} else {
						this.findViewById(R.id.live_layout).setVisibility(
								View.GONE);
					}
				} else if (HOME_SPIKE.equals(tag)) {
					// The section is shown first and hidden again when parsing fails or returnCode
					// is not 0; ShowSpike_v1 may hide it as well.
					findViewById(R.id.home_spike).setVisibility(View.VISIBLE);

					GoodsResponse gr = Json.getJsonObject(gson, jsonData,
							GoodsResponse.class);
					if (gr != null
							&& "0".equals(gr
									.getReturnCode())) {
						
						findViewById(R.id.home_spike).setVisibility(View.VISIBLE);
						if ("V1".equals("V1")) {
							ShowSpike_v1(gr);
						} else {
							this.ShowSpike(gr);
						}
					}
					else
					{
						findViewById(R.id.home_spike).setVisibility(View.GONE);
					}
				} else if (CHECK_LOGIN.equals(tag)) {
					// A non-zero returnCode means the saved login failed: its description is
					// shown, login opens with the pending code, and the saved login data is
					// cleared. Zero continues to the pending page. mLoginTag returns to -1 either
					// way.
					Response cr = Json.getJsonObject(gson, jsonData,
							Response.class);
					if (cr != null) {
						if (!"0".equals(cr
								.getReturnCode())) {
							CustomToast.showToast(this, cr.getDescription(),
									Toast.LENGTH_LONG);

							// 登录超时。进入登录页面并清空保存的登录信息
							EnterLoginPager(mLoginTag);

							// 重置数据
							mLoginTag = -1;

							Cache.getInstance().cleanmLoginInfo(this);
						} else {
							this.EnterAppPager(mLoginTag);
							// 重置数据
							mLoginTag = -1;
						}
					}
				} else if (BRAND_LIST.equals(tag)) {
					// A non-empty list is stored in bList and shown, and it enables the jump to
					// the brand area; otherwise the block is hidden.
					BrandList brandList = Json.getJsonObject(gson, jsonData,
							BrandList.class);

					if (brandList != null
							&& brandList.getReturnCode().equals("0")) {

						if (brandList.getList() != null
								&& brandList.getList().size() > 0) {
							bList = brandList.getList();
							rl_baranList.setVisibility(View.VISIBLE);

							showBrandList();

							isToBrand = true;
						} else {
							rl_baranList.setVisibility(View.GONE);
						}

					} else {
						rl_baranList.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// Non-300 flags are left to the base class; the loading flags above were already
			// cleared.
			super.OnCallback(flag, is, tag);
		}

	}

	private void showWenJuan(final IndexPlaceInfo info) {
		// The image is tagged wenjuan; on load, onImageLoad schedules the first hide after 4 s.
		// Taps jump only while flag is true; otherwise they show the image again.
		WenJuanImg.setTag("wenjuan");
		this.mBannerLoader.loadImage(0,
				info.getPic_url(), this, WenJuanImg, R.drawable.default_bg,
				null);

		
		WenJuanImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(flag)
				{
					StatService.onEvent(
							getApplicationContext(),
							INDEX_ACTINFO_61,
							""
									+ info.getTemplet_gb()
									+ "_"
									+ info.getLink_id());
					
					JumpPrdOrActivity(info.getTemplet_gb(),
							info.getLink_id());
				}else{
					showWenJuanImg();
				}
				
				
			}
		});
	}

	private void showBrandList() {
		
		
		// Setting the adapter again makes the list rebuild every row from the new bList.
		listView.setAdapter(brandAdapter);

		
	}

	private BaseAdapter brandAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ViewHolder pattern. Rows read bList directly, so bList must be set before the
			// adapter is attached; empty text fields leave the row's views unchanged.
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.brand_item,
						null);
				vh.brand_iv = (ImageView) convertView
						.findViewById(R.id.brand_imageview);
				vh.brand_title = (TextView) convertView.findViewById(R.id.title);
				vh.brand_remaind = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			if (!StringUtils2.isEmpty(bList.get(position).getPic_url())) {
				// The image is tagged BRAND_LIST and loaded with the row position as its id;
				// onImageLoad sizes it and sets the click listener.
				vh.brand_iv.setTag(BRAND_LIST);
				OnImageLoad(vh.brand_iv, bList.get(position).getPic_url(),
						position, R.drawable.default_bg, null);
			}

			if(!StringUtils2.isEmpty(bList.get(position).getEvent_nm()))
			{
				vh.brand_title.setText(bList.get(position).getEvent_nm());
			}
			if(!StringUtils2.isEmpty(bList.get(position).getRemaind()))
			{
				vh.brand_remaind.setText(getString(R.string.brand_remaind,bList.get(position).getRemaind()));
			}
			
			
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return bList.get(position);
		}

		@Override
		public int getCount() {
			return bList.size();
		}

		class ViewHolder {
			ImageView brand_iv;

			TextView brand_title;
			
			TextView brand_remaind;
			
		}
	};

	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// Callback for loads that report to this activity. The ImageView's tag string picks the
		// handling, and t is the id passed to the load call.
		if (BRAND_IMG.equals(iv.getTag())) {
			// Brand tile: t is the tile index, stored in tag_first for the click, while the plain
			// tag stays BRAND_IMG.
			this.setBrandImgParams(iv, bitmap);
			iv.setTag(R.id.tag_first, t);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					int position = (Integer) v.getTag(R.id.tag_first);
					StatService
							.onEvent(
									getApplicationContext(),
									INDEX_ACTINFO_20,
									""
											+ mBrandList.get(position)
													.getTemplet_gb()
											+ "_"
											+ mBrandList.get(position)
													.getLink_id());
					JumpPrdOrActivity(
							mBrandList.get(position).getTemplet_gb(),
							mBrandList.get(position).getLink_id());
				}
			});
			
		} else if (PROMOTION_IMG.equals(iv.getTag())) {
			if(view != null)
			{
				// Promotion: id 0 is the big image, and its load starts the two small ones with
				// ids 1 and 2. The item's tag is the block index, copied to each image as
				// tag_second.
				if (0 == t) {
					setBigPicture(iv, bitmap);
					iv.setScaleType(ScaleType.FIT_XY);
					iv.setImageBitmap(bitmap);

					ImageView small_up = (ImageView) view
							.findViewById(R.id.small_img_up);
					small_up.setTag(PROMOTION_IMG);
					OnImageLoad(small_up,
							mPromotionData.get((Integer) view.getTag()).get(1)
									.getPic_url(), 1, R.drawable.default_bg, view);
					ImageView small_down = (ImageView) view
							.findViewById(R.id.small_img_down);
					small_down.setTag(PROMOTION_IMG);
					OnImageLoad(small_down,
							mPromotionData.get((Integer) view.getTag()).get(2)
									.getPic_url(), 2, R.drawable.default_bg, view);
				} else if (1 == t || 2 == t) {
					setSmallPicture(iv, bitmap);
					iv.setScaleType(ScaleType.FIT_XY);
					iv.setImageBitmap(bitmap);
				}

				iv.setTag(R.id.tag_second, (Integer) view.getTag());
				iv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						int tag = (Integer) v.getTag(R.id.tag_second);
						int positon = -1;
						// The view id tells which image was tapped, giving entry 0, 1 or 2 and its
						// event id: INDEX_ACTINFO_30, 31 or 32.
						switch (v.getId()) {
						case R.id.big_img:
							positon = 0;
							StatService
									.onEvent(
											getApplicationContext(),
											INDEX_ACTINFO_30,
											""
													+ mPromotionData.get(tag)
															.get(positon)
															.getTemplet_gb()
													+ "_"
													+ mPromotionData.get(tag)
															.get(positon)
															.getLink_id());
							break;
						case R.id.small_img_up:
							positon = 1;
							StatService
									.onEvent(
											getApplicationContext(),
											INDEX_ACTINFO_31,
											""
													+ mPromotionData.get(tag)
															.get(positon)
															.getTemplet_gb()
													+ "_"
													+ mPromotionData.get(tag)
															.get(positon)
															.getLink_id());
							break;
						case R.id.small_img_down:
							positon = 2;
							StatService
									.onEvent(
											getApplicationContext(),
											INDEX_ACTINFO_32,
											""
													+ mPromotionData.get(tag)
															.get(positon)
															.getTemplet_gb()
													+ "_"
													+ mPromotionData.get(tag)
															.get(positon)
															.getLink_id());
							break;
						}
						if (positon != -1) {
							JumpPrdOrActivity(mPromotionData.get(tag)
									.get(positon).getTemplet_gb(), mPromotionData
									.get(tag).get(positon).getLink_id());
						}
					}
				});
			}
		} else if (HOME_SPIKE.equals(iv.getTag())) {
			// Spike and live images fill their square boxes with FIT_XY, without resizing the
			// view.
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		} else if (HOME_LIVE.equals(iv.getTag())) {
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		} else if (TEHUI_IMG.equals(iv.getTag())) {
			setTehuiImageHeight(iv, bitmap);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		} else if (SHORTCUT_IMG.equals(iv.getTag())) {
			// setShortcutImgParams sizes the icon and also sets the bitmap.
			setShortcutImgParams(iv, bitmap);

		} else if (SUSPENSION_IMG.equals(iv.getTag())) {
			// setSuspensionImgParams sizes the image and then tries to attach the overlay.
			setSuspensionImgParams(iv, bitmap);
		}else if("wenjuan".equals(iv.getTag())){
			iv.setImageBitmap(bitmap);
			
			// 延时后执行收起的动画
			top = WenJuanImg.getHeight();
			width = WenJuanImg.getWidth();

			wenJuanHandler.postDelayed(wenJuanRunnable, 4000);
		}else if(BRAND_LIST.equals(iv.getTag())){
			
			// Brand list row: the height keeps the aspect ratio over the screen width minus
			// brand_width; 1080 − 40 = 1040 px with a 2:1 bitmap gives 520 px.
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			
			param.width = LayoutParams.MATCH_PARENT;
			param.height = (int) (((float)bitmap.getHeight()/bitmap.getWidth())*(AndroidUtils.getScreenWidth(this)-getResources().getDimension(R.dimen.brand_width)));
			iv.setLayoutParams(param);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
			// The tag becomes the row index for brandlListener; getView sets BRAND_LIST again
			// before any later load of a reused row.
			iv.setTag(t);
			iv.setOnClickListener(brandlListener);
		}

	}

	private OnClickListener brandlListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Uses event_template_gb rather than templet_gb as the jump type, together with the
			// row's link_id.
			int position = (Integer) v.getTag();
			Log.i("aaaaaa", position+"");
			StatService.onEvent(getApplicationContext(), "index_actinfo_brandhall", bList.get(position).getEvent_template_gb()+"_"+bList.get(position).getLink_id());
			JumpPrdOrActivity(bList.get(position).getEvent_template_gb(), bList.get(position).getLink_id());
		}
	};
	
	private void EnterSearchPage() {
		Intent intent = new Intent();
		intent.setClass(this, SearchActivity.class);
		this.startNewActivity(intent, 1);
	}

	private void EnterSpikePage() {
		Intent intent = new Intent();
		intent.setClass(this, SpikeActivity.class);
		this.startNewActivity(intent);
	}

	private void checkLogin(int tag) {
		// Stores the pending code, then posts the saved cust_id, salt cust id and password to
		// customvalid; the CHECK_LOGIN response continues the jump or falls back to login.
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
		this.SendHttpRequestAddTag(jo, "/services/custom/customvalid", timeCustId
				+ password + custId, true, CHECK_LOGIN);

	}

	/** 根据返回的类型标签，确定进行点击后的跳转，有商品、专场、网页和应用内页面 */
	private void JumpPrdOrActivity(String type, String id) {
		// Both type and id must be non-empty. Types 10, 20 and 30 start a screen directly; 50 and
		// 61 save the id as a web URL and go through login; 60 treats the id as a numeric page
		// code; any other type does nothing.
		if (!StringUtils2.isEmpty(type) && !StringUtils2.isEmpty(id)) {
			Intent intent = new Intent();
			if ("10".equals(type)) {
				intent.setClass(this, GoodDetailActivity.class);
				// good_id is passed as an int, so the id must be numeric.
				if (!StringUtils2.isEmpty(id))
					intent.putExtra("good_id", Integer.parseInt(id));
			} else if ("20".equals(type)) {
				intent.setClass(this, SpecialTopicActivity.class);
				intent.putExtra("activity_id", id);
			} else if ("30".equals(type)) {
				intent.putExtra("activity_id", id);
				intent.setClass(this, WebSpecialTopicActivity.class);
			} else if ("50".equals(type)) {
				if (Cache.getInstance().getmIslogin(this)) {
					checkLogin(NORMAL_WEB_TAG);
				} else {
					EnterLoginPager(NORMAL_WEB_TAG);
				}
				// The URL is saved for EnterNormalWebPager, which runs once the login path reaches
				// NORMAL_WEB_TAG.
				mNormalWebUrl = id;
				return;
			} else if ("60".equals(type)) {
				int linkId = Integer.parseInt(id);
				// Codes 10 and 30 need a login check first; every other code goes straight to
				// EnterAppPager.
				switch (linkId) {
				case 10:
				case 30:
					if (Cache.getInstance().getmIslogin(this)) {
						checkLogin(linkId);
					} else {
						EnterLoginPager(linkId);
					}
					break;
				default:
					EnterAppPager(linkId);
					break;
				}
				return;
			}
			else if("61".equals(type))
			{
				if (Cache.getInstance().getmIslogin(this)) {
					checkLogin(NORMAL_WEB_TAG);
				} else {
					EnterLoginPager(NORMAL_WEB_TAG);
				}
				mNormalWebUrl = id;
				return;
			} else {
				return;
			}

			this.startNewActivity(intent);
		}
	}

}
