/*
 * Shows the signed-in customer's complaints in two tabbed, paged lists, one per date range, and
 * opens complaint, order or product detail pages from their rows. onResume and tab clicks call
 * selectTopBar or SendGetOrderListRequest. OnCallback reads the request tag to pick the list and
 * its page counter, then builds or extends that list's OrderAdapter. Each list has its own page
 * counter and loading flag, shared by the request, callback and tab code. After the first page
 * arrives, a scroll-to-bottom listener requests the following pages.
 */
package com.eldero.mall.custom.usercenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.ProductInfo;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.ScrollBottomListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.AutoScrollListView;
import com.eldero.mall.custom.usercenter.options.order.OrderDetailActivity;
import com.eldero.mall.entity.ComplaintList;
import com.eldero.mall.entity.ComplaintListBean;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerComplaintsActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * SAN_MONTH and SAN_MONTH_BEFORE each play three roles: the tab index inside mTopSelect, the
	 * date_flag value sent to the server, and, as "0" or "1", the request tag that OnCallback uses
	 * to route a response. TOP_ITEM is the number of tabs.
	 */
	private static final int SAN_MONTH = 0;
	private static final int SAN_MONTH_BEFORE = 1;
	private static final int TOP_ITEM = 2;

	/**
	 * Page size sent with every request, so each page asks for five complaints.
	 */
	private static final int size = 5;

	private LinearLayout mTopSelect;

	private AutoScrollListView returnProductSanMonthList;

	private AutoScrollListView returnProductSanMonthBeforeList;

	/**
	 * -1 means no tab has been selected yet, which makes the first onResume go through
	 * selectTopBar instead of reloading a list.
	 */
	private int curSelect = -1;

	/**
	 * Next page to request for each list. It starts at 1 and OnCallback advances it only when a
	 * response holds at least one complaint.
	 */
	private int san_month_page = 1;

	private int san_month_before_page = 1;

	/**
	 * True while a request is out for that list; selectTopBar checks it so switching tabs back and
	 * forth does not send the same request twice.
	 */
	private boolean san_month_loading = false;

	private boolean san_month_before_loading = false;

	/**
	 * A single ProductInfo is reused across clicks; its fields are overwritten just before each
	 * launch of the complaint detail page.
	 */
	private ProductInfo mPi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initView, because initTopBar adds tabs to the mTopSelect
		// container that initData looks up.
		setContentView(R.layout.customer_complaints);
		setImageLoadListener(mImageLoad);
		initData();
		initView();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		mTopSelect = (LinearLayout) findViewById(R.id.return_product_top_select);
		returnProductSanMonthList = (AutoScrollListView) findViewById(R.id.return_product_san_month_list);
		returnProductSanMonthBeforeList = (AutoScrollListView) findViewById(R.id.return_product_san_month_before_list);

	}

	private void initView() {
		initTopBar();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each later resume reloads the visible list from page 1. Clearing the adapter makes
		// OnCallback build a new one instead of appending, so the list shows current data after
		// returning from a detail page.
		if(curSelect == CustomerComplaintsActivity.SAN_MONTH){
			san_month_page = 1;
			returnProductSanMonthList.setAdapter(null);
			// The flag becomes true only when a network is connected, so an offline attempt leaves
			// it false and a later tab switch can retry.
			san_month_loading = AndroidUtils.isNetworkConnected(this);
			SendGetOrderListRequest(san_month_page,size,SAN_MONTH);
		}else if(curSelect == CustomerComplaintsActivity.SAN_MONTH_BEFORE){
			san_month_before_page = 1;
			returnProductSanMonthBeforeList.setAdapter(null);
			san_month_before_loading = AndroidUtils.isNetworkConnected(this);
			SendGetOrderListRequest(san_month_before_page, size, SAN_MONTH_BEFORE);
		}else{
			// Reached on the first resume, when curSelect is still -1, so selectTopBar(0) runs its
			// full path and sends the first request.
			selectTopBar(CustomerComplaintsActivity.SAN_MONTH);
		}
	}

	/**
	 * Builds equal-width tabs, each tagged with its index, which onClick passes to selectTopBar.
	 * Tab 0 is styled as chosen here, but curSelect stays -1 so the first selectTopBar(0) still
	 * runs.
	 */
	private void initTopBar() {
		for (int i = 0; i < CustomerComplaintsActivity.TOP_ITEM; i++) {
			View view = getLayoutInflater().inflate(
					R.layout.order_list_top_select_item, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			view.setLayoutParams(params);
			TextView tv = (TextView) view.findViewById(R.id.order_select);
			View line = view.findViewById(R.id.order_line);
			if (i == CustomerComplaintsActivity.SAN_MONTH) {
				tv.setText(getString(R.string.san_month_return_product));
				view.setBackgroundResource(0);
				tv.setTextColor(getResources().getColor(R.color.home_bar_color));
				line.setVisibility(View.VISIBLE);
			} else {
				tv.setText(getString(R.string.san_month_before_return_product));
				tv.setTextColor(getResources().getColor(R.color.black));
				view.setBackgroundResource(R.drawable.order_top_select_right_bg);
				line.setVisibility(View.GONE);
			}
			view.setOnClickListener(this);
			view.setTag(i);
			mTopSelect.addView(view);
		}
	}

	/**
	 * Does nothing when the tab is already selected. Otherwise it restyles the tabs, then for the
	 * chosen list either requests its current page (no adapter and not loading) or shows the empty
	 * notice (adapter with no rows), swaps list visibility and records curSelect.
	 */
	private void selectTopBar(int tag) {

		if (curSelect != tag) {
			findViewById(R.id.no_order).setVisibility(View.GONE);
			for (int i = 0; i < CustomerComplaintsActivity.TOP_ITEM; i++) {
				if (i == tag) {
					mTopSelect.getChildAt(i).setBackgroundResource(
							R.drawable.order_not_select_bg);
					((TextView) mTopSelect.getChildAt(i).findViewById(
							R.id.order_select)).setTextColor(getResources()
							.getColor(R.color.home_bar_color));
					mTopSelect.getChildAt(i).findViewById(R.id.order_line)
							.setVisibility(View.VISIBLE);

				} else {
					mTopSelect.getChildAt(i).findViewById(R.id.order_line)
							.setVisibility(View.GONE);
					((TextView) mTopSelect.getChildAt(i).findViewById(
							R.id.order_select)).setTextColor(getResources()
							.getColor(R.color.black));
					// The background of the unselected tab depends on which tab is now selected.
					if (tag == CustomerComplaintsActivity.SAN_MONTH) {
						mTopSelect.getChildAt(i).setBackgroundResource(
								R.drawable.order_top_select_left_bg);
					} else if (tag == CustomerComplaintsActivity.SAN_MONTH_BEFORE) {
						mTopSelect.getChildAt(i).setBackgroundResource(
								R.drawable.order_top_select_right_bg);
					}
				}
			}

			if (tag == CustomerComplaintsActivity.SAN_MONTH) {
				if (returnProductSanMonthList.getAdapter() == null) {
					if (!san_month_loading) {
						san_month_loading = AndroidUtils.isNetworkConnected(this);
						SendGetOrderListRequest(san_month_page, size, SAN_MONTH);
					}
				} else if (returnProductSanMonthList.getAdapter().getCount() < 1) {
					findViewById(R.id.no_order).setVisibility(View.VISIBLE);
				}
				returnProductSanMonthList.setVisibility(View.VISIBLE);
				returnProductSanMonthBeforeList.setVisibility(View.GONE);
			} else if (CustomerComplaintsActivity.SAN_MONTH_BEFORE == tag) {
				if (returnProductSanMonthBeforeList.getAdapter() == null) {
					if (!san_month_before_loading) {
						san_month_before_loading = AndroidUtils.isNetworkConnected(this);
						SendGetOrderListRequest(san_month_before_page, size,
								SAN_MONTH_BEFORE);
					}
				} else if (returnProductSanMonthBeforeList.getAdapter()
						.getCount() < 1) {
					findViewById(R.id.no_order).setVisibility(View.VISIBLE);
				}
				returnProductSanMonthList.setVisibility(View.GONE);
				returnProductSanMonthBeforeList.setVisibility(View.VISIBLE);
			}
			curSelect = tag;
		}
	}
	/**
	 * Builds the request body from the cached customer id plus the date flag, page and size, and
	 * sends it with flag as text as the tag.
	 */
	private void SendGetOrderListRequest(int page,int size,int flag){
		Log.i("aaaaaa", "发送服务器");
		Log.i("aaaaaa", page + "," + size+"," +flag);
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("date_flag", flag);
			jo.put("page", page);
			jo.put("size", size);
			// the request tag carries the date flag so the callback knows which list to fill
			if(page > 1){
				// The key argument is date_flag, page, size and cust_id joined as text; for flag
				// 0, page 2 and size 5 it begins "025". The boolean argument is true only for the
				// first page.
				SendHttpRequestAddTag(jo, "/services/custom/complaintlist", jo.getString("date_flag") + jo.getString("page") + jo.getString("size") + jo.getString("cust_id"), false, flag+"");
			}else{
				SendHttpRequestAddTag(jo, "/services/custom/complaintlist", jo.getString("date_flag") + jo.getString("page") + jo.getString("size") + jo.getString("cust_id"), true, flag+"");				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void EnterSearchLogisticsPage(String cust_id,String complaint_id,String order_id,ProductInfo productInfo){
		Intent intent = new Intent();
		intent.putExtra("cust_id", cust_id);
		intent.putExtra("complaint_id", complaint_id);
		intent.putExtra("order_id", order_id);
		intent.putExtra("product_info",productInfo);
		intent.setClass(this, ComplaintInfoActivity.class);
		startNewActivity(intent);
	}
	
	private void EnterOrderDetailPage(String order_id){
		Intent intent = new Intent();
		intent.putExtra("order_id", order_id);
		intent.setClass(this, OrderDetailActivity.class);
		startNewActivity(intent);
	}
	
	/**
	 * Thin wrapper so the adapter's click handlers reach the inherited EnterGoodDetail.
	 */
	private void EnterGoodDetailPage(int good_id){
		EnterGoodDetail(good_id);
	}
	
	private ImageLoadListener mImageLoad = new ImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap,
				View view) {
			// Images whose view or bitmap is missing are skipped, leaving whatever the view
			// already shows.
			if (iv != null && bitmap != null) {
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageBitmap(bitmap);
			}
		}
	};

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.order_select_layout:
			// Each tab view's tag is the Integer index set in initTopBar, so the cast always
			// succeeds for tab clicks.
			selectTopBar((Integer) view.getTag());
			break;
		case R.id.back:
			back();
			break;
		}

	}
	
	@Override
	public void OnCallback(int flag, InputStream is,String tag) {
		// The loading flag is cleared for every result code, including those handed to super, so a
		// failed request does not block later ones.
		if ("0".equals(tag)) {
			san_month_loading = false;
		} else if ("1".equals(tag)) {
			san_month_before_loading = false;
		}
		// Only code 300 is parsed here; every other code goes to the base class.
		if (flag == 300){
			
			Log.i("aaaaaa", "服务器成功返回数据");
			String jsonData = getResponseData(is);
			Log.i("aaaaaa",jsonData);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				ComplaintList cl = (ComplaintList)Json.getJsonObject(gson, jsonData,
						ComplaintList.class);
				if (cl != null) {
					if ("0".equals(tag)){
						returnProductSanMonthList.setIsCallBack(true);
						// An empty page shows the empty notice only when the list has no adapter,
						// meaning the first page was empty; an empty later page changes nothing,
						// so the page counter stays where it is.
						if (cl.getComplaint().size() < 1) {
							if (returnProductSanMonthList.getAdapter() == null) {
								findViewById(R.id.no_order).setVisibility(View.VISIBLE);
							}
						} else {
							// For example, a first response with complaints moves the counter from
							// 1 to 2, so the next scroll to the bottom asks for page 2 with size
							// 5.
							san_month_page++;
							// The listener is attached once per list and reads the page field when
							// it fires, so it always requests the newest page.
							if (returnProductSanMonthList.getScrollBottomListener() == null) {
								returnProductSanMonthList
										.setScrollBottomListener(new ScrollBottomListener() {
											@Override
											public void OnScrollBottom() {
												SendGetOrderListRequest(san_month_page, size, SAN_MONTH);
											}
										});
							}
							// The first non-empty page creates an adapter around the response's
							// list; later pages are appended to that same list, then the adapter
							// is notified and the list position restored.
							if (returnProductSanMonthList.getAdapter() == null) {
								OrderAdapter adapter = new OrderAdapter();
								adapter.setmComplaintList(cl.getComplaint());
								returnProductSanMonthList
										.setAdapter(adapter);
							} else {
								((OrderAdapter) returnProductSanMonthList
										.getAdapter()).getmComplaintList().addAll(cl.getComplaint());
								((OrderAdapter) returnProductSanMonthList
										.getAdapter()).notifyDataSetChanged();
								returnProductSanMonthList.RestorePositon();
							}
						}
						
					}else if ("1".equals(tag)) {
						// Same handling as the branch above, using the second list and its own
						// page counter.
						returnProductSanMonthBeforeList.setIsCallBack(true);
						if (cl.getComplaint().size() < 1) {
							if (returnProductSanMonthBeforeList.getAdapter() == null) {
								findViewById(R.id.no_order).setVisibility(View.VISIBLE);
							}
						} else {
							san_month_before_page++;
							if (returnProductSanMonthBeforeList.getScrollBottomListener() == null) {
								returnProductSanMonthBeforeList
										.setScrollBottomListener(new ScrollBottomListener() {
											@Override
											public void OnScrollBottom() {
												SendGetOrderListRequest(san_month_before_page, size, SAN_MONTH_BEFORE);
											}
										});
							}
							if (returnProductSanMonthBeforeList.getAdapter() == null) {
								OrderAdapter adapter = new OrderAdapter();
								adapter.setmComplaintList(cl.getComplaint());
								returnProductSanMonthBeforeList
										.setAdapter(adapter);
							} else {
								((OrderAdapter) returnProductSanMonthBeforeList
										.getAdapter()).getmComplaintList().addAll(cl.getComplaint());
								((OrderAdapter) returnProductSanMonthBeforeList
										.getAdapter()).notifyDataSetChanged();
								returnProductSanMonthBeforeList.RestorePositon();
							}
						}
					} 
				}
			}
		}else {
			super.OnCallback(flag, is, tag);	
		}
	}
	/**
	 * Adapter over one list of complaints. getCount reads the list directly, so setmComplaintList
	 * must be called before the adapter is attached, as OnCallback does.
	 */
	private class OrderAdapter extends BaseAdapter {

		private List<ComplaintListBean> mComplaintList;

		public List<ComplaintListBean> getmComplaintList() {
			return mComplaintList;
		}
		public void setmComplaintList(List<ComplaintListBean> mComplaintList) {
			this.mComplaintList = mComplaintList;
		}

		@Override
		public int getCount() {
			return mComplaintList.size();
		}

		@Override
		public Object getItem(int position) {
			return mComplaintList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position serves as the id; rows have no id of their own.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			// Holder pattern: views are looked up once per inflated row and reused when the list
			// recycles it.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.complaints_item, null);
				vh.complaintId = (TextView) convertView
						.findViewById(R.id.return_product_id);
				vh.orderId = (TextView) convertView.findViewById(R.id.order_id);
				vh.complaintType = (TextView) convertView.findViewById(R.id.complaints_type);
				vh.status = (TextView) convertView
						.findViewById(R.id.return_product_status);
				vh.date = (TextView) convertView
						.findViewById(R.id.return_product_date);
				vh.orderInfo = (LinearLayout) convertView
						.findViewById(R.id.order_info);
				vh.orderContent = (LinearLayout) convertView
						.findViewById(R.id.order_content);
				vh.complaintBtn = (Button) convertView.findViewById(R.id.return_product_btn);
				vh.checkOrderBtn = (Button) convertView.findViewById(R.id.check_order_btn);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.complaintId.setText(mComplaintList.get(position).getCmplt_id());
			vh.orderId.setText(mComplaintList.get(position).getRel_id());
			vh.complaintType.setText(mComplaintList.get(position).getCmplt_rsn_cd_name());
			vh.status.setText(mComplaintList.get(position).getStatus());
			vh.date.setText(mComplaintList.get(position).getMdf_date());
			if (vh.orderContent != null) {
				// Product rows are cleared on every bind, since a recycled row would otherwise
				// keep its previous product views as well.
				vh.orderContent.removeAllViews();
				View view = getLayoutInflater().inflate(
						R.layout.complaint_second_item, null);
				OnImageLoad((ImageView)view.findViewById(R.id.order_img), mComplaintList.get(position).getGood_pic(), position, R.drawable.default_bg, null);
				((TextView)view.findViewById(R.id.order_name)).setText(mComplaintList.get(position).getGood_nm());
				vh.orderContent.addView(view);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// good_id must hold a decimal integer string; otherwise Integer.parseInt
						// throws NumberFormatException.
						EnterGoodDetailPage(Integer.parseInt(mComplaintList.get(position).getGood_id()));
					}
				});
			}
			// Click listeners are set again on every bind so they capture this row's position, not
			// the one a recycled view showed before.
			vh.complaintBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					String cust_id = Cache.getInstance().getmCustId(CustomerComplaintsActivity.this);
					String complaint_id = mComplaintList.get(position).getCmplt_id();
					String order_id = mComplaintList.get(position).getRel_id();
					if(mPi == null){
						mPi = new ProductInfo();
					}
					mPi.setGood_id(mComplaintList.get(position).getGood_id());
					mPi.setGood_name(mComplaintList.get(position).getGood_nm());
					mPi.setImage_url(mComplaintList.get(position).getGood_pic());
					EnterSearchLogisticsPage(cust_id, complaint_id,order_id,mPi);
				}
			});
			vh.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					EnterOrderDetailPage(mComplaintList.get(position).getRel_id());
				}
			});
			// Tapping the order info area opens the same complaint detail page as the complaint
			// button.
			vh.orderInfo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					String cust_id = Cache.getInstance().getmCustId(CustomerComplaintsActivity.this);
					String complaint_id = mComplaintList.get(position).getCmplt_id();
					String order_id = mComplaintList.get(position).getRel_id();
					if(mPi == null){
						mPi = new ProductInfo();
					}
					mPi.setGood_id(mComplaintList.get(position).getGood_id());
					mPi.setGood_name(mComplaintList.get(position).getGood_nm());
					mPi.setImage_url(mComplaintList.get(position).getGood_pic());
					EnterSearchLogisticsPage(cust_id, complaint_id,order_id,mPi);
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's child views so getView avoids repeated findViewById calls on recycled
		 * rows.
		 */
		class ViewHolder {
			TextView complaintId;
			TextView orderId;
			TextView date;
			TextView status;
			TextView complaintType;
			LinearLayout orderInfo;
			LinearLayout orderContent;
			Button checkOrderBtn;
			Button complaintBtn;
		}
	}
}
