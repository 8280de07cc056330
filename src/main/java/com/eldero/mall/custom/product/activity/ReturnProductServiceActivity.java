/*
 * Shows a customer's return records in two tabs, SAN_MONTH (date_flag 0) and SAN_MONTH_BEFORE
 * (date_flag 1), each with its own AutoScrollListView, page counter and OrderAdapter. Choosing a
 * tab in selectTopBar sends a request only when that tab's list has no adapter yet.
 * SendGetOrderListRequest posts cust_id, date_flag, page and size, and passes date_flag as the
 * request tag. OnCallback uses that tag to pick the list, appends the returned refunds and
 * advances the page. A scroll-bottom listener then asks for the next page. onResume reloads the
 * current tab from page 1, and each row opens logistics tracking, order detail or product detail.
 */
package com.eldero.mall.custom.product.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.ProductInfo;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.ScrollBottomListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.AutoScrollListView;
import com.eldero.mall.custom.usercenter.options.logistics.searchReturnProductInfoActivity;
import com.eldero.mall.custom.usercenter.options.order.OrderDetailActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.refunds.RefundsListBean;
import com.solrabex.server.pojo.refunds.RefundsListResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**  
 * 退换货列表页  
 */
public class ReturnProductServiceActivity extends BaseActivity  implements OnClickListener{
	
	/** 顶部选择项数量 */
	private static final int TOP_ITEM = 2;
	private LinearLayout mTopSelect;
	
	/** 三月退货 */
	private static final int SAN_MONTH = 0;
	/** 三月前退货 */
	private static final int SAN_MONTH_BEFORE = 1;
	/** 当前选中页面 */
	private int curSelect = -1;
	
