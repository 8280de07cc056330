/*
 * Shows the shopping cart as three sections, each with its own server requests: self-operated
 * goods (order type 11), brand-hall shops (20) and global shops (21). onResume calls refreshCart,
 * which logs in again from stored credentials when no customer is known; otherwise it requests the
 * title counts and the list or lists for currentTab. Each list response is parsed by a handle
 * method, which binds views, stores a result code in selfResult, brandResult or globalResult and
 * posts message 0 to handler. Binding fills per-section SparseArrays keyed by shop index:
 * adapters, checkboxes, amounts and limits. The selection and settlement methods later read these
 * arrays, so they rely on a bind having run first.
 */
package com.eldero.mall.ui.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.cart.CartGoods;
import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.bean.cart.CartPromotion;
import com.eldero.mall.bean.cart.CartQtyDto;
import com.eldero.mall.bean.cart.CartTitle;
import com.eldero.mall.bean.cart.Shop;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.BankSelectPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment {
	/**
	 * refreshCart treats a null value here, or an empty stored customer id, as a reason to run the
	 * stored-credential login before loading anything.
	 */
	CustInfo custInfo;
	/**
	 * Shown only in state 0 of updateCartState. Each refresh scrolls it back to the top, and
	 * showTipsPopup uses it as the anchor for its window.
	 */
	@BindView(R.id.rotate_header_scroll_view) ScrollView contentView;
	/**
	 * Set in initTitleBar. Its right-hand drawable switches to the up arrow while titlePopup is
	 * showing and back to the down arrow on dismiss.
	 */
	TextView titleView;

	/** 无数据页面 */
	@BindView(R.id.cart_no_data_layout) LinearLayout noDataLayout;
	/**
	 * Made visible together with noDataLayout in state 2 and hidden in state 1; the other states
	 * leave it as it was.
	 */
	@BindView(R.id.cart_no_login_layout) LinearLayout noLoginLayout;

	/**
	 * Created lazily on the first loadCartData call and reused afterwards; only the adapter inside
	 * it is rebuilt each time.
	 */
	PopupWindow titlePopup;
	/**
	 * These four title rows are created by bindTitleCounts and reused; the clear methods zero the
	 * qty of the matching section.
	 */
	private CartTitle allTitle;
	private CartTitle selfTitle;
	private CartTitle shopTitle;
	private CartTitle globalTitle;

	/** 返回按钮 */
	private boolean canBack;
	/**
	 * showTipsPopup does nothing while this list is null or empty.
	 */
	List<String> tipList;

	/**
	 * Holds the last state passed to updateCartState and starts at 1.
	 */
	private int pageState = 1;
	/**
	 * Holds the section currently chosen: 0 for all, or the order type 11, 20 or 21. refreshCart
	 * switches on it, and any other value loads only the counts.
	 */
	int currentTab = 0;

	//============自营部分================
	@BindView(R.id.cart_self_shop_layout) LinearLayout selfLayout;
	private double selfPayAmount = 0;
	/**
	 * Total quantity of the last bound self shop; settleSelf refuses to settle when it is zero or
	 * less.
	 */
	private int selfGoodsCount = 0;

	/**
	 * Looked up from selfLayout by bindSelfShop, so they stay null until the first self list has
	 * been bound.
	 */
	private TextView selfTotalPrice, selfTotalAmount, selfPromotionAmount,selfSettleBtn;
	CheckBox selfShopCheckBox;
	CheckBox selfSelectAllCheckBox;
	/**
	 * settleSelf joins these into one comma-separated promIds parameter; clearSelfShop empties the
	 * list.
	 */
	private List<String> selfPromIds = new ArrayList<>();
	/**
	 * Holds at most one entry, under key 0, because bindSelfShop binds only the first shop. The
	 * loops that call get(i) from i = 0 therefore reach that entry.
	 */
	private SparseArray<CartGoodsAdapter> selfGoodsAdapters = new SparseArray<>();
	/**
	 * Read by bindTitleCounts each time the title menu opens; a null value shows zero for every
	 * title.
	 */
	CartQtyDto cartQtyDto;

	//================品牌馆部分================
	@BindView(R.id.cart_brand_global_shop_layout) LinearLayout brandGlobalLayout;
	@BindView(R.id.cart_brand_shop_layout) LinearLayout brandShopLayout;
	/**
	 * Receives one inflated view for each brand shop that has goods.
	 */
	@BindView(R.id.cart_brand_shop_container) LinearLayout brandShopContainer;
	/**
	 * bindBrandShops checks this box only when every bound brand adapter has no unselected entry.
	 */
	@BindView(R.id.cart_brand_shop_select_all_icon) CheckBox brandSelectedAllCB;
	@BindView(R.id.cart_brand_shop_total_price) TextView brandTotalPrice;
	@BindView(R.id.cart_brand_shop_total_amount) TextView brandTotalAmount;
	@BindView(R.id.cart_brand_shop_promotion_amount) TextView brandPromotionAmount;
	@BindView(R.id.cart_brand_shop_settlement_btn) TextView brandSettleBtn;

	/**
	 * Cart-level quantity from the brand list response; settleBrand refuses to settle when it is
	 * zero or less.
	 */
	private int brandGoodsCount = 0;
	private double brandPayAmount = 0;
	private List<String> brandPromIds = new ArrayList<>();
	/**
	 * Keyed by shop index and filled for every shop, including shops without goods whose views are
	 * never added to the container.
	 */
	private SparseArray<CheckBox> brandShopChecks = new SparseArray<>();
	/**
	 * Keyed by shop index, but only for shops with goods, so the keys can have gaps. For shops A
	 * (goods), B (empty) and C (goods) the keys are 0 and 2, which is why the loops walk it with
	 * valueAt.
	 */
	private SparseArray<CartGoodsAdapter> brandGoodsAdapters = new SparseArray<>();
	/**
	 * bindBrandShops records each inflated shop view here under its shop index.
	 */
	private SparseArray<View> brandShopViews = new SparseArray<>();

	//===========全球购部分================
	private List<String> globalPromIds = new ArrayList<>();
	/**
	 * Total quantity per global shop index; showDeleteGoodsDialog refuses to settle a shop whose
	 * value is zero or less.
	 */
	private SparseArray<Integer> globalQtys = new SparseArray<>();
	/**
	 * Pay amount per global shop, which showDeleteGoodsDialog compares against the two limits
	 * below.
	 */
	private SparseArray<Double> globalPayAmounts = new SparseArray<>();
	/**
	 * Shop-header and select-all checkboxes per global shop index, synced from the adapters at the
	 * end of bindGlobalShops.
	 */
	SparseArray<CheckBox> globalShopChecks = new SparseArray<>();
	SparseArray<CheckBox> globalSelectAllChecks = new SparseArray<>();
	/**
	 * Summary views of each global shop's own bottom bar, keyed by shop index.
	 */
	private SparseArray<TextView> globalTotalPrices = new SparseArray<>(),
			globalTotalAmounts = new SparseArray<>(),
			globalPromAmounts = new SparseArray<>(),
			globalSettleBtns = new SparseArray<>();
	/**
	 * Keyed by shop index, only for shops with goods, so its keys can have gaps just like the
	 * brand adapters.
	 */
	private SparseArray<CartGoodsAdapter> globalGoodsAdapters = new SparseArray<>();
	/**
	 * Per-shop limits read from each Shop. The limit checks in showDeleteGoodsDialog run only when
	 * both values are above zero.
	 */
	private SparseArray<Double> globalMaxAmounts = new SparseArray<>(),//商品限额
			globalWarmAmounts = new SparseArray<>();//提醒限额

	//各列表的加载状态
	int selfResult = 5;
	int brandResult = 5;
	int globalResult = 5;
	/**
	 * Each handle method stores its result code first and then sends empty message 0 here; the
	 * callback receives this fragment.
	 */
	Handler handler = new Handler(new CartHandlerCallback(this));

	/** 清空自营数据 */
	final void clearSelfShop() {
		// Every step is null-guarded, so this can run before the views are bound or the titles are
		// created.
		if (selfTitle != null) {
			selfTitle.qty = 0;
		}
		if (selfGoodsAdapters != null) {
			selfGoodsAdapters.clear();
		}
		if (selfPromIds != null) {
			selfPromIds.clear();
		}
		if (selfLayout != null) {
			selfLayout.setVisibility(View.GONE);
		}
	}

	/** 清空品牌馆数据 */
	final void clearBrandShops() {
		if (shopTitle != null) {
			shopTitle.qty = 0;
		}
		if (brandPromIds != null) {
			brandPromIds.clear();
		}
		if (brandShopChecks != null) {
			brandShopChecks.clear();
		}
		if (brandGoodsAdapters != null) {
			brandGoodsAdapters.clear();
		}
		// brandShopLayout is hidden inside this guard, so it relies on being bound at the same
		// time as the container.
		if (brandShopContainer != null) {
			brandShopContainer.removeAllViews();
			brandShopLayout.setVisibility(View.GONE);
		}
	}

	/** 清空全球购数据 */
	final void clearGlobalShops() {
		// Clears every per-shop global map except globalMaxAmounts and globalWarmAmounts, which
		// bindGlobalShops overwrites index by index.
		if (globalTitle != null) {
			globalTitle.qty = 0;
		}
		if (globalPromIds != null) {
			globalPromIds.clear();
		}
		if (globalQtys != null) {
			globalQtys.clear();
		}
		if (globalPayAmounts != null) {
			globalPayAmounts.clear();
		}
		if (globalShopChecks != null) {
			globalShopChecks.clear();
		}
		if (globalSelectAllChecks != null) {
			globalSelectAllChecks.clear();
		}
		if (globalTotalPrices != null) {
			globalTotalPrices.clear();
		}
		if (globalTotalAmounts != null) {
			globalTotalAmounts.clear();
		}
		if (globalPromAmounts != null) {
			globalPromAmounts.clear();
		}
		if (globalSettleBtns != null) {
			globalSettleBtns.clear();
		}
		if (globalGoodsAdapters != null) {
			globalGoodsAdapters.clear();
		}
		if (brandGlobalLayout != null) {
			brandGlobalLayout.removeAllViews();
			brandGlobalLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// canBack stays false when there are no arguments; initTitleBar reads it to decide whether
		// to show the back icon.
		Bundle bundle = getArguments();
		if (bundle != null) {
			canBack = bundle.getBoolean("can_back", false);
		}
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View createContentView(LayoutInflater inflater){
		// Inflated without a parent. loadTips starts the tips request here, so tipList stays empty
		// until its response arrives.
		rootView = inflater.inflate(R.layout.main_cart_layout, null);
		ButterKnife.bind(this, rootView);
		loadTips();

		return rootView;
	}

	@Override
	protected void initTitleBar() {
		// The title starts with the down arrow, which loadCartData swaps while its menu is open.
		titleView = titleBar.setTitleText(getSafeString(R.string.cart_all));
		titleView.setCompoundDrawablePadding(CommonUtils.dipToPx(5));
		titleView.setCompoundDrawablesWithIntrinsicBounds( 0,0,R.drawable.cart_title_arrow_down_icon, 0);
		if (canBack) titleBar.setActionView(R.drawable.back_icon);

		View actionView = layoutInflater.inflate(R.layout.header_right_layout,null);
		((ImageView)actionView.findViewById(R.id.item_icon)).setImageResource(R.drawable.live_remind);
		// The action id -5 matches the case in onTitleItemClick that opens the tips popup.
		titleBar.addActionView(-5, actionView);
	}

	/**
	 * The empty body writes nothing into outState and does not call super.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onResume() {
		// The cart reloads on every resume, before the base class's onResume runs.
		refreshCart();
		super.onResume();
	}

	@Override
	public void onTitleItemClick(int actionType, View view) {
		// -2 closes the hosting activity, -3 repeats the stored-credential login with a listener
		// bound to this fragment, and -5 opens the tips. Other action types are ignored.
		switch (actionType) {
			case -2://返回
				getActivity().finish();
				break;
			case -3:
				SessionManager.getInstance().loginWithStoredCredentials(this.cacheManager, new CartCustInfoRefreshListener(this));
				break;
			case -5:
				showTipsPopup();
				break;
		}
	}

	private String getSafeString(int msgResId, Object... args) {
		// Returns an empty string when the fragment is not attached, because getString needs an
		// attached context; text set after detach therefore comes out blank.
		return isAdded() ? getString(msgResId, args) : "";
	}

	final String getSafeString(int msgResId) {
		return isAdded() ? getString(msgResId) : "";
	}

	/** 关闭加载框（普通的和可取消的） */
	final void hideLoading() {
		// Both kinds of loading dialog are dismissed, because a request may have opened either
		// one.
		dismissLoading();
		dismissLoadingCancelable();
	}

	@OnClick(R.id.cart_look_btn)
	void onLookBtnClick() {
		goToHome();
	}

	@OnClick(R.id.cart_login_btn)
	void onLoginBtnClick() {
		Navigator.openLogin(context);
	}

	/** 品牌馆全选按钮事件处理 */
	@OnClick(R.id.cart_brand_shop_select_all_icon)
	void onBrandSelectAllBtnClick() {
		// Passes the opposite of the checkbox's current isChecked value to selectAllBrand, which
		// sends one select request for every bound brand item.
		if (brandSelectedAllCB.isChecked()) {
			selectAllBrand(false);
		} else {
			selectAllBrand(true);
		}
	}

	final void updateCartState(int state, String msg) {
		// pageState is recorded even for values outside 0 to 5, which otherwise change no views.
		pageState = state;
		switch (state) {
			case 0://有数据
				contentView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				hideLoadingFailure();
				hideWanderOff();
				break;
			case 1://无数据
				noDataLayout.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				noLoginLayout.setVisibility(View.GONE);
				hideLoadingFailure();
				hideWanderOff();
				break;
			case 2://未登录
				noDataLayout.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				noLoginLayout.setVisibility(View.VISIBLE);
				hideLoadingFailure();
				hideWanderOff();
				break;
			case 3://查询失败
				noDataLayout.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
				showLoadingFailure();
				hideWanderOff();
				break;
			case 4://出问题了
				noDataLayout.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
				// msg is used only in this state; the other states ignore it.
				showWanderOff(msg);
				hideLoadingFailure();
				break;
			case 5://查询中
				noDataLayout.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
				hideWanderOff();
				hideLoadingFailure();
				break;
			default:
				break;
		}
	}

	/**
	 * 方法功能描述: 设置屏幕的背景透明度
	 * @param activity 调用的activity
	 * @param alpha 要设置的透明度
	 */
	public static void setWindowAlpha(Activity activity, float alpha){
		// Any alpha other than exactly 1 also sets FLAG_DIM_BEHIND, and 1 clears it. setAttributes
		// must be called again for the changed params to take effect.
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		if (alpha == 1){
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		activity.getWindow().setAttributes(params);
	}

	/** 显示标题选择菜单 */
	final void loadCartData(int cartType) {
		// The popup is built once. Its content view is made focusable so the key listener below
		// can receive the back and menu keys.
		if (titlePopup == null) {
			View contentView = layoutInflater.inflate(R.layout.main_cart_title_list_layout, null);
			contentView.setFocusable(true);
			contentView.setFocusableInTouchMode(true);
			// Full-width, 193dp tall and focusable. A background drawable is set so that touches
			// outside dismiss it on older platform versions.
			titlePopup = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,CommonUtils.dipToPx(193), true);
			titlePopup.setOutsideTouchable(true);
			titlePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			//返回键和Menu键
			contentView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if ((keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_MENU) && titlePopup.isShowing()) {
						titlePopup.dismiss();
						return true;
					}
					return false;
				}
			});
		}

		// Counts are refreshed from the latest cartQtyDto each time the menu opens.
		bindTitleCounts(cartQtyDto);

		// This order fixes the row positions 0 to 3, which the switch below maps from cartType.
		List<CartTitle> cartTitles = new ArrayList<>();
		cartTitles.add(allTitle);
		cartTitles.add(selfTitle);
		cartTitles.add(shopTitle);
		cartTitles.add(globalTitle);

		ListView titleListView = (ListView) ButterKnife.findById(titlePopup.getContentView(), R.id.listview);
		CartTitleAdapter titleAdapter = new CartTitleAdapter(context, cartTitles, R.layout.main_cart_title_list_item);
		titleListView.setAdapter(titleAdapter);

		// For example, cartType 20 selects row 2. An unlisted value leaves selectedPosition at its
		// default 0, which highlights the "all" row.
		switch (cartType) {
			case 0://全部
				titleAdapter.setSelectedPosition(0);
				titleAdapter.notifyDataSetChanged();
				break;
			case 11://自营
				titleAdapter.setSelectedPosition(1);
				titleAdapter.notifyDataSetChanged();
				break;
			case 20://品牌馆
				titleAdapter.setSelectedPosition(2);
				titleAdapter.notifyDataSetChanged();
				break;
			case 21://全球购
				titleAdapter.setSelectedPosition(3);
				titleAdapter.notifyDataSetChanged();
				break;
		}

		//弹出菜单时，背景变灰
		setWindowAlpha(getActivity(),0.8f);
		titlePopup.update();
		titleView.setCompoundDrawablesWithIntrinsicBounds( 0,0,R.drawable.cart_title_arrow_up_icon, 0);
		titlePopup.showAsDropDown(titleView, 0, 1);
		titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				titleView.setCompoundDrawablesWithIntrinsicBounds( 0,0,R.drawable.cart_title_arrow_down_icon, 0);
				//菜单退出时，背景恢复常态
				setWindowAlpha(getActivity(),1.0f);
			}
		});
	}

	@SuppressLint("RtlHardcoded")
	private void showTipsPopup() {
		// A new popup is built on every call, and only when tips exist.
		if (CommonUtils.isNotEmpty(tipList)) {
			View contentView = layoutInflater.inflate(R.layout.common_text_pop_layout, null);
			ListView listView = (ListView) ButterKnife.findById(contentView, R.id.listview);
			ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.simple_list_item);
			// ArrayAdapter.addAll exists only from API 11, so on older versions the list is shown
			// empty.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				adapter.addAll(tipList);
			}
			listView.setAdapter(adapter);

			contentView.setFocusable(true);
			contentView.setFocusableInTouchMode(true);
			final PopupWindow popupWindow = new PopupWindow(contentView, CommonUtils.dipToPx(196), ViewGroup.LayoutParams.WRAP_CONTENT,true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setAnimationStyle(R.style.CartIntroduceAnim);
			//返回键和Menu键
			contentView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if ((keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_MENU) && popupWindow.isShowing()) {
						popupWindow.dismiss();
						return true;
					}
					return false;
				}
			});
			popupWindow.update();
			// Placed at the window's top-right corner, 15dp from the right and 55dp from the top,
			// using contentView as the anchor for the window token.
			popupWindow.showAtLocation(this.contentView, Gravity.RIGHT|Gravity.TOP,CommonUtils.dipToPx(15),CommonUtils.dipToPx(55));
		}
	}

	private void loadTips() {
		// Three listener objects are bound to this fragment for the response, error and empty
		// cases.
		params = new HashMap<>();
		params.put("reqType", 12);
		cacheManager.request("/system/tips", params,
				new CartSystemTipsListener(this),
				new CartIgnoreErrorListener(this),
				new CartEmptyListener(this));
	}

	final void loadCartQty() {
		// Requests the per-section counts for the current customer; it is sent on every refresh
		// next to the list requests.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		cacheManager.request("/cart/qty.do", params,
				false,
				new CartStartListener(this),
				new CartQtyResponseListener(this), new CartErrorListener(this));
	}

	/** 绑定标题数量 */
	private void bindTitleCounts(CartQtyDto cartQtyDto) {
		// Each title is created once and then updated in place, so the list built in loadCartData
		// always holds the same objects. The type values match the codes used by currentTab, and a
		// null dto sets every qty to 0.
		if (allTitle == null) allTitle = new CartTitle();
		allTitle.name =  getSafeString(R.string.cart_all);
		allTitle.type = 0;
		if (cartQtyDto != null) {
			allTitle.qty = cartQtyDto.qty;
		} else {
			allTitle.qty = 0;
		}

		if (selfTitle == null) selfTitle = new CartTitle();
		selfTitle.name =  getSafeString(R.string.self_goods);
		selfTitle.type = 11;
		if (cartQtyDto != null) {
			selfTitle.qty = cartQtyDto.selfQty;
		} else {
			selfTitle.qty = 0;
		}

		if (shopTitle == null) shopTitle = new CartTitle();
		shopTitle.name =  getSafeString(R.string.shop_goods);
		shopTitle.type = 20;
		if (cartQtyDto != null) {
			shopTitle.qty = cartQtyDto.unionQty;
		} else {
			shopTitle.qty = 0;
		}

		if (globalTitle == null) globalTitle = new CartTitle();
		globalTitle.name =  getSafeString(R.string.shop_global_goods);
		globalTitle.type = 21;
		if (cartQtyDto != null) {
			globalTitle.qty = cartQtyDto.unionGlobalQty;
		} else {
			globalTitle.qty = 0;
		}
	}

	final void refreshCart() {
		if (pageState == 0) {
			showLoading();
		} else {
			showLoading();
		}
		// A null custInfo or an empty stored customer id leads to a login first; the listener is
		// given this fragment and no list request is sent here.
		if (custInfo == null || StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))) {
			SessionManager.getInstance().loginWithStoredCredentials(cacheManager, new CartCustInfoListener(this));
		} else {
			loadCartQty();

			//界面滑到顶部
			contentView.fullScroll(ScrollView.FOCUS_UP);

			// Only the section picked by currentTab is reloaded; 0 reloads all three.
			switch (currentTab) {
				case 0:
					loadAllLists();
					break;
				case 11:
					loadSelfShops();
					break;
				case 20:
					loadBrandShops();
					break;
				case 21:
					loadGlobalShops();
					break;
			}
		}
	}

	/** 自营数据、品牌馆数据和全球购数据一次性全部加载 */
	private void loadAllLists() {
		// The three requests are sent one after another. Each response sets its own result code
		// and posts its own message, in whatever order they complete.
		loadSelfShops();
		loadBrandShops();
		loadGlobalShops();
	}

	private void loadSelfShops() {
		// A fresh map is assigned for every request, so a map already handed to an earlier request
		// is not changed by the next one.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("province", CommonUtils.getSavedProvince());
		params.put("city", CommonUtils.getSavedCity());
		params.put("orderType", "11");//加载自营商品列表
		cacheManager.request("/cart/list.do", params,
				new CartIgnoreListener(this),
				new CartStringErrorListener(this),
				new CartVolleyErrorListener(this));
	}

	/** 解析自营商品列表 */
	final void handleDeleteGoodsResponse(String json) {
		// Parses the self list and binds only the first shop. Message 0 is sent on every path, so
		// the handler also sees failures.
		CartList cartList = JsonParser.parse(json, CartList.class);
		if (cartList != null) {
			if (cartList.getRtnCode() == 0) {
				List<Shop> shops = cartList.getShopList();
				if (CommonUtils.isNotEmpty(shops)) {
					bindSelfShop(shops.get(0));
					selfResult = 0;
				} else {
					selfResult = 1;
				}
			} else {
				selfResult = 4;
			}
		} else {
			selfResult = 4;
		}
		handler.sendEmptyMessage(0);
	}

	final void bindSelfShop(Shop shop) {
		// The layout is shown before any data is bound. The shop name becomes clickable only when
		// a non-empty URL is present.
		selfLayout.setVisibility(View.VISIBLE);
		TextView shopNameLabel = ButterKnife.findById(selfLayout, R.id.shop_name);
		shopNameLabel.setText(shop.getShopNm());
		String shopUrl = shop.getShopUrl();
		if (!StringUtils2.isEmpty(shopUrl)) {
			shopNameLabel.setOnClickListener(new CartLinkClickListener(this, shopUrl));
		}

		ImageView selfIcon = ButterKnife.findById(selfLayout, R.id.shop_icon);
		selfIcon.setImageResource(R.drawable.hao24_shop_icon);

		selfShopCheckBox = (CheckBox) ButterKnife.findById(selfLayout, R.id.shop_checkbox);
		selfSelectAllCheckBox = (CheckBox) ButterKnife.findById(selfLayout, R.id.select_all_icon);
		selfTotalPrice = ButterKnife.findById(selfLayout, R.id.total_price);
		selfSettleBtn = ButterKnife.findById(selfLayout, R.id.settlement_btn);
		selfTotalAmount = ButterKnife.findById(selfLayout, R.id.total_amount);
		selfPromotionAmount = ButterKnife.findById(selfLayout, R.id.promotion_amount);

		selfSettleBtn.setBackgroundColor(Color.parseColor("#F8105C"));

		selfTotalPrice.setText(getSafeString(R.string.amount, CommonUtils.formatCurrency(shop.getTotalPayAmt())));
		selfTotalAmount.setText(getSafeString(R.string.total_amount, CommonUtils.formatCurrency(shop.getTotalAmt())));
		selfPromotionAmount.setText(getSafeString(R.string.prom_amount, CommonUtils.formatCurrency(shop.getTotalPromAmt())));
		// The quantity is passed as a string; a total quantity of 3 fills the go_to_settlement
		// text with "3".
		selfSettleBtn.setText(getSafeString(R.string.go_to_settlement, shop.getTotalQty() + ""));
		selfGoodsCount = shop.getTotalQty();

		//点击icon
		ButterKnife.findById(selfLayout, R.id.shop_check_layout).setOnClickListener(new CartSelfSelectAllToggleListener(this));

		//点击全选
		ButterKnife.findById(selfLayout, R.id.select_all_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// b ends up true when the adapter has no unselected entry, and with the single key
				// 0 that covers the whole self list. checkSelfAllGoods receives !b, so a fully
				// selected list is deselected and any other list is selected.
				int size = selfGoodsAdapters.size();

				boolean b = true;
				for (int i=0; i<size; i++) {
					CartGoodsAdapter adapter = selfGoodsAdapters.get(i);
					b = !adapter.getSelectedStates().contains(false);
				}

				checkSelfAllGoods(!b);
			}
		});

		selfSettleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				settleSelf();
			}
		});

		// Promotions are rebuilt from scratch for each bind.
		bindPromotions((LinearLayout) ButterKnife.findById(selfLayout, R.id.shop_promotion_layout), shop.getPromList());

		List<CartGoods> cartItems = shop.getGoodsList();
		if (CommonUtils.isNotEmpty(cartItems)) {
			ListView itemListView = (ListView) ButterKnife.findById(selfLayout, R.id.cart_list);
			itemListView.setFocusable(false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				itemListView.setOverscrollFooter(new ColorDrawable(Color.parseColor("#ffffff")));
			}

			// The adapter is told shop index 0 and order type 11, which its item listeners carry.
			CartGoodsAdapter adapter = new CartGoodsAdapter(context, cartItems, R.layout.main_cart_list_item, 0, 11);
			itemListView.setAdapter(adapter);

			// The list sits inside a ScrollView, so its height is set from its children through
			// CommonUtils.
			CommonUtils.setListViewHeightByChildren(itemListView);
			selfGoodsAdapters.put(0, adapter);
		}

		// When no adapter exists, because the shop has no goods, hasAllSelected stays true and
		// both boxes end up checked.
		boolean hasAllSelected = true;
		int size = selfGoodsAdapters.size();
		for (int i=0; i<size; i++) {
			CartGoodsAdapter adapter = selfGoodsAdapters.get(i);
			hasAllSelected = adapter.getSelectedStates().contains(false) ? false : hasAllSelected;
		}

		if (selfShopCheckBox != null) selfShopCheckBox.setChecked(hasAllSelected);
		if (selfSelectAllCheckBox != null) selfSelectAllCheckBox.setChecked(hasAllSelected);
	}

	/** 加载品牌馆 */
	private void loadBrandShops() {
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("province", CommonUtils.getSavedProvince());
		params.put("city", CommonUtils.getSavedCity());
		// The same endpoint as the self list, distinguished only by orderType.
		params.put("orderType", "20");//加载品牌馆商品列表
		cacheManager.request("/cart/list.do", params,
				new CartLoadStartListener(this),
				new CartRequestErrorListener(this),
				new CartRequestFailListener(this));
	}

	/** 解析品牌馆商品列表 */
	final void handleBrandCartData(String json) {
		CartList cartList = JsonParser.parse(json, CartList.class);
		if (cartList != null) {
			if (cartList.getRtnCode() == 0) {
				List<Shop> shops = cartList.getShopList();
				if (CommonUtils.isNotEmpty(shops)) {
					// Cart-level totals are passed, so the brand summary bar shows one total
					// across all brand shops.
					bindBrandShops(shops, cartList.getTotalPayAmt(), cartList.getTotalAmt(), cartList.getTotalPromAmt(), cartList.getTotalQty());
					brandResult = 0;
				} else {
					brandResult = 1;
				}
			} else {
				brandResult = 4;
			}
		} else {
			brandResult = 4;
		}
		handler.sendEmptyMessage(0);
	}

	final void bindBrandShops(List<Shop> shops, double payAmount, double totalAmount, double promAmount, int goodsQty) {
		// Old views, adapters and checkboxes are cleared before rebuilding, so entries from a
		// previous response do not remain.
		brandShopContainer.removeAllViews();
		brandGoodsAdapters.clear();
		brandShopChecks.clear();

		brandSettleBtn.setBackgroundColor(Color.parseColor("#F8105C"));

		brandTotalPrice.setText(getSafeString(R.string.amount, CommonUtils.formatCurrency(payAmount)));
		brandTotalAmount.setText(getSafeString(R.string.total_amount, CommonUtils.formatCurrency(totalAmount)));
		brandPromotionAmount.setText(getSafeString(R.string.prom_amount, CommonUtils.formatCurrency(promAmount)));
		brandSettleBtn.setText(getSafeString(R.string.go_to_settlement, goodsQty + ""));
		brandGoodsCount = goodsQty;
		brandShopLayout.setVisibility(View.VISIBLE);

		//品牌馆使用此按钮
		brandSettleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				settleBrand();
			}
		});

		int size = shops.size();
		for (int i=0; i<size; i++) {
			// Inflated with the container as parent only for its layout params; it is attached
			// below, and only when the shop has goods.
			View shopView = layoutInflater.inflate(R.layout.main_cart_shop_layout, brandShopContainer, false);
			brandShopViews.put(i, shopView);

			bindPromotions((LinearLayout) ButterKnife.findById(shopView, R.id.shop_promotion_layout), shops.get(i).getPromList());
			// The last shop hides its bottom spacer, and every other shop shows it.
			if (i == size - 1) {
				ButterKnife.findById(shopView, R.id.shop_bottom_space).setVisibility(View.GONE);
			} else {
				ButterKnife.findById(shopView, R.id.shop_bottom_space).setVisibility(View.VISIBLE);
			}
			//隐藏
			ButterKnife.findById(shopView, R.id.bottom_layout).setVisibility(View.GONE);

			TextView shopNameLabel = ButterKnife.findById(shopView, R.id.shop_name);
			shopNameLabel.setText(shops.get(i).getShopNm());

			String shopUrl = shops.get(i).getShopUrl();
			if (!StringUtils2.isEmpty(shopUrl)) {
				shopNameLabel.setOnClickListener(new CartHelpLinkClickListener(this, shopUrl));
			}

			((FrameLayout) ButterKnife.findById(shopView, R.id.shop_check_layout)).setOnClickListener(new ShopCheckListener(i));

			CheckBox shopCheckBox = ButterKnife.findById(shopView, R.id.shop_checkbox);
			// Stored for every index, so a keyAt taken from the adapters always finds a checkbox
			// here.
			brandShopChecks.put(i, shopCheckBox);

			List<CartGoods> cartItems = shops.get(i).getGoodsList();
			if (CommonUtils.isNotEmpty(cartItems)) {
				ListView itemListView = (ListView) ButterKnife.findById(shopView, R.id.cart_list);
				itemListView.setFocusable(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					itemListView.setOverscrollFooter(new ColorDrawable(Color.parseColor("#ffffff")));
				}

				CartGoodsAdapter adapter = new CartGoodsAdapter(context, cartItems, R.layout.main_cart_list_item, i, 20);
				itemListView.setAdapter(adapter);

				CommonUtils.setListViewHeightByChildren(itemListView);
				brandGoodsAdapters.put(i, adapter);
				brandShopContainer.addView(shopView);
			}
		}

		// With no adapters, the loop does not run and the select-all box ends up checked.
		boolean isSelectAll = true;
		int adapterSize = brandGoodsAdapters.size();
		// The loop walks positions with valueAt and keyAt, since shops with no goods leave gaps
		// in the keys.
		for (int i=0; i<adapterSize; i++) {
			int key = brandGoodsAdapters.keyAt(i);
			CartGoodsAdapter adapter = brandGoodsAdapters.valueAt(i);
			if (adapter.getSelectedStates().contains(false)) {
				brandShopChecks.get(key).setChecked(false);
				isSelectAll = false;
			} else {
				brandShopChecks.get(key).setChecked(true);
			}
		}

		brandSelectedAllCB.setChecked(isSelectAll);
	}

	/** 代购 */
	private void loadGlobalShops() {
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("province", CommonUtils.getSavedProvince());
		params.put("city", CommonUtils.getSavedCity());
		// The same endpoint again, with orderType "21".
		params.put("orderType", "21");//加载代购商品
		cacheManager.request("/cart/list.do", params,
				new CartStringResponseListener(this),
				new CartNetworkErrorListener(this),
				new CartReloadListener(this));
	}

	/** 解析全球购商品列表 */
	final void handleGlobalCartData(String json) {
		CartList cartList = JsonParser.parse(json, CartList.class);
		if (cartList != null) {
			if (cartList.getRtnCode() == 0) {
				List<Shop> shops = cartList.getShopList();
				if (CommonUtils.isNotEmpty(shops)) {
					// Unlike the brand list, each global shop gets its own totals from its Shop
					// object.
					bindGlobalShops(shops);
					globalResult = 0;
				} else {
					globalResult = 1;
				}
			} else {
				globalResult = 4;
			}
		} else {
			globalResult = 4;
		}
		handler.sendEmptyMessage(0);
	}

	final void bindGlobalShops(List<Shop> shops) {
		// Only the views are removed here; the per-shop maps are overwritten by index in the loop.
		brandGlobalLayout.removeAllViews();
		brandGlobalLayout.setVisibility(View.VISIBLE);

		int size = shops.size();
		for (int i=0; i<size; i++) {
			// Inflated without attaching, then added to brandGlobalLayout only when the shop has
			// goods.
			View shopView = layoutInflater.inflate(R.layout.main_cart_shop_layout, brandShopContainer, false);

			ButterKnife.findById(shopView, R.id.global_icon).setVisibility(View.VISIBLE);
			TextView shopNameLabel = ButterKnife.findById(shopView, R.id.shop_name);
			shopNameLabel.setText(shops.get(i).getShopNm());

			//店铺链接
			String shopUrl = shops.get(i).getShopUrl();
			if (!StringUtils2.isEmpty(shopUrl)) {
				shopNameLabel.setOnClickListener(new CartAgreementClickListener(this, shopUrl));
			}

			CheckBox shopCheckBox = ButterKnife.findById(shopView, R.id.shop_checkbox);
			globalShopChecks.put(i, shopCheckBox);

			// The shop index is captured so the check listener can act on this shop alone.
			ButterKnife.findById(shopView, R.id.shop_check_layout).setOnClickListener(new CartGlobalShopCheckClickListener(this, i));

			bindPromotions((LinearLayout) ButterKnife.findById(shopView, R.id.shop_promotion_layout), shops.get(i).getPromList());

			CheckBox selectAllBox = ButterKnife.findById(shopView, R.id.select_all_icon);
			TextView totalPrice = ButterKnife.findById(shopView, R.id.total_price);
			TextView totalAmount = ButterKnife.findById(shopView, R.id.total_amount);
			TextView promAmount = ButterKnife.findById(shopView, R.id.promotion_amount);
			TextView settleBtn = ButterKnife.findById(shopView, R.id.settlement_btn);

			settleBtn.setBackgroundColor(Color.parseColor("#F8105C"));

			totalPrice.setText(getSafeString(R.string.amount, CommonUtils.formatCurrency(shops.get(i).getTotalPayAmt())));
			totalAmount.setText(getSafeString(R.string.total_amount, CommonUtils.formatCurrency(shops.get(i).getTotalAmt())));
			promAmount.setText(getSafeString(R.string.prom_amount, CommonUtils.formatCurrency(shops.get(i).getTotalPromAmt())));
			settleBtn.setText(getSafeString(R.string.go_to_settlement, shops.get(i).getTotalQty() + ""));

			// Quantity, pay amount and limits are stored per index for the checks in
			// showDeleteGoodsDialog.
			globalQtys.put(i, shops.get(i).getTotalQty());
			globalPayAmounts.put(i, shops.get(i).getTotalPayAmt());

			globalSelectAllChecks.put(i, selectAllBox);

			globalMaxAmounts.put(i, shops.get(i).getMaxGlobalAmt());
			globalWarmAmounts.put(i, shops.get(i).getWarmGlobalAmt());

			globalTotalPrices.put(i, totalPrice);
			globalTotalAmounts.put(i, totalAmount);
			globalPromAmounts.put(i, promAmount);
			globalSettleBtns.put(i, settleBtn);

			//全选
			ButterKnife.findById(shopView, R.id.select_all_btn).setOnClickListener(new CartGlobalSelectAllClickListener(this, i));

			// The settle button's listener is created with this fragment and the shop index i.
			settleBtn.setOnClickListener(new CartItemDeleteClickListener(this, i));

			List<CartGoods> cartItems = shops.get(i).getGoodsList();
			if (CommonUtils.isNotEmpty(cartItems)) {
				ListView itemListView = (ListView) ButterKnife.findById(shopView, R.id.cart_list);
				itemListView.setFocusable(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					itemListView.setOverscrollFooter(new ColorDrawable(Color.parseColor("#ffffff")));
				}

				CartGoodsAdapter adapter = new CartGoodsAdapter(context, cartItems, R.layout.main_cart_list_item, i, 21);
				itemListView.setAdapter(adapter);

				CommonUtils.setListViewHeightByChildren(itemListView);
				globalGoodsAdapters.put(i, adapter);
				brandGlobalLayout.addView(shopView);
			}
		}

		//根据商品选中状态设置店铺和全选的checkbox
		int adapterSize = globalGoodsAdapters.size();
		// Walks by position with keyAt, as in the brand section, and sets both the shop box and
		// the select-all box of each shop.
		for (int i=0; i<adapterSize; i++) {
			int key = globalGoodsAdapters.keyAt(i);
			CartGoodsAdapter adapter = globalGoodsAdapters.valueAt(i);
			if (adapter.getSelectedStates().contains(false)) {
				globalShopChecks.get(key).setChecked(false);
				globalSelectAllChecks.get(key).setChecked(false);
			} else {
				globalShopChecks.get(key).setChecked(true);
				globalSelectAllChecks.get(key).setChecked(true);
			}
		}
	}

	/** 在购物车全选 */
	final void checkSelfAllGoods(boolean b) {
		// Writes the new state into every self adapter's selectedStates and collects all sku ids.
		// For skus 5 and 8 the builder holds "5,8,", and cutting at the last comma sends "5,8".
		StringBuilder sb = new StringBuilder();
		int size = selfGoodsAdapters.size();
		for (int i=0; i<size; i++) {
			CartGoodsAdapter adapter = selfGoodsAdapters.get(i);
			int adapterCount = adapter.getCount();

			for (int j=0; j<adapterCount; j++) {
				adapter.getSelectedStates().set(j, b);
				sb.append(adapter.getItem(j).getSkuId()).append(",");
			}
		}

		updateSelected(CommonUtils.substringBeforeLast(sb.toString(), ","), CommonUtils.booleanToInt(b), 11);
	}

	/** 在品牌馆全选 */
	private void selectAllBrand(boolean b) {
		// Returns without a request when no brand adapter is bound; valueAt reaches every adapter
		// despite gaps in the keys.
		if (brandGoodsAdapters == null || brandGoodsAdapters.size()==0) return;

		StringBuilder sb = new StringBuilder();
		for (int i=0; i<brandGoodsAdapters.size(); i++) {
			CartGoodsAdapter adapter = brandGoodsAdapters.valueAt(i);
			int adapterCount = adapter.getCount();

			for (int j=0; j<adapterCount; j++) {
				adapter.getSelectedStates().set(j, b);
				sb.append(adapter.getItem(j).getSkuId()).append(",");
			}
		}

		updateSelected(CommonUtils.substringBeforeLast(sb.toString(), ","), CommonUtils.booleanToInt(b), 20);
	}

	/** 品牌馆单店选择 */
	private void selectBrandShop(int i, boolean b) {
		if (brandGoodsAdapters == null || brandGoodsAdapters.size()==0) return;

		StringBuilder sb = new StringBuilder();
		// i is a shop index, so get(i) finds the adapter under the same key that bindBrandShops
		// used.
		CartGoodsAdapter adapter = brandGoodsAdapters.get(i);
		int adapterCount = adapter.getCount();

		for (int j=0; j<adapterCount; j++) {
			adapter.getSelectedStates().set(j, b);
			sb.append(adapter.getItem(j).getSkuId()).append(",");
		}

		updateSelected(CommonUtils.substringBeforeLast(sb.toString(), ","), CommonUtils.booleanToInt(b), 20);
	}

	/** 全球购单店选择 */
	final void checkGlobalShop(int shopIndex, boolean selected) {
		if (globalGoodsAdapters == null || globalGoodsAdapters.size()==0) return;

		StringBuilder sb = new StringBuilder();
		// Looks up the adapter by shop index, the same key under which bindGlobalShops stored it.
		CartGoodsAdapter adapter = globalGoodsAdapters.get(shopIndex);
		int adapterCount = adapter.getCount();

		for (int j=0; j<adapterCount; j++) {
			adapter.getSelectedStates().set(j, selected);
			sb.append(adapter.getItem(j).getSkuId()).append(",");
		}

		updateSelected(CommonUtils.substringBeforeLast(sb.toString(), ","), CommonUtils.booleanToInt(selected), 21);
	}

	/** 从购物车删除商品 */
	final void deleteGoods(int skuId, int orderType) {
		// The orderType is also handed to the success listener, together with this fragment.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("skuId", skuId);
		params.put("province", CommonUtils.getSavedProvince());
		params.put("city", CommonUtils.getSavedCity());
		params.put("orderType", orderType);
		cacheManager.request("/cart/del.do", params,
				true,
				new CartRefreshListener(this),
				new CartShopSuccessListener(this, orderType),
				new CartShopErrorListener(this));
	}

	/** 更新商品数量 */
	final void updateGoodsQty(CartGoods item, int goodsQty, int orderType) {
		// Sends the new quantity for one sku; the orderType also goes to the success listener.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("skuId", item.getSkuId());
		params.put("qty", goodsQty);
		params.put("province", CommonUtils.getSavedProvince());
		params.put("city", CommonUtils.getSavedCity());
		params.put("orderType", orderType);
		cacheManager.request("/cart/mod.do", params,
				true,
				new CartRetryListener(this),
				new CartRefreshSuccessListener(this, orderType),
				new CartLoadErrorListener(this));
	}

	/** 更新购物车列表 */
	final void updateSelected(String cartIds, int isSelected, int orderType) {
		// An empty id string, for example when the adapters hold no items, sends no request at
		// all.
		if (StringUtils2.isEmpty(cartIds)) return;

		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("skuIds", cartIds);
		params.put("isSelect", isSelected);
		params.put("province", CommonUtils.getSavedProvince());
		params.put("city", CommonUtils.getSavedCity());
		params.put("orderType", orderType);
		cacheManager.request("/cart/isSelect.do", params,
				false,
				new CartCancelLoadListener(this),
				new CartSelectSuccessListener(this, orderType),
				new CartCheckErrorListener(this));
	}

	protected void settleGoods(String skuIds, final String promIds, final String orderType, final double totalAmount) {
		// promIds is added only when non-empty. All five values are passed to both the success and
		// the error listener.
		params = new HashMap<>();
		params.put("custId", SessionManager.getInstance().getCustId(context));
		params.put("skuIds", skuIds);
		params.put("orderType", orderType);
		if (!StringUtils2.isEmpty(promIds)) {
			params.put("promIds", promIds);
		}

		cacheManager.request("/order/settle.do", params,
				true,
				new CartReloadLoadListener(this),
				new CartSettlementSuccessListener(this, skuIds, promIds, orderType, totalAmount),
				new CartSettlementErrorListener(this, skuIds, promIds, orderType, totalAmount));
	}

	/** 跳去结算 */
	final void goToSettle(String skuIds, String promIds, String orderType, double totalAmount) {
		// "11" sends its values in a Bundle, "20" passes amount 0 and false, and "21" passes
		// totalAmount and true. Any other string does nothing.
		switch (orderType) {
			case "11"://自营
				Bundle bundle = new Bundle();
				bundle.putString("sku_ids", skuIds);
				bundle.putString("order_type", orderType);
				bundle.putString("prom_ids", promIds);
				Navigator.openSettlementForSelf(context, SessionManager.getInstance().getCustId(context), bundle);
				break;
			case "20"://品牌馆
				Navigator.openSettlementForShop(context, skuIds, promIds, orderType, 0, null, false, "0");
				break;
			case "21"://全球购
				Navigator.openSettlementForShop(context, skuIds, promIds, "21", totalAmount, null, true, "0");
				break;
		}
	}

	/** 结算自营 */
	final void settleSelf() {
		// Three gates apply in order: quantity, stock of the selected items, then building the
		// request.
		if (selfGoodsCount <= 0){
			showToastResId(R.string.select_goods);
			return;
		}

		boolean hasStock = true;
		int adapterSize =  selfGoodsAdapters.size();
		for (int i=0; i<adapterSize; i++) {
			CartGoodsAdapter adapter =  selfGoodsAdapters.get(i);
			// hasAllInStock considers only selected items, so an unselected item without stock
			// does not block settlement.
			hasStock = !adapter.hasAllInStock() ? false : hasStock;
		}
		if (!hasStock){
			showToastResId(R.string.has_no_stock);
			return;
		}

		// 拼接选中商品的skuId
		StringBuilder sb = new StringBuilder();
		for (int i=0; i< selfGoodsAdapters.size(); i++) {
			CartGoodsAdapter adapter =  selfGoodsAdapters.get(i);
			int adapterCount = adapter.getCount();

			for (int j=0; j<adapterCount; j++) {
				// Uses each item's own isSelected flag rather than the adapter's selectedStates
				// list.
				if (adapter.getItem(j).isSelected()) {
					sb.append(adapter.getItem(j).getSkuId()).append(",");
				}
			}
		}

		String skuIds = CommonUtils.substringBeforeLast(sb.toString(), ",");

		String promIds = null;
		if (CommonUtils.isNotEmpty(selfPromIds)) {
			StringBuilder promBuilder = new StringBuilder();
			for (String str : selfPromIds) {
				promBuilder.append(str).append(",");
			}
			promIds = CommonUtils.substringBeforeLast(promBuilder.toString(), ",");
		}

		// Self settlement always passes 0 as totalAmount.
		settleGoods(skuIds, promIds, "11", 0);
	}

	/** 结算品牌馆 */
	final void settleBrand() {
		if (brandGoodsCount <= 0){
			showToastResId(R.string.select_goods);
			return;
		}

		boolean hasStock = true;
		int adapterSize =  brandGoodsAdapters.size();
		for (int i=0; i<adapterSize; i++) {
			// valueAt is used because brand adapter keys can have gaps.
			CartGoodsAdapter adapter =  brandGoodsAdapters.valueAt(i);
			hasStock = !adapter.hasAllInStock() ? false : hasStock;
		}
		if (!hasStock){
			showToastResId(R.string.has_no_stock);
			return;
		}

		// 拼接选中商品的skuId
		StringBuilder sb = new StringBuilder();
		for (int i=0; i< brandGoodsAdapters.size(); i++) {
			CartGoodsAdapter adapter =  brandGoodsAdapters.valueAt(i);
			int adapterCount = adapter.getCount();

			for (int j=0; j<adapterCount; j++) {
				if (adapter.getItem(j).isSelected()) {
					sb.append(adapter.getItem(j).getSkuId()).append(",");
				}
			}
		}

		String skuIds = CommonUtils.substringBeforeLast(sb.toString(), ",");

		String promIds = null;
		if (CommonUtils.isNotEmpty(brandPromIds)) {
			StringBuilder promBuilder = new StringBuilder();
			for (String str : brandPromIds) {
				promBuilder.append(str).append(",");
			}
			promIds = CommonUtils.substringBeforeLast(promBuilder.toString(), ",");
		}

		// Brand settlement also passes 0 as totalAmount.
		settleGoods(skuIds, promIds, "20", 0);
	}

	/** 结算全球购 */
	final void showDeleteGoodsDialog(int i) {
		// Settles a single global shop i after checking its quantity, stock and limits.
		if (globalQtys.get(i)  <= 0){
			showToastResId(R.string.select_goods);
			return;
		}

		boolean hasStock = true;
		CartGoodsAdapter adapter =  globalGoodsAdapters.get(i);
		hasStock = adapter.hasAllInStock();

		if (!hasStock){
			showToastResId(R.string.has_no_stock);
			return;
		}

		//各种限额判断
		if (globalMaxAmounts.get(i) > 0 && globalWarmAmounts.get(i) > 0) {//代购商品存在限额
			// With warm 500 and max 800, a pay amount of 600 shows dialog type 1900 and 900 shows
			// type 2000. Amounts of 400, exactly 500 or exactly 800 fall through to settlement.
			if (globalPayAmounts.get(i) > globalWarmAmounts.get(i) && globalPayAmounts.get(i) < globalMaxAmounts.get(i)) {//大于提醒限额，小于商品限额
				showLimitDialog(1900, i);
				return;
			} else if (globalPayAmounts.get(i) > globalMaxAmounts.get(i)) {//大于商品限额
				showLimitDialog(2000, i);
				return;
			}
		}

		// Reached when no limit is set or the pay amount falls in neither dialog band.
		settleGlobalItem(i);
	}

	/** 结算全球购商品 */
	final void settleGlobalItem(int i) {
		StringBuilder sb = new StringBuilder();
		// Only the selected items of shop i are settled.
		CartGoodsAdapter adapter =  globalGoodsAdapters.get(i);
		int adapterCount = adapter.getCount();
		for (int j=0; j<adapterCount; j++) {
			if (adapter.getItem(j).isSelected()) {
				sb.append(adapter.getItem(j).getSkuId()).append(",");
			}
		}

		String skuIds = CommonUtils.substringBeforeLast(sb.toString(), ",");

		String promIds = null;
		// The promotion ids of all global shops are joined, not only those of shop i.
		if (CommonUtils.isNotEmpty(globalPromIds)) {
			StringBuilder promBuilder = new StringBuilder();
			for (String str : globalPromIds) {
				promBuilder.append(str).append(",");
			}
			promIds = CommonUtils.substringBeforeLast(promBuilder.toString(), ",");
		}

		// The shop's max limit, not its pay amount, is passed as totalAmount.
		settleGoods(skuIds, promIds, "21", globalMaxAmounts.get(i));
	}

	/** 显示全球购限购弹框 */
	private void showLimitDialog(int type, final int position) {
		// The popup is shown first, then its views are looked up and filled.
		BankSelectPopup popup = new BankSelectPopup(context, R.style.BottomViewTheme_Defalut, R.layout.main_cart_bottom_dialog_layout);
		popup.setAnimationStyle(R.style.BottomToTopAnim);
		popup.show(AppConfig.BOTTOM,LinearLayout.LayoutParams.WRAP_CONTENT, true);
		TextView contentTextView = ButterKnife.findById(popup.getContentView(), R.id.cart_bottom_dialog_content);
		LinearLayout btnLayout = ButterKnife.findById(popup.getContentView(),R.id.cart_bottom_dialog_btn_layout);
		TextView cancelBtn1 = ButterKnife.findById(popup.getContentView(),R.id.cart_bottom_dialog_go_back_btn);
		TextView settleBtn = ButterKnife.findById(popup.getContentView(),R.id.cart_bottom_dialog_go_settle_btn);
		TextView cancelBtn2 = ButterKnife.findById(popup.getContentView(),R.id.cart_bottom_dialog_go_back_btn_2);

		// Type 1900 shows the two-button layout with the warm limit, and type 2000 shows the
		// single cancel button with the max limit. intValue drops any fraction, so 1999.9 is shown
		// as "1999".
		if (type == 1900) {
			btnLayout.setVisibility(View.VISIBLE);
			if (isAdded()) contentTextView.setText(getSafeString(R.string.exceed_1900_tips, globalWarmAmounts.get(position).intValue() + ""));
		} else if (type == 2000) {
			cancelBtn2.setVisibility(View.VISIBLE);
			if (isAdded()) contentTextView.setText(getSafeString(R.string.exceed_2000_tips, globalMaxAmounts.get(position).intValue() + ""));
		}

		// Listeners are attached to all three buttons whatever the type; the settle listener gets
		// the shop position and the popup.
		cancelBtn1.setOnClickListener(new CartDialogCloseClickListener(this, popup));
		cancelBtn2.setOnClickListener(new CartDialogCancelClickListener(this, popup));

		settleBtn.setOnClickListener(new CartQuantityClickListener(this, position, popup));
	}

	/**
	 * 跳转到首页
	 */
	private void goToHome() {
		// Inside MainActivity the first tab is selected directly; any other host opens the main
		// screen at tab 0.
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).setCurrentTab(0);
		} else {
			Navigator.openMainTab(context, 0);
		}
	}

	@Override
	public void onRetryClick() {
		// State 5 hides every panel before the reload starts.
		updateCartState(5, null);
		refreshCart();
	}

	@Override
	public void onBackClick() {
		goToHome();
	}

	@Override
	public void setMenuVisibility(boolean b) {
		super.setMenuVisibility(b);
		// getView is null before the view is created or after it is destroyed; the root view's
		// visibility follows the menu visibility.
		if (getView() != null)
			getView().setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/** 复用促销信息 */
	private void bindPromotions(final LinearLayout promotionLayout, List<CartPromotion> list) {
		// Old rows are always removed first, so a null or empty list leaves the layout empty and
		// hidden.
		promotionLayout.removeAllViews();
		if (list!= null && list.size() > 0) {
			promotionLayout.setVisibility(View.VISIBLE);

			for (int i=0; i<list.size(); i++) {
				CartPromotion cartPromotion = list.get(i);
				// Null entries are skipped, so they add no row.
				if (cartPromotion == null) continue;

				View view= LayoutInflater.from(context).inflate(R.layout.shop_promotion_item, null);
				TextView promotionTypeName = (TextView) view.findViewById(R.id.shop_promotion_type);
				TextView promotionName = (TextView) view.findViewById(R.id.shop_promotion_content);
				TextView togeterView = (TextView)view.findViewById(R.id.shop_together_order_tv);

				if (!StringUtils2.isEmpty(cartPromotion.getPtTypeNm())) {
					promotionTypeName.setText("【" + cartPromotion.getPtTypeNm() + "】");
				}

				if (!StringUtils2.isEmpty(cartPromotion.getPtNm())) {
					// isJoin 1 hides the together label and any other value shows it. A type name
					// equal to "包邮" shows it in either case.
					if(cartPromotion.getIsJoin() == 1){//已参加
						promotionName.setText(cartPromotion.getPtNm());
						togeterView.setVisibility(View.GONE);
					}else {
						promotionName.setText(cartPromotion.getPtNm());
						togeterView.setVisibility(View.VISIBLE);
					}

					if("包邮".equals(cartPromotion.getPtTypeNm())){
						togeterView.setVisibility(View.VISIBLE);
					}
				}

				// The promotion is stored as the row's tag, and one click listener bound to this
				// fragment is used for every row.
				view.setTag(cartPromotion);
				view.setOnClickListener(new CartPromotionClickListener(this));

				promotionLayout.addView(view);
			}
		} else {
			promotionLayout.setVisibility(View.GONE);
		}
	}

	class CartGoodsAdapter extends BaseListAdapter<CartGoods> {
		/**
		 * Gives the item listeners access to the outer fragment.
		 */
		final CartFragment fragment = CartFragment.this;
		private int shopIndex;
		int orderType;

		/**
		 * A snapshot of each item's isSelected taken at construction; the selection methods write
		 * here without changing the items.
		 */
		private List<Boolean> selectedStates;

		public CartGoodsAdapter(Context context, List<CartGoods> foods, int layoutResourceId, int shopIndex,int orderType) {
			super(context, foods, layoutResourceId);
			this.shopIndex = shopIndex;
			this.orderType = orderType;
			initSelectedStates();
		}

		private void initSelectedStates() {
			selectedStates = new ArrayList<>();
			int size = data.size();
			for (int i=0; i<size; i++) {
				selectedStates.add(data.get(i).isSelected());
			}
		}

		public List<Boolean> getSelectedStates() {
			return selectedStates;
		}

		public boolean hasAllInStock() {
			boolean hasStock = true;
			Iterator<CartGoods> iter = data.iterator();
			while (iter.hasNext()) {
				CartGoods cartItem = iter.next();
				// One selected item with hasStock 0 makes the result false. Unselected items are
				// ignored, and an empty list gives true.
				hasStock = cartItem.isSelected() && (cartItem.getHasStock() == 0) ? false : hasStock;
			}
			return hasStock;
		}

		@Override
		public void bindView(ViewHolder holder, final CartGoods item, int position) {
			holder.setText(R.id.item_name, item.getGoodsNm());
			holder.setText(R.id.item_price, CommonUtils.formatCurrency(item.getSalePrc()));
			holder.setText(R.id.item_attr, item.getAttrVals());
			holder.loadImage(R.id.item_preview, item.getImgUrl());

			//商品数目
			Button qtyBtn = (Button) holder.getView(R.id.item_num);
			qtyBtn.setText(item.getGoodsQty() + "");

			if (item.getLimitQty() > 0) {
				// A positive limit is shown through the goods_limit string; zero or less clears
				// the label.
				holder.setText(R.id.item_limit_qty, getSafeString(R.string.goods_limit, item.getLimitQty() + ""));
			} else {
				holder.setText(R.id.item_limit_qty, "");
			}

			final ImageView addBtn = (ImageView) holder.getView(R.id.item_add_btn);
			final ImageView subtractBtn = (ImageView) holder.getView(R.id.item_subtract_btn);

			// 更新数目
			if (item.getGoodsQty() != 10 && !(item.getLimitQty() > 0 && item.getGoodsQty() >= item.getLimitQty())) {
				addBtn.setImageResource(R.drawable.cart_add_enable_icon);
				addBtn.setEnabled(true);
			} else {
				addBtn.setImageResource(R.drawable.cart_add_disable_icon);
				addBtn.setEnabled(false);
			}

			// Subtract is disabled only at quantity 1.
			if (item.getGoodsQty() == 1) {
				subtractBtn.setImageResource(R.drawable.cart_subtract_disable_icon);
				subtractBtn.setEnabled(false);
			} else {
				subtractBtn.setImageResource(R.drawable.cart_subtract_enable_icon);
				subtractBtn.setEnabled(true);
			}

			if (item.getHasStock() == 0) {//无货
				holder.getView(R.id.item_mark).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.item_mark).setVisibility(View.GONE);
			}

			ImageView checkBox = (ImageView) holder.getView(R.id.item_checkbox);
			// The check image follows the item's own isSelected, not selectedStates.
			if (item.isSelected()) {
				checkBox.setImageResource(R.drawable.common_checkbox_circle_bg_checked);
			} else {
				checkBox.setImageResource(R.drawable.common_checkbox_circle_bg_unchecked);
			}

			//单个商品checked
			holder.getView(R.id.item_check_layout).setOnClickListener(new CartGoodsSelectClickListener(this, item));

			//减少数量
			subtractBtn.setOnClickListener(new CartDecreaseClickListener(this, item));

			//增加数量
			addBtn.setOnClickListener(new CartIncreaseClickListener(this, item, addBtn));

			holder.getView(R.id.item_delete_btn).setOnClickListener(new CartDeleteClickListener(this, item));

			holder.getView(R.id.item_root_layout).setOnClickListener(new CartGoodsDetailClickListener(this, item));
		}
	}

	class CartTitleAdapter extends BaseListAdapter<CartTitle> {
		final CartFragment fragment = CartFragment.this;

		/**
		 * Defaults to 0, so the "all" row is highlighted until setSelectedPosition says otherwise.
		 */
		private int selectedPosition;

		public CartTitleAdapter(Context context, List<CartTitle> foods, int layoutResourceId) {
			super(context, foods, layoutResourceId);
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public void bindView(ViewHolder holder, final CartTitle item, int position) {
			// Only the row at selectedPosition gets the highlight colour; every other row gets the
			// normal colour.
			if(position == selectedPosition){
				holder.setTextColor(R.id.item_name, Color.parseColor("#fb0059"));
				holder.setTextColor(R.id.item_qty,Color.parseColor("#fb0059"));
			}else{
				holder.setTextColor(R.id.item_name, Color.parseColor("#464444"));
				holder.setTextColor(R.id.item_qty,Color.parseColor("#464444"));
			}
			holder.setText(R.id.item_name, item.name);
			holder.setText(R.id.item_qty, getSafeString(R.string.piece, item.qty + ""));

			// Each row's click listener gets this adapter and the row's CartTitle.
			holder.getView(R.id.item_root).setOnClickListener(new CartTitleItemClickListener(this, item));
		}
	}

	private class ShopCheckListener implements View.OnClickListener{
		private int position;

		public ShopCheckListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Passes the opposite of the shop checkbox's state; position is the shop index given
			// in bindBrandShops.
			if (brandShopChecks.get(position).isChecked()) {
				selectBrandShop(position, false);
			} else {
				selectBrandShop(position, true);
			}
		}
	}
}
