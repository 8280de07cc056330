/*
 * Shows one product's detail page and lets the user order it. The good id comes from the launching
 * intent; onCreate starts a goods-info request and a goods-description request, and OnCallback
 * routes every JSON reply by its tag to fill the image carousel, prices, cash-back, gift and
 * feature tickers, colour and size grids, stars and the web tabs. Choosing a colour, size or
 * delivery area (from a local SQLite list in a dialog) sends a stock request whose reply caps the
 * quantity and enables or greys the order buttons. mOG, mOB and mSOB gather the chosen ids and
 * quantity that order intents carry, and a one-key order reply launches a payment class picked by
 * the server's pay code. Handler and Runnable loops drive the carousel and tickers; onResume
 * starts them and onPause stops them.
 */
package com.eldero.mall.custom.product.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.WeiXinPay;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.apply.zhifubao.Result;
import com.eldero.mall.base.apply.zhifubao.ZhiFuBao;
import com.eldero.mall.base.bean.commonbean.OrderProductShowBean;
import com.eldero.mall.base.bean.commonbean.OrderSuccessBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.GoodAmountListener;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.storage.sharepreference.MySharePreference;
import com.eldero.mall.base.third.ntalker.NtalkerCustomService;
import com.eldero.mall.base.third.uppay.UpmpPay;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.AnimUtils;
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog.ChoiceDialogClickListener;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.FixedSpeedScroller;
import com.eldero.mall.widget.NoSlidingViewPager;
import com.eldero.mall.base.widget.ScrollViewContainer;
import com.eldero.mall.base.widget.ScrollViewContainer.OnPageIndexListener;
import com.eldero.mall.base.widget.SlideViewPager;
import com.eldero.mall.widget.SupportScrollGridView;
import com.eldero.mall.widget.VerticalScrollView;
import com.eldero.mall.widget.VerticalScrollView.OnScrollListener;
import com.eldero.mall.custom.product.comment.CommentListActivity;
import com.eldero.mall.custom.product.order.FastOrderActivity;
import com.eldero.mall.custom.product.order.OrderFailActivity;
import com.eldero.mall.custom.product.order.OrderOnlineActivity;
import com.eldero.mall.custom.product.order.OrderSucessActivity;
import com.eldero.mall.custom.product.order.PayFailActivity;
import com.eldero.mall.custom.product.order.PaySuccessActivity;
import com.eldero.mall.sqlite.SqliteUtil;
import com.eldero.mall.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.good.ColorBean;
import com.solrabex.server.pojo.good.GoodsDesc2Response;
import com.solrabex.server.pojo.good.GoodsInfoResponse;
import com.solrabex.server.pojo.good.GoodsQtyResponse;
import com.solrabex.server.pojo.good.StyleBean;
import com.solrabex.server.pojo.order.OrderGoods;
import com.solrabex.server.pojo.order.OrderRequest;
import com.solrabex.server.pojo.order.OrderResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every button here, as the scroll listener that slides the
 * customer-service button in and out, and as the touch listener that pauses carousel auto-scroll
 * while the user drags it.
 */
