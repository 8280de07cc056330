/*
 * Shows a list of live-broadcast goods, filtered by an area tab and a day tab, and lets the user
 * turn a reminder on or off for each item. Every load first posts /system/time.do.
 * TimeSuccessListener then turns the server date plus dateType into a yyyyMMdd day and calls
 * loadLiveList with areaType, which posts /live/list.do. The fields dateType, areaType and
 * currentDate are shared state that the tab handlers, the listeners and togglePushRemind read and
 * write, so the time request must succeed before a list or reminder request can carry a date.
 * Reminder toggles post /live/pushSet, and PushSetSuccessListener flips the item's flag in the
 * adapter's list.
 */
package com.eldero.mall.ui.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.bean.live.LiveProducts;
import com.eldero.mall.navigation.DeviceIdManager;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;
import com.eldero.mall.navigation.RequestManager.StartCallback;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DateUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 直播
 * 
 */
public class LiveFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Saved in createView before the tab builders and the adapter run, because they inflate
	 * through this field rather than a parameter.
	 */
	LayoutInflater inflater;
	/**
	 * Created lazily in togglePushRemind, and only when DisplayUtils returns no push token.
	 */
	private DeviceIdManager tokenHelper;

	// ListView& Adapter
	ListView listView;
	LiveGoodsAdapter adapter;

	/**
	 * A new popup is built by each showRemindPopup call; RemindPopupKeyListener dismisses it on
	 * the back key.
	 */
	PopupWindow remindPopup;
	private LinearLayout locationLayout;

	LinearLayout timeLayout;

	/**
	 * Selected day tab, 0, 1 or 2, which TimeSuccessListener maps to the server day minus one, the
	 * same day, or plus one; it starts at 1 to match the time tab that initTimeTabs highlights.
	 */
	private int dateType = 1;
	/**
	 * Server time string from the last successful time request; togglePushRemind parses it as
	 * yyyy-MM-dd.
	 */
	String currentDate;
	/**
	 * Set by TimeSuccessListener from currentDate.
	 */
	Date parsedDate;
	LinearLayout noDataLayout;
	TextView noDataText;
	LinearLayout failureLayout;
	LinearLayout contentLayout;
	ConfirmDialog dialogView;
	private ImageView remindIcon;
	/**
	 * Resizes each row image to its bitmap's aspect ratio once the image loads.
	 */
	ImageLoadingListener imageLoadingListener = new LiveImageLoadingListener(this);

	/**
	 * Selected area tab: -1 until initLocationTabs runs, then 0 or 1; loadLiveList sends areaCd 02
	 * for 0 and 03 for anything else.
	 */
	int areaType = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * The layout is inflated with no parent. The order of steps matters because initLocationTabs
	 * and initTimeTabs inflate through the inflater field and add views into layouts that must
	 * already be looked up.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected View createView(LayoutInflater layoutInflater) {
		this.inflater = layoutInflater;
		titleBar.setVisibility(View.GONE);
		rootView = layoutInflater.inflate(R.layout.main_live_layout, null);
		locationLayout = (LinearLayout) rootView.findViewById(R.id.live_loaction_layout);
		remindIcon = (ImageView) rootView.findViewById(R.id.remind_iv);
		remindIcon.setOnClickListener(this);
		initLocationTabs();
		timeLayout = (LinearLayout) rootView.findViewById(R.id.live_time_layout);
		initTimeTabs();
		listView = (ListView) rootView.findViewById(R.id.live_list);
		adapter = new LiveGoodsAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LiveItemClickListener(this));
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
		noDataText = (TextView) rootView.findViewById(R.id.no_data_content);
		failureLayout = (LinearLayout) rootView.findViewById(R.id.loading_failure_layout);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.live_content);
		rootView.findViewById(R.id.retry_btn).setOnClickListener(this);
		return rootView;
	}

	/**
	 * Rebuilds the two area tabs, clearing the old ones first so that a second call does not add
	 * duplicates.
	 */
	private void initLocationTabs() {
		if (locationLayout != null) {
			locationLayout.removeAllViews();
		}
		String province = EncryptedPrefs.getEncrypted(context, "location",
				"province");
		
		// An empty stored province, or one that starts with the first tab's region name, selects
		// tab 0; any other province selects tab 1.
		if (StringUtils2.isEmpty(province)) {
			areaType = 0;
		} else {
			if (province.startsWith("江苏")) {
				areaType = 0;
			} else {
				areaType = 1;
			}
		}

		View view = null;
		// Each tab is tagged with its index, which onClick parses back into the argument for
		// onLocationSelected.
		for (int i = 0; i < 2; i++) {
			view = inflater.inflate(R.layout.location_item, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 1));
			TextView tv = (TextView) view.findViewById(R.id.tv_location);
			if (i == 0) {
				tv.setText("江苏直播");
			} else {
				tv.setText("全国直播");
			}
			if (i == areaType) {
				tv.setTextColor(Color.parseColor("#f8105c"));
			} else {
				tv.setTextColor(Color.parseColor("#000000"));
			}
			view.setTag(i);
			view.setOnClickListener(this);
			locationLayout.addView(view);
		}

	}

	/**
	 * Builds two day tabs tagged 0 and 1; tab 1 starts highlighted to match the initial dateType.
	 */
	private void initTimeTabs() {
		if (timeLayout != null) {
			timeLayout.removeAllViews();
		}
		View view = null;
		
		for (int i = 0; i < 2; i++) {
			view = inflater.inflate(R.layout.live_time, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT, 1));
			if (i == 1) {

				view.setBackgroundColor(Color.parseColor("#f8105c"));
			} else {
				view.setBackgroundColor(Color.parseColor("#353535"));
			}
			view.setTag(i);
			view.setOnClickListener(this);
			timeLayout.addView(view);
		}
	}

	/**
	 * Reloads on every resume while the network is up; otherwise it swaps the content for the
	 * failure layout, whose retry button starts the load again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!DisplayUtils.isNetworkAvailable(context)) {
			failureLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		} else {
			loadProducts(dateType);
		}
	}

	/**
	 * 加载直播商品
	 * 
	 * @param date
	 */
	private void loadProducts(final int date) {
		// Empties the list before the request so old goods are not shown while the time request
		// runs; the date argument reaches TimeSuccessListener as its day offset.
		listView.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		adapter.setGoods(null);
		adapter.notifyDataSetChanged();
		params = new HashMap<String, Object>();
		cacheManager.postRequestShowError("/system/time.do", params,
				// 加载提示
				true,
				// 开始回调
				new TimeDoneListener(this),
				// 加载成功回调
				new TimeSuccessListener(this, date),
				// 加载失败回调
				new ErrorCallback() {

					@Override
					public void onError(VolleyError error) {
						// On failure the day tabs are hidden, since they would show no valid
						// dates.
						dismissLoading();
						timeLayout.setVisibility(View.GONE);
					}

				});
	}

	/**
	 * 加载直播商品列表
	 */
	void loadLiveList(String liveDate, int area) {
		params = new HashMap<String, Object>();

		// custId is sent only when a session customer id exists, so a user without one still gets
		// the list.
		if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(
				context))) {
			params.put("custId", SessionManager.getInstance().getCustId(
					context));
		}
		params.put("liveDate", liveDate);
		if (area == 0) {
			params.put("areaCd", "02");
		} else {
			params.put("areaCd", "03");
		}
		// Success goes to LiveProductsListener. The start callback does nothing, unlike the time
		// request, which calls showLoading through TimeDoneListener.
		cacheManager.postRequestShowError(
				"/live/list.do", params,
				// 加载提示
				true,
				// 开始回调
				new StartCallback() {

					@Override
					public void onStart() {
					}

				},
				// 加载成功回调
				new LiveProductsListener(this),
				// 加载失败回调
				new ErrorCallback() {

					@Override
					public void onError(VolleyError error) {
						// A failed list request empties the adapter and hides the day tabs.
						dismissLoading();
						timeLayout.setVisibility(View.GONE);
						dismissLoading();
						adapter.setGoods(null);
						adapter.notifyDataSetChanged();
					}

				});
	}

	/**
	 * 显示商品
	 * 
	 * @param products
	 */
	void showProducts(LiveProducts products) {
		ArrayList<LiveGoods> goods = (ArrayList<LiveGoods>) products
				.getLiveList();

		// A null or empty list only shows a toast; the adapter stays empty because loadProducts
		// already cleared it.
		if (goods != null && goods.size() > 0) {

			adapter.setGoods(goods);
			adapter.notifyDataSetChanged();
			// On the today tab, scrolls to the row just before the first item with status 0. For
			// example, a first live item at index 3 selects row 2, so one earlier row stays above
			// it; only the first match is used.
			if (dateType==1) {
				for (int i = 0; i < goods.size(); i++) {
					String status = goods.get(i).getStatus();
					if ("0".equals(status)) {
						listView.setSelection(i - 1);
						return;
					}
				}
			}
		} else {
			showToast("暂无相关数据");
		}

	}

	/**
	 * Sets each day tab's title, and below it the text after the first semicolon of
	 * DateUtils.formatOffsetDate for that tab's offset; with no semicolon, indexOf gives -1 and
	 * the whole string is shown.
	 */
	void updateTimeLabels(String myDate) {
		for (int i = 0; i < timeLayout.getChildCount(); i++) {
			View child = timeLayout.getChildAt(i);
			TextView live_date = (TextView) child.findViewById(R.id.live_date);
			TextView live_month = (TextView) child
					.findViewById(R.id.live_month);
			String date = null;
			if (i == 0) {
				live_date.setText("昨天直播");
				date = DateUtils.formatOffsetDate(-1, myDate);
			} else if (i == 1) {
				live_date.setText("今天直播");
				date = DateUtils.formatOffsetDate(0, myDate);
			} else if (i == 2) {
				date = DateUtils.formatOffsetDate(1, myDate);
			}
			if (!StringUtils2.isEmpty(date)) {
				live_month.setText(date.substring(date.indexOf(";") + 1));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls wrap the whole switch, so each case must break rather
		// than return.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.retry_btn:
			// Retry does nothing while offline, which leaves the failure layout visible.
			if (DisplayUtils.isNetworkAvailable(context)) {
				loadProducts(dateType);

			}
			break;
		case R.id.live_time:
			// Needs the clicked view's tag to be its integer tab index, as initTimeTabs sets it.
			int type = Integer.parseInt(v.getTag().toString());
			onTimeSelected(type);
			break;

		case R.id.live_location:
			int type2 = Integer.parseInt(v.getTag().toString());
			onLocationSelected(type2);
			break;
		case R.id.remind_iv:
			requestRemindTips(10);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Posts reqType 10 to /system/tips; LiveTipsListener handles success, and TipsErrorListener
	 * dismisses loading on failure.
	 */
	private void requestRemindTips(int type) {
		params = new HashMap<String, Object>();
		params.put("reqType", 10);
		cacheManager.postRequestShowError(
				"/system/tips", params,
				// 加载提示
				true,
				// 开始回调
				new StartCallback() {

					@Override
					public void onStart() {
						showLoading();
					}

				},
				// 加载成功回调
				new LiveTipsListener(this),
				// 加载失败回调
				new TipsErrorListener(this));
	}

	/**
	 * 提示信息
	 * 
	 * @param list
	 */
	void showRemindPopup(ArrayList<String> list) {

		View layout = layoutInflater.inflate(R.layout.live_remind_1, null);
		LinearLayout ll_remind = (LinearLayout) layout
				.findViewById(R.id.ll_remind_content);
		// Adds one row per string and hides the divider on the last row; an empty list gives a
		// popup with no rows.
		for (int i = 0; i < list.size(); i++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.live_remind_item, null);
			TextView tv = (TextView) view.findViewById(R.id.remind_tv);
			View line = view.findViewById(R.id.line);
			tv.setText(list.get(i));
			if (i == list.size() - 1) {
				line.setVisibility(View.GONE);
			} else {
				line.setVisibility(View.VISIBLE);
			}
			ll_remind.addView(view);
		}
		// The view is made focusable so that its key listener can receive the back key.
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);

		// 创建了一个PopuWidow对象
		remindPopup = new PopupWindow(layout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				true);

		// Outside touch plus a transparent background drawable lets a tap outside the focusable
		// popup close it.
		remindPopup.setOutsideTouchable(true);
		remindPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		remindPopup.setAnimationStyle(R.style.CartIntroduceAnim);
		// 自定义view添加按键事件
		layout.setOnKeyListener(new RemindPopupKeyListener(this));
		remindPopup.update();
		// Anchored to the fragment's root at the top right, offset by CommonUtils.dipToPx of 15
		// and 55.
		remindPopup.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT,
				CommonUtils.dipToPx(15), CommonUtils.dipToPx(55));

	}

	/**
	 * Ignores a click on the area already selected; otherwise it recolours the tab labels, stores
	 * the new area and reloads with the current day.
	 */
	private void onLocationSelected(int type) {
		if (areaType != type) {
			for (int i = 0; i < locationLayout.getChildCount(); i++) {
				View child = locationLayout.getChildAt(i);
				child = child.findViewById(R.id.tv_location);
				TextView tv = (TextView) child;
				if (i == type) {
					tv.setTextColor(Color.parseColor("#f8105c"));
					areaType = type;
				} else {
					tv.setTextColor(Color.parseColor("#000000"));
				}
			}
			loadProducts(dateType);
		}
	}

	/**
	 * Ignores the day already selected; otherwise it highlights the chosen tab, stores it in
	 * dateType and reloads. A value outside 0 to 2 would recolour the tabs but leave dateType as
	 * it was.
	 */
	private void onTimeSelected(int type) {
		if (type != dateType) {
			for (int i = 0; i < timeLayout.getChildCount(); i++) {
				View child = timeLayout.getChildAt(i);
				if (i == type) {
					child.setBackgroundColor(Color.parseColor("#f8105c"));
				} else {
					child.setBackgroundColor(Color.parseColor("#353535"));
				}
			}
			if (type == 0) {
				dateType = 0;
			} else if (type == 1) {
				dateType = 1;
			} else if (type == 2) {
				dateType = 2;
			}
			loadProducts(dateType);
		}
	}

	/**
	 * 开启直播
	 */
	final void openWatchLive() {
		Intent intent = new Intent(context, WatchLiveActivity.class);
		startActivity(intent);
	}

	/**
	 * Builds the /live/pushSet request for the row at position; a null or empty list, or a null
	 * item, sends nothing.
	 */
	final void togglePushRemind(final int position) {
		final ArrayList<LiveGoods> list = adapter.getGoods();
		if (list != null && list.size() > 0) {
			final LiveGoods goods = list.get(position);
			if (goods != null) {
				params = new HashMap<String, Object>();

				if (!StringUtils2.isEmpty(SessionManager
						.getInstance().getCustId(context))) {
					params.put("custId", SessionManager
							.getInstance().getCustId(context));
				}
				params.put("goodsId", goods.getGoodsId());

				// The push token comes from DisplayUtils when present, and otherwise from a
				// DeviceIdManager created on first need.
				if (!StringUtils2.isEmpty(DisplayUtils
						.getPushToken(context))) {
					params.put("pushToken",
							DisplayUtils.getPushToken(context));
				} else {
					if (tokenHelper == null) {
						tokenHelper = new DeviceIdManager(context);
					}
					params.put("pushToken",
							tokenHelper.getDeviceId());
				}

				// liveDate is currentDate, the server's current day, reformatted from yyyy-MM-dd
				// to yyyyMMdd rather than the selected tab's day; if parsing fails, the request
				// goes out without liveDate.
				try {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date parsedDate = sdf.parse(currentDate);// 日期（yyyy-MM-dd）
					SimpleDateFormat format1 = new SimpleDateFormat(
							"yyyyMMdd");
					params.put("liveDate",
							format1.format(parsedDate));

				} catch (ParseException e) {
					e.printStackTrace();
				}
				params.put("beTime", goods.getBeTime());
				// isUse asks for the opposite of the current state: 0 turns an active reminder
				// off, and 1 turns a reminder on.
				if (goods.getIsRemind() == 1) {
					params.put("isUse", 0);
				} else {
					params.put("isUse", 1);
				}
				// PushSetSuccessListener gets the same list and position so that it can flip
				// isRemind in place and refresh the adapter.
				cacheManager.postRequestShowError(
						"/live/pushSet", params,
						// 加载提示
						true,
						// 开始回调
						new PushSetDoneListener(this),
						// 加载成功回调
						new PushSetSuccessListener(this, goods, list, position),
						// 加载失败回调
						new PushSetErrorListener(this));
			}
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView nameText;
		TextView priceText;
		TextView marketPriceText;
		TextView timeText;
		TextView statusText;
		ImageView remindIcon;
		TextView limitPriceText;
	}

	/**
	 * Shows the list passed to setGoods. The list is stored by reference, so the adapter,
	 * togglePushRemind and PushSetSuccessListener all work on the same list.
	 */
	public class LiveGoodsAdapter extends BaseAdapter {

		final LiveFragment fragment = LiveFragment.this;

		private ArrayList<LiveGoods> goodsList;

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return goodsList != null && goodsList.size() > 0 ? goodsList.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return goodsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public ArrayList<LiveGoods> getGoods() {
			return goodsList;
		}

		public void setGoods(ArrayList<LiveGoods> goods) {
			this.goodsList = goods;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates and caches views only for new rows; recycled rows reuse the holder stored
			// in their tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.live_item,
						null);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.product_iv);
				viewHolder.limitPriceText = (TextView) convertView
						.findViewById(R.id.limit_price);
				viewHolder.timeText = (TextView) convertView
						.findViewById(R.id.live_time);
				viewHolder.statusText = (TextView) convertView
						.findViewById(R.id.live_isliving);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.live_name);
				viewHolder.priceText = (TextView) convertView
						.findViewById(R.id.live_price);
				viewHolder.marketPriceText = (TextView) convertView
						.findViewById(R.id.live_market_price);
				viewHolder.remindIcon = (ImageView) convertView
						.findViewById(R.id.is_remind);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Reminder icon rules: statuses 1 and 2 show the remind toggle; status 0 shows a
			// watch-live icon, but only in area 0. Other statuses hide the icon. The status colour is
			// set before its emptiness check.
			LiveGoods goods = goodsList.get(position);
			if (goods != null) {
				// The shared image listener sets the view's height from the loaded bitmap's aspect
				// ratio.
				imageLoader.displayImage(goods.getImgUrl(),
						viewHolder.imageView, ImageOptions.defaultOptions,
						imageLoadingListener);
				// Status 0 is coloured pink; every other status, including none, is grey.
				if("0".equals(goods.getStatus())){
					viewHolder.statusText.setTextColor(Color.parseColor("#f8105c"));
				}else{
					viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
				}
				if (!StringUtils2.isEmpty(goods.getStatus())) {
					if (goods.getStatus().equals("0")) {
						viewHolder.statusText.setText("正在直播");
					} else if (goods.getStatus().equals("-1")) {
						viewHolder.statusText.setText("上档直播");
					} else if (goods.getStatus().equals("1")) {
						viewHolder.statusText.setText("即将播出");
					} else if (goods.getStatus().equals("2")) {
						viewHolder.statusText.setText("敬请期待");
					}else if(goods.getStatus().equals("-2")){
						viewHolder.statusText.setText("已结束");
					} 
					if (goods.getStatus().equals("1")
							|| goods.getStatus().equals("2")
							||(goods.getStatus().equals("0")&&areaType==0)) {
						viewHolder.remindIcon.setVisibility(View.VISIBLE);
						// An item that is live in area 0 opens the live view through
						// LiveTrafficClickListener. Statuses 1 and 2 show no_remind when isRemind
						// is 1 and is_remind otherwise, and carry the row position as the tag that
						// LiveTabClickListener receives.
						if(goods.getStatus().equals("0")&&areaType==0)
						{
							viewHolder.remindIcon
							.setImageResource(R.drawable.look_living_flag);
							viewHolder.remindIcon
							.setOnClickListener(new LiveTrafficClickListener(this));
						}else{
							if (goods.getIsRemind() == 1) {
								viewHolder.remindIcon
										.setImageResource(R.drawable.no_remind);
							} else {
								viewHolder.remindIcon
										.setImageResource(R.drawable.is_remind);
							}
	
							viewHolder.remindIcon.setTag(position);
							viewHolder.remindIcon
									.setOnClickListener(new LiveTabClickListener(this));
						}
						
					} else {
						viewHolder.remindIcon.setVisibility(View.GONE);
					}
				}
				if (!StringUtils2.isEmpty(goods.getBeTime())) {
					viewHolder.timeText.setText(goods.getBeTime());
				}

				if (!StringUtils2.isEmpty(goods.getGoodsNm())) {
					viewHolder.nameText.setText(goods.getGoodsNm());
				}

				if (goods.getHaoPrc() != 0) {
					viewHolder.priceText.setText(CommonUtils
							.formatCurrency(goods.getHaoPrc()));
				}

				// The market price is drawn struck through, next to the price.
				if (goods.getMarketPrc() != 0) {
					viewHolder.marketPriceText.setText(CommonUtils
							.formatCurrency(goods.getMarketPrc()));
					viewHolder.marketPriceText.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				}
				// The limit label shows only for items with isLiveYn 1 and a positive reduceAmt,
				// which is cast to int for the limit_price string.
				if (goods.getIsLiveYn() == 1 && goods.getReduceAmt() > 0) {
					viewHolder.limitPriceText.setVisibility(View.VISIBLE);
					viewHolder.limitPriceText.setText(getResources().getString(
							R.string.limit_price, (int) goods.getReduceAmt()));
				} else {
					viewHolder.limitPriceText.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (this.getView() != null) {
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

}
