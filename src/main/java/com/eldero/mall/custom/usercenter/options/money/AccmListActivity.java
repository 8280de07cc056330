/*
 * Shows a customer's shopping-money records in two tabs, one listing amounts added and spent and
 * one listing amounts with their remaining value and expiry, each in its own pull-to-refresh list.
 * onCreate wires the views, builds the two tab buttons and opens the history tab. Choosing a tab
 * requests its first page only if its list has no adapter yet. Pulling a list asks for that tab's
 * next page, and OnCallback routes each reply by the tag sent with the request: it sets the
 * adapter on the first non-empty page and appends later pages. The page counters move forward only
 * on a non-empty reply, and the scroll position saved when scrolling stops is shared by both
 * lists.
 */
package com.eldero.mall.custom.usercenter.options.money;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.pull.PullToRefreshListView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.CustAccmAmtRecord;
import com.solrabex.server.pojo.cust.CustAccmAmtResponse;
import com.solrabex.server.pojo.cust.CustAccmAmtValid;
import com.solrabex.server.pojo.cust.CustAccmAmtValidResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类名：AccmListActivity  
 * 功能：购物金Activity 
 * 详细：使用ListView Adapter ,缓存ViewHolder 
 */
public class AccmListActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener {

	private static final String ACCM_VALID_DATE = "accm_valid_date"; // 购物金有效期
	private static final String ACCM_DETAIL = "accm_detail"; // 购物金明细
	/**
	 * Page size sent with every request for both tabs.
	 */
	private static final int size = 10; // 每次加载的数量

	private PullToRefreshListView mRefreshAccmDateListView; // 转圈刷新ListView ：购物金有效期
	private PullToRefreshListView mRefreshAccmDetailListView; // 转圈刷新ListView：购物金明细
	private ListView mAccmDateListView; // ListView：购物金有效期
	private ListView mAccmDetailListView; // ListView：购物金明细
	private LinearLayout mTopSelect; // 上方分页布局

	private List<CustAccmAmtValid> mAccmDateList; // 购物金有效期List
	private List<CustAccmAmtRecord> mAccmDetailList; // 购物金明细List

	/**
	 * Next page to request for the expiry tab. It starts at 1 and is raised in OnCallback only
	 * when a page comes back with records, so an empty or failed reply leaves the same page to be
	 * asked for on the next pull.
	 */
	private int date_page = 1; // 购物金有效期分页加载
	private int detail_page = 1; // 购物金明细分页加载
	/**
	 * Key of the visible tab. It starts empty so the first selectTopBar call is not skipped, and
	 * onRefresh reads it to pick which list to load.
	 */
	private String curSelect = ""; // 当前选中状态