public class GoodDetailActivity extends BaseActivity implements OnClickListener,
		OnScrollListener, OnTouchListener {

	/**
	 * Request tags. Each is passed to SendHttpRequestAddTag and comes back to OnCallback, which
	 * compares it to pick the response class to parse; CHECK_LOGIN, ONE_KEY_ORDER, CHECK_STOCK,
	 * GOODS_INFO and GOOD_DETAIL_INFO are handled there.
	 */
	private static final String CHECK_LOGIN = "check_login";
	private static final String ONE_KEY_ORDER = "one_key_order";
	private static final String CHECK_STOCK = "check_stock";
	private static final String GOODS_INFO = "goods_info";
	private static final String GOOD_DETAIL_INFO = "good_detail_info";
	/**
	 * These two are not request tags: AddressAreaAdapter stores one of them to record whether the
	 * area dialog is listing provinces or cities.
	 */
	private static final String GET_PROVINCE = "get_province";
	private static final String GET_CITY = "get_city";
	/**
	 * Values of msg.what handled by mHandler; for SDK_PAY_FLAG msg.obj must be the raw result
	 * string that Result parses.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Public and static, so it can be reached without a reference to this activity; each onCreate
	 * replaces it with a handler bound to the newest instance.
	 */
	public static Handler mHandler = null;
	/**
	 * Stays false, so initView skips initViewPagerHeight unless this is changed.
	 */
	private boolean IsNeedSetViewPagerHeight = false;
	/**
	 * Gate read by AutoScrollRunnable on each tick; touch-down or move clears it, onPause clears
	 * it, and onResume or message 0 from AutoScrollHandler sets it again.
	 */
	private boolean IsAutoScroll = true;
	/**
	 * Target page for the next automatic step: AutoScrollRunnable stores current item plus one,
	 * and PagerHandler moves the pager there.
	 */
	private AtomicInteger curPager = new AtomicInteger(0);
	private SlideViewPager mViewPager;
	private MyPagerAdapter mAdapter;
	private VerticalScrollView mScrollView;
	private TextView mPage;
	private LinearLayout mGiftContent;
	private LinearLayout mMainContent;
	private boolean IsShowAllGift = false;
	private boolean IsShowAllMain = false;
	/**
	 * Picture URLs from the comma-separated pic field; the same indexes are used by the carousel
	 * adapter, the dot cursor and the picture browser.
	 */
	private String[] IMG;
	private TextView mGoodName;
	private TextView mGoodTitle;
	private TextView mHaoPrice;
	private TextView mMarketPrice;
	private TextView mGoodId;
	private TextView mPromotionInfo;
	private TextView mShoppingMoneyContent;
	private String[] GIFTS;
	private String[] MAINS;
	private SupportScrollGridView mColorGridView;
	private SupportScrollGridView mSizeGridView;
	private TextView mStockInfo;
	private EditText mAmountEdit;
	/**
	 * Current upper bound for the quantity field. It starts at 10, becomes the customer limit (at
	 * least 1) from the detail reply, and a stock reply lowers it to the stock left or sets it to
	 * 1 when nothing is in stock.
	 */
	private int maxNum = 10;
	/**
	 * Customer limit saved from the detail reply so each stock reply can start again from it
	 * before lowering maxNum to the stock count.
	 */
	private int mCustMaxNum;
	private Button mMinusBtn;
	private Button mPlusBtn;
	/**
	 * True when maxNum comes from the customer limit, false when stock is smaller; plus() uses it
	 * to choose which toast to show at the cap.
	 */
	private boolean IsLimitNotEnough = true;
	private TextView mDistributionArea;
	private int mDefaultPosition;
	private Dialog mAreaSelectDialog;
	private Button mOnlineOrderBtn;
	private Button mMobileOrderBtn;
	/**
	 * -1 means the intent carried no good id; the detail, info and comment paths all skip their
	 * work in that case.
	 */
	private int mgoodId = -1;
	private SelectAdapter mColorAdapter;
	private SelectAdapter mSizeAdapter;
	/**
	 * Order request handed to the order pages; getOrderPageIntent puts mOG into it just before it
	 * is sent.
	 */
	private OrderRequest mSOB;
	/**
	 * Selected good, colour id, style id and quantity. Colour or style id -1 means the user still
	 * has to choose; 0 is used when the good has no colours or sizes.
	 */
	private OrderGoods mOG;
	/**
	 * Display data for the order pages (image, name, price, colour, size, count), filled in step
	 * by step as the page loads and the user picks options.
	 */
	private OrderProductShowBean mOB;
	private LinearLayout mStarLayout;
	private TextView mCommentPeople;
	private int comment_count;
	/**
	 * Is_virtual flag from the detail reply; "Y" makes ShowDetailInfo fix the quantity at 1 and
	 * skip the stock check.
	 */
	private String isVirtual;
	private List<StyleBean> mSizeList;
	private List<ColorBean> mColorList;
	private ImageView mOneKeyOrderBtn;
	/**
	 * Last goods-description reply; mTagChangeListener reads its URLs to load a tab's WebView the
	 * first time that tab is picked.
	 */
	private GoodsDesc2Response mGdr;
	private ImageView mCustomServiceBtn;
	/**
	 * Both this and mShowCustomServiceBtnTop are measured in OnCallback; while either is 0,
	 * onScroll does nothing.
	 */
	private int mCustomServiceBtnWidth = 0;
	private int mShowCustomServiceBtnTop = 0;
	/**
	 * True while a slide animation of the service button runs, so a second slide is not started on
	 * top of it.
	 */
	private boolean isAnimation = false;
	/**
	 * Latest wanted state of the service button; each animation end compares it with the finished
	 * direction and slides back if the user scrolled past the threshold again meanwhile.
	 */
	private boolean toShow = false;
	private TextView mShoppingCash;
	private TextView mPagerCursor;
	private RadioGroup mGoodsInfoTagGroup;
	private NoSlidingViewPager mGoodsInfoPager;
	private WebView mGoodsInfoDesc;
	private WebView mGoodsInfoIntro;
	private TextView mGoodsInfoService;
	private ScrollViewContainer mGoodsDetailContainer;
	private TextView mDividerText;
	private static final int LOAD_FINISH = 1;
	private static final int LOAD_UNFINISH = 0;
	/**
	 * Province and city used for stock checks and shown as the delivery area. List taps in the
	 * area dialog change them at once; they are saved to preferences only when the city step is
	 * confirmed, and closing the dialog reloads the saved pair.
	 */
	private String city_flag;
	private String province_flag;
	private RelativeLayout mGoodInfoLayout;
	/**
	 * First bitmap delivered by mImageLoad, passed to showShare as the share image.
	 */
	private Bitmap mShareBitmap;
	private List<String> mProvinceList;
	private ListView areaList;
	/**
	 * Pay codes compared with the server's bank_cd; only these four make the one-key button send
	 * an order, and each selects its own branch in the ONE_KEY_ORDER reply.
	 */
	private static final String PAY_METHOD_ONE = "CD1";
	private static final String PAY_METHOD_TWO = "48";
	private static final String PAY_METHOD_THREE = "46";
	private static final String PAY_METHOD_FOUR = "38";
	/**
	 * bank_cd from the detail reply, kept only when is_fast_order is "Y".
	 */
	private String oneKeyOrderPayMethod;
	private static final boolean IsSupportCommon = true;
	// 是否控制翻页速度
	private static final boolean SpeedControl = true;
	/**
	 * True when the detail reply allows one-key ordering; stock replies and the virtual-good path
	 * show or hide the one-key button only while it is set.
	 */
	private boolean ifCanOneKeyOrder = false;
	/**
	 * Order id of the payment in progress, set before a payment SDK is launched and read by the
	 * pay result pages; static, so every instance shares it.
	 */
	private static int mOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The image listener is set before initView, because initView triggers the requests whose
		// replies start image loading.
		setImageLoadListener(mImageLoad);
		setContentView(R.layout.good_detail);
		// initData binds all views and reads mgoodId; initView needs both, so this order must
		// stay.
		initData();
		initView();

		// Receives payment results posted from outside this class and opens the success or failure
		// page for mOrderId, finishing this page in both cases; status 8000 only shows a toast and
		// keeps the page.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					// Result parses the raw result string in msg.obj and exposes its resultStatus
					// field.
					Result resultObj = new Result((String) msg.obj);
					String resultStatus = resultObj.resultStatus;

					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Intent intent = new Intent(GoodDetailActivity.this,
								PaySuccessActivity.class);
						intent.putExtra("order_id", mOrderId);
						GoodDetailActivity.this.startActivity(intent);
						GoodDetailActivity.this.finish();
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”为支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(GoodDetailActivity.this, "支付结果确认中",
									Toast.LENGTH_SHORT).show();

						} else {
							// 其他值就可以判断为支付失败
							Intent intent = new Intent(GoodDetailActivity.this,
									PayFailActivity.class);
							intent.putExtra("order_id", mOrderId);
							GoodDetailActivity.this.startActivity(intent);
							GoodDetailActivity.this.finish();

						}
					}
					break;
				}
				// Shows the check result carried in msg.obj as a toast.
				case SDK_CHECK_FLAG: {
					Toast.makeText(GoodDetailActivity.this, "检查结果为：" + msg.obj,
							Toast.LENGTH_SHORT).show();
					break;
				}

				default:
					break;
				}
			};
		};
		// Makes sure the one-key button is usable on start; clicking it disables it until a failed
		// order reply enables it again.
		mOneKeyOrderBtn.setClickable(true);
		mOneKeyOrderBtn.setFocusable(true);
		mOneKeyOrderBtn.setEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Auto-scroll restarts only with more than two pictures, the same threshold at which
		// MyPagerAdapter switches to endless paging.
		if (mViewPager != null && mViewPager.getAdapter() != null
				&& ((MyPagerAdapter) mViewPager.getAdapter()).getRealCount() > 2) {
			IsAutoScroll = true;
			AutoScrollHandler.post(AutoScrollRunnable);
		}
		// A ticker restarts only when there is more than one line to rotate through.
		if (mGiftContent != null && mGiftContent.getChildCount() > 1) {
			GiftContentScroll();
		}
		if (mMainContent != null && mMainContent.getChildCount() > 1) {
			MainContentScroll();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// All three loops reschedule themselves forever, so they must be removed here or they
		// would keep running while the page is hidden.
		IsAutoScroll = false;
		AutoScrollHandler.removeCallbacks(AutoScrollRunnable);
		GiftContentHandler.removeCallbacks(GiftContentRunnable);
		MainContentHandler.removeCallbacks(MainContentRunnable);
	}

	@SuppressLint("InflateParams")
	private void initData() {
		// good_id defaults to -1 when absent, which disables the requests in initView.
		if (getIntent().getExtras() != null) {
			mgoodId = getIntent().getExtras().getInt("good_id", -1);
			if (mgoodId != -1) {
				StatService.onEvent(this, "good_id", mgoodId + "");// 上传商品id到百度统计
			}
			// The push extra only adds a second StatService event with the good id.
			boolean isPush = getIntent().getBooleanExtra("push", false);
			if (isPush)
				StatService.onEvent(getApplicationContext(), "push", "10_"
						+ mgoodId);
		}
		mSOB = new OrderRequest();
		mOG = new OrderGoods();
		mOB = new OrderProductShowBean();
		// The literal "10" is never empty, so maxNum is set to 10 here until the detail reply
		// replaces it.
		if (!StringUtils2.isEmpty("10"))
			maxNum = Integer.parseInt("10");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_layout).setOnClickListener(this);
		findViewById(R.id.gift_layout).setOnClickListener(this);
		findViewById(R.id.main_layout).setOnClickListener(this);
		mScrollView = (VerticalScrollView) findViewById(R.id.good_detail_scrollview);
		mScrollView.setOnScrollListener(this);
		mViewPager = (SlideViewPager) findViewById(R.id.good_detail_viewpager);
		mViewPager.addOnPageChangeListener(mPageListener);
		mViewPager.setOnTouchListener(this);
		mAdapter = new MyPagerAdapter();
		mPage = (TextView) findViewById(R.id.page);
		mGoodName = (TextView) findViewById(R.id.good_name);
		mGoodTitle = (TextView) findViewById(R.id.good_title);
		mHaoPrice = (TextView) findViewById(R.id.hao_price);
		mMarketPrice = (TextView) findViewById(R.id.market_price);
		mGoodId = (TextView) findViewById(R.id.good_id);
		mPromotionInfo = (TextView) findViewById(R.id.promotion_info);
		mShoppingMoneyContent = (TextView) findViewById(R.id.shopping_money_content);
		mGiftContent = (LinearLayout) findViewById(R.id.gift_content);
		mMainContent = (LinearLayout) findViewById(R.id.main_content);
		mColorGridView = (SupportScrollGridView) findViewById(R.id.color_grid);
		mSizeGridView = (SupportScrollGridView) findViewById(R.id.size_grid);
		mStockInfo = (TextView) findViewById(R.id.stock_info);
		mAmountEdit = (EditText) findViewById(R.id.amount_edit);
		mAmountEdit.setOnClickListener(this);
		mMinusBtn = (Button) findViewById(R.id.minus_btn);
		mMinusBtn.setOnClickListener(this);
		mPlusBtn = (Button) findViewById(R.id.plus_btn);
		mPlusBtn.setOnClickListener(this);
		findViewById(R.id.distribution_layout).setOnClickListener(this);
		mDistributionArea = (TextView) findViewById(R.id.distribution_area);
		mMobileOrderBtn = (Button) findViewById(R.id.mobile_order);
		mMobileOrderBtn.setOnClickListener(this);
		mOnlineOrderBtn = (Button) findViewById(R.id.online_order);
		mOnlineOrderBtn.setOnClickListener(this);
		// Giving focus to the top layout keeps the quantity EditText from holding focus when the
		// page opens.
		findViewById(R.id.good_detail_top_layout).setFocusableInTouchMode(true);
		findViewById(R.id.good_detail_top_layout).requestFocus();
		mStarLayout = (LinearLayout) findViewById(R.id.star_layout);
		mCommentPeople = (TextView) findViewById(R.id.comment_people);
		findViewById(R.id.star_comment_layout).setOnClickListener(this);
		mOneKeyOrderBtn = (ImageView) findViewById(R.id.one_key_btn);
		mOneKeyOrderBtn.setOnClickListener(this);
		mCustomServiceBtn = (ImageView) findViewById(R.id.custom_service_btn);
		mCustomServiceBtn.setOnClickListener(this);
		findViewById(R.id.custom_service_method_layout).setOnClickListener(
				this);
		mShoppingCash = (TextView) findViewById(R.id.shopping_cash);
		mPagerCursor = (TextView) findViewById(R.id.good_detail_viewpager_cursor);
		mGoodsInfoTagGroup = (RadioGroup) findViewById(R.id.goods_info_group);
		mGoodsInfoTagGroup.setOnCheckedChangeListener(mTagChangeListener);
		mGoodsInfoPager = (NoSlidingViewPager) findViewById(R.id.id_scrollviewcontainer_viewpager);
		// Three pages for the info pager, in the order the radio buttons rb1, rb2, rb3 select
		// them: description web page, intro web page, after-sales text.
		List<View> views = new ArrayList<View>();
		View mDescView = getLayoutInflater().inflate(
				R.layout.goods_info_web_layout, null);
		mGoodsInfoDesc = (WebView) mDescView
				.findViewById(R.id.id_scrollviewcontainer_innerview);
		// Tag 0 marks a WebView as not loaded yet; LoadUrl sets it to 1, and mTagChangeListener
		// loads only when the tag is not 1.
		mGoodsInfoDesc.setTag(0);
		views.add(mDescView);

		View mIntroView = getLayoutInflater().inflate(
				R.layout.goods_info_web_layout, null);
		mGoodsInfoIntro = (WebView) mIntroView
				.findViewById(R.id.id_scrollviewcontainer_innerview);
		mGoodsInfoIntro.setTag(0);
		views.add(mIntroView);

		View mServiceView = getLayoutInflater().inflate(
				R.layout.goods_info_service, null);
		mGoodsInfoService = (TextView) mServiceView
				.findViewById(R.id.goods_info_text);
		// The container reports which of its two pages is shown so the divider hint text can
		// change.
		mGoodsDetailContainer = (ScrollViewContainer) findViewById(R.id.goods_detail_container);
		mGoodsDetailContainer.setOnPageIndexListener(mOnPagerIndexListener);
		mDividerText = (TextView) findViewById(R.id.goods_detail_divider_text);
		views.add(mServiceView);
		// The fully qualified name picks the top-level MyPagerAdapter that takes a view list, not
		// the inner carousel adapter that this class declares with the same name.
		mGoodsInfoPager.setAdapter(new com.eldero.mall.custom.product.activity.MyPagerAdapter(
				views));
	}

	private void initView() {
		// IsNeedSetViewPagerHeight is false, so the carousel keeps its layout height.
		if (IsNeedSetViewPagerHeight)
			initViewPagerHeight();
		// SpeedControl is a true constant, so the custom scroller is always installed.
		if (SpeedControl)
			setViewPagerSpeed();
		// Both requests go out at once; their replies can arrive in either order because
		// OnCallback handles each by its tag.
		SendGoodDetailRequest();
		SendGoodInfoRequest();
	}

	/**
	 * 请求商品详情
	 * */
	private void SendGoodDetailRequest() {
		// Without a good id nothing is sent and the page stays empty.
		if (mgoodId != -1) {
			mOG.setGood_id(mgoodId);
			JSONObject jo = new JSONObject();
			try {
				jo.put("good_id", mgoodId);
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				// The third argument is a key string built from the request values: good 123 with
				// cust id "45" gives "1230045". The last argument is the tag OnCallback matches.
				SendHttpRequestAddTag(jo, "/services/goods/goodsinfo",
						jo.getInt("good_id") + "00" + jo.getString("cust_id"),
						true, GOOD_DETAIL_INFO);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检测商品库存
	 * */
	private void SendCheckStockRequest(int colorId, int sizeId, String province,
			String city) {
		// Called only when a colour, style and area are known; 0 is sent for a missing colour or
		// style list.
		JSONObject jo = new JSONObject();
		try {
			jo.put("good_id", mgoodId);
			jo.put("color_id", colorId);
			jo.put("style_id", sizeId);
			jo.put("addr_p", province);
			jo.put("addr_c", city);
			// Key built from good, colour, style and province (not city): good 7, colour 2, style
			// 3, province "P" gives "723P".
			SendHttpRequestAddTag(jo, "/services/goods/goodsstock",
					jo.getString("good_id") + jo.getString("color_id")
							+ jo.getString("style_id") + jo.getString("addr_p"),
					true, CHECK_STOCK);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 一键下单
	 */
	private void SendOneKeyOrderRequest() {
		JSONObject jo = new JSONObject();
		try {
			// The three amount fields are always sent as 0; only the goods block in mOG varies.
			jo.put("accm_amt", 0);
			jo.put("poss_crdt_amt", 0);
			jo.put("poss_pcard_amt", 0);
			jo.put("msale_code", Cache.getInstance().getmSaleCode());
			JSONObject goods = new JSONObject();
			goods.put("good_id", mOG.getGood_id());
			goods.put("color_id", mOG.getColor_id());
			goods.put("style_id", mOG.getStyle_id());
			goods.put("ord_qty", mOG.getOrd_qty());
			jo.put("goods", goods);
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			// Key from good id, the three zero amounts, sale code and cust id, e.g. good 7 gives
			// "7000" followed by the sale code and cust id.
			SendHttpRequestAddTag(jo, "/services/order/fastorder", mOG
					.getGood_id()
					+ jo.getString("accm_amt")
					+ jo.getString("poss_crdt_amt")
					+ jo.getString("poss_pcard_amt")
					+ jo.getString("msale_code")
					+ jo.getString("cust_id"), true, ONE_KEY_ORDER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求用户的商品详情
	 * */
	private void SendGoodInfoRequest() {
		if (mgoodId != -1) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("good_id", mgoodId);
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				SendHttpRequestAddTag(jo, "/services/goods/goodsdesc4client",
						mgoodId + "00" + jo.getString("cust_id"), true,
						GOODS_INFO);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void setViewPagerSpeed() {
		Field mScroller;
		try {
			// ViewPager keeps its scroller in a private field, so reflection swaps it for
			// FixedSpeedScroller; if any step throws, the error is printed and the default
			// scroller stays.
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

	/**
	 * 显示商品详情
	 * 
	 * @param gr
	 */
	private void ShowDetailInfo(GoodsInfoResponse gr) {
		// Sets province_flag and city_flag first, because the single-option stock check further
		// down sends them.
		initDistributionArea();// 初始化配送的行政省市
		if (!StringUtils2.isEmpty(gr.getPic())) {
			// Each URL becomes one page; the first one is also the image shown on the order pages.
			IMG = gr.getPic().split(",");// 图片链接地址
			if (IMG != null && IMG.length > 0) {
				mOB.setOrder_image(IMG[0]);
				List<View> imageList = new ArrayList<View>();
				for (int i = 0; i < IMG.length; i++) {
					View view = getLayoutInflater().inflate(
							R.layout.good_detail_img_layout, null);
					view.findViewById(R.id.prd_img).setTag(IMG[0]);
					// A hot good gets the hot badge even if it is also new; neither flag leaves
					// the badge empty.
					if ("Y".equals(gr.getIs_hot())) {// 热销
						view.findViewById(R.id.prd_flag_img)
								.setBackgroundResource(R.drawable.hot);
					} else if ("Y".equals(gr.getIs_new())) {// 最新
						view.findViewById(R.id.prd_flag_img)
								.setBackgroundResource(R.drawable.lastest);
					}
					imageList.add(view);
				}
				// Draws the dot cursor with the first dot highlighted before the adapter is
				// attached.
				SetPageShow(0, IMG.length);
				mAdapter.setImageView(imageList, this);
				mViewPager.setAdapter(mAdapter);
				mViewPager.setCurrentItem(0);
				// Only more than two pictures scroll automatically; removing first keeps a single
				// pending chain, and the first step comes after 4 seconds.
				if (IMG.length > 2) {
					AutoScrollHandler.removeCallbacks(AutoScrollRunnable);
					AutoScrollHandler.postDelayed(AutoScrollRunnable, 4000);
				}
			} else {
				// Without any picture the whole top section is hidden.
				findViewById(R.id.good_detail_top_layout)
						.setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.good_detail_top_layout).setVisibility(View.GONE);
		}
		mOB.setOrder_name(gr.getGood_nm());
		if (!StringUtils2.isEmpty(gr.getGood_nm())) {
			mGoodName.setText(gr.getGood_nm());
		} else {
			mGoodName.setVisibility(View.GONE);
		}
		if (!StringUtils2.isEmpty(gr.getGood_title())) {
			mGoodTitle.setText(gr.getGood_title());
		} else {
			mGoodTitle.setVisibility(View.GONE);
		}
		// Staff price: the first four characters of the formatted string are recoloured and set to
		// size 14.
		if ("Y".equals(Cache.getInstance().getmIsStaff(this))) {
			SpannableStringBuilder sb = new SpannableStringBuilder(
					getString(R.string.staff_price,
							getString(R.string.price, gr.getHao_price())));
			StringUtils2.setColorSpannable(sb,
					getResources().getColor(R.color.text_balck_color), 0, 4);
			StringUtils2.setSizeSpannable(sb, 14, 0, 4);
			mHaoPrice.setText(sb);
		} else {
			mHaoPrice
					.setText(getString(R.string.price, gr.getHao_price()));
		}
		mOB.setOrder_price(getString(R.string.price, gr.getHao_price()));
		mMarketPrice.setText(getString(R.string.price, gr.getMarket_price()));
		// Setting paint flags strikes the market price through so it reads as the old price.
		mMarketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 加删除线
		mGoodId.setText(getString(R.string.good_id, gr.getGood_prefix()
				+ gr.getGood_id()));
		if (StringUtils2.isEmpty(gr.getPrice_desc())) {
			mPromotionInfo.setVisibility(View.GONE);
		} else {
			mPromotionInfo.setVisibility(View.VISIBLE);
			// The description is the tail of the formatted string, so its span runs from length
			// minus description length to the end: a 12-character text with a 5-character
			// description styles characters 7 to 12.
			SpannableStringBuilder sb = new SpannableStringBuilder(
					getString(R.string.promotion_info, gr.getPrice_desc()));
			sb = StringUtils2.setColorSpannable(sb, getResources().getColor(
					R.color.bg_orange_color), sb.length()
					- gr.getPrice_desc().length(), sb.length());
			sb = StringUtils2
					.setSizeSpannable(sb, 17, sb.length()
							- gr.getPrice_desc().length(), sb.length());
			mPromotionInfo.setText(sb);
		}
		// With both cash-back amounts 0 the badge and the cash line are hidden; otherwise the
		// badge shows the larger of the two amounts.
		if (gr.getAccm_rng() == 0 && gr.getAccm_rng_mob() == 0) {
			findViewById(R.id.phone_exclusive).setVisibility(View.GONE);
			mShoppingCash.setVisibility(View.GONE);
		} else {
			findViewById(R.id.phone_exclusive).setVisibility(View.VISIBLE);
			mShoppingCash.setVisibility(View.VISIBLE);
			StringBuilder sb = null;
			if (gr.getAccm_rng_mob() > gr.getAccm_rng()) {
				sb = new StringBuilder();
				sb.append("<font color=#FFFFFF>").append("返金")
						.append("</font>").append("<font color=#fdff38>")
						.append(gr.getAccm_rng_mob()).append("</font>")
						.append("<font color=#FFFFFF>").append("元")
						.append("</font>");
			} else {
				sb = new StringBuilder();

				sb.append("<font color=#FFFFFF>").append("返金")
						.append("</font>").append("<font color=#fdff38>")
						.append(gr.getAccm_rng()).append("</font>")
						.append("<font color=#FFFFFF>").append("元")
						.append("</font>");
			}
			mShoppingCash.setText(Html.fromHtml(sb.toString()));
			// Three texts: only the mobile amount, only the normal amount, or both. The fixed
			// offsets 4 and 5 are where the amount starts in the respective resource strings.
			if (gr.getAccm_rng() == 0) {
				SpannableStringBuilder sb3 = new SpannableStringBuilder(
						getString(
								R.string.shopping2_money,
								getString(R.string.price,
										gr.getAccm_rng_mob())));
				sb3 = StringUtils2.setColorSpannable(sb3, getResources()
						.getColor(R.color.price_red_color), 4,
						sb3.length());
				mShoppingMoneyContent.setText(sb3);
				LogUtils.debug("shopmall", "sb3" + sb3);
			} else if (gr.getAccm_rng_mob() == 0) {
				SpannableStringBuilder sb3 = new SpannableStringBuilder(
						getString(
								R.string.shopping1_money,
								getString(R.string.price, gr.getAccm_rng())));
				sb3 = StringUtils2.setColorSpannable(sb3, getResources()
						.getColor(R.color.price_red_color), 5,
						sb3.length());
				mShoppingMoneyContent.setText(sb3);
				LogUtils.debug("shopmall", "sb3" + sb3);
			} else {
				SpannableStringBuilder sb3 = new SpannableStringBuilder(
						getString(
								R.string.shopping3_money,
								getString(R.string.price, gr.getAccm_rng()),
								getString(R.string.price,
										gr.getAccm_rng_mob())));
				// Colours the end of the text: the mobile amount's digits plus two characters,
				// e.g. amount 15 gives two digits, so the last four characters.
				sb3 = StringUtils2.setColorSpannable(sb3, getResources()
						.getColor(R.color.price_red_color), sb3.length()
						- ((gr.getAccm_rng_mob() + "").length() + 2),
						sb3.length());
				// Colours from index 5 to the normal amount's digit count plus 8: amount 8 gives
				// characters 5 to 9.
				sb3 = StringUtils2.setColorSpannable(sb3, getResources()
						.getColor(R.color.price_red_color), 5,
						(gr.getAccm_rng() + "").length() + 5 + 3);
				mShoppingMoneyContent.setText(sb3);
				LogUtils.debug("shopmall", "Accm_rng = " + gr.getAccm_rng());
				LogUtils.debug("shopmall",
						"Accm_rng_mob = " + gr.getAccm_rng_mob());
			}
		}
		if (StringUtils2.isEmpty(gr.getGift_desc())) {
			findViewById(R.id.gift_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.gift_layout).setVisibility(View.VISIBLE);
			// Each line of the gift text becomes one row; only the first is visible, and with
			// fewer than two lines the row cannot expand and its arrow is hidden.
			GIFTS = gr.getGift_desc().split("\n");
			if (GIFTS.length < 2) {
				findViewById(R.id.gift_layout).setClickable(false);
				findViewById(R.id.gift_right_arrow)
						.setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < GIFTS.length; i++) {
				View gift_view = getLayoutInflater().inflate(
						R.layout.gift_item, null);
				TextView gift_content = (TextView) gift_view
						.findViewById(R.id.gift_content);
				gift_content.setText(GIFTS[i]);
				if (i == 0) {
					gift_view.setVisibility(View.VISIBLE);
				} else {
					gift_view.setVisibility(View.GONE);
				}
				mGiftContent.addView(gift_view);
			}
		}

		// Rotating only makes sense with at least two rows.
		if (mGiftContent.getChildCount() > 1) {// the size more than one,need
												// scroll
			GiftContentScroll();
		}
		if (StringUtils2.isEmpty(gr.getFunc_desc())) {
			findViewById(R.id.main_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
			// Same layout as the gifts: one row per line, only the first shown, expansion disabled
			// for a single line.
			MAINS = gr.getFunc_desc().split("\n");
			if (MAINS.length < 2) {
				findViewById(R.id.main_layout).setClickable(false);
				findViewById(R.id.main_right_arrow)
						.setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < MAINS.length; i++) {
				View main_view = getLayoutInflater().inflate(
						R.layout.gift_item, null);
				TextView main_content = (TextView) main_view
						.findViewById(R.id.gift_content);
				main_content.setText(MAINS[i]);
				if (i == 0) {
					main_view.setVisibility(View.VISIBLE);
				} else {
					main_view.setVisibility(View.GONE);
				}
				mMainContent.addView(main_view);
			}
		}
		if (mMainContent.getChildCount() > 1) {// the size more than one,need
												// scroll
			MainContentScroll();
		}
		// These checks hide the divider lines next to sections that were hidden; the third case
		// brings line two back when only the shopping and gift sections remain.
		if (findViewById(R.id.shopping_money_layout).getVisibility() == View.GONE
				|| findViewById(R.id.main_layout).getVisibility() == View.GONE) {
			findViewById(R.id.line_two).setVisibility(View.GONE);
		}
		if (findViewById(R.id.gift_layout).getVisibility() == View.GONE
				|| findViewById(R.id.main_layout).getVisibility() == View.GONE) {
			findViewById(R.id.line_three).setVisibility(View.GONE);
		}
		if (findViewById(R.id.shopping_money_layout).getVisibility() == View.VISIBLE
				&& findViewById(R.id.gift_layout).getVisibility() == View.VISIBLE
				&& findViewById(R.id.main_layout).getVisibility() == View.GONE) {
			findViewById(R.id.line_two).setVisibility(View.VISIBLE);
			findViewById(R.id.line_three).setVisibility(View.GONE);
		}
		// With all three sections hidden, their container goes too.
		if (findViewById(R.id.shopping_money_layout).getVisibility() == View.GONE
				&& findViewById(R.id.gift_layout).getVisibility() == View.GONE
				&& findViewById(R.id.main_layout).getVisibility() == View.GONE) {
			findViewById(R.id.gift_info_layout).setVisibility(View.GONE);
		}
		// A missing or empty colour list hides the colour section; the same applies to sizes
		// below.
		mColorList = gr.getColor();
		if (mColorList != null && mColorList.size() > 0) {
			ShowGoodColor(mColorList);
		} else {
			findViewById(R.id.style_color_layout).setVisibility(View.GONE);
		}
		mSizeList = gr.getStyle();
		if (mSizeList != null && mSizeList.size() > 0) {
			ShowGoodSize(mSizeList);
		} else {
			findViewById(R.id.style_size_layout).setVisibility(View.GONE);
		}
		// With at most one colour and one size there is nothing to choose, so the ids are filled
		// in (0 when a list is empty) and stock is checked at once. If either list is null, the
		// else branch below runs.
		if (mColorList != null && mColorList.size() < 2 && mSizeList != null
				&& mSizeList.size() < 2) {
			if (mColorList.size() > 0) {
				mOG.setColor_id(mColorList.get(0).getColor_id());
			} else {
				mOG.setColor_id(0);
			}
			if (mSizeList.size() > 0) {
				mOG.setStyle_id(mSizeList.get(0).getStyle_id());
			} else {
				mOG.setStyle_id(0);
			}
			if (!StringUtils2.isEmpty(mDistributionArea.getText().toString())) {
				// A virtual good is capped at 1, shows no stock text and hides the online order
				// button instead of asking for stock.
				if ("Y".equals(isVirtual)) {// 虚拟商品
					maxNum = mCustMaxNum = 1;
					mAmountEdit.setText(maxNum + "");
					mStockInfo.setText("");
					mOnlineOrderBtn.setVisibility(View.GONE);
					if (ifCanOneKeyOrder) {
						mOneKeyOrderBtn.setVisibility(View.GONE);
					}
					mMobileOrderBtn
							.setBackgroundResource(R.drawable.order_mobile_bg);
				} else {
					SendCheckStockRequest(mOG.getColor_id(),
							mOG.getStyle_id(), province_flag, city_flag);
				}
			}
		} else {
			// -1 marks colour and style as unchosen; CheckIfCanOrder and checkStock wait for the
			// user to pick them.
			mOG.setColor_id(-1);
			mOG.setStyle_id(-1);
		}
		comment_count = gr.getComm_cnt();
		if (comment_count < 1) {
			findViewById(R.id.star_comment_layout).setClickable(false);
		} else {
			findViewById(R.id.star_comment_layout).setClickable(true);
		}
		if (mStarLayout != null) {
			mStarLayout.removeAllViews();
			// Always five stars; comm_gb is how many are yellow, e.g. 3 gives three yellow then
			// two gray.
			for (int i = 0; i < 5; i++) {
				ImageView iv = new ImageView(this);
				if (i < gr.getComm_gb()) {
					iv.setImageResource(R.drawable.yellow_star);
				} else {
					iv.setImageResource(R.drawable.gray_star);
				}
				mStarLayout.addView(iv);
			}
		}
		mCommentPeople.setText(getString(R.string.comment_people,
				comment_count));
		if (comment_count > 0) {
			findViewById(R.id.comment_arrow).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.comment_arrow).setVisibility(View.INVISIBLE);
		}
		// The one-key button is shown only for fast-order goods, and only then is bank_cd stored
		// as the pay method.
		if ("Y".equals(gr.getIs_fast_order())) {
			mOneKeyOrderBtn.setVisibility(View.VISIBLE);
			oneKeyOrderPayMethod = gr.getBank_cd();
			ifCanOneKeyOrder = true;
		} else {
			mOneKeyOrderBtn.setVisibility(View.GONE);
			ifCanOneKeyOrder = false;
		}
	}

	/** 初始化地区的配送地区 */
	private void initDistributionArea() {
		String province = MySharePreference.getShareData(this,
				"location",
				"province");
		String city = MySharePreference.getShareData(this,
				"location",
				"city");
		// Both saved values must be present; otherwise a hard-coded default province and city are
		// used.
		if (!StringUtils2.isEmpty(province) && !StringUtils2.isEmpty(city)) {
			province_flag = province;
			city_flag = city;
		} else {
			province_flag = "江苏省"; // 默认省份
			city_flag = "南京市"; // 默认城市
		}
		// The area text is province and city joined with no separator; CheckIfCanOrder and
		// checkStock treat an empty text as no area.
		mDistributionArea
				.setText(new StringBuilder(String.valueOf(province_flag))
						.append(city_flag).toString());
	}

	private void initViewPagerHeight() {
		ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
		params.height = getViewPagerImageWidth();
		mViewPager.setLayoutParams(params);
	}

	private int getViewPagerImageWidth() {
		// Screen width minus twice the left margin plus twice the top margin: width 720, left 10,
		// top 5 gives 720 - 20 + 10 = 710.
		return (int) (AndroidUtils.getScreenWidth(this)
				- getResources().getDimension(R.dimen.good_detail_img_margin_left)
				* 2 + getResources().getDimension(
				R.dimen.good_detail_img_margin_top)
				* 2);
	}

	/**
	 * One dot per picture with the current one orange: cur 1, count 3 gives gray, orange, gray.
	 */
	private void SetPageShow(int cur, int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			builder.append("<font color='")
					.append(cur == i ? "#f6851f" : "#a5a5a5")
					.append("'>● </font>");
		}
		mPagerCursor.setText(Html.fromHtml(builder.toString()));
	}

	/**
	 * Carousel adapter. With more than two pictures it reports Integer.MAX_VALUE pages and maps
	 * each page to a picture by position modulo the picture count, so the pager can keep moving
	 * forward.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<View> mImageList;
		private Context mContext;

		public void setImageView(List<View> list, Context context) {
			mImageList = list;
			mContext = context;
		}

		@Override
		public int getCount() {
			return mImageList.size() > 2 ? Integer.MAX_VALUE : mImageList.size();
		}

		/**
		 * Number of pictures, 0 before setImageView is called; onResume uses it instead of
		 * getCount, which may be Integer.MAX_VALUE.
		 */
		public int getRealCount() {
			return (mImageList != null && mImageList.size() > 0) ? mImageList
					.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page whenever the adapter is reset.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// With three or fewer pictures the views are never removed here; instantiateItem takes
			// care of detaching them before they are added again.
			if (mImageList.size() > 3)
				((ViewPager) container).removeView(mImageList.get(position
						% mImageList.size()));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Position 7 with three pictures maps to picture 1; the image is (re)loaded each time
			// the page is built.
			updateImage(position % mImageList.size());
			// A view can only have one parent, so if the pager has a child at the wrapped index,
			// that picture's view is removed before being added at index 0.
			if (((ViewPager) container).getChildAt(position % mImageList.size()) != null)
				((ViewPager) container).removeView(mImageList.get(position
						% mImageList.size()));
			((ViewPager) container).addView(mImageList.get(position
					% mImageList.size()), 0);
			return mImageList.get(position % mImageList.size());
		}

		private void updateImage(int position) {
			// The wrapped index is passed through the image loader and comes back in mImageLoad as
			// the view's tag, which the picture browser uses as the start position.
			OnImageLoad((ImageView) mImageList.get(position).findViewById(
					R.id.prd_img), IMG[position], position,
					R.drawable.default_bg, null);
		}
	}

	/**
	 * Hosts AutoScrollRunnable and handles message 0, which onTouch sends 4 seconds after a finger
	 * lifts to resume auto-scroll.
	 */
	private Handler AutoScrollHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0)
				IsAutoScroll = true;
		};
	};

	@SuppressLint("HandlerLeak")
	private Handler PagerHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (mViewPager.getCurrentItem() != curPager.get()) {
				mViewPager.setCurrentItem(curPager.get());
			}
		};
	};

	/**
	 * Runs on the main thread, so the queued message is handled only after this run finishes and
	 * reads the incremented curPager: current page 4 moves to 5. It reposts itself every 5 seconds
	 * even while paused, so only removeCallbacks stops it.
	 */
	private Runnable AutoScrollRunnable = new Runnable() {
		public void run() {
			if (IsAutoScroll) {
				PagerHandler.sendEmptyMessage(1);
				curPager.getAndSet(mViewPager.getCurrentItem());
				curPager.incrementAndGet();
			}
			AutoScrollHandler.postDelayed(AutoScrollRunnable, 5000);
		};
	};
	/**
	 * Called when a picture has loaded: keeps the first bitmap for sharing, shows it and makes the
	 * picture open PictureBrowser with all URLs at its own index (request code 1).
	 */
	private ImageLoadListener mImageLoad = new ImageLoadListener() {
		@Override
		public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View v) {
			if (iv != null && bitmap != null) {
				if (mShareBitmap == null)
					mShareBitmap = bitmap;
				iv.setImageBitmap(bitmap);
				iv.setTag(t);
				iv.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						int position = (Integer) v.getTag();
						Intent intent = new Intent();
						intent.setClass(GoodDetailActivity.this,
								PictureBrowser.class);
						intent.putExtra("imgs", IMG);
						intent.putExtra("position", position);
						startNewActivity(intent, 1);
					}
				});
			}
		}

	};
	private OnPageChangeListener mPageListener = new OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Page numbers run far past the picture count, so they are reduced modulo IMG.length:
			// page 8 with three pictures is picture 2.
			curPager.getAndSet(arg0 % IMG.length);
			if (IMG != null)
				SetPageShow(arg0 % IMG.length, IMG.length);
		}
	};

	private OnCheckedChangeListener mTagChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup arg0, int checkId) {
			// Switches the info pager and loads a tab's page only once: the WebView tag is 1 after
			// LoadUrl. The description tab is also loaded as soon as the GOODS_INFO reply arrives.
			switch (checkId) {
			case R.id.rb1:
				mGoodsInfoPager.setCurrentItem(0);
				if (mGdr != null && (Integer) mGoodsInfoDesc.getTag() != 1) {
					if (!StringUtils2.isEmpty(mGdr.getContent_url())) {
						LoadUrl(mGoodsInfoDesc, mGdr.getContent_url());
					}
				}

				break;
			case R.id.rb2:
				mGoodsInfoPager.setCurrentItem(1);
				if (mGdr != null && (Integer) mGoodsInfoIntro.getTag() != 1) {
					if (!StringUtils2.isEmpty(mGdr.getDesc_url())) {
						LoadUrl(mGoodsInfoIntro, mGdr.getDesc_url());
					}
				}
				break;
			case R.id.rb3:
				mGoodsInfoPager.setCurrentItem(2);
				break;
			default:
				break;
			}
		}
	};
	private OnPageIndexListener mOnPagerIndexListener = new OnPageIndexListener() {

		@Override
		public void getCurrenIndex(int index) {
			// Index 0 is the upper page, so the hint tells the user to scroll up for more;
			// otherwise it says to scroll down.
			if (index == 0) {
				mDividerText.setText(R.string.scroll_up);
			} else {
				mDividerText.setText(R.string.scroll_down);
			}
		}
	};

	/**
	 * Grid positions match mColorList positions, which the click handler relies on; tag 0 marks
	 * this adapter as the colour grid.
	 */
	private void ShowGoodColor(List<ColorBean> colorList) {
		List<String> list = new ArrayList<String>();
		for (ColorBean color : colorList) {
			list.add(color.getColor_desc());
		}
		mColorAdapter = new SelectAdapter();
		mColorAdapter.setStyleData(list);
		mColorAdapter.setCutTag(0);
		mColorGridView.setAdapter(mColorAdapter);
		mColorAdapter.notifyDataSetChanged();
	}

	/**
	 * Same as ShowGoodColor for sizes; tag 1 marks the size grid.
	 */
	private void ShowGoodSize(List<StyleBean> sizeList) {
		List<String> list = new ArrayList<String>();
		for (StyleBean size : sizeList) {
			list.add(size.getStyle_desc());
		}
		mSizeAdapter = new SelectAdapter();
		mSizeAdapter.setStyleData(list);
		mSizeAdapter.setCutTag(1);
		mSizeGridView.setAdapter(mSizeAdapter);
		mSizeAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends a stock check once every needed choice is known, with the area text not empty. Lists
	 * with fewer than two entries use their only id (or 0 when empty); lists with more need a
	 * chosen id that is not -1. For example, three colours and one size check only after a colour
	 * is picked.
	 */
	private void checkStock() {
		if (mColorList != null && mColorList.size() < 2 && mSizeList != null
				&& mSizeList.size() < 2) {
			if (!StringUtils2.isEmpty(mDistributionArea.getText().toString())) {
				SendCheckStockRequest(
						mColorList.isEmpty() ? 0 : mColorList.get(0).getColor_id(),
						mSizeList.isEmpty() ? 0 : mSizeList.get(0).getStyle_id(), province_flag, city_flag);
			}
		} else if (mColorList != null && mColorList.size() > 1
				&& mSizeList != null && mSizeList.size() > 1) {
			if (mOG.getColor_id() != -1 && mOG.getStyle_id() != -1
					&& !StringUtils2.isEmpty(mDistributionArea.getText().toString())) {
				SendCheckStockRequest(mOG.getColor_id(), mOG.getStyle_id(),
						province_flag, city_flag);
			}
		} else if (mColorList != null && mColorList.size() > 1
				&& mSizeList != null && mSizeList.size() < 2) {
			if (mOG.getColor_id() != -1
					&& !StringUtils2.isEmpty(mDistributionArea.getText().toString())) {
				SendCheckStockRequest(mOG.getColor_id(), mSizeList.isEmpty() ? 0 : mSizeList.get(0)
						.getStyle_id(), province_flag, city_flag);
			}
		} else if (mColorList != null && mColorList.size() < 2
				&& mSizeList != null && mSizeList.size() > 1
				&& mOG.getStyle_id() != -1) {
			if (!StringUtils2.isEmpty(mDistributionArea.getText().toString())) {
				SendCheckStockRequest(mColorList.isEmpty() ? 0 : mColorList.get(0).getColor_id(),
						mOG.getStyle_id(), province_flag, city_flag);
			}
		}
	}

	/**
	 * Single-choice grid used for both colours and sizes. curSelect is the highlighted position
	 * (-1 for none); mTag 0 or 1 decides whether clicks write the colour or the style into mOG and
	 * mOB.
	 */
	private class SelectAdapter extends BaseAdapter {
		private List<String> mStyleList;
		private int curSelect = -1;
		private int mTag = -1;

		public void setCutTag(int tag) {
			mTag = tag;
		}

		private void setStyleData(List<String> list) {
			mStyleList = list;
		}

		private void setCurSelect(int position) {
			curSelect = position;
		}

		@Override
		public int getCount() {
			return mStyleList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		private void SetSelect(View view) {
			view.setBackgroundResource(R.drawable.gd_select_bg);
			view.findViewById(R.id.style_select_flag).setVisibility(View.VISIBLE);
		}

		private void SetUnSelect(View view) {
			view.setBackgroundResource(R.drawable.gd_unselect_bg);
			view.findViewById(R.id.style_select_flag).setVisibility(View.GONE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.style_item, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.style_content);
			tv.setText(mStyleList.get(position));
			// A lone option is always drawn selected and has no click listener; its id and
			// description are written into mOG and mOB each time the row is drawn.
			if (getCount() == 1) {
				SetSelect(convertView);
				if (mTag == 0) {// color
					mOG.setColor_id(mColorList.get(0).getColor_id());
					mOB.setOrder_color(mColorList.get(0).getColor_desc());
				} else if (mTag == 1) {// size
					mOG.setStyle_id(mSizeList.get(0).getStyle_id());
					mOB.setOrder_size(mSizeList.get(0).getStyle_desc());
				}
			} else {
				if (curSelect != -1) {
					if (curSelect == position) {
						SetSelect(convertView);
					} else {
						SetUnSelect(convertView);
					}
				} else {
					SetUnSelect(convertView);
				}
				// The tag carries the position because the listener is attached to a recycled view
				// and must not capture a stale index.
				convertView.setTag(position);
				convertView.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						int position = (Integer) v.getTag();
						// Redraws the grid so only the tapped item is highlighted.
						setCurSelect(position);
						notifyDataSetChanged();
						if (mTag == 0) {// color
							// Stock is checked again only when the choice changes; tapping the
							// selected colour again sends nothing.
							if (mOG.getColor_id() != -1) {
								if (mColorList.get(position).getColor_id() != mOG.getColor_id()) {
									mOG.setColor_id(mColorList.get(position)
											.getColor_id());
									mOB.setOrder_color(mColorList.get(position)
											.getColor_desc());
									checkStock();
								}
							} else {
								mOG.setColor_id(mColorList.get(position).getColor_id());
								mOB.setOrder_color(mColorList.get(position).getColor_desc());
								checkStock();
							}
						} else if (mTag == 1) {// size
							if (mOG.getStyle_id() != -1) {
								if (mSizeList.get(position).getStyle_id() != mOG.getStyle_id()) {			
									mOG.setStyle_id(mSizeList.get(position).getStyle_id());
									mOB.setOrder_size(mSizeList.get(position).getStyle_desc());
									checkStock();
								}
							} else {
								mOG.setStyle_id(mSizeList.get(position).getStyle_id());
								mOB.setOrder_size(mSizeList.get(position).getStyle_desc());
								checkStock();
							}
						}
					}
				});
			}
			return convertView;
		}
	}

	private void EnterOrderFailPage(String fail_reason) {
		Intent intent = new Intent();
		intent.setClass(this, OrderFailActivity.class);
		intent.putExtra("reason", fail_reason);
		startNewActivity(intent);
	}

	private void EnterOrderSuccessPage(OrderSuccessBean ob) {
		Intent intent = new Intent();
		intent.setClass(this, OrderSucessActivity.class);
		intent.putExtra("ob", ob);
		startNewActivity(intent);
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is handled here; any other flag goes to the BaseActivity handler. An empty
		// body is ignored.
		if (flag == 300) {
			String jsonData = Json.getJsonString(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				if (GOOD_DETAIL_INFO.equals(tag)) {
					GoodsInfoResponse gr = (GoodsInfoResponse) Json
							.getJsonObject(gson, jsonData, GoodsInfoResponse.class);
					if (gr != null) {
						// Return code "0" is success. A customer limit of 0 or less becomes 1, so
						// the quantity cap is never below 1.
						if ("0".equals(gr.getReturnCode())) {
							if (gr.getCust_max_qty() > 0) {
								maxNum = gr.getCust_max_qty();
							} else {
								maxNum = 1;
							}
							mCustMaxNum = maxNum;
							isVirtual = gr.getIs_virtual();
							ShowDetailInfo(gr);
							// Measured after ShowDetailInfo fills the page: the top section's
							// height is the scroll offset where the service button appears, and a
							// right margin of minus the button's width pushes it off the right
							// edge until then.
							mShowCustomServiceBtnTop = findViewById(
									R.id.good_detail_top_layout).getHeight();
							mCustomServiceBtnWidth = mCustomServiceBtn
									.getWidth();
							RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mCustomServiceBtn
									.getLayoutParams();
							params.rightMargin = 0 - mCustomServiceBtnWidth;
							params.topMargin = mCustomServiceBtn.getHeight();
							mCustomServiceBtn.setLayoutParams(params);
						} else if ("2008".equals(gr.getReturnCode())) {
							NoStockNotify(gr.getDescription());
						} else {
							CustomToast.showToast(this, gr.getDescription(), 1);
						}
					}
				} else if (CHECK_STOCK.equals(tag)) {
					GoodsQtyResponse gqr = (GoodsQtyResponse) Json.getJsonObject(
							gson, jsonData, GoodsQtyResponse.class);
					if (gqr != null) {
						if ("0".equals(gqr.getReturnCode())) {
							// Stock above 0: the cap restarts at the customer limit and drops to
							// the stock if smaller. Limit 5, stock 3 gives maxNum 3 and
							// IsLimitNotEnough false, and a typed 4 becomes 3.
							if (gqr.getQty() > 0) {
								maxNum = mCustMaxNum;
								IsLimitNotEnough = true;
								if (gqr.getQty() < maxNum) {
									maxNum = gqr.getQty();
									IsLimitNotEnough = false;
								}
								if (!StringUtils2.isEmpty(
										mAmountEdit.getText().toString())
										&& Integer.parseInt(mAmountEdit
												.getText().toString()) > maxNum) {
									mAmountEdit.setText(maxNum + "");
								}
								mOnlineOrderBtn.setVisibility(View.VISIBLE);
								mOnlineOrderBtn
										.setBackgroundResource(R.drawable.order_online_bg);
								mMobileOrderBtn
										.setBackgroundResource(R.drawable.order_mobile_bg);
								mOnlineOrderBtn.setClickable(true);
								mMobileOrderBtn.setClickable(true);
								mStockInfo.setText(getString(R.string.has_stock));
								if (ifCanOneKeyOrder) {
									mOneKeyOrderBtn.setVisibility(View.VISIBLE);
								}
							} else {
								// No stock: quantity forced to 1, both order buttons greyed and
								// unclickable, the one-key button hidden.
								maxNum = 1;
								mAmountEdit.setText(maxNum + "");
								mStockInfo.setText(getString(R.string.no_stock));
								mOnlineOrderBtn.setVisibility(View.VISIBLE);
								mOnlineOrderBtn
										.setBackgroundResource(R.drawable.order_online_unclick_bg);
								mMobileOrderBtn
										.setBackgroundResource(R.drawable.order_online_unclick_bg);
								mOnlineOrderBtn.setClickable(false);
								mMobileOrderBtn.setClickable(false);
								if (ifCanOneKeyOrder) {
									mOneKeyOrderBtn.setVisibility(View.GONE);
								}
							}
						} else {
							CustomToast.showToast(this, gqr.getDescription(), 1);
						}
					}
				} else if (ONE_KEY_ORDER.equals(tag)) {
					OrderResponse or = (OrderResponse) Json.getJsonObject(gson, jsonData,
							OrderResponse.class);
					if (or != null) {
						// Branches on the pay code stored from bank_cd. PAY_METHOD_ONE needs no
						// payment step and goes straight to the order success page; the others
						// hand the reply to a payment class.
						if ("0".equals(or.getReturnCode())) {
							if (PAY_METHOD_ONE.equals(oneKeyOrderPayMethod)) {
								OrderSuccessBean ob = new OrderSuccessBean();
								ob.setOrd_id(or.getOrd_id());
								ob.setAccm_rng(or.getAccm_rng());
								ob.setSales_amt(or.getSales_amt());
								ob.setPay_amt(or.getPay_amt());
								EnterOrderSuccessPage(ob);
							} else if (PAY_METHOD_TWO
									.equals(oneKeyOrderPayMethod)) { // 银联
								if (!StringUtils2.isEmpty(or.getTn())) {
									// mOrderId is stored first so the result page opened from
									// onActivityResult or mHandler can show it.
									mOrderId = or.getOrd_id();
									UpmpPay.pay(GoodDetailActivity.this,
											or.getTn());
								}
							} else if (PAY_METHOD_THREE
									.equals(oneKeyOrderPayMethod)) { // 支付宝
								// ZhiFuBao is started only when id, name, description, amount and
								// notify URL are all present and non-zero.
								if (or.getOrd_id() != 0
										&& !StringUtils2
												.isEmpty(or.getGood_nm())
										&& !StringUtils2
												.isEmpty(or.getGood_desc())
										&& or.getPay_amt() != 0
										&& !StringUtils2
												.isEmpty(or.getNotify_url())) {
									mOrderId = or.getOrd_id();
									int payMoney = or.getPay_amt();
									String productName = or.getGood_nm();
									String productDesc = or.getGood_desc();
									String notifyURL = or.getNotify_url();
									Log.i("aaaaaa", "订单号：" + mOrderId
											+ "支付金额：" + payMoney + "商品的名称"
											+ productName + "商品的描述"
											+ productDesc);
									ZhiFuBao zfb = new ZhiFuBao(
											GoodDetailActivity.this,
											"GoodDetailActivity");
									zfb.pay(mOrderId, payMoney, productName,
											productDesc, notifyURL);
								}
							} else if (PAY_METHOD_FOUR
									.equals(oneKeyOrderPayMethod)) {
								Map<String, String> map = or.getWx_info();
								Log.i("aaaaaa", String.valueOf(map) + "订单号："
										+ or.getOrd_id());
								// WeiXinPay gets the server's parameter map; the order id goes
								// into WXPayEntryActivity's static field instead of mOrderId.
								if (map != null && or.getOrd_id() != 0) {
									WXPayEntryActivity.orderId = or.getOrd_id();
									WeiXinPay wxp = new WeiXinPay(
											GoodDetailActivity.this);
									wxp.pay(map);
								}
							}
						} else {
							// A failed order makes the one-key button usable again; on success it
							// stays disabled while payment runs.
							mOneKeyOrderBtn.setClickable(true);
							mOneKeyOrderBtn.setFocusable(true);
							mOneKeyOrderBtn.setEnabled(true);
							EnterOrderFailPage(or.getDescription());
						}
					}
				} else if (CHECK_LOGIN.equals(tag)) {
					Response cr = (Response) Json.getJsonObject(gson, jsonData,
							Response.class);
					if (cr != null) {
						// A failed login check clears the stored login and sends the user to
						// FastOrderActivity; a passed check opens OrderOnlineActivity. Both carry
						// the same extras from getOrderPageIntent.
						if (!"0".equals(cr.getReturnCode())) {
							CustomToast.showToast(this, cr.getDescription(), 1);
							Cache.getInstance().cleanmLoginInfo(this);
							Intent intent = getOrderPageIntent();
							if (intent != null) {
								intent.setClass(this, FastOrderActivity.class);
								startNewActivity(intent);
							}
						} else {
							Intent intent = getOrderPageIntent();
							if (intent != null) {
								intent.setClass(this, OrderOnlineActivity.class);
								startNewActivity(intent);
							}
						}
					}
				} else if (GOODS_INFO.equals(tag)) {
					GoodsDesc2Response gdr = (GoodsDesc2Response) Json
							.getJsonObject(gson, jsonData, GoodsDesc2Response.class);
					if (gdr != null) {
						// Kept for the tabs; the description URL loads at once because its tab is
						// the first page of the info pager.
						mGdr = gdr;
						if (!StringUtils2.isEmpty(gdr.getAfter_sales())) {
							mGoodsInfoService.setText(gdr.getAfter_sales());
						}
						if (!StringUtils2.isEmpty(gdr.getContent_url())) {
							LoadUrl(mGoodsInfoDesc, gdr.getContent_url());
						}
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void LoadUrl(WebView wv, String url) {
		// Links open inside this WebView, and the loading dialog spans each page load.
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
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.loadUrl(url);
		// Tag 1 marks the WebView as loaded so switching tabs does not load it again.
		wv.setTag(1);
	}

	private void EnterGoodInfoPage() {
		Intent intent = new Intent();
		intent.putExtra("good_id", mgoodId);
		intent.setClass(this, GoodInfoActivity.class);
		startNewActivity(intent);
	}

	private void minus() {
		// Never goes below 1; an empty field is left as is.
		if (!StringUtils2.isEmpty(mAmountEdit.getText().toString())
				&& Integer.parseInt(mAmountEdit.getText().toString()) > 1) {
			mAmountEdit.setText((Integer.parseInt(mAmountEdit.getText()
					.toString()) - 1) + "");
		}
	}

	private void plus() {
		// An empty field becomes "1" and is then raised in the same call, so with maxNum above 1
		// one tap turns an empty field into 2.
		if (StringUtils2.isEmpty(mAmountEdit.getText().toString())) {
			mAmountEdit.setText("1");
		}
		if (!StringUtils2.isEmpty(mAmountEdit.getText().toString())) {
			// At the cap the toast depends on whether the customer limit or the stock set it;
			// maxNum of 0 or less would leave the count unbounded.
			if (maxNum > 0) {
				if (Integer.parseInt(mAmountEdit.getText().toString()) < maxNum) {
					mAmountEdit.setText((Integer.parseInt(mAmountEdit.getText()
							.toString()) + 1) + "");
				} else {
					if (IsLimitNotEnough) {
						CustomToast.showToast(this, "好东西留点给别人噢 ！", 1);
					} else {
						CustomToast.showToast(this, "诚诚家没余粮了噢！", 1);
					}
				}
			} else {
				mAmountEdit.setText((Integer.parseInt(mAmountEdit.getText()
						.toString()) + 1) + "");
			}
		}
	}

	private void ShowModifyAmountDialog() {
		// showGoodAmount opens the amount dialog with the current text; the answer arrives in
		// mAmountListener.
		showGoodAmount(mAmountEdit.getText().toString(), mAmountListener);
	}

	private GoodAmountListener mAmountListener = new GoodAmountListener() {

		@Override
		public void OnAmountCallback(String amount) {
			if (!StringUtils2.isEmpty(amount)) {
				// Values above the cap are cut to it: 15 with maxNum 10 becomes 10.
				if (Integer.parseInt(amount) > maxNum) {
					mAmountEdit.setText(maxNum + "");
				} else {
					mAmountEdit.setText(amount);
				}
			}
		}
	};

	/**
	 * Only used to post and remove GiftContentRunnable; it handles no messages of its own.
	 */
	private Handler GiftContentHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};

	private Runnable GiftContentRunnable = new Runnable() {
		public void run() {
			// Finds the first visible row, slides it up and brings in the next, wrapping from the
			// last to the first: with three rows, row 2 hands over to row 0. It then reposts
			// itself every 2 seconds.
			for (int i = 0; i < mGiftContent.getChildCount(); i++) {
				if (mGiftContent.getChildAt(i).getVisibility() == View.VISIBLE) {
					if (i + 1 >= mGiftContent.getChildCount()) {
						mGiftContent.getChildAt(i).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.self_to_up));
						mGiftContent.getChildAt(i).setVisibility(View.GONE);
						mGiftContent.getChildAt(0).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.down_to_self));
						mGiftContent.getChildAt(0).setVisibility(View.VISIBLE);
					} else {
						mGiftContent.getChildAt(i).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.self_to_up));
						mGiftContent.getChildAt(i).setVisibility(View.GONE);
						mGiftContent.getChildAt(i + 1).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.down_to_self));
						mGiftContent.getChildAt(i + 1).setVisibility(
								View.VISIBLE);
					}
					break;
				}
			}
			GiftContentHandler.postDelayed(GiftContentRunnable, 2000);
		}
	};

	private void GiftContentScroll() {
		// Removing first keeps a single pending chain; the first switch comes after 3 seconds.
		GiftContentHandler.removeCallbacks(GiftContentRunnable);
		GiftContentHandler.postDelayed(GiftContentRunnable, 3000);
	}

	private Handler MainContentHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};

	private Runnable MainContentRunnable = new Runnable() {
		public void run() {
			// Same rotation as GiftContentRunnable, applied to the feature rows.
			for (int i = 0; i < mMainContent.getChildCount(); i++) {
				if (mMainContent.getChildAt(i).getVisibility() == View.VISIBLE) {
					if (i + 1 >= mMainContent.getChildCount()) {
						mMainContent.getChildAt(i).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.self_to_up));
						mMainContent.getChildAt(i).setVisibility(View.GONE);
						mMainContent.getChildAt(0).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.down_to_self));
						mMainContent.getChildAt(0).setVisibility(View.VISIBLE);
					} else {
						mMainContent.getChildAt(i).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.self_to_up));
						mMainContent.getChildAt(i).setVisibility(View.GONE);
						mMainContent.getChildAt(i + 1).startAnimation(
								AnimUtils.loadAnimation(
										GoodDetailActivity.this,
										R.anim.down_to_self));
						mMainContent.getChildAt(i + 1).setVisibility(
								View.VISIBLE);
					}
					break;
				}
			}
			MainContentHandler.postDelayed(MainContentRunnable, 2000);
		}
	};

	private void MainContentScroll() {
		// Same single-chain restart as GiftContentScroll.
		MainContentHandler.removeCallbacks(MainContentRunnable);
		MainContentHandler.postDelayed(MainContentRunnable, 3000);
	}

	private void ShowGiftContent() {
		// Toggles between showing every gift row (ticker stopped, arrow up) and the collapsed
		// state with only the first row visible and the ticker restarted.
		if (IsShowAllGift) {
			IsShowAllGift = false;
		} else {
			IsShowAllGift = true;
		}
		if (IsShowAllGift) {
			GiftContentHandler.removeCallbacks(GiftContentRunnable);
			((ImageView) findViewById(R.id.gift_right_arrow))
					.setImageResource(R.drawable.arrow_up);
			for (int i = 0; i < mGiftContent.getChildCount(); i++) {
				mGiftContent.getChildAt(i).setVisibility(View.VISIBLE);
			}
		} else {
			((ImageView) findViewById(R.id.gift_right_arrow))
					.setImageResource(R.drawable.arrow_down);
			for (int i = 0; i < mGiftContent.getChildCount(); i++) {
				if (i == 0) {
					mGiftContent.getChildAt(i).setVisibility(View.VISIBLE);
				} else {
					mGiftContent.getChildAt(i).setVisibility(View.GONE);
				}
			}
			GiftContentScroll();
		}
	}

	private void ShowMainContent() {
		// Same toggle as ShowGiftContent for the feature rows.
		if (IsShowAllMain) {
			IsShowAllMain = false;
		} else {
			IsShowAllMain = true;
		}
		if (IsShowAllMain) {
			MainContentHandler.removeCallbacks(MainContentRunnable);
			((ImageView) findViewById(R.id.main_right_arrow))
					.setImageResource(R.drawable.arrow_up);
			for (int i = 0; i < mMainContent.getChildCount(); i++) {
				mMainContent.getChildAt(i).setVisibility(View.VISIBLE);
			}
		} else {
			((ImageView) findViewById(R.id.main_right_arrow))
					.setImageResource(R.drawable.arrow_down);
			for (int i = 0; i < mMainContent.getChildCount(); i++) {
				if (i == 0) {
					mMainContent.getChildAt(i).setVisibility(View.VISIBLE);
				} else {
					mMainContent.getChildAt(i).setVisibility(View.GONE);
				}
			}
			MainContentScroll();
		}
	}

	private void DialHotLine() {
		// The dialog arguments map cancel to the positive callback and dial to the negative one,
		// which is why the call is placed in OnNegativeClick.
		showChoiceDialog("", getString(R.string.hot_line_number),
				getString(R.string.cancel), getString(R.string.dial),
				new ChoiceDialogClickListener() {

					@Override
					public void OnPositiveClick(View v) {
						// 取消时不需要响应代码
					}

					@Override
					public void OnNegativeClick(View v) {
						// 直接拨打电话
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:"
										+ getString(R.string.hot_line_number)
												.replace("-", "")));
						// The hotline string has its dashes removed before it becomes a tel: URI,
						// and ACTION_CALL dials at once instead of opening the dialer.
						startActivity(intent);
					}
				});
	}

	private void EnterOrderPage() {
		// An empty quantity does nothing. A logged-in user is checked against the server first;
		// otherwise the fast order page opens directly.
		if (!StringUtils2.isEmpty(mAmountEdit.getText().toString())) {
			if (Cache.getInstance().getmIslogin(this)) {
				checkLogin();
			} else {
				Intent intent = getOrderPageIntent();
				if (intent != null) {
					intent.setClass(this, FastOrderActivity.class);
					startNewActivity(intent);
				}
			}
		}
	}

	private void checkLogin() {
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
		// Key built as salt id, password and cust id joined; if building the JSON fails, the error
		// is printed and the request is still sent.
		SendHttpRequestAddTag(jo, "/services/custom/customvalid", timeCustId
				+ password + custId, true, CHECK_LOGIN);

	}

	/**
	 * Copies the typed quantity into mOG and mOB and puts the goods into mSOB, so these beans must
	 * be complete before this is called; returns null when the quantity is empty.
	 */
	private Intent getOrderPageIntent() {
		Intent intent = null;
		if (!StringUtils2.isEmpty(mAmountEdit.getText().toString())) {
			intent = new Intent();
			mOG.setOrd_qty(Integer.parseInt(mAmountEdit.getText().toString()));
			mOB.setOrder_count(mAmountEdit.getText().toString());
			mSOB.setGoods(mOG);
			intent.putExtra("sob", mSOB);
			intent.putExtra("ob", mOB);
		}
		return intent;
	}

	private void NoStockNotify(String notify) {
		// An empty message shows nothing; the dialog's only button leaves the page.
		if (!StringUtils2.isEmpty(notify)) {
			showChoiceDialog(getString(R.string.notify), notify,
					getString(R.string.know), null,
					new ChoiceDialogClickListener() {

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
	 * Checks delivery area, then colour, then size, and shows a dialog only for the first one
	 * missing. Colour and size are required only when there are two or more options, since a
	 * single option is filled in automatically.
	 */
	private boolean CheckIfCanOrder() {
		boolean canOrder = true;
		if (StringUtils2.isEmpty(mDistributionArea.getText().toString())) {// 配送地址为空
			showChoiceDialog(getString(R.string.notify),
					getString(R.string.please_select_distribution),
					getString(R.string.know), null,
					new ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							// The area dialog's button opens the province selector right away.
							SendGetProvinceRequest();
						}

						@Override
						public void OnNegativeClick(View v) {
						}
					});
			canOrder = false;
		} else if (mColorList != null && mColorList.size() > 1
				&& mOG.getColor_id() < 0) {// 颜色为空
			showChoiceDialog(getString(R.string.notify),
					getString(R.string.please_select_color),
					getString(R.string.know), null,
					new ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
						}

						@Override
						public void OnNegativeClick(View v) {
						}
					});
			canOrder = false;
		} else if (mSizeList != null && mSizeList.size() > 1 && mOG.getStyle_id() < 0) {// 尺码为空
			showChoiceDialog(getString(R.string.notify),
					getString(R.string.please_select_size),
					getString(R.string.know), null,
					new ChoiceDialogClickListener() {
						@Override
						public void OnPositiveClick(View v) {
						}

						@Override
						public void OnNegativeClick(View v) {
						}
					});
			canOrder = false;
		}
		return canOrder;
	}

	private void EnterCommentListActivity() {
		if (mgoodId != -1) {
			Intent intent = new Intent();
			intent.setClass(this, CommentListActivity.class);
			intent.putExtra("title", mGoodName.getText().toString());
			intent.putExtra("count", comment_count);
			intent.putExtra("good_id", mgoodId + "");
			startNewActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// All clicks on this page come through here and are dispatched by view id.
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.share_layout:
			// Sharing needs a loaded good id; the share image is the first bitmap that arrived.
			if (mgoodId >= 0) {
				showShare(v, mShareBitmap, mGoodName.getText().toString(),
						"我推荐它，东西是极好的，一般人我不告诉他。", mGoodName.getText()
								.toString() + "，" + "我推荐它，东西是极好的，一般人我不告诉他。",
						"http://m.shop.example/goods/goods.jsp?id=" + mgoodId);
			}
			break;
		case R.id.amount_edit:
			ShowModifyAmountDialog();
			break;
		case R.id.minus_btn:
			minus();
			break;
		case R.id.plus_btn:
			plus();
			break;
		case R.id.distribution_layout:
			SendGetProvinceRequest();
			break;
		case R.id.online_order:
			// Both lists stay null until a detail reply sets them, so ordering is blocked until
			// then.
			if (mColorList != null && mSizeList != null && CheckIfCanOrder()) {
				EnterOrderPage();
			}
			break;
		case R.id.mobile_order:
			DialHotLine();
			break;
		case R.id.area_select_btn:
			// The select button works in two steps: in the province step it loads that province's
			// cities; in the city step it closes the dialog, shows and saves the pair, and checks
			// stock for it.
			String curTag = ((AddressAreaAdapter) areaList.getAdapter())
					.getCurTag();
			if (GET_PROVINCE.equals(curTag)) {
				if (!StringUtils2.isEmpty(province_flag)) {
					SendGetCityRequest(province_flag);
				}
			} else if (GET_CITY.equals(curTag)) {
				mAreaSelectDialog.dismiss();
				mDistributionArea.setText(new StringBuilder(String
						.valueOf(province_flag)).append(city_flag).toString());
				MySharePreference.setShareData(this,
						"location",
						"province", province_flag);
				MySharePreference.setShareData(this,
						"location",
						"city", city_flag);
				checkStock();
			}
			break;
		case R.id.area_close_btn:
			mAreaSelectDialog.dismiss();
			// Closing discards list taps that were not confirmed by reloading the saved province
			// and city, then checks stock again.
			initDistributionArea(); // 还原之前 的省市
			checkStock();
			break;
		case R.id.star_comment_layout:
			// The arrow is visible only when there is at least one comment.
			if (findViewById(R.id.comment_arrow).getVisibility() == View.VISIBLE) {
				EnterCommentListActivity();
			}
			break;
		case R.id.one_key_btn:
			if (mColorList != null && mSizeList != null && CheckIfCanOrder()) {
				// Only a known pay code sends an order. The button is disabled before sending so
				// repeated taps cannot place a second order; a failed reply enables it again.
				if (PAY_METHOD_ONE.equals(oneKeyOrderPayMethod)
						|| PAY_METHOD_TWO.equals(oneKeyOrderPayMethod)
						|| PAY_METHOD_THREE.equals(oneKeyOrderPayMethod)
						|| PAY_METHOD_FOUR.equals(oneKeyOrderPayMethod)) {
					if (!StringUtils2.isEmpty(mAmountEdit.getText().toString())) {
						mOneKeyOrderBtn.setClickable(false);
						mOneKeyOrderBtn.setFocusable(false);
						mOneKeyOrderBtn.setEnabled(false);
						mOG.setOrd_qty(Integer.parseInt(mAmountEdit.getText()
								.toString()));
						SendOneKeyOrderRequest();
					}
				}
			}
			break;
		case R.id.custom_service_method_layout:
		case R.id.custom_service_btn:
			EnterNtalkerPage();
			break;
		case R.id.gift_layout:
			ShowGiftContent();
			break;
		case R.id.main_layout:
			ShowMainContent();
			break;
		default:
			break;
		}
	}

	private void EnterNtalkerPage() {
		NtalkerCustomService ntalker = new NtalkerCustomService();
		ntalker.toCustomService(this, mgoodId + "", "商品详情");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads pay_result from the returning activity; "cancel" counts as a failure, and other
		// values or a missing extra do nothing.
		if (data != null && data.getExtras() != null
				&& !StringUtils2.isEmpty(data.getExtras().getString("pay_result"))) {
			String result = data.getExtras().getString("pay_result");
			if ("success".equalsIgnoreCase(result)) {
				// 结果result表示用户的操作，success表示用户支付成功
				EnterPayResultPager(true);
			} else if ("fail".equalsIgnoreCase(result)) {
				// 支付失败
				EnterPayResultPager(false);
			} else if ("cancel".equalsIgnoreCase(result)) {
				// 支付取消
				EnterPayResultPager(false);
			}
		}
	}

	private void EnterPayResultPager(boolean success) {
		// Uses the static mOrderId stored when the payment was launched.
		Intent intent = new Intent();
		intent.putExtra("order_id", mOrderId);
		if (success) {
			intent.setClass(this, PaySuccessActivity.class);
		} else {
			intent.setClass(this, PayFailActivity.class);
		}
		startNewActivity(intent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		// Down and move pause auto-scroll; lifting the finger resumes it 4 seconds later through
		// message 0; any other action, such as cancel, resumes it at once. Returning false lets
		// the pager still handle the touch.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			IsAutoScroll = false;
			break;
		case MotionEvent.ACTION_UP:
			AutoScrollHandler.sendEmptyMessageDelayed(0, 4000);
			break;
		default:
			IsAutoScroll = true;
			break;
		}
		return false;
	}

	@Override
	public void onScroll(int t) {
		// t is the scroll offset; once the top section has scrolled away the service button slides
		// in, and above it the button slides out.
		if (mShowCustomServiceBtnTop > 0 && mCustomServiceBtnWidth > 0) {
			if (t >= mShowCustomServiceBtnTop) {
				showCustomServiceBtn();
				toShow = true;
			} else {
				hideCustomServiceBtn();
				toShow = false;
			}
		}
	}

	private void showCustomServiceBtn() {
		final RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mCustomServiceBtn
				.getLayoutParams();
		// A negative right margin means the button is hidden. The animation does not move the real
		// layout (fill-after is false), so at its end the margin is set to 0; if toShow has become
		// false in the meantime, it slides straight back out.
		if (params.rightMargin < 0) {
			if (!isAnimation) {
				TranslateAnimation animation = new TranslateAnimation(0, 0
						- mCustomServiceBtnWidth, 0, 0);
				animation.setDuration(400);
				animation.setFillAfter(false);
				animation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAnimation = true;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mCustomServiceBtn.clearAnimation();
						params.rightMargin = 0;
						mCustomServiceBtn.setLayoutParams(params);
						isAnimation = false;
						if (!toShow) {
							hideCustomServiceBtn();
						}
					}
				});
				mCustomServiceBtn.startAnimation(animation);
			}
		}
	}

	private void hideCustomServiceBtn() {
		final RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mCustomServiceBtn
				.getLayoutParams();
		// Mirror of showCustomServiceBtn: runs only while the button is at least partly in view,
		// ends with the margin at minus the width, and slides back in if toShow became true
		// meanwhile.
		if (params.rightMargin > 0 - mCustomServiceBtnWidth) {
			if (!isAnimation) {
				TranslateAnimation animation = new TranslateAnimation(0,
						mCustomServiceBtnWidth, 0, 0);
				animation.setDuration(400);
				animation.setFillAfter(false);
				animation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAnimation = true;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mCustomServiceBtn.clearAnimation();
						isAnimation = false;
						params.rightMargin = 0 - mCustomServiceBtnWidth;
						mCustomServiceBtn.setLayoutParams(params);
						if (toShow) {
							showCustomServiceBtn();
						}
					}
				});
				mCustomServiceBtn.startAnimation(animation);
			}
		}
	}

	private void SendGetProvinceRequest() {
		// Provinces come from the local SQLite database; with an empty list no dialog opens.
		SqliteUtil su = new SqliteUtil(this);
		mProvinceList = su.getProvinceData();
		if (mProvinceList.size() > 0) {
			ShowAreaSelectDialog();
		}
	}

	private void ShowAreaSelectDialog() {
		mDefaultPosition = 0;
		// The dialog is built once and reused. It cannot be cancelled, so only the close or
		// confirm buttons dismiss it. Its size is two thirds of the screen width and three
		// quarters of the height: 1080 by 1920 gives 720 by 1440.
		if (mAreaSelectDialog == null) {
			mAreaSelectDialog = new Dialog(this, R.style.dialog);
			mAreaSelectDialog.show();
			mAreaSelectDialog.setCancelable(false);
			mAreaSelectDialog.getWindow().setContentView(R.layout.area_select);
			WindowManager.LayoutParams params = mAreaSelectDialog.getWindow()
					.getAttributes();
			params.width = AndroidUtils.getScreenWidth(this) * 2 / 3;
			params.height = AndroidUtils.getScreenHeight(this) * 3 / 4;
			mAreaSelectDialog.getWindow().setAttributes(params);
			mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn)
					.setOnClickListener(this);
			mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn)
					.setVisibility(View.VISIBLE);
			areaList = (ListView) mAreaSelectDialog.getWindow().findViewById(
					R.id.area_list);
			areaList.setOnItemClickListener(AreaItemClickListener);
			Button selectBtn = (Button) mAreaSelectDialog.getWindow()
					.findViewById(R.id.area_select_btn);
			selectBtn.setText(getString(R.string.next));
			selectBtn.setOnClickListener(this);
		} else if (!mAreaSelectDialog.isShowing()) {
			mAreaSelectDialog.show();
		}
		// The adapter is created once; every opening of the dialog resets it to the province list
		// below.
		if (areaList.getAdapter() == null) {
			AddressAreaAdapter adapter = new AddressAreaAdapter();
			areaList.setAdapter(adapter);
		}
		((TextView) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_title))
				.setText(getString(R.string.select_province)); // select
																// province
		Button selectBtn = (Button) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_btn);
		selectBtn.setText(getString(R.string.next)); // 默认为 省份 下一步
		// The current province is preselected and scrolled to; when it is not in the list, the
		// first entry is used.
		if (!StringUtils2.isEmpty(province_flag)) {
			mDefaultPosition = getAreaListPosition(province_flag, mProvinceList);
		}
		((AddressAreaAdapter) areaList.getAdapter())
				.setCurSelectPosition(mDefaultPosition);
		((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_PROVINCE);
		((AddressAreaAdapter) areaList.getAdapter()).setAreaList(mProvinceList);
		((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
		// 初始化时设置选中位置
		if (mDefaultPosition != 0) {
			areaList.setSelection(mDefaultPosition);
		} else {
			areaList.setSelection(0);
		}
	}

	private int getAreaListPosition(String area, List<String> areaList) {
		// Index of the first exact match, or 0 when there is none: "B" in [A, B, C] gives 1, "D"
		// gives 0.
		int position = 0;
		for (int i = 0; i < areaList.size(); i++) {
			if (area.equals(areaList.get(i))) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Moves the dialog to its city step and preselects the current city, or the first city when it
	 * is absent.
	 */
	private void SendGetCityRequest(String province) {
		SqliteUtil su = new SqliteUtil(this);
		List<String> cityList = su.getCityData(province);
		mDefaultPosition = 0;
		((Button) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_btn)).setText("确定"); // 设置城市 为 确定
		((TextView) mAreaSelectDialog.getWindow().findViewById(
				R.id.area_select_title))
				.setText(getString(R.string.select_city)); // select city
		((AddressAreaAdapter) areaList.getAdapter()).setAreaList(cityList);
		if (!StringUtils2.isEmpty(city_flag)) {
			mDefaultPosition = getAreaListPosition(city_flag, cityList);
		}
		((AddressAreaAdapter) areaList.getAdapter())
				.setCurSelectPosition(mDefaultPosition);
		((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_CITY);
		((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();
		// 初始化时设置选中位置
		if (mDefaultPosition != 0) {
			areaList.setSelection(mDefaultPosition);
		} else {
			areaList.setSelection(0);
		}
		// city_flag is set to the preselected city, so confirming without tapping a city uses it.
		city_flag = cityList.get(mDefaultPosition);
	}

	/**
	 * List adapter for the area dialog. curTag holds GET_PROVINCE or GET_CITY and
	 * curSelectPosition marks the row drawn with the selected dot.
	 */
	private class AddressAreaAdapter extends BaseAdapter {
		private List<String> areaList;

		public void setAreaList(List<String> list) {
			areaList = list;
		}

		public List<String> getAreaList() { // 获取areaList的数据
			return areaList;
		}

		private int curSelectPosition;

		public void setCurSelectPosition(int position) {
			curSelectPosition = position;
		}

		private String curTag; // 目前匹配的对象是省还是城市

		public void setCurTag(String tag) {
			curTag = tag;
		}

		public String getCurTag() {
			return curTag;
		}

		@Override
		public int getCount() {
			return areaList != null && areaList.size() > 0 ? areaList.size()
					: 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(GoodDetailActivity.this)
						.inflate(R.layout.area_select_item, null);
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

	private OnItemClickListener AreaItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap updates province_flag or city_flag right away, depending on the step; nothing
			// is saved until the city step is confirmed.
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
}
