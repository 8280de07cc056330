/*
 * Shows the customer's CustPcardRecord entries as a paged, pull-to-refresh list. onCreate sets up
 * the views and requests page 1 from /services/custom/pcardrec, and each pull after that requests
 * whatever page the page field holds. OnCallback parses a flag-300 reply into CustPcardResponse.
 * The first non-empty page installs the adapter over mPcardData, and later pages are appended with
 * the scroll position restored. An empty first page hides the list and shows the no_pcard view
 * instead.
 */
package com.eldero.mall.custom.usercenter.options.money;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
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
import com.solrabex.server.pojo.cust.CustPcardRecord;
import com.solrabex.server.pojo.cust.CustPcardResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PcardListActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener {

	private PullToRefreshListView mRefreshPcardDetailListView;
	private List<CustPcardRecord> mPcardData;
	private ListView mPcardListView;
	/**
	 * Where the list stood when scrolling last stopped: the first visible adapter position and its
	 * top offset in pixels. They are reapplied after new rows are appended.
	 */
	private int mFirstItem = 0;
	private int mFirstItemTop = 0;
	/**
	 * Records requested per page.
	 */
	private static final int size = 15;
	/**
	 * Page to fetch next. It begins at 1 and is incremented only when a reply holds records, so
	 * after an empty or failed reply the next pull repeats the same page.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcard);
		initData();
		initView();
		SendPcardDetailRequest(page, size);
	}
	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
	}
	private void initView() {
		mRefreshPcardDetailListView = (PullToRefreshListView) findViewById(R.id.pcard_detail_list);
		mRefreshPcardDetailListView.setOnRefreshListener(this);
		mPcardListView = mRefreshPcardDetailListView.getRefreshableView();
		mPcardListView.setOnScrollListener(this);
		// Because the header is added before any adapter is set, getAdapter stays null until the
		// first records arrive; OnCallback treats that null as meaning the first page.
		mPcardListView.addHeaderView(getLayoutInflater().inflate(R.layout.pcard_head, null));
	}
	/**
	 * Puts cust_id, page and size into the JSON body. The third argument is page, size and cust_id
	 * joined as text, e.g. page 3, size 15 and id "B" give "315B". The last argument is true only
	 * for page 1.
	 */
	private void SendPcardDetailRequest(int page, int size) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(PcardListActivity.this));
			jo.put("page", page);
			jo.put("size", size);
			if (page > 1) {
				SendHttpRequest(jo,
						"/services/custom/pcardrec",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), false);
			} else {
				SendHttpRequest(jo,
						"/services/custom/pcardrec",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// The refresh indicator is stopped before the flag is checked, so it ends on every reply.
		if (mRefreshPcardDetailListView != null) {
			mRefreshPcardDetailListView.onRefreshComplete();
		}
		// Flag 300 is handled here; all other flags go to BaseActivity.OnCallback.
		if(flag == 300){
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				CustPcardResponse cr = (CustPcardResponse) Json.getJsonObject(gson, jsonData, CustPcardResponse.class);
				if (cr != null) {
					if (cr.getRecord() != null && cr.getRecord().size() > 0) {
						// The first non-empty page leaves page at 2, and each later non-empty page
						// lifts it to 3 or more, so every later page reaches the append branch.
						page++;
						if (mPcardListView.getAdapter() == null) {
							mPcardData = cr.getRecord();
							mPcardListView.setAdapter(mPcardDateAdapter);
						} else {
							if(page > 2){
								mPcardData.addAll(cr.getRecord());
								mPcardDateAdapter.notifyDataSetChanged();
								// Returns the list to the row and offset saved in
								// onScrollStateChanged, so the refresh does not jump the view.
								mPcardListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
							}
						}
					} else {
						// With no adapter yet, the first page was empty and the placeholder
						// replaces the list. With an adapter, a later page was empty and a toast
						// is shown.
						if (mPcardListView.getAdapter() == null) {
							findViewById(R.id.no_pcard).setVisibility(View.VISIBLE);
							mRefreshPcardDetailListView.setVisibility(View.GONE);
						} else {
							CustomToast.showToast(this, "亲，已无更多积分卡信息", 1);
						}
					}
				}
			}
		}else{
			super.OnCallback(flag, is, tag);
		}
	}
	@Override
	public void onClick(View v) {
		// Sends the click to the NBS event tracer, then acts on the view id.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh(int flag) {
		// Sends the stored page number, which after a successful load points just past the last
		// page shown.
		SendPcardDetailRequest(page, size);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Updated only when scrolling becomes idle, so the saved row is the one the user
			// settled on.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		default:
			break;
		}
	}
	private BaseAdapter mPcardDateAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.pcard_item, null);
				vh.pcard_date = (TextView) convertView.findViewById(R.id.pcard_date);
				vh.pcard_card = (TextView) convertView.findViewById(R.id.pcard_card);
				vh.pcard_content = (TextView) convertView.findViewById(R.id.pcard_content);
				vh.pcard_money = (TextView) convertView.findViewById(R.id.pcard_money);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.pcard_date.setText(mPcardData.get(position).getBe_date());
			vh.pcard_card.setText(mPcardData.get(position).getPcard_id());
			vh.pcard_content.setText(mPcardData.get(position).getPcard_desc());
			// Rows are reused, so the amount is cleared first. "inc" gets a "+" prefix and "dec"
			// gets a "-" prefix; e.g. an amount of 20 with "dec" shows "-20元". Any other value
			// leaves the column blank.
			vh.pcard_money.setText("");
			if ("inc".equals(mPcardData.get(position).getInc_or_dec())) {
				vh.pcard_money.setText("+" + mPcardData.get(position).getPcard_amt() + "元");
			} else if ("dec".equals(mPcardData.get(position).getInc_or_dec())) {
				vh.pcard_money.setText("-" + mPcardData.get(position).getPcard_amt() + "元");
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
			// Returns 0 while mPcardData is still null, that is, before the first page arrives.
			return mPcardData != null && mPcardData.size() > 0 ? mPcardData.size() : 0;
		}

		class ViewHolder {
			TextView pcard_date; // 日期
			TextView pcard_card; // 积分卡
			TextView pcard_content; // 内容
			TextView pcard_money; // 金额
		}
	};
}