	// 滚动停止时记录的位置，加载更多后恢复
	private int mFirstItem = 0; 
	/**
	 * Pixel offset of that row's top edge; this one pair of fields serves both lists.
	 */
	private int mFirstItemTop = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accm);
		// initData must run first, because initView uses mTopSelect and the list views that
		// initData looks up.
		initData();
		initView();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		mTopSelect = (LinearLayout) findViewById(R.id.accm_top_select);

		mRefreshAccmDateListView = (PullToRefreshListView) findViewById(R.id.accm_date_list);
		mRefreshAccmDateListView.setOnRefreshListener(this);
		mAccmDateListView = mRefreshAccmDateListView.getRefreshableView();
		mAccmDateListView.setOnScrollListener(this);

		mRefreshAccmDetailListView = (PullToRefreshListView) findViewById(R.id.accm_detail_list);
		mRefreshAccmDetailListView.setOnRefreshListener(this);
		mAccmDetailListView = mRefreshAccmDetailListView.getRefreshableView();
		mAccmDetailListView.setOnScrollListener(this);
	}

	private void initView() {
		initTopBar();
		// 添加 头布局
		mAccmDateListView.addHeaderView(getLayoutInflater().inflate(R.layout.accm_date_top,
				null));
		mAccmDetailListView.addHeaderView(getLayoutInflater().inflate(R.layout.accm_detail_top,
				null));
		// 初始化选中 购物金明细
		selectTopBar(ACCM_DETAIL);
	}

	// 购物金有效期
	private void SendAccmDataRequest(int page, int size) {
		// The body is {cust_id, page, size}. The third argument joins page, size and customer id
		// as text, so page 2, size 10 and id 88 give "21088". The two branches differ only in the
		// boolean, which is true for page 1, and ACCM_VALID_DATE matches the tag that OnCallback
		// checks.
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id",
					Cache.getInstance().getmCustId(this));
			jo.put("page", page);
			jo.put("size", size);
			if (page > 1) //第二次*******请求的时候不加转圈框
				SendHttpRequestAddTag(jo, "/services/custom/accmvalid",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), false, ACCM_VALID_DATE);
			else
				SendHttpRequestAddTag(jo, "/services/custom/accmvalid",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), true, ACCM_VALID_DATE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 购物金明细
	private void SendAccmDetailRequest(int page, int size) {
		// Same shape as SendAccmDataRequest but for the record endpoint, tagged ACCM_DETAIL. A
		// JSONException is only printed, so no request goes out and the list stays as it was.
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id",
					Cache.getInstance().getmCustId(this));
			jo.put("page", page);
			jo.put("size", size);
			if (page > 1)//第二次*******请求的时候不加转圈框
				SendHttpRequestAddTag(jo, "/services/custom/accmrec",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), false, ACCM_DETAIL);
			else
				SendHttpRequestAddTag(jo, "/services/custom/accmrec",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), true, ACCM_DETAIL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds two tab views from one item layout, each with zero width and weight 1 so they split
	 * the bar evenly. Index 0 is the history tab and starts highlighted with its underline shown;
	 * index 1 is the expiry tab. selectTopBar later reads children 0 and 1 by index, so this must
	 * run before it.
	 */
	private void initTopBar() {
		for (int i = 0; i < 2; i++) {
			View view = getLayoutInflater().inflate(
					R.layout.order_list_top_select_item, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
					1.0f);
			view.setLayoutParams(params);
			TextView tv = (TextView) view.findViewById(R.id.order_select);
			View line = view.findViewById(R.id.order_line);
			if (i == 0) {
				line.setVisibility(View.VISIBLE);
				tv.setText("购物金明细");
				tv.setTextColor(getResources().getColor(R.color.home_bar_color));
				view.setBackgroundResource(0);
				view.setTag(ACCM_DETAIL);
			} else {
				line.setVisibility(View.GONE);
				tv.setText("购物金有效期");
				tv.setTextColor(getResources().getColor(R.color.black));
				view.setBackgroundResource(R.drawable.order_top_select_right_bg);
				view.setTag(ACCM_VALID_DATE);
			}
			view.setOnClickListener(this);
			mTopSelect.addView(view);
		}
	}

	@SuppressWarnings("deprecation")
	private void selectTopBar(String tag) {
		// Tapping the tab already shown does nothing, so no duplicate request is sent.
		if (curSelect.equals(tag))
			return;
		// The empty-state view is hidden first and shown again below only if the chosen tab
		// already has an adapter with no rows.
		findViewById(R.id.no_accm).setVisibility(View.GONE);
		for (int i = 0; i < 2; i++) {
			if (tag.equals(mTopSelect.getChildAt(i).getTag())) {
				mTopSelect.getChildAt(i).setBackgroundResource(
						R.drawable.order_not_select_bg);
				mTopSelect.getChildAt(i).findViewById(R.id.order_line)
						.setVisibility(View.VISIBLE);
				((TextView) mTopSelect.getChildAt(i).findViewById(R.id.order_select))
						.setTextColor(getResources().getColor(
								R.color.home_bar_color));
			} else {
				mTopSelect.getChildAt(i).findViewById(R.id.order_line)
						.setVisibility(View.GONE);
				((TextView) mTopSelect.getChildAt(i).findViewById(R.id.order_select))
						.setTextColor(getResources().getColor(R.color.black));
				// The unselected tab's background depends on which tab is chosen. Choosing expiry
				// gives child 0 the left drawable, and choosing history gives child 1 the right
				// drawable.
				if (ACCM_VALID_DATE.equals(tag)) {
					mTopSelect.getChildAt(i).setBackgroundResource(
							R.drawable.order_top_select_left_bg);
				} else if (ACCM_DETAIL.equals(tag)) {
					mTopSelect
							.getChildAt(i)
							.setBackgroundResource(
									R.drawable.order_top_select_right_bg);
				}
			}
		}
		if (tag.equals(ACCM_VALID_DATE)) {
			// A null adapter means this tab has never received a non-empty page, so its stored
			// page is requested. Otherwise the loaded rows are kept and nothing is fetched when
			// switching tabs.
			if (mAccmDateListView.getAdapter() == null) {
				SendAccmDataRequest(date_page, size);
			} else {
				if (mAccmDateListView.getAdapter().getCount() < 1) {
					findViewById(R.id.no_accm).setVisibility(View.VISIBLE);
				}
			}
			mRefreshAccmDateListView.setVisibility(View.VISIBLE);
			mRefreshAccmDetailListView.setVisibility(View.GONE);
		} else if (tag.equals(ACCM_DETAIL)) {
			if (mAccmDetailListView.getAdapter() == null) {
				SendAccmDetailRequest(detail_page, size);
			} else {
				if (mAccmDetailListView.getAdapter().getCount() < 1) {
					findViewById(R.id.no_accm).setVisibility(View.VISIBLE);
				}
			}
			mRefreshAccmDateListView.setVisibility(View.GONE);
			mRefreshAccmDetailListView.setVisibility(View.VISIBLE);
		}
		this.curSelect = tag;
	}
	
	/**
	 * 
	 * 类名：AccmListActivity 
	 * 功能：购物金有效期ListView Adapter 
	 * 详细：使用ListView Adapter
	 */
	private BaseAdapter mAccmDateAdapter = new BaseAdapter() {

		// Rows reuse convertView with a ViewHolder kept in its tag, so findViewById runs once per
		// inflated row. The amount text, with a 元 suffix, is set only when getAccm_amt_remain is
		// non-empty.
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.accm_item,
						null);
				vh.accm_date = (TextView) convertView
						.findViewById(R.id.accm_date);
				vh.accm_content = (TextView) convertView
						.findViewById(R.id.accm_content);
				vh.accm_money = (TextView) convertView
						.findViewById(R.id.accm_cost);
				vh.accm_valid = (TextView) convertView
						.findViewById(R.id.accm_valid);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			vh.accm_date.setText(mAccmDateList.get(position).getBe_date());
			vh.accm_content.setText(mAccmDateList.get(position).getAccm_desc());
			if (!StringUtils2.isEmpty(mAccmDateList.get(position)
					.getAccm_amt_remain())) {
				vh.accm_money.setText(mAccmDateList.get(position)
						.getAccm_amt_remain()
						+ "元");
			}
			vh.accm_valid.setText(mAccmDateList.get(position)
					.getValid_to_date());
			return convertView;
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
			// A null list, as before the first reply, counts as zero rows.
			return mAccmDateList != null && mAccmDateList.size() > 0 ? mAccmDateList
					.size() : 0;
		}

		class ViewHolder {
			TextView accm_date;
			TextView accm_content;
			TextView accm_money;
			TextView accm_valid;
		}
	};
	
	/**
	 * 
	 * 类名：AccmListActivity 
	 * 功能：购物金明细ListView Adapter 
	 * 详细：使用ListView Adapter
	 */
	private BaseAdapter mAccmDetailAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.accm_item,
						null);
				vh.accm_date = (TextView) convertView
						.findViewById(R.id.accm_date);
				vh.accm_content = (TextView) convertView
						.findViewById(R.id.accm_content);
				vh.accm_money_add = (TextView) convertView
						.findViewById(R.id.accm_cost);
				vh.accm_money_use = (TextView) convertView
						.findViewById(R.id.accm_valid);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			vh.accm_date.setText(mAccmDetailList.get(position).getBe_date());
			vh.accm_content
					.setText(mAccmDetailList.get(position).getAccm_desc());
			// Both amount fields are cleared first because rows are recycled, so a reused row
			// cannot keep another record's amount. An "inc" record puts the amount, in red, into
			// the accm_cost view, a "dec" record puts it into the accm_valid view, and any other
			// value leaves both blank.
			vh.accm_money_add.setText("");
			vh.accm_money_use.setText("");
			if ("inc".equals(mAccmDetailList.get(position).getInc_or_dec())) {
				vh.accm_money_add.setTextColor(getResources().getColor(
						R.color.price_red_color));
				vh.accm_money_add.setText(mAccmDetailList.get(position)
						.getAccm_amt() + "元");
			} else if ("dec".equals(mAccmDetailList.get(position)
					.getInc_or_dec())) {
				vh.accm_money_use.setText(mAccmDetailList.get(position)
						.getAccm_amt() + "元");
			}
			return convertView;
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
			return mAccmDetailList != null && mAccmDetailList.size() > 0 ? mAccmDetailList
					.size() : 0;
		}

		class ViewHolder {
			TextView accm_date;
			TextView accm_content;
			TextView accm_money_add;
			TextView accm_money_use;
		}
	};
	
	@Override
	public void OnCallback(int flag,InputStream is,String tag){
		// Both lists end their refresh indicator on every reply, whatever its tag or flag. Only
		// flag 300 is handled here, and any other flag goes to BaseActivity.
		if (mRefreshAccmDateListView != null)
			mRefreshAccmDateListView.onRefreshComplete();
		if (mRefreshAccmDetailListView != null)
			mRefreshAccmDetailListView.onRefreshComplete();
		if (flag == 300) {
			String jsonData = getResponseData(is);
			// An empty body ends handling with nothing changed and the page counters left as they
			// were.
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson = new Gson();
				if (ACCM_VALID_DATE.equals(tag)) {
					CustAccmAmtValidResponse cr = (CustAccmAmtValidResponse) Json.getJsonObject(gson, jsonData, CustAccmAmtValidResponse.class);
					if(cr != null){
						if (cr.getRecord() != null && cr.getRecord().size() > 0) {
							// Trace: the reply for page 1 raises date_page to 2 and sets the
							// adapter. The reply for page 2 raises it to 3 and takes the append
							// branch, so once an adapter is set the counter is past 2 there.
							date_page++;
							if (mAccmDateListView.getAdapter() == null) {
								mAccmDateList = cr.getRecord();
								mAccmDateListView.setAdapter(mAccmDateAdapter);
							} else {
								if(date_page > 2){
									mAccmDateList.addAll(cr.getRecord());
									mAccmDateAdapter.notifyDataSetChanged();
									// Puts the list back at the row and offset saved when
									// scrolling last stopped.
									mAccmDateListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
								}
							}
						} else{
							// No records: with no adapter yet the tab has no data, so the empty
							// view replaces the list. With an adapter, this was a request for
							// more, so a toast says there is nothing further.
							if (mAccmDateListView.getAdapter() == null){
								findViewById(R.id.no_accm).setVisibility(View.VISIBLE);
								mRefreshAccmDateListView.setVisibility(View.GONE);
							}else{
								findViewById(R.id.no_accm).setVisibility(View.GONE);
								CustomToast.showToast(this,"亲，已无更多优惠券信息",1);
							}
						}
					}
				} else if(ACCM_DETAIL.equals(tag)){
					CustAccmAmtResponse cr = (CustAccmAmtResponse) Json.getJsonObject(gson, jsonData, CustAccmAmtResponse.class);
					if(cr != null){
						if (cr.getRecord() != null && cr.getRecord().size() > 0) {
							// Same counter, adapter and append handling as the expiry branch,
							// using detail_page.
							detail_page++;
							if (mAccmDetailListView.getAdapter() == null) {
								mAccmDetailList = cr.getRecord();
								mAccmDetailListView.setAdapter(mAccmDetailAdapter);
							} else {
								if(detail_page > 2){
									mAccmDetailList.addAll(cr.getRecord());
									mAccmDetailAdapter.notifyDataSetChanged();
									mAccmDetailListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
								}
							}
						} else {
							// Same empty-reply handling as the expiry branch.
							if(mAccmDetailListView.getAdapter() == null){
								findViewById(R.id.no_accm).setVisibility(View.VISIBLE);
								mRefreshAccmDetailListView.setVisibility(View.GONE);
							}else{
								findViewById(R.id.no_accm).setVisibility(View.GONE);
								CustomToast.showToast(this,"亲，已无更多优惠券信息",1);
							}
						}
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.order_select_layout:// 点击切换按钮
			// The view's tag, set on each tab in initTopBar, is passed on as the tab key.
			selectTopBar((String) view.getTag());
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(int flag) {
		// A pull asks for the visible tab's stored next page rather than page 1, so new rows are
		// appended instead of reloaded. The flag argument is not used.
		if (ACCM_VALID_DATE.equals(curSelect)) {
			SendAccmDataRequest(date_page, size);
		} else if (ACCM_DETAIL.equals(curSelect)) {
			SendAccmDetailRequest(detail_page, size);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// The position is saved only when the list comes to rest, and fling and touch-scroll
			// states change nothing. getChildAt(0) is the topmost visible child, which is the
			// header row while it is on screen.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}

}