	private AutoScrollListView returnProductSanMonthList;
	private AutoScrollListView returnProductSanMonthBeforeList;
	/** 页大小 */
	private static final int size = 5;
	/** 三月内订单页面控制 */
	private int san_month_page = 1;
	/** 三月前订单页面控制 */
	private int san_month_before_page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_product_service);
		// Registered before any request, so images requested in getView are handled by mImageLoad.
		setImageLoadListener(mImageLoad);

		initData();
		// Must run after initData, because initTopBar adds its tab views to the mTopSelect found
		// there.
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
		// Reloads the visible tab from page 1 each time the activity returns, for example after
		// the logistics page. Clearing the adapter makes OnCallback build a new adapter instead of
		// appending to the old rows. The scroll listener already installed reads the page field
		// when it fires, so it follows the reset.
		if(curSelect == SAN_MONTH){
			san_month_page = 1;
			returnProductSanMonthList.setAdapter(null);
			SendGetOrderListRequest(san_month_page,
					size,SAN_MONTH);
		}else if(curSelect == SAN_MONTH_BEFORE){
			san_month_before_page = 1;
			returnProductSanMonthBeforeList.setAdapter(null);
			SendGetOrderListRequest(san_month_before_page,
					size,SAN_MONTH_BEFORE);
		}else{
			// First resume: onCreate has already built the tabs, so selectTopBar can restyle them
			// and load page 1 of the SAN_MONTH tab.
			selectTopBar(SAN_MONTH);
		}
	}

	/**
	 * 加载顶部Item
	 */
	private void initTopBar(){
		// Each tab gets weight 1 with width 0 so the two share the bar equally; its tag i is what
		// onClick passes to selectTopBar.
		for (int i = 0; i < TOP_ITEM; i++) {
			View view = getLayoutInflater().inflate(
					R.layout.order_list_top_select_item, null);
			LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1);
			view.setLayoutParams(params);
			TextView tv = (TextView) view.findViewById(R.id.order_select);
			View line = (View) view.findViewById(R.id.order_line);
			if (i == SAN_MONTH) {
				tv.setText(getString(R.string.san_month_return_product));
				view.setBackgroundResource(0);
				tv.setTextColor(getResources().getColor(
						R.color.home_bar_color));
				line.setVisibility(View.VISIBLE);
			} else if (i != SAN_MONTH) {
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
	 * 顶部选择栏切换
	 * @param tag 项
	 */
	private void selectTopBar(int tag){
		// Re-selecting the current tab does nothing. no_order is hidden first and shown again only
		// if the chosen tab turns out to be empty.
		if(curSelect != tag){
			findViewById(R.id.no_order).setVisibility(View.GONE);
			
			for (int i = 0; i < TOP_ITEM; i++) {
				if (i == tag) {
					mTopSelect.getChildAt(i).setBackgroundResource(
							R.drawable.order_not_select_bg);
					((TextView)mTopSelect.getChildAt(i).findViewById(R.id.order_select)).setTextColor(getResources().getColor(R.color.home_bar_color));
					mTopSelect.getChildAt(i).findViewById(R.id.order_line).setVisibility(View.VISIBLE);
				} else {
					mTopSelect.getChildAt(i).findViewById(R.id.order_line).setVisibility(View.GONE);
					((TextView)mTopSelect.getChildAt(i).findViewById(R.id.order_select)).setTextColor(getResources().getColor(R.color.black));
					// The unselected tab's background depends on which side is selected: left_bg
					// when tab 0 is chosen, right_bg when tab 1 is chosen.
					if(tag == SAN_MONTH){
						mTopSelect.getChildAt(i).setBackgroundResource(
								R.drawable.order_top_select_left_bg);
					}else if(tag == SAN_MONTH_BEFORE){
						mTopSelect.getChildAt(i).setBackgroundResource(
								R.drawable.order_top_select_right_bg);
					}
				}
			}
			if(tag == SAN_MONTH){
				// A null adapter means this tab has no rows loaded yet, including the case where
				// an earlier empty first page never built one, so a request is sent. Otherwise the
				// cached rows are shown as they are and no request is sent.
				if(returnProductSanMonthList.getAdapter() == null){
					SendGetOrderListRequest(san_month_page,
							size,SAN_MONTH);
				}else{
					//当前Adapter的List条数 < 1 时，显示没有订单
					if(returnProductSanMonthList.getAdapter().getCount() < 1){
						findViewById(R.id.no_order).setVisibility(View.VISIBLE);
					}
				}
				returnProductSanMonthList.setVisibility(View.VISIBLE);
				returnProductSanMonthBeforeList.setVisibility(View.GONE);
			}else if(SAN_MONTH_BEFORE == tag){
				if(returnProductSanMonthBeforeList.getAdapter() == null){
					SendGetOrderListRequest(san_month_before_page,
							size,SAN_MONTH_BEFORE);
				}else{
					//当前Adapter的List条数 < 1 时，显示没有订单
					if(returnProductSanMonthBeforeList.getAdapter().getCount() < 1){
						findViewById(R.id.no_order).setVisibility(View.VISIBLE);
					}
				}
				returnProductSanMonthList.setVisibility(View.GONE);
				returnProductSanMonthBeforeList.setVisibility(View.VISIBLE);
			}
			curSelect = tag;
		}
	}

	private ImageLoadListener mImageLoad = new ImageLoadListener() {
		
		@Override
		public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View v) {
			// Draws the bitmap stretched to fill the view only when both view and bitmap exist;
			// otherwise nothing is drawn.
			if (iv != null && bitmap != null) {
				iv.setScaleType(ScaleType.FIT_XY);
				iv.setImageBitmap(bitmap);
			}
		}
	};
	
	/**
	 * 发送退货清单服务器
	 * @param page 向服务器请求的页码
	 * @param size 每页的大小
	 * @param date_flag 时间段选择
	 */
	private void SendGetOrderListRequest(int page,
			int size,int date_flag){
		Log.i("aaaaaa", "发送服务器");
		Log.i("aaaaaa", page+","+size+","+date_flag);
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(ReturnProductServiceActivity.this));
			jo.put("date_flag", date_flag);
			jo.put("page", page);
			jo.put("size", size);
			// The third argument joins date_flag, page, size and cust_id, so page 1 of tab 0 with
			// size 5 gives "015" followed by the customer id. true is passed only for page 1. The
			// last argument is the tab index as a string, which OnCallback reads to pick the list.
			if(page>1)
				SendHttpRequestAddTag(jo, "/services/custom/refundslist",
						jo.getString("date_flag")+jo.getString("page")+jo.getString("size")
						+jo.getString("cust_id"), false,date_flag+"");
			else
				SendHttpRequestAddTag(jo, "/services/custom/refundslist",
						jo.getString("date_flag")+jo.getString("page")+jo.getString("size")
						+jo.getString("cust_id"), true,date_flag+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查看快递跟踪
	 */
	private void EnterSearchLogisticsPage(String cust_id,String rtn_id,String order_id,ProductInfo pi){
		// Passes the customer, return id, original order id and the row's ProductInfo to
		// searchReturnProductInfoActivity.
		Intent intent = new Intent();
		intent.putExtra("cust_id", cust_id);
		intent.putExtra("rtn_id", rtn_id);
		intent.putExtra("order_id", order_id);
		intent.putExtra("product_info", pi);
		intent.setClass(ReturnProductServiceActivity.this, searchReturnProductInfoActivity.class);
		startNewActivity(intent);
	}
	
	/**
	 * 查看订单详情
	 */
	private void EnterOrderDetailPage(String order_id){
		Intent intent = new Intent();
		intent.putExtra("order_id", order_id);
		intent.setClass(ReturnProductServiceActivity.this, OrderDetailActivity.class);
		startNewActivity(intent);
	}
	
	/**
	 * 进入商品详情页
	 */
	private void EnterGoodDetailPage(int good_id){
		EnterGoodDetail(good_id);
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.order_select_layout:
			// Tab views carry the Integer tag set in initTopBar; a click on a tab reaches
			// selectTopBar only through this case.
			selectTopBar((Integer) view.getTag());
			break;
		default:
			break;
		}
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		//接受服务器返回值
		if(flag == 300){
			Log.i("aaaaaa", "服务器成功返回数据");
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				RefundsListResponse or = (RefundsListResponse) Json
						.getJsonObject(gson, jsonData, RefundsListResponse.class);
				if (or != null) {
					// Tag "0" is the SAN_MONTH request. An empty page leaves the page counter
					// unchanged and shows no_order only when nothing was loaded before. A later
					// empty page just stops growing the list.
					if("0".equals(tag)){
						returnProductSanMonthList.setIsCallBack(true);
						//判断是否还有订单
						if(or.getRefunds().size()<1){
							if(returnProductSanMonthList.getAdapter() == null){
								findViewById(R.id.no_order).setVisibility(View.VISIBLE);
							}
						}else{
							// Advanced before the next scroll request, so after page 1 arrives the
							// next bottom scroll asks for page 2 with size 5.
							san_month_page++;
							//第一次加载设置ScrollBottomListener被调用
							if (returnProductSanMonthList.getScrollBottomListener() == null) {
								//定义ScrollBottomListener
								returnProductSanMonthList.setScrollBottomListener(new ScrollBottomListener() {
									
									@Override
									public void OnScrollBottom() {
										//执行加载数据操作
										SendGetOrderListRequest(san_month_page,
												size,SAN_MONTH);
									}
								});
							}
							//如果第一次加载设置Adapter
							if (returnProductSanMonthList.getAdapter() == null) {
								// The first page's refund list becomes the adapter's list itself,
								// and later pages are added to that same list in the else branch.
								OrderAdapter adapter = new OrderAdapter();
								adapter.setOrderListData(or.getRefunds());
								returnProductSanMonthList.setAdapter(adapter);
							}else{
								((OrderAdapter) returnProductSanMonthList
										.getAdapter()).getOrderListData()
										.addAll(or.getRefunds());
								((OrderAdapter) returnProductSanMonthList
										.getAdapter())
										.notifyDataSetChanged();
								// Called after notifyDataSetChanged, once the appended rows are in
								// place.
								returnProductSanMonthList.RestorePositon();
							}
						}
					}else if("1".equals(tag)){
						// Same flow as the tag "0" branch, using the SAN_MONTH_BEFORE list and its
						// own page counter.
						returnProductSanMonthBeforeList.setIsCallBack(true);
						//判断是否还有订单
						if(or.getRefunds().size()<1){
							if(returnProductSanMonthBeforeList.getAdapter() == null){
								findViewById(R.id.no_order).setVisibility(View.VISIBLE);
							}
						}else{
							san_month_before_page++;
							if (returnProductSanMonthBeforeList.getScrollBottomListener() == null) {
								returnProductSanMonthBeforeList.setScrollBottomListener(new ScrollBottomListener() {
									
									@Override
									public void OnScrollBottom() {
										SendGetOrderListRequest(san_month_before_page,
												size,SAN_MONTH_BEFORE);
									}
								});
							}
							if(returnProductSanMonthBeforeList.getAdapter() == null){
								OrderAdapter adapter = new OrderAdapter();
								adapter.setOrderListData(or.getRefunds());
								returnProductSanMonthBeforeList.setAdapter(adapter);
							}else{
								((OrderAdapter) returnProductSanMonthBeforeList
										.getAdapter()).getOrderListData()
										.addAll(or.getRefunds());
								((OrderAdapter) returnProductSanMonthBeforeList
										.getAdapter())
										.notifyDataSetChanged();
								returnProductSanMonthBeforeList.RestorePositon();
							}
						}
					}
				}
			}
		}else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	/**
	 * A single ProductInfo reused by every row. Its fields are overwritten from the clicked row
	 * just before the logistics page opens.
	 */
	private ProductInfo mPi;
	/**
	 * Binds RefundsListBean rows. Each row shows the return id, original order id, date, status
	 * and a product block, plus buttons for logistics and for order detail.
	 */
	private class OrderAdapter extends BaseAdapter{
		/** 订单清单数据源 */
		private List<RefundsListBean> mOrderList;
		
		public void setOrderListData(List<RefundsListBean> list){
			mOrderList = list;
		}
		
		public List<RefundsListBean> getOrderListData(){
			return mOrderList;
		}
		
		@Override
		public int getCount() {
			// Counts the list given to setOrderListData, so the list must be set before the
			// adapter is attached; OnCallback always does this.
			return mOrderList.size();
		}

		@Override
		public Object getItem(int position) {
			return mOrderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position,View v,ViewGroup p) {
			ViewHolder vh;
			// Recycled rows keep their ViewHolder in the view tag, so child lookups happen only
			// when a row is first inflated.
			if(v == null){
				vh = new ViewHolder();
				v = getLayoutInflater().inflate(R.layout.return_item, null);
				vh.returnId = ((TextView)v.findViewById(R.id.return_product_id));
				vh.orderId = ((TextView)v.findViewById(R.id.order_id));
				vh.returnDate = ((TextView)v.findViewById(R.id.return_product_date));
				vh.returnStatus = ((TextView)v.findViewById(R.id.return_product_status));
				vh.orderInfo = ((LinearLayout)v.findViewById(R.id.order_info));
				vh.orderContent = ((LinearLayout)v.findViewById(R.id.order_content));
				vh.returnProductBtn = ((Button)v.findViewById(R.id.return_product_btn));
				vh.checkOrderBtn = ((Button)v.findViewById(R.id.check_order_btn));
				v.setTag(vh);
			}else{
				vh = (ViewHolder) v.getTag();
			}
			vh.returnId.setText(mOrderList.get(position).getRtn_id());
			vh.orderId.setText(mOrderList.get(position).getOrg_ord_id());
			vh.returnDate.setText(mOrderList.get(position).getRtn_date());
			vh.returnStatus.setText(mOrderList.get(position).getCurrent_stat());
			if(vh.orderContent != null){
				// Cleared before adding a new product view, so a recycled row does not pile up old
				// product blocks.
				vh.orderContent.removeAllViews();
				final View view = (View) getLayoutInflater().inflate(R.layout.return_second_item, null);
				// The image is loaded for the row's good_pic with default_bg as the fallback,
				// keyed by position. mImageLoad draws the result stretched.
				OnImageLoad((ImageView) view.findViewById(R.id.order_img),
						mOrderList.get(position).getGood_pic(), 
						position, R.drawable.default_bg, null);
				((TextView) view.findViewById(R.id.order_name)).setText(mOrderList.get(position).getGood_nm());
				((TextView) view.findViewById(R.id.order_price)).setText(getString(R.string.price,mOrderList.get(position).getPrc()));
				((TextView) view.findViewById(R.id.order_num)).setText("x"+mOrderList.get(position).getOrd_qty());
				vh.orderContent.addView(view);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// good_id is stored as a string and parsed to an int for the product
						// detail page.
						EnterGoodDetailPage(Integer.parseInt(mOrderList.get(position).getGood_id()));
					}
				});
			}
			// Listeners are set again on every bind so that a recycled row uses its current
			// position and not the one it was first built for.
			vh.returnProductBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					final String cust_id = Cache.getInstance().getmCustId(ReturnProductServiceActivity.this);
					final String rtn_id = mOrderList.get(position).getRtn_id();
					final String order_id = mOrderList.get(position).getOrg_ord_id();
					Log.i("aaaaaa", "顾客ID"+cust_id+"退货号:"+rtn_id);
					if (mPi == null) {
						mPi = new ProductInfo();
					}
					mPi.setGood_id(mOrderList.get(position).getGood_id());
					mPi.setGood_name(mOrderList.get(position).getGood_nm());
					mPi.setGood_price(mOrderList.get(position).getPrc());
					mPi.setImage_url(mOrderList.get(position).getGood_pic());
					mPi.setQty(mOrderList.get(position).getOrd_qty());
					//进入物流查询界面
					EnterSearchLogisticsPage(Cache.getInstance().getmCustId(ReturnProductServiceActivity.this) ,rtn_id,order_id,mPi);
				}
			});
			vh.checkOrderBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					EnterOrderDetailPage(mOrderList.get(position).getOrg_ord_id());
				}
			});
			// Tapping the order info area opens the same logistics page as the return button, with
			// the same ProductInfo setup.
			vh.orderInfo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					final String cust_id = Cache.getInstance().getmCustId(ReturnProductServiceActivity.this);
					final String rtn_id = mOrderList.get(position).getRtn_id();
					final String order_id = mOrderList.get(position).getOrg_ord_id();
					Log.i("aaaaaa", "顾客ID"+cust_id+"退货号:"+rtn_id);
					if (mPi == null) {
						mPi = new ProductInfo();
					}
					mPi.setGood_id(mOrderList.get(position).getGood_id());
					mPi.setGood_name(mOrderList.get(position).getGood_nm());
					mPi.setGood_price(mOrderList.get(position).getPrc());
					mPi.setImage_url(mOrderList.get(position).getGood_pic());
					mPi.setQty(mOrderList.get(position).getOrd_qty());
					//进入物流查询界面
					EnterSearchLogisticsPage(Cache.getInstance().getmCustId(ReturnProductServiceActivity.this) ,rtn_id,order_id,mPi);
				
				}
			});
			return v;
		}
		
		/**
		 * Caches the row's child views so getView can fill them without looking them up again.
		 */
		class ViewHolder{
			TextView orderId;
			TextView returnId;
			TextView returnDate;
			TextView returnStatus;
			LinearLayout orderInfo;
			LinearLayout orderContent;
			Button returnProductBtn;
			Button checkOrderBtn;
		}
	}
}
