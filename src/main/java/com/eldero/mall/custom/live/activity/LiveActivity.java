/*
 * Shows a paged list of scheduled live goods for one of three day tabs (yesterday, today,
 * tomorrow) and lets the user set a reminder for goods that have not started. onResume resets the
 * list and sends the first page request for the current tab. OnCallback parses each reply,
 * relabels and highlights the tabs, and either replaces the list or joins the new page to its
 * front or back by comparing row numbers. Two adapters share mLiveListData and render it as small
 * or big image rows, and changeMode swaps between them. The scroll position saved in
 * onScrollStateChanged is restored after each merge or adapter swap.
 */
package com.eldero.mall.custom.live.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.TabBaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.onchangeListener.OnChangedListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.DateUtils;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.SlipButton;
import com.eldero.mall.base.widget.pull.PullToRefreshListView;
import com.eldero.mall.pull.PullToRefreshBase.OnRefreshListener;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.ShowListInfo;
import com.solrabex.server.pojo.good.ShowListResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, pull-to-refresh, image-load, scroll and item-click listener, so every
 * callback reads and writes the same paging fields.
 */
public class LiveActivity extends TabBaseActivity implements
		OnClickListener, OnRefreshListener, ImageLoadListener,
		OnScrollListener, OnItemClickListener {

	/**
	 * Day tab indexes, which also match the tag set on each tab view in initLiveTime; subtracting
	 * 1 gives the date_flag sent to the server (YESTERDAY -1, TODAY 0, TOMORROW 1).
	 */
	private static final int TODAY = 1;

	private static final int YESTERDAY = 0;

	private static final int TOMORROW = 2;

	/**
	 * Number of day tabs inflated by initLiveTime.
	 */
	private static final int LIVE_TIME_COUNT = 3;

	/**
	 * Tags passed with each request and handed back to OnCallback to tell list replies from
	 * reminder replies.
	 */
	private static final String LIVE_LIST_TAG = "live_list";

	private static final String LIVE_NOTIFY_TAG = "live_notify";

	/**
	 * Values of the flag passed to onRefresh, telling a pull from the top from a pull at the
	 * bottom.
	 */
	private static final int PULL_DOWN = 1;

	private static final int PULL_UP = 2;

	/**
	 * Row modes; changeMode toggles DEFAULT_SWITCH_MODE between the two, and the mode picks
	 * mLiveAdapter (small) or mLiveAdapter2 (big).
	 */
	private static final int SMALL_IMG_MODE = 2;

	private static final int BIG_IMG_MODE = 1;

	private LinearLayout mLiveTimeLayout;

	private PullToRefreshListView mRefreshListView;

	private ListView mLiveListView;

	/**
	 * Rows of the current day, shared by both adapters; null until the first page arrives and
	 * reset to null whenever the day is reloaded.
	 */
	private List<ShowListInfo> mLiveListData;

	/**
	 * Index of the selected day tab; starts at TODAY.
	 */
	private int curLiveDate = TODAY;

	private ImageView mChangeMode;

	/**
	 * First visible position and its top offset, captured when scrolling stops and used to put the
	 * list back after data or adapter changes.
	 */
	private int mFirstItem = 0;

	private int mFirstItemTop = 0;

	/**
	 * Row number of the first loaded item and one past the last loaded row; both 0 means nothing
	 * is loaded yet.
	 */
	private int mStart = 0;

	private int mEnd = 0;

	/**
	 * Current row mode, changed at runtime by changeMode despite its constant-style name.
	 */
	private int DEFAULT_SWITCH_MODE = BIG_IMG_MODE;

	/**
	 * Page size used by onRefresh to build the next or previous row range.
	 */
	private static final int size = 10;

	private ImageView scroll_to_top;

	private Animation limt_price_animation;

	/**
	 * Remembers whether the latest list request was the first page ("first") or a later one
	 * ("second"), so a failed reply shows the server's message or an end-of-list toast.
	 */
	private String requestFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live);

		// Registers this activity so loaded bitmaps come back through onImageLoad.
		setImageLoadListener(this);
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 发送商品直播列表请求
		if (AndroidUtils.isNetworkConnected(this)) {
			// Tag 0 clears the list and requests the first page without touching the tab
			// highlight, which is set later from the reply.
			setSelectLiveTime(curLiveDate, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Builds the showlist request; the concatenated field values form the third argument, and the
	 * flag after it is true only while mEnd is 0, that is before any page of the day has loaded.
	 */
	private void SendLiveListRequest(int flag, int start, int end) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", AndroidUtils.getIMEI(this));
			// 显示日期
			jo.put("date_flag", flag);
			// 起始位置
			jo.put("start_no", start);
			// 结束位置
			jo.put("end_no", end);
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			// mEnd is still 0 after a day reset, so this branch is taken only for pull-up or
			// pull-down requests on an already loaded list.
			if (mEnd > 0) {
				SendHttpRequestAddTag(
						jo,
						"/services/goods/showlist",
						jo.getString("token") + jo.getString("date_flag")
								+ jo.getString("start_no")
								+ jo.getString("end_no")
								+ jo.getString("cust_id"), false, LIVE_LIST_TAG);
				// Read by OnCallback when the server reports a failure.
				requestFlag = "second";
			} else {
				SendHttpRequestAddTag(
						jo,
						"/services/goods/showlist",
						jo.getString("token") + jo.getString("date_flag")
								+ jo.getString("start_no")
								+ jo.getString("end_no")
								+ jo.getString("cust_id"), true, LIVE_LIST_TAG);
				requestFlag = "first";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the reminder switch state of one item; the reply is routed to OnCallback under
	 * LIVE_NOTIFY_TAG, where nothing is done with it.
	 */
	private void SendLiveNotifyRequest(ShowListInfo si) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", AndroidUtils.getIMEI(this));
			jo.put("good_id", si.getGood_id());
			jo.put("good_nm", si.getGood_nm());
			// 显示日期
			jo.put("date_flag", curLiveDate - 1);
			// be_time holds a range joined by "~"; the part before it is sent as start_time and
			// the part after as end_time.
			jo.put("start_time", si.getBe_time().split("~")[0]);
			jo.put("end_time", si.getBe_time().split("~")[1]);
			jo.put("remaind_yn", si.getRemaind_yn());
			SendHttpRequestAddTag(
					jo,
					"/services/goods/showrmd",
					jo.getString("token") + jo.getInt("good_id")
							+ jo.getString("good_nm") + jo.getInt("date_flag")
							+ jo.getString("start_time")
							+ jo.getString("end_time")
							+ jo.getString("remaind_yn"), false, LIVE_NOTIFY_TAG);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the views, wires listeners and attaches the adapter that matches the starting mode
	 * (big image by default).
	 */
	private void initData() {

		mLiveTimeLayout = (LinearLayout) findViewById(R.id.live_time_layout);

		mRefreshListView = (PullToRefreshListView) findViewById(R.id.live_list);
		mRefreshListView.setOnRefreshListener(this);
		mLiveListView = mRefreshListView.getRefreshableView();

		if (DEFAULT_SWITCH_MODE == BIG_IMG_MODE) {
			mLiveListView.setAdapter(mLiveAdapter2);
		} else {
			mLiveListView.setAdapter(mLiveAdapter);
		}

		mLiveListView.setOnScrollListener(this);

		mChangeMode = (ImageView) findViewById(R.id.change_mode);
		mChangeMode.setOnClickListener(this);

		findViewById(R.id.back).setOnClickListener(this);
		scroll_to_top = (ImageView) findViewById(R.id.scroll_to_top);
		scroll_to_top.setOnClickListener(this);
	}

	private void initView() {
		initLiveTime();
	}

	/**
	 * Inflates three equal-width day tabs; their height comes from the tab background bitmap so
	 * the strip fits it.
	 */
	private void initLiveTime() {
		if (mLiveTimeLayout != null) {
			mLiveTimeLayout.removeAllViews();
		}
		for (int i = 0; i < LIVE_TIME_COUNT; i++) {
			View liveTimeView = getLayoutInflater().inflate(
					R.layout.live_time, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					GraphicsUtils.getBitmapHeight(this, R.drawable.live_time_bg),
					1f);
			liveTimeView.setLayoutParams(params);
			// The tab index stored here is what onClick passes to setSelectLiveTime as the new
			// day.
			liveTimeView.setTag(i);
			liveTimeView.setOnClickListener(this);
			mLiveTimeLayout.addView(liveTimeView);
		}
	}

	/**
	 * Labels each tab relative to the server date so the selected tab always gets offset 0; with
	 * TODAY selected, tabs 0, 1, 2 get offsets -1, 0, 1, with YESTERDAY 0, 1, 2, and with TOMORROW
	 * -2, -1, 0.
	 */
	private void updateLiveTime(String curDate) {
		if (mLiveTimeLayout != null) {
			for (int i = 0; i < mLiveTimeLayout.getChildCount(); i++) {
				TextView date = (TextView) mLiveTimeLayout.getChildAt(i)
						.findViewById(R.id.live_date);
				// 按当前选中的日期推算各日期标签的偏移
				if (curLiveDate == TODAY) {
					date.setText(DateUtils.getWeekAndMonth(i - 1,
							curDate));

				} else if (curLiveDate == YESTERDAY) {
					date.setText(DateUtils.getWeekAndMonth(i,
							curDate));
				} else if (curLiveDate == TOMORROW) {
					date.setText(DateUtils.getWeekAndMonth(i - 2,
							curDate));
				}
			}
		}
	}

	/**
	 * Recolors a two-line tab label in place: the first line is the span before the newline, and
	 * the second starts at its length + 1 to skip the newline itself.
	 */
	private void setLiveTimeSelect(TextView tv, boolean select) {
		String date = tv.getText().toString();
		SpannableStringBuilder sb = new SpannableStringBuilder(date);
		String[] dates = date.split("\n");

		if (select) {
			StringUtils2.setColorSpannable(sb,
					getResources().getColor(R.color.price_red_color), 0,
					dates[0].length());
			// Selected tabs show both lines in the price red; unselected tabs show black and gray.
			StringUtils2.setColorSpannable(sb,
					getResources().getColor(R.color.price_red_color),
					dates[0].length() + 1, date.length());
		} else {
			StringUtils2
					.setColorSpannable(sb, Color.BLACK, 0, dates[0].length());
			StringUtils2.setColorSpannable(sb,
					getResources().getColor(R.color.darker_gray),
					dates[0].length() + 1, date.length());
		}
		tv.setText(sb);
	}

	/**
	 * tag controls what happens: 0 reloads the list only, 1 updates the tab highlight only (used
	 * after a reply), and 2 does both (used when a tab is tapped).
	 */
	private void setSelectLiveTime(int day, int tag) {

		if (tag == 1 || tag == 2) {
			for (int i = 0; i < mLiveTimeLayout.getChildCount(); i++) {
				// 遍历直播时间，如果时间不存在，则break
				View liveTimeView = mLiveTimeLayout.getChildAt(i);
				TextView date = (TextView) liveTimeView
						.findViewById(R.id.live_date);
				// Stops at the first tab with no label, since tabs are labelled only after a reply
				// carries the server date.
				if (StringUtils2.isEmpty(date.getText().toString())) {
					break;
				}
				if (i == day) {
					setLiveTimeSelect(date, true);
					liveTimeView.findViewById(R.id.live_time_select)
							.setVisibility(View.VISIBLE);
				} else {
					setLiveTimeSelect(date, false);
					liveTimeView.findViewById(R.id.live_time_select)
							.setVisibility(View.GONE);
				}
			}
		}

		curLiveDate = day;
		// A reload clears the rows and notifies the adapter first, so the old day's rows are not
		// shown while the new request runs.
		if (tag == 0 || tag == 2) {
			mLiveListData = null;
			((BaseAdapter) mLiveListView.getAdapter()).notifyDataSetChanged();
			mStart = 0;
			mEnd = 0;

			// Start and end of 0 with mEnd reset to 0 mark this as a first-page request.
			SendLiveListRequest(curLiveDate - 1, 0, 0);
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		if (mRefreshListView != null) {
			mRefreshListView.onRefreshComplete();
		}
		// 300 is treated as success here; any other flag is passed to the base class.
		if (flag == 300) {
			// 成功
			String jsonData = Json.getJsonString(is);

			if (LIVE_LIST_TAG.equals(tag)) {
				// 商品直播列表
				if (!StringUtils2.isEmpty(jsonData)) {
					JSONObject jsonObject = null;
					try {
						jsonObject = NBSJSONObjectInstrumentation.init(jsonData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A body that cannot be parsed as JSON is dropped without a message.
					if (jsonObject == null) {
						return;
					}
					if ("0".equals(jsonObject.optString("returnCode"))) {
						// 解析json数据
						Log.i("aaaaaa", jsonData);
						Gson gson = new Gson();
						ShowListResponse sr = (ShowListResponse) Json.getJsonObject(gson, jsonData,
								ShowListResponse.class);
						if (sr != null) {
							if (!StringUtils2.isEmpty(sr.getDate())) {
								updateLiveTime(sr.getDate());
							}

							// Runs after updateLiveTime so the highlight is applied to the freshly
							// labelled tabs.
							setSelectLiveTime(curLiveDate, 1);
							if (sr.getShowList() != null
									&& sr.getShowList().size() > 0) {
								// First page of a day: the rows replace the list, and mStart/mEnd
								// come from the first row number; e.g. 10 rows starting at rn 1
								// give mStart 1 and mEnd 11.
								if (mLiveListData == null) {

									mLiveListData = sr.getShowList();
									mStart = Integer.parseInt(mLiveListData
											.get(0).getRn());
									mEnd = mStart + mLiveListData.size();
									((BaseAdapter) mLiveListView.getAdapter())
											.notifyDataSetChanged();
								} else {
									// 判断请求的是上拉还是下拉的数据
									if (Integer.parseInt(mLiveListData.get(0)
											.getRn()) <= Integer
											.parseInt(sr.getShowList().get(0)
													.getRn())) {
										// 为上拉数据,直接将数据添加到列表后面
										mStart = Integer.parseInt(mLiveListData
												.get(0).getRn());
										// New rows whose first rn is not below the loaded first rn
										// are treated as a pull-up page and appended; mStart
										// stays, mEnd grows, e.g. 1 + 20 = 21 after a second page
										// of 10.
										mLiveListData.addAll(sr.getShowList());
										mEnd = mStart + mLiveListData.size();
										((BaseAdapter) mLiveListView
												.getAdapter())
												.notifyDataSetChanged();
										mLiveListView
												.setSelectionFromTop(
														mFirstItem + 1,
														mFirstItemTop);
									} else {
										// 为下拉数据，将数据添加到列表前端
										mStart = Integer.parseInt(sr
												.getShowList().get(0).getRn());
										// A pull-down page is put in front; mStart takes the new
										// first rn, and the selection shifts forward by the added
										// count minus one so the rows the user saw stay near the
										// same spot.
										mLiveListData.addAll(0,
												sr.getShowList());
										mEnd = mStart + mLiveListData.size();
										((BaseAdapter) mLiveListView
												.getAdapter())
												.notifyDataSetChanged();
										mLiveListView
												.setSelectionFromTop(
														mFirstItem
																+ (sr.getShowList()
																		.size() - 1),
														mFirstItemTop);
									}
								}
							}
						}
					} else {
						// Non-zero returnCode: on the first page the server's description is
						// shown, on later pages a fixed end-of-list message.
						if (requestFlag.equals("first")) {
							CustomToast.showToast(this,
									jsonObject.optString("description"),
									0);
						} else {
							CustomToast.showToast(this,
									"已到底部，请关注其他商品哦",
									0);
						}
					}
				}
			} else if (LIVE_NOTIFY_TAG.equals(tag)) {
				// 商品直播提醒

			}
		} else {
			// Non-success flags are handled by the base activity.
			super.OnCallback(flag, is, tag);
		}

	}

	/**
	 * Small image row adapter, used in SMALL_IMG_MODE; views are reused through a ViewHolder
	 * stored as the row tag.
	 */
	private BaseAdapter mLiveAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.live_item,
						null);

				vh.liveTime = (TextView) convertView
						.findViewById(R.id.live_time);
				vh.liveOver = (TextView) convertView
						.findViewById(R.id.live_over);
				vh.living = (RelativeLayout) convertView
						.findViewById(R.id.living);
				vh.live_coming = (RelativeLayout) convertView
						.findViewById(R.id.live_coming);
				vh.liveImg = (ImageView) convertView
						.findViewById(R.id.live_img);
				vh.prd_limit_img = (TextView) convertView.findViewById(R.id.limit_img);
				vh.sb = (SlipButton) convertView
						.findViewById(R.id.live_slip_button);
				vh.haoPrice = (TextView) convertView
						.findViewById(R.id.hao_price);
				vh.marketPrice = (TextView) convertView
						.findViewById(R.id.market_price);
				vh.prd_id = (TextView) convertView
						.findViewById(R.id.live_prd_id);
				vh.prd_name = (TextView) convertView
						.findViewById(R.id.live_prd_name);
				vh.live_right_layout = (RelativeLayout) convertView
						.findViewById(R.id.live_right_layout);
				vh.limit_img_1 = (ImageView) convertView.findViewById(R.id.limit_img_1);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// Items that are live and carry a positive live_minusNM get a rotating badge with that
			// number in 8-size text; other rows clear the badge, since a reused row may still show
			// one.
			if ("Y".equals(mLiveListData.get(position).getLive_yn()) && mLiveListData.get(position).getLive_minusNM() > 0) {
				limt_price_animation = AnimationUtils
						.loadAnimation(LiveActivity.this,
								R.anim.limit_price_rotate);
				limt_price_animation.setFillAfter(true);
				SpannableStringBuilder sb = new SpannableStringBuilder(
						LiveActivity.this.getString(
								R.string.limit_price,
								mLiveListData.get(position).getLive_minusNM()));
				StringUtils2.setSizeSpannable(sb, 8, 0, sb.length());
				vh.prd_limit_img.setText(sb);
				vh.prd_limit_img.setAnimation(limt_price_animation);
				vh.limit_img_1.setVisibility(View.VISIBLE);
			} else {
				vh.prd_limit_img.setBackgroundResource(R.color.transparent);
				vh.limit_img_1.setVisibility(View.GONE);
				vh.prd_limit_img.setText("");
			}

			vh.liveTime.setText(mLiveListData.get(position).getBe_time());
			// 【1 为待播，0 为直播中，-1为结束】
			if ("-1".equals(mLiveListData.get(position).getCurr_flag())) {
				// 显示已结束图片
				vh.liveOver.setVisibility(View.VISIBLE);
				vh.living.setVisibility(View.GONE);
				vh.live_coming.setVisibility(View.GONE);
			} else if ("0".equals(mLiveListData.get(position).getCurr_flag())) {
				// 显示正在直播图片
				vh.liveOver.setVisibility(View.GONE);
				vh.living.setVisibility(View.VISIBLE);
				vh.live_coming.setVisibility(View.GONE);
			} else if ("1".equals(mLiveListData.get(position).getCurr_flag())) {
				// 显示即将直播图片
				vh.liveOver.setVisibility(View.GONE);
				vh.living.setVisibility(View.GONE);
				vh.live_coming.setVisibility(View.VISIBLE);
			}

			if (!StringUtils2.isEmpty(mLiveListData.get(position).getPic_1())) {
				// 加载图片
				OnImageLoad(vh.liveImg, mLiveListData.get(position).getPic_1(),
						position, R.drawable.default_bg, null);
			}
			vh.liveImg.setTag(position);
			vh.liveImg.setOnClickListener(LiveActivity.this);

			vh.live_right_layout.setTag(position);
			vh.live_right_layout.setOnClickListener(LiveActivity.this);

			// 当商品处于即将直播时，显示状态
			if (vh.live_coming.getVisibility() == View.VISIBLE) {
				// The reminder switch is bound only for upcoming items, because the switch sits in
				// the live_coming group.
				setSlipButton(vh.sb, mLiveListData.get(position));
			}

			vh.prd_id.setText(LiveActivity.this.getString(R.string.live_id,
					mLiveListData.get(position).getGood_prefix()
							+ mLiveListData.get(position).getGood_id()));
			vh.prd_name.setText(mLiveListData.get(position).getGood_nm());
			vh.haoPrice
					.setText(LiveActivity.this.getString(R.string.price,
							mLiveListData.get(position).getHao_price()));
			vh.marketPrice.setText(LiveActivity.this.getString(
					R.string.price, mLiveListData.get(position)
							.getMarket_price()));
			vh.marketPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			return convertView;
		}

		// Sizes and places the reminder switch, sets its state from remaind_yn, and attaches the
		// item so the change listener can update it.
		private void setSlipButton(SlipButton sb, final ShowListInfo si) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					GraphicsUtils.getBitmapWidth(LiveActivity.this,
							R.drawable.slip_on), GraphicsUtils.getBitmapWidth(
							LiveActivity.this, R.drawable.slip_on));
			params.addRule(RelativeLayout.BELOW, R.id.live_notify);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.topMargin = (int) getResources().getDimension(
					R.dimen.live_slip_margin_top);
			sb.setLayoutParams(params);
			// When getIMEI returns the fixed value checked here, the switch is always shown off
			// and the listener refuses to change it.
			if (!"hao24mob".equals(AndroidUtils.getIMEI(LiveActivity.this))) {
				// 判断能否获取IMEI号
				if ("Y".equals(si.getRemaind_yn())) {
					// 设置Button滑动到开
					sb.setStatus(true);
				} else {
					// 设置Button滑动到关
					sb.setStatus(false);
				}
			} else {
				sb.setStatus(false);
			}
			// The item is stored on the view so the listener reads the row currently bound to this
			// recycled switch.
			sb.setTag(R.id.tag_first, si);
			sb.SetOnChangedListener(new OnChangedListener() {

				@Override
				public void OnChanged(View view, boolean CheckState) {
					// 首先判断手机是否有权限获取IMEI号
					if ("hao24mob".equals(AndroidUtils.getIMEI(LiveActivity.this))) {
						((SlipButton) view).setStatus(false);
						CustomToast.showToast(LiveActivity.this,
								"无法获取您手机的IMEI号，直播提醒将无法设置",
								1);
					} else {
						// Turning on also records the reminder flag in Cache; turning off only
						// updates the item, and either way the new state is sent to the server.
						ShowListInfo si = (ShowListInfo) view
								.getTag(R.id.tag_first);
						if (CheckState) {
							si.setRemaind_yn("Y");
							Cache.getInstance().setmIsLiveNotify(
									LiveActivity.this, "Y");
						} else {
							// 不同步
							si.setRemaind_yn("N");
						}
						SendLiveNotifyRequest(si);
					}
				}
			});
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			// Returns 0 while no page is loaded, so getView never runs on a null list.
			return mLiveListData != null && mLiveListData.size() > 0 ? mLiveListData
					.size() : 0;
		}
	};

	/**
	 * Holds the row's child views; both adapters fill the same holder from their own layouts, so
	 * live_right_layout is bound to live_down_layout in the big layout.
	 */
	class ViewHolder {
		ImageView liveImg;
		TextView liveTime;
		TextView liveOver;
		RelativeLayout living;
		RelativeLayout live_coming;
		SlipButton sb;
		TextView prd_id;
		TextView prd_name;
		TextView haoPrice;
		TextView marketPrice;
		RelativeLayout live_right_layout;
		TextView prd_limit_img;
		ImageView limit_img_1;
	}

	/**
	 * Big image row adapter, the default mode, with the same data handling as mLiveAdapter plus a
	 * square image sized to the screen.
	 */
	private BaseAdapter mLiveAdapter2 = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.live_item_two, null);

				vh.liveImg = (ImageView) convertView
						.findViewById(R.id.live_img);
				vh.prd_limit_img = (TextView) convertView.findViewById(R.id.limit_img);
				vh.liveOver = (TextView) convertView
						.findViewById(R.id.live_over);
				vh.living = (RelativeLayout) convertView
						.findViewById(R.id.living);
				vh.live_coming = (RelativeLayout) convertView
						.findViewById(R.id.live_coming);
				vh.sb = (SlipButton) convertView
						.findViewById(R.id.live_slip_button);
				vh.liveTime = (TextView) convertView
						.findViewById(R.id.live_time);
				vh.prd_id = (TextView) convertView
						.findViewById(R.id.live_prd_id);
				vh.live_right_layout = (RelativeLayout) convertView
						.findViewById(R.id.live_down_layout);
				vh.prd_name = (TextView) convertView
						.findViewById(R.id.live_prd_name);
				vh.haoPrice = (TextView) convertView
						.findViewById(R.id.hao_price);
				vh.marketPrice = (TextView) convertView
						.findViewById(R.id.market_price);
				vh.limit_img_1 = (ImageView) convertView.findViewById(R.id.limit_img_1);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// 设置imageview高度
			setImageHeight(vh.liveImg);

			// Same badge rule as the small adapter: shown only when live_yn is "Y" and
			// live_minusNM is above 0, cleared otherwise.
			if ("Y".equals(mLiveListData.get(position).getLive_yn()) && mLiveListData.get(position).getLive_minusNM() > 0) {
				limt_price_animation = AnimationUtils
						.loadAnimation(LiveActivity.this,
								R.anim.limit_price_rotate);
				limt_price_animation.setFillAfter(true);
				SpannableStringBuilder sb = new SpannableStringBuilder(
						LiveActivity.this.getString(
								R.string.limit_price,
								mLiveListData.get(position).getLive_minusNM()));
				StringUtils2.setSizeSpannable(sb, 8, 0, sb.length());
				vh.prd_limit_img.setText(sb);
				vh.prd_limit_img.setAnimation(limt_price_animation);
				vh.limit_img_1.setVisibility(View.VISIBLE);
				Log.i("aaaaaa",mLiveListData.get(position).getLive_minusNM()+"");
			} else {
				vh.prd_limit_img.setBackgroundResource(R.color.transparent);
				vh.limit_img_1.setVisibility(View.GONE);
				vh.prd_limit_img.setText("");
			}

			// 【1 为待播，0 为直播中，-1为结束】
			if ("-1".equals(mLiveListData.get(position).getCurr_flag())) {
				// 显示已结束图片
				vh.liveOver.setVisibility(View.VISIBLE);
				vh.living.setVisibility(View.GONE);
				vh.live_coming.setVisibility(View.GONE);
			} else if ("0".equals(mLiveListData.get(position).getCurr_flag())) {
				// 显示正在直播图片
				vh.liveOver.setVisibility(View.GONE);
				vh.living.setVisibility(View.VISIBLE);
				vh.live_coming.setVisibility(View.GONE);
			} else if ("1".equals(mLiveListData.get(position).getCurr_flag())) {
				// 显示即将直播图片
				vh.liveOver.setVisibility(View.GONE);
				vh.living.setVisibility(View.GONE);
				vh.live_coming.setVisibility(View.VISIBLE);
			}

			// 当商品处于即将直播时，显示状态
			if (vh.live_coming.getVisibility() == View.VISIBLE) {
				setSlipButton(vh.sb, mLiveListData.get(position));
			}

			if (!StringUtils2.isEmpty(mLiveListData.get(position).getPic_1())) {
				// 加载图片
				OnImageLoad(vh.liveImg, mLiveListData.get(position).getPic_1(),
						position, R.drawable.default_bg, null);

			}

			vh.liveImg.setTag(position);
			vh.liveImg.setOnClickListener(LiveActivity.this);

			vh.live_right_layout.setTag(position);
			vh.live_right_layout.setOnClickListener(LiveActivity.this);

			// 为视图填充数据
			vh.liveTime.setText(mLiveListData.get(position).getBe_time());
			vh.prd_id.setText(mLiveListData.get(position).getGood_prefix()
					+ mLiveListData.get(position).getGood_id());
			vh.prd_name.setText(mLiveListData.get(position).getGood_nm());
			vh.haoPrice.setText(LiveActivity.this.getString(R.string.price,
					mLiveListData.get(position).getHao_price()));
			vh.marketPrice.setText(LiveActivity.this.getString(
					R.string.price, mLiveListData.get(position)
							.getMarket_price()));
			vh.marketPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			return convertView;
		}

		// Makes the image square at five twelfths of the screen width minus padding on both sides;
		// e.g. 1080 px wide with 30 px padding gives (1080 - 60) * 5 / 12 = 425.
		private void setImageHeight(ImageView iv) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv
					.getLayoutParams();
			params.width = (int) ((AndroidUtils.getScreenWidth(LiveActivity.this) - (getResources()
					.getDimension(R.dimen.live_big_image_padding) * 2f)) * 5.0f / 12.0f);
			params.height = params.width;
			iv.setLayoutParams(params);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return mLiveListData != null && mLiveListData.size() > 0 ? mLiveListData
					.size() : 0;
		}

		// Same as the small adapter's version except the existing layout params are reused and the
		// height comes from the bitmap height.
		private void setSlipButton(SlipButton sb, final ShowListInfo si) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sb
					.getLayoutParams();
			params.width = GraphicsUtils.getBitmapWidth(LiveActivity.this,
					R.drawable.slip_on);
			params.height = GraphicsUtils.getBitmapHeight(LiveActivity.this,
					R.drawable.slip_on);
			sb.setLayoutParams(params);
			if (!"hao24mob".equals(AndroidUtils.getIMEI(LiveActivity.this))) {
				// 判断能否获取IMEI号
				if ("Y".equals(si.getRemaind_yn())) {
					// 设置Button滑动到开
					sb.setStatus(true);
				} else {
					// 设置Button滑动到关
					sb.setStatus(false);
				}
			} else {
				sb.setStatus(false);
			}
			sb.setTag(R.id.tag_first, si);
			sb.SetOnChangedListener(new OnChangedListener() {

				@Override
				public void OnChanged(View view, boolean CheckState) {
					// 首先判断手机是否有权限获取IMEI号
					if ("hao24mob".equals(AndroidUtils.getIMEI(LiveActivity.this))) {
						((SlipButton) view).setStatus(false);
						CustomToast.showToast(LiveActivity.this,
								"无法获取您手机的IMEI号，直播提醒将无法设置",
								1);
					} else {
						ShowListInfo si = (ShowListInfo) view
								.getTag(R.id.tag_first);
						if (CheckState) {
							si.setRemaind_yn("Y");
							Cache.getInstance().setmIsLiveNotify(
									LiveActivity.this, "Y");
						} else {
							// 不同步
							si.setRemaind_yn("N");
						}
						SendLiveNotifyRequest(si);
					}

				}
			});
		}

	};

	/**
	 * The click trace call runs before the switch so every click is recorded, whatever the view.
	 */
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.live_time:
			// 切换直播场时间
			if (curLiveDate != (Integer) view.getTag()) {
				// Tapping the tab that is already selected does nothing; another tab updates the
				// highlight and reloads the list.
				setSelectLiveTime((Integer) view.getTag(), 2);
			}
			break;
		case R.id.live_img:
		case R.id.live_right_layout:
		case R.id.live_down_layout:
			// 跳转到商品详情
			if (mLiveListData != null && mLiveListData.size() > 0
					&& (Integer) view.getTag() < mLiveListData.size()) {
				// The row index kept as the view tag is checked against the list size before
				// opening the goods detail.
				EnterGoodDetail(mLiveListData.get((Integer) view.getTag())
						.getGood_id());
			}

			break;
		case R.id.scroll_to_top:
			// Jumps to the first row and hides the button until onScrollStateChanged shows it
			// again.
			mLiveListView.setSelection(0);
			scroll_to_top.setVisibility(View.GONE);
			break;
		case R.id.change_mode:
			// 切换视图模式
			changeMode();
			break;
		default:
			break;
		}
	}

	/**
	 * Pull-to-refresh entry point; the range follows mStart and mEnd, so it depends on OnCallback
	 * having set them from the last page.
	 */
	@Override
	public void onRefresh(int flag) {
		if (PULL_DOWN == flag) {
			if (mStart > 1) {
				// Pulling down asks for the page just before the first loaded row. For example,
				// with mStart at 21 and size 10, the request covers 11 to 21. When mStart is 0 or 1,
				// the list is already at its head, so the refresh is closed without a request.
				SendLiveListRequest(curLiveDate - 1, mStart - size, mStart);
			} else {
				mRefreshListView.onRefreshComplete();
			}
		} else if (PULL_UP == flag) {
			// Pulling up asks for the page after the last loaded row; e.g. mEnd 11 and size 10
			// request 11 to 21.
			SendLiveListRequest(curLiveDate - 1, mEnd, mEnd + size);
		}
	}

	@Override
	public void onImageLoad(Integer tag, ImageView iv, Bitmap bitmap, View view) {
		if (iv != null && bitmap != null) {
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			mFirstItem = view.getFirstVisiblePosition();
			if (view.getChildAt(0) != null) {
				mFirstItemTop = view.getChildAt(0).getTop();
			}

			break;

		default:
			break;
		}
		// Shows the scroll-to-top button once the estimated offset from getScrollY passes 1000 px.
		if (getScrollY() > 1000) {
			scroll_to_top.setVisibility(View.VISIBLE);
		} else {
			scroll_to_top.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mLiveListData != null && mLiveListData.size() > 0
				&& position < mLiveListData.size()) {
			EnterGoodDetail(mLiveListData.get(position).getGood_id());
		}
	}

	// 切换视图模式
	private void changeMode() {
		// Swapping adapters also swaps the divider style, then the saved position is restored
		// because setAdapter resets the list to the top.
		if (DEFAULT_SWITCH_MODE == BIG_IMG_MODE) {
			// 列表模式
			mChangeMode.setImageResource(R.drawable.grid_list);
			DEFAULT_SWITCH_MODE = SMALL_IMG_MODE;
			mLiveListView.setAdapter(mLiveAdapter);
			mLiveListView.setDivider(getResources().getDrawable(
					R.color.home_shortcut_frame_color));
			mLiveListView.setDividerHeight((int) getResources().getDimension(
					R.dimen.listview_divide_height));
		} else if (DEFAULT_SWITCH_MODE == SMALL_IMG_MODE) {
			// 图形模式
			mChangeMode.setImageResource(R.drawable.list_grid);
			DEFAULT_SWITCH_MODE = BIG_IMG_MODE;
			mLiveListView.setAdapter(mLiveAdapter2);
			mLiveListView.setDivider(getResources().getDrawable(
					R.drawable.live_line));
		}
		((BaseAdapter) mLiveListView.getAdapter()).notifyDataSetChanged();
		mLiveListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
	}

	/**
	 * Estimates the scrolled distance from the first visible child as if every row had its height;
	 * e.g. position 3, height 300 and top -50 give 50 + 900 = 950. Returns 0 when the list has no
	 * children.
	 */
	public int getScrollY() {
		int i = 0;
		View c = mLiveListView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = mLiveListView.getFirstVisiblePosition();
			int top = c.getTop();
			i = -top + firstVisiblePosition * c.getHeight();
		}
		return i;
	}
}
