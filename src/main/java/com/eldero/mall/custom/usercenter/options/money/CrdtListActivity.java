/*
 * Shows the customer's CustCrdtRecord entries as a paged, pull-to-refresh list. onCreate builds
 * the views and requests page 1 from /services/custom/crdtrec, and each later pull requests
 * whatever page the page field holds. OnCallback parses a flag-300 reply into CustCrdtResponse. It
 * installs the adapter on the first non-empty page, appends later pages to the shared mCrdtData
 * list, and restores the scroll spot that onScrollStateChanged saved. If the very first page is
 * empty, the list is replaced by the no_crdt view.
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
import com.solrabex.server.pojo.cust.CustCrdtRecord;
import com.solrabex.server.pojo.cust.CustCrdtResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrdtListActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener {

	private PullToRefreshListView mRefreshCrdtDetailListView;
	private List<CustCrdtRecord> mCrdtData;
	private ListView mCrdtListView;
	/**
	 * Scroll position captured when scrolling stops: the adapter index of the first visible row
	 * and that row's top pixel offset. They are used to put the list back where it was after a
	 * page is appended.
	 */
	private int mFirstItem = 0;
	private int mFirstItemTop = 0;
	/**
	 * Number of records asked for in each request.
	 */
	private static final int size = 15;
	/**
	 * Next page to request. It starts at 1 and OnCallback raises it only when a reply carries
	 * records, so an empty or failed reply makes the next pull ask for the same page again.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crdt);
		initData();
		initView();
		SendPcardDetailRequest(page, size);
	}
	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
	}
	private void initView() {
		mRefreshCrdtDetailListView = (PullToRefreshListView) findViewById(R.id.crdt_detail_list);
		mRefreshCrdtDetailListView.setOnRefreshListener(this);
		mCrdtListView = mRefreshCrdtDetailListView.getRefreshableView();
		mCrdtListView.setOnScrollListener(this);
		// The header is added before setAdapter, so getAdapter keeps returning null until the
		// first page of records arrives; OnCallback uses that null to tell the first page from
		// later ones.
		mCrdtListView.addHeaderView(getLayoutInflater().inflate(R.layout.crdt_head, null));
	}
	/**
	 * Builds the JSON body from cust_id, page and size. The third argument joins page, size and
	 * cust_id in that order, e.g. page 2, size 15 and id "A" give "215A". The last argument is
	 * true only when page is 1.
	 */
	private void SendPcardDetailRequest(int page, int size) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(CrdtListActivity.this));
			jo.put("page", page);
			jo.put("size", size);
			if (page > 1) {
				SendHttpRequest(jo,
						"/services/custom/crdtrec",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), false);
			} else {
				SendHttpRequest(jo,
						"/services/custom/crdtrec",
						"" + jo.getInt("page") + jo.getInt("size")
								+ jo.getString("cust_id"), true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Stops the pull-to-refresh indicator for every reply, whatever its flag.
		if (mRefreshCrdtDetailListView != null) {
			mRefreshCrdtDetailListView.onRefreshComplete();
		}
		// Only flag 300 is parsed here; any other flag is handed to BaseActivity.OnCallback.
		if(flag == 300){
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				CustCrdtResponse cr = (CustCrdtResponse) Json.getJsonObject(gson, jsonData, CustCrdtResponse.class);
				if (cr != null) {
					if (cr.getRecord() != null && cr.getRecord().size() > 0) {
						// After the first non-empty page, page is 2. Each later non-empty page
						// raises it to at least 3, so every later page goes through the page > 2
						// branch below.
						page++;
						if (mCrdtListView.getAdapter() == null) {
							mCrdtData = cr.getRecord();
							mCrdtListView.setAdapter(mCrdtDateAdapter);
						} else {
							if(page > 2){
								mCrdtData.addAll(cr.getRecord());
								mCrdtDateAdapter.notifyDataSetChanged();
								// Reapplies the position saved in onScrollStateChanged so that
								// notifyDataSetChanged does not move the rows the user was
								// reading.
								mCrdtListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
							}
						}
					} else {
						// No adapter yet means the very first page came back empty, so the
						// placeholder replaces the list. Otherwise a later page was empty and only
						// a toast is shown.
						if (mCrdtListView.getAdapter() == null) {
							findViewById(R.id.no_crdt).setVisibility(View.VISIBLE);
							mRefreshCrdtDetailListView.setVisibility(View.GONE);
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
		// Reports the click to the NBS event tracer before dispatching on the view id.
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
		// Asks for the page held in page; after a successful load, that is the page after the last
		// one shown.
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
			// Recorded only on SCROLL_STATE_IDLE, so the values reflect where the user stopped
			// scrolling.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		default:
			break;
		}
	}
	private BaseAdapter mCrdtDateAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.crdt_item, null);
				vh.crdt_date = (TextView) convertView.findViewById(R.id.crdt_date);
				vh.crdt_content = (TextView) convertView.findViewById(R.id.crdt_content);
				vh.crdt_get = (TextView) convertView.findViewById(R.id.crdt_get);
				vh.crdt_use = (TextView) convertView.findViewById(R.id.crdt_use);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Recycled rows keep their old text, so both amount columns are cleared before one is
			// filled. "inc" writes to crdt_get and "dec" writes to crdt_use; e.g. an amount of 10
			// with "inc" shows "10元" under crdt_get. Any other value leaves both columns empty.
			vh.crdt_date.setText(mCrdtData.get(position).getBe_date());
			vh.crdt_content.setText(mCrdtData.get(position).getCrdt_desc());
			vh.crdt_get.setText("");
			vh.crdt_use.setText("");
			if ("inc".equals(mCrdtData.get(position).getInc_or_dec())) {
				vh.crdt_get.setText(mCrdtData.get(position).getCrdt_amt() + "元");
			} else if ("dec".equals(mCrdtData.get(position).getInc_or_dec())) {
				vh.crdt_use.setText(mCrdtData.get(position).getCrdt_amt() + "元");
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
			// Returns 0 until the first page has loaded, while mCrdtData is still null.
			return mCrdtData != null && mCrdtData.size() > 0 ? mCrdtData.size() : 0;
		}

		class ViewHolder {
			TextView crdt_date; // 日期
			TextView crdt_content; // 内容
			TextView crdt_get; // 获得
			TextView crdt_use; // 使用
		}
	};
}
