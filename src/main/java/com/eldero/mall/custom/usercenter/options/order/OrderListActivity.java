/*
 * Shows the customer's orders in two tabs: orders from the last month and older orders. Each tab
 * has its own paging list, page counter and adapter. Choosing a tab loads page 1 only if that list
 * has no adapter yet. OnCallback sorts each path-300 response by its tag: "0" or "1" appends a
 * page to the matching list and advances its counter, and the pay tag starts a UPMP payment.
 * onResume clears the current tab and fetches it again. onActivityResult opens a pay result page
 * and, on result code 2, hides the last tapped evaluate button.
 */
package com.eldero.mall.custom.usercenter.options.order;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.ProductInfo;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.ScrollBottomListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.third.uppay.UpmpPay;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.AutoScrollListView;
import com.eldero.mall.custom.product.comment.CommentOrderActivity;
import com.eldero.mall.custom.product.order.AginPayActivity;
import com.eldero.mall.custom.product.order.PayFailActivity;
import com.eldero.mall.custom.product.order.PaySuccessActivity;
import com.eldero.mall.custom.usercenter.options.logistics.SearchLogisticsActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodInfo;
import com.solrabex.server.pojo.order.OrderHao24Response;
import com.solrabex.server.pojo.order.OrderInfo;
import com.solrabex.server.pojo.order.OrderResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity implements OnClickListener
{
	/**
	 * These values serve three roles: the tab index (the child position in mTopSelect), the
	 * date_flag sent to the server, and, as the string "0" or "1", the tag that routes the
	 * response in OnCallback.
	 */
	private static final int ONE_MONTH = 0;
	private static final int ONE_MONTH_BEFORE = 1;
	
	/**
	 * The tab loops in initTopBar and selectTopBar use this count, so child index i must equal the
	 * tab constant i.
	 */
	private static final int TOP_ITEM = 2;
	private LinearLayout mTopSelect;
	private AutoScrollListView mOrderOneMonthList ;
	private AutoScrollListView mOrderOneMonthBeforeList ;
	/**
	 * -1 means no tab has been chosen yet; onResume uses it to pick tab 0 on first show, and
	 * selectTopBar ignores a tap on the current tab.
	 */
	private int curSelect = -1;
	/**
	 * Next page to request for each tab; it starts at 1 and rises only after a non-empty page
	 * arrives.
	 */
	private int one_month_page = 1;
	private int one_month_before_page = 1;
	/**
	 * Orders per page, sent as "size".
	 */
	private static final int size = 5;
	/**
	 * Tag given to repay requests so OnCallback can tell their response apart from the "0"/"1"
	 * list tags.
	 */
	private static final String ONLINE_PAY = "online_pay";
	/**
	 * Set by SendRepayRequest; EnterPayResultPager parses it with Integer.parseInt, so it must
	 * hold a numeric id by then.
	 */
	private String curOrderId ;
	/**
	 * One ProductInfo reused for every logistics launch; its fields are overwritten each time.
	 */
	private ProductInfo mPi;

    private ImageLoadListener mImageLoad = new ImageLoadListener()
    {

        @Override
        public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view)
        {
            // Draws only when both the target view and the bitmap are present; otherwise the view
            // keeps its placeholder.
            if (null != iv && null != bitmap)
            {

                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageBitmap(bitmap);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.orderlist);
    	setImageLoadListener(mImageLoad);
    	// Must run before initView, because initTopBar adds the tabs into mTopSelect, which
    	// initData looks up.
    	initData();
        initView();
    }
	
	private void initData() 
    {
    	findViewById(R.id.back).setOnClickListener(this);
    	mTopSelect = (LinearLayout)findViewById(R.id.order_list_top_select);
    	mOrderOneMonthList = (AutoScrollListView)findViewById(R.id.order_one_month_list);
    	mOrderOneMonthBeforeList  =(AutoScrollListView)findViewById(R.id.order_one_month_before_list);
    }
    
    private void initView()
    {
    	initTopBar();

    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// A tab is already selected when coming back from another page: reset its page to 1 and
    	// drop the adapter, so the response builds a fresh adapter instead of appending to the old
    	// rows.
    	if(curSelect==ONE_MONTH){
    		one_month_page = 1;
    		mOrderOneMonthList.setAdapter(null);
    		SendGetOrderListRequest(one_month_page,size,ONE_MONTH);
    		
    	}else if(curSelect==ONE_MONTH_BEFORE){
    		one_month_before_page = 1;
    		mOrderOneMonthBeforeList.setAdapter(null);
    		SendGetOrderListRequest(one_month_before_page,size,ONE_MONTH_BEFORE);
    	}else{
    		// First resume: curSelect is still -1, so selectTopBar(0) passes its change check and,
    		// with no adapter yet, requests page 1.
    		selectTopBar(ONE_MONTH);
    	}
    }
    
    /**
     * Each tab's tag holds its index i. A click reaches onClick, which routes by the id
     * order_select_layout, so the item layout's root must carry that id.
     */
    private void initTopBar()
    {
    	for (int i = 0; i < TOP_ITEM; i++)
		{
			View view = getLayoutInflater().inflate(R.layout.order_list_top_select_item, null);
			// Zero width with weight 1 gives each tab an equal share of the bar.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            view.setLayoutParams(params);
            TextView tv = (TextView)view.findViewById(R.id.order_select);
            View line = (View)view.findViewById(R.id.order_line);
            // Tab 0 is drawn selected here but curSelect stays -1, so the later selectTopBar(0)
            // still runs its loading logic.
            if(i==0)
            {
            	tv.setText(getString(R.string.one_month_order));
            	view.setBackgroundResource(0);
            	tv.setTextColor(getResources().getColor(R.color.home_bar_color));
            	line.setVisibility(View.VISIBLE);
            }
            else
            {
            	tv.setTextColor(getResources().getColor(R.color.black));
            	tv.setText(getString(R.string.one_month_before_order));
            	view.setBackgroundResource(R.drawable.order_top_select_right_bg);
            	line.setVisibility(View.GONE);
            }
            view.setOnClickListener(this);
            view.setTag(i);
            mTopSelect.addView(view);
		}
    }
    
    private void selectTopBar(int tag)
    {
    	// A repeat tap on the current tab does nothing, so it never sends a duplicate request.
    	if(curSelect!=tag){
    		// The empty-state view is hidden first and shown again below only if the chosen tab
    		// has a loaded adapter with no rows.
    		findViewById(R.id.no_order).setVisibility(View.GONE);
    		for(int i=0;i<TOP_ITEM;i++)
    	    {
    	    	if(i==tag){
    	    		this.mTopSelect.getChildAt(i).setBackgroundResource(R.drawable.order_not_select_bg);
    	    		((TextView)this.mTopSelect.getChildAt(i).findViewById(R.id.order_select)).setTextColor(getResources().getColor(R.color.home_bar_color));
    	    		this.mTopSelect.getChildAt(i).findViewById(R.id.order_line).setVisibility(View.VISIBLE);
    	    	}else{
    	    		this.mTopSelect.getChildAt(i).findViewById(R.id.order_line).setVisibility(View.GONE);
    	    		((TextView)this.mTopSelect.getChildAt(i).findViewById(R.id.order_select)).setTextColor(getResources().getColor(R.color.black));
    	    		// The unselected tab's background depends on which tab is selected: left style
    	    		// when tab 0 is chosen, right style when tab 1 is.
    	    		if(tag == ONE_MONTH)
        	    		this.mTopSelect.getChildAt(i).setBackgroundResource(R.drawable.order_top_select_left_bg);
        	    	else if(tag == ONE_MONTH_BEFORE)
        	    		this.mTopSelect.getChildAt(i).setBackgroundResource(R.drawable.order_top_select_right_bg);
    	    		
    	    	}
    		}
    		
    		if(tag == ONE_MONTH)
    		{
    			
    			// No adapter means the tab was never loaded or was reset in onResume, so page
    			// one_month_page is requested; the list is shown now and filled when the response
    			// arrives.
    			if(mOrderOneMonthList.getAdapter()==null){
    				SendGetOrderListRequest(one_month_page,size,tag);
    			}else if(mOrderOneMonthList.getAdapter().getCount()<1){
    				findViewById(R.id.no_order).setVisibility(View.VISIBLE);
    			}
    			mOrderOneMonthList.setVisibility( View.VISIBLE);
    			mOrderOneMonthBeforeList.setVisibility( View.GONE);
    		}
    		else if(ONE_MONTH_BEFORE == tag)
    		{
    			
    			if(mOrderOneMonthBeforeList.getAdapter()==null){
    				SendGetOrderListRequest(one_month_before_page,size,tag);
    			}else if(mOrderOneMonthBeforeList.getAdapter().getCount()<1){
    				findViewById(R.id.no_order).setVisibility(View.VISIBLE);
    			}
    			mOrderOneMonthList.setVisibility( View.GONE);
    			mOrderOneMonthBeforeList.setVisibility( View.VISIBLE);
    		}
    		// Recorded after loading starts; OnCallback routes by the request tag, not by
    		// curSelect.
    		curSelect = tag;
    	}
    }
    

	
    /**
     * The third argument to SendHttpRequestAddTag joins cust_id, date_flag, page and size, e.g.
     * customer "C1", flag 0, page 2, size 5 gives "C1025". The last argument ""+flag becomes the
     * callback tag "0" or "1". Only page 1 passes true as the boolean argument.
     */
    private void SendGetOrderListRequest(int page,int size,int flag)
    {
    	JSONObject jo = new JSONObject();
    	try
		{
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("date_flag",flag);
			jo.put("page",page);
			jo.put("size",size);
			if(page>1)
				SendHttpRequestAddTag(jo, "/services/myhao24/orderinfo", jo.getString("cust_id")+jo.getInt("date_flag")+jo.getInt("page")+jo.getInt("size"), false,""+flag);
			else
				SendHttpRequestAddTag(jo, "/services/myhao24/orderinfo", jo.getString("cust_id")+jo.getInt("date_flag")+jo.getInt("page")+jo.getInt("size"), true,""+flag);
			
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
    }
    
    private void SendRepayRequest(String orderId)
    {
    	// Empty ids are ignored; otherwise the id is kept in curOrderId for the pay result page
    	// before the request goes out.
    	if(!StringUtils2.isEmpty(orderId)){
    		curOrderId = orderId;
    		JSONObject jo = new JSONObject();
        	try
    		{
    			jo.put("ord_id","" + orderId);
    			SendHttpRequestAddTag(jo, "/services/order/repay", jo.getString("ord_id"), true,ONLINE_PAY);
    		} catch (JSONException e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * Copies the good's fields into the shared mPi and passes it with the order id and sequence;
     * gi must not be null.
     */
    private void EnterSearchLogisticsPage(String ord_id, String ord_seq, GoodInfo gi)
    {

        Intent intent = new Intent();
        intent.putExtra("ord_id", ord_id);
        intent.putExtra("ord_seq", ord_seq);
        if(mPi==null)
            mPi = new ProductInfo();
        mPi.setGood_id(gi.getGood_id());
        mPi.setGood_name(gi.getGood_name());
        mPi.setGood_prefix(gi.getGood_prefix());
        mPi.setGood_price(gi.getGood_price());
        mPi.setImage_url(gi.getImage_url());
        mPi.setOrd_seq(gi.getOrd_seq());
        mPi.setQty(gi.getQty());
        intent.putExtra("product_info", mPi);
        intent.setClass(this, SearchLogisticsActivity.class);
        startNewActivity(intent);
    }
    
    /**
     * Started for a result with request code 0; a result code of 2 back from this page lets
     * onActivityResult hide the evaluate button just used.
     */
    private void EnterCommentOrderPage(String goodId,String orderId,String goodNm,String orderDate,String picUrl)
    {
    	Intent intent = new Intent();
        intent.setClass(this, CommentOrderActivity.class);
        intent.putExtra("good_id", goodId);
        intent.putExtra("order_id",orderId);
        intent.putExtra("good_name",goodNm);
        intent.putExtra("order_date",orderDate);
        intent.putExtra("good_image",picUrl);
        startNewActivityForResult(intent,0);
    }
    
    private void EnterOrderDetailPage(String order_id)
    {
        Intent intent = new Intent();
        intent.putExtra("order_id", order_id);
        intent.setClass(this, OrderDetailActivity.class);
        startNewActivity(intent);

    }
    

  
	@Override
	public void onClick(View view)
	{
	    // Reports the click to the NBS event tracer before it is handled.
	    NBSEventTrace.onClickEvent(view);
	    switch (view.getId())
        {
           case R.id.back:
              Log.i("aaaaaa", "back");
               back();
               break;
          case R.id.order_select_layout:
        	  // The tag is the tab index set in initTopBar.
        	  selectTopBar((Integer)view.getTag());
        	  break;
          case R.id.order_item:
        	  // Rows carry their order id under tag_first, set in getView; the row layout root
        	  // must have the id order_item for this branch to match.
        	  EnterOrderDetailPage((String)view.getTag(R.id.tag_first));
        	 
        	  break;
        }
	}
	
	 @Override
	    public void OnCallback(final int pathId, final InputStream is, final String tag)
	    {
	        // Only responses with path id 300 are handled here; any other id goes to the base
	        // class at the end.
	        if (300 == pathId)
	        {
	        	String jsonData = getResponseData(is);
                if (!StringUtils2.isEmpty(jsonData))
                {
                	Gson gson = new Gson();
                	OrderHao24Response or = (OrderHao24Response)Json.getJsonObject(gson,jsonData, OrderHao24Response.class);
                	if(or!=null){
                		// "0" is ""+ONE_MONTH from SendGetOrderListRequest.
                		if("0".equals(tag))
                		{
                			mOrderOneMonthList.setIsCallBack(true);
                			if(or.getOrderList().size()>=1)
                			{
                				Log.i("aaaaaa", or.getOrderList().size()+"======");
                				ArrayList<OrderInfo> list = or.getOrderList();
                				for(OrderInfo info : list)
                				{
                					Log.i("aaaaaa", info.getOrd_id());
                				}
                				// Advances only on a non-empty page, so after an empty page a
                				// scroll to the bottom asks for the same page again.
                				one_month_page ++;
                				// Installed once; the listener reads one_month_page when it fires,
                				// so it always asks for the current next page.
                				if(mOrderOneMonthList.getScrollBottomListener()==null)
	    						mOrderOneMonthList.setScrollBottomListener(new ScrollBottomListener()
	    						{
	    							
	    							@Override
	    							public void OnScrollBottom()
	    							{
	    								SendGetOrderListRequest(one_month_page,size,ONE_MONTH);
	    							}
	    						});
                				
                				// On the first page the adapter keeps the response list itself;
                				// later pages are added to that same list and the scroll position
                				// is restored.
                				if(mOrderOneMonthList.getAdapter()==null)
                				{
                					OrderAdapter adapter = new OrderAdapter();
                					adapter.setOrderListData(or.getOrderList());
                					mOrderOneMonthList.setAdapter(adapter);
                				}else{
                					((OrderAdapter)mOrderOneMonthList.getAdapter()).getOrderListData().addAll(or.getOrderList());
                					((OrderAdapter)mOrderOneMonthList.getAdapter()).notifyDataSetChanged();
                					mOrderOneMonthList.RestorePositon();
                				}
                			}else{
                				// An empty reply shows the empty state only when nothing is loaded
                				// yet; an empty later page leaves existing rows as they are.
                				if(mOrderOneMonthList.getAdapter()==null){
                					findViewById(R.id.no_order).setVisibility(View.VISIBLE);
                				}
                			}
                			
                		}else if("1".equals(tag)){
                			// Same flow as the one-month branch, using the older-orders list and
                			// one_month_before_page.
                			mOrderOneMonthBeforeList.setIsCallBack(true);
                			if(or.getOrderList().size()<1){
                				if(mOrderOneMonthBeforeList.getAdapter()==null){
                					findViewById(R.id.no_order).setVisibility(View.VISIBLE);
                				}
                			}else{
                				one_month_before_page++;
                				if(mOrderOneMonthBeforeList.getScrollBottomListener()==null)
                					mOrderOneMonthBeforeList.setScrollBottomListener(new ScrollBottomListener()
	    						{
	    							
	    							@Override
	    							public void OnScrollBottom()
	    							{
	    								SendGetOrderListRequest(one_month_before_page,size,ONE_MONTH_BEFORE);
	    							}
	    						});
                				if(mOrderOneMonthBeforeList.getAdapter() == null){
                					OrderAdapter adapter = new OrderAdapter();
	    							adapter.setOrderListData(or.getOrderList());
	    							mOrderOneMonthBeforeList.setAdapter(adapter);
                				}else{
                					((OrderAdapter)mOrderOneMonthBeforeList.getAdapter()).getOrderListData().addAll(or.getOrderList());
                					((OrderAdapter)mOrderOneMonthBeforeList.getAdapter()).notifyDataSetChanged();
                					mOrderOneMonthBeforeList.RestorePositon();
                				}
                			}
                			
                		}else if(ONLINE_PAY.equals(tag)){
                			Gson gson2 = new Gson();
                			OrderResponse gr = (OrderResponse)Json.getJsonObject(gson2,jsonData, OrderResponse.class);
                			if(gr!=null&&!StringUtils2.isEmpty(gr.getTn())){
                				UpmpPay.pay(this, gr.getTn());
                			}
                		}
                	}
                }
            
	        }
	        else
	        {
	            super.OnCallback(pathId, is, tag);
	        }
	    }
	 
	/**
    *
    * 入支付结果页面
    */
   private void EnterPayResultPager(boolean success)
   {
       // Needs curOrderId to be a numeric string; the id goes to the success or fail page as an
       // int.
       Intent intent = new Intent();
       intent.putExtra("order_id", Integer.parseInt(curOrderId));
       if (success)
       {
           intent.setClass(this, PaySuccessActivity.class);

       }
       else
           intent.setClass(this, PayFailActivity.class);
       startNewActivity(intent);

   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
       // A "pay_result" of "success", in any case, opens the success page; any other non-empty
       // value opens the fail page; a missing or empty value opens neither.
       if (data != null && data.getExtras() != null)
       {
           String result = data.getExtras().getString("pay_result");
           if (!StringUtils2.isEmpty(result))
           {
               if ("success".equalsIgnoreCase(result))
               {
                   EnterPayResultPager(true);
               }
               else
               {
                   EnterPayResultPager(false);
               }
           }
       }
       // Checked on its own, apart from the pay result. Code 2 hides the last tapped evaluate
       // button in the visible list's adapter, which must already exist.
       if(2 == resultCode){
       	if(mOrderOneMonthList.getVisibility() == View.VISIBLE){
   			 ((OrderAdapter)mOrderOneMonthList.getAdapter()).setButtonChange();
   		}else if(mOrderOneMonthBeforeList.getVisibility() == View.VISIBLE){
   			((OrderAdapter)mOrderOneMonthBeforeList.getAdapter()).setButtonChange();
   		}
       }

   }

	/**
	 * Adapter over one list of orders; each row expands that order's goods into child views.
	 */
	private class OrderAdapter extends BaseAdapter
	{

		private List<OrderInfo> mOrderList;
		/**
		 * The evaluate button last tapped in this adapter, kept so setButtonChange can hide it
		 * once the comment page returns.
		 */
		private Button mCurButton;
		public void setOrderListData(List<OrderInfo> list){
			mOrderList = list;
		}
		
		public List<OrderInfo> getOrderListData(){
			return mOrderList;
		}
		
		/**
		 * Reads the row position and good index from the button's tags, hides it and sets
		 * need_comm to "N" so a later getView keeps it hidden. For position 3 the list needs at
		 * least 4 orders before the good is updated.
		 */
		public void setButtonChange()
        {
	        if(mCurButton!=null){
	            int positon = (Integer)mCurButton.getTag(R.id.tag_first);
	            int i = (Integer)mCurButton.getTag(R.id.tag_second);
	            mCurButton.setVisibility(View.GONE);
	            if(mOrderList!=null&&mOrderList.size()>=positon+1){
	                ((GoodInfo)mOrderList.get(positon).getGoodList().get(i)).setNeed_comm("N");
	            }
	        }
           
        }
		@Override
		public int getCount()
		{
			
			// Adapters are attached only after setOrderListData, so mOrderList is set whenever the
			// list asks for a count.
			return mOrderList.size();
		}

		@Override
		public Object getItem(int position)
		{
			
			// Rows read mOrderList directly, so nothing here uses getItem.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A recycled row brings its ViewHolder in its untagged tag, so the lookups run only
			// when a row is first inflated.
			ViewHolder vh = null;
			if(convertView == null){
				vh = new ViewHolder();
				convertView = OrderListActivity.this.getLayoutInflater().inflate(R.layout.order_item, null);
				vh.orderId = (TextView)convertView.findViewById(R.id.order_id);
				vh.orderStatus = (TextView)convertView.findViewById(R.id.order_status);
				vh.orderMoney = (TextView)convertView.findViewById(R.id.order_money);
				vh.orderTime = (TextView)convertView.findViewById(R.id.order_time);
				vh.orderContent =(LinearLayout)convertView.findViewById(R.id.order_content);
				vh.onlinePayBtn = (ImageView)convertView.findViewById(R.id.online_pay_btn);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder)convertView.getTag();
			}
			vh.orderId.setText(mOrderList.get(position).getOrd_id());
			// Read back in onClick's order_item branch to open the order detail page.
			convertView.setTag(R.id.tag_first,mOrderList.get(position).getOrd_id());
			vh.orderStatus.setText(mOrderList.get(position).getOrd_stat_nm());
			vh.orderMoney.setText(getString(R.string.price,mOrderList.get(position).getOrd_amt()));
			vh.orderTime.setText(mOrderList.get(position).getEtr_date());
			if(vh.orderContent!=null){
			    // A recycled row still holds the previous order's goods, so they are removed
			    // before this order's goods are added.
			    vh.orderContent.removeAllViews();
			    for(int i=0;i<mOrderList.get(position).getGoodList().size();i++){
			        // A divider goes between goods only, never before the first.
			        if(i>0)
			            vh.orderContent.addView(getLayoutInflater().inflate(R.layout.order_line,null));
			        View view = getLayoutInflater().inflate(R.layout.order_second_item, null);
			        // The good's index i is passed as the load key, with default_bg shown until
			        // the image arrives.
			        OrderListActivity.this.OnImageLoad((ImageView)view.findViewById(R.id.order_img),mOrderList.get(position).getGoodList().get(i).getImage_url(),i,R.drawable.default_bg,null);
			        ((TextView)view.findViewById(R.id.order_name)).setText(mOrderList.get(position).getGoodList().get(i).getGood_name());
			        ((TextView)view.findViewById(R.id.order_price)).setText(getString(R.string.price,mOrderList.get(position).getGoodList().get(i).getGood_price()));
			        ((TextView)view.findViewById(R.id.order_num)).setText("x"+mOrderList.get(position).getGoodList().get(i).getQty());
			        ((Button)view.findViewById(R.id.search_logistics)).setTag(R.id.tag_first, mOrderList.get(position).getOrd_id());
			        ((Button)view.findViewById(R.id.search_logistics)).setTag(R.id.tag_second, mOrderList.get(position).getGoodList().get(i).getOrd_seq());
			        ((Button)view.findViewById(R.id.search_logistics)).setTag(R.id.tag_three,mOrderList.get(position).getGoodList().get(i));
			        ((Button)view.findViewById(R.id.search_logistics)).setOnClickListener(new OnClickListener()
			        {
						
						@Override
						public void onClick(View view)
						{
						    NBSEventTrace.onClickEvent(view);
							// The order id, the good's sequence and the GoodInfo come from tags
							// set on this button for this row.
							EnterSearchLogisticsPage((String)view.getTag(R.id.tag_first),(String)view.getTag(R.id.tag_second),(GoodInfo)view.getTag(R.id.tag_three));
						}
					});
			        ((Button)view.findViewById(R.id.evaluate_order)).setTag(R.id.tag_first, position);
			        ((Button)view.findViewById(R.id.evaluate_order)).setTag(R.id.tag_second, i);
			        ((Button)view.findViewById(R.id.evaluate_order)).setOnClickListener(new OnClickListener()
			        {
						
						@Override
						public void onClick(View view)
						{
							NBSEventTrace.onClickEvent(view);
							// Position and good index come from tags, not the enclosing variables,
							// and the button is kept as mCurButton for setButtonChange.
							int position = (Integer)view.getTag(R.id.tag_first);
							int i =(Integer)view.getTag(R.id.tag_second);
							mCurButton = (Button)view;
							String goodId = mOrderList.get(position).getGoodList().get(i).getGood_id();
							String orderId =  mOrderList.get(position).getOrd_id();
							String goodNm =  mOrderList.get(position).getGoodList().get(i).getGood_name();
							String orderDate =  mOrderList.get(position).getEtr_date();
							String imageUrl = mOrderList.get(position).getGoodList().get(i).getImage_url();
							// The comment page opens only when both the good id and the order id
							// are non-empty.
							if(!StringUtils2.isEmpty(goodId)&&!StringUtils2.isEmpty(orderId)){
								EnterCommentOrderPage(goodId,orderId,goodNm,orderDate,imageUrl);
							}
						}
					});
			        // The logistics button is shown only for orders whose status code is "60".
			        if("60".equals(mOrderList.get(position).getOrd_stat_cd()))
			            view.findViewById(R.id.search_logistics).setVisibility(View.VISIBLE);
			        else
			            view.findViewById(R.id.search_logistics).setVisibility(View.GONE);
			        // The evaluate button is shown only while the good's need_comm is "Y";
			        // setButtonChange sets it to "N".
			        if("Y".equals(mOrderList.get(position).getGoodList().get(i).getNeed_comm()))
			            view.findViewById(R.id.evaluate_order).setVisibility(View.VISIBLE);
			        else
			            view.findViewById(R.id.evaluate_order).setVisibility(View.GONE);
			        // The repay button belongs to the order, but these lines sit inside the goods
			        // loop, so they run once per good with the same outcome.
			        if("Y".equals(mOrderList.get(position).getIs_repay())&&mOrderList.get(position).getIs_repay()!=null){
			        	vh.onlinePayBtn.setVisibility(View.VISIBLE);
			        }
			        else{
			        	vh.onlinePayBtn.setVisibility(View.GONE);
			        }
			        vh.onlinePayBtn.setTag(position);
			        vh.onlinePayBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							NBSEventTrace.onClickEvent(view);
							Intent intent = new Intent(OrderListActivity.this,AginPayActivity.class);
							// The order id is parsed as an int, so it must be numeric. The repay
							// page is started for a result with auto_finish set.
							intent.putExtra("order_id", Integer.parseInt(mOrderList.get((Integer)view.getTag()).getOrd_id()));
							Log.i("aaaaaa", Integer.parseInt(mOrderList.get((Integer)view.getTag()).getOrd_id())+"");
							intent.putExtra("auto_finish", true);
							startNewActivityForResult(intent,0);
						}
					});
			        vh.orderContent.addView(view);
			    }
			}
			// Row clicks go to the activity's onClick, which opens the order detail page by the
			// tag_first id.
			convertView.setOnClickListener(OrderListActivity.this);
			return convertView;
		}
		
		/**
		 * Caches the row's fixed views so recycled rows skip findViewById.
		 */
		class ViewHolder{
			TextView orderId,orderStatus,orderMoney,orderTime;
			LinearLayout orderContent;
			ImageView onlinePayBtn;
		}
	}


}
