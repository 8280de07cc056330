/*
 * Shows a paged product list, either from a keyword search or from an activity id passed in the
 * launching intent, with a choice of latest, sales or price order and a switch between grid and
 * list layouts. onCreate reads the intent and wires the views, then selects the first sort, which
 * sends page 1. Each reply reaches OnCallback, which adds the goods to mProductDataList, moves
 * page forward and refreshes whichever adapter is showing. Both adapters read the same shared
 * list. Pull-to-refresh, scrolling to the bottom and the sort or search controls all send requests
 * through SendSearchProductRequest using the shared page and curSortTag state.
 */
package com.eldero.mall.custom.product.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.utils.Utility;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.widget.SupportScrollGridView;
import com.eldero.mall.base.widget.pull.PullToRefreshScrollView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.eldero.mall.custom.search.SearchHistoryHelper;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.solrabex.server.pojo.good.GoodsListResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品展示Activity
 */
public class ProductShowActivity extends BaseActivity implements View.OnClickListener, ImageLoadListener, View.OnTouchListener, PullToRefreshBase.OnRefreshListener{
	
	/**
	 * Order tags stored in curSortTag and turned into order_gb codes by SendSearchProductRequest;
	 * the price item keeps its current direction in its own view tag under R.id.tag_first.
	 */
	private static final String SORT_LATEST_TAG = "sort_latest";
	private static final String SORT_SALES_TAG = "sort_sales";
	private static final String SORT_PRICE_DOWN_TAG = "sort_price_down";
	private static final String SORT_PRICE_UP_TAG = "sort_price_up";
	/**
	 * Sort indices match both the child order in mSortLayout and the Integer tag set on each sort
	 * view, so index 2 is always the price item.
	 */
	private static final int SORT_COUNT = 3;
	private static final int SORT_LATEST = 0;
	private static final int SORT_SALES = 1;
	private static final int SORT_PRICE = 2;
	
	private static final int size = 10; //商品每页请求数量
	
	private static final int[] SORT_NAME = {R.string.sort_latest, R.string.sort_sales, R.string.sort_price};
	/**
	 * Has one more entry than the other sort arrays: index 2 is the ascending price icon and index
	 * 3 the descending one, picked as i+1 in selectProductShowSort.
	 */
	private static final int[] SORT_SELECT_IMG = {R.drawable.sort_latest_select, R.drawable.sort_sales_select, R.drawable.sort_price_select_up,
		R.drawable.sort_price_select_down};
	private static final int[] SORT_UNSELECT_IMG = {R.drawable.sort_latest_unselect, R.drawable.sort_sales_unselect, R.drawable.sort_price_unselect};
	private PullToRefreshScrollView mRefreshScrollView;
	private ScrollView mScrollView;
	private ImageView mChangeMode;
	private LinearLayout mSortLayout;
	private SupportScrollGridView mGridView;
	private ListView mListView;
	private EditText searchEdit;
	/**
	 * Shared by both adapters and grown by OnCallback; null means no page has arrived since the
	 * last page-1 request.
	 */
	private List<GoodsListInfo> mProductDataList;
	
	private boolean IsGridShow = true;
	private boolean IsSearchResult = false;
	private SearchHistoryHelper mSearchHelper;
	private String title;
	private String activity_id;
	/**
	 * Next page to request: reset to 1 when a sort is selected and increased only when a reply
	 * holds at least one product.
	 */
	private int page = 1;
	private int curSort = 0;
	/**
	 * Tag of the order shown now, reused by paging and pull-to-refresh so later pages keep the
	 * same order.
	 */
	private String curSortTag = SORT_LATEST_TAG;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_show);
		mSearchHelper = new SearchHistoryHelper(this);
		setImageLoadListener(this);
		// initData must run first because initView reads title, IsSearchResult and the views it
		// looks up.
		initData();
		initView();
	}
	
	private void initData(){
		// Extras are optional; without them title and activity_id stay null, IsSearchResult stays
		// false and SendSearchProductRequest sends nothing.
		if(getIntent().getExtras() != null){
			title = getIntent().getStringExtra("title");
			IsSearchResult = getIntent().getBooleanExtra("search_result", false);
			activity_id = getIntent().getExtras().getString("activity_id");
		}
		mRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.product_show_scrollview);
		mRefreshScrollView.setOnRefreshListener(this);
		mScrollView = mRefreshScrollView.getRefreshableView();
		View product_show_content = getLayoutInflater().inflate(R.layout.product_show_content, null);
		// The content layout is added to the scroll view before the lookups below, so any views
		// that live in it can be found through findViewById.
		mScrollView.addView(product_show_content);
		findViewById(R.id.back).setOnClickListener(this);
		mChangeMode = (ImageView) findViewById(R.id.change_mode);
		mChangeMode.setOnClickListener(this);
		mSortLayout = (LinearLayout) findViewById(R.id.sort_layout);
		mGridView = (SupportScrollGridView) findViewById(R.id.product_grid_show);
		mListView = (ListView) findViewById(R.id.product_list_show);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(SearchEditorListener);
		searchEdit.addTextChangedListener(SearchTextWather);
		searchButton = (TextView) findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		searchDelete = (ImageView) findViewById(R.id.search_delete_button);
		searchDelete.setOnClickListener(this);
	}
	private TextView searchButton;
	private ImageView searchDelete;
	private void initView(){
		initProductShowSort();
		if(!StringUtils2.isEmpty(title)){
			searchEdit.setText(title);
		}
		if(IsSearchResult)
			findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.search_layout).setVisibility(View.GONE);
		mGridView.setAdapter(mGridAdapter);
		mListView.setAdapter(mListAdapter);
		// Selecting sort 0 here also sends the request for the first page.
		selectProductShowSort(0);
	}
	
	private boolean IsRequest = false;
	/**
	 * Builds the request body and sends it. A search result posts the title as content to the
	 * keyword search service; otherwise a non-empty activity_id asks the goods list service with
	 * goods_list_gb 20. If neither applies, no request is made.
	 */
	private void SendSearchProductRequest(String order, int page, int size){
		// Keeps the search box in step with the query text on every request, including paging.
		if(!StringUtils2.isEmpty(title)){
			searchEdit.setText(title);
		}
		JSONObject jo = new JSONObject();
		if(IsSearchResult){ //搜索结果
			try {
				jo.put("content", title);
				// Maps the order tag to the order_gb code: latest 10, sales 20, price down 30,
				// price up 31; an unknown or null tag puts no order_gb at all.
				if(SORT_LATEST_TAG.equals(order)){ //最新
					jo.put("order_gb", "10");
				}else if(SORT_SALES_TAG.equals(order)){ //销量
					jo.put("order_gb", "20");
				}else if(SORT_PRICE_DOWN_TAG.equals(order)){ //价格降序
					jo.put("order_gb", "30");
				}else if(SORT_PRICE_UP_TAG.equals(order)){ //增序
					jo.put("order_gb", "31");
				}
				
				jo.put("page", page);
				jo.put("size", size);
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				// A first-page request clears the shared list and refreshes both adapters before
				// sending, so earlier results vanish while the new order loads; only this branch
				// passes true as the last argument.
				if(page == 1){
					mProductDataList = null;
					mGridAdapter.notifyDataSetChanged();
					mListAdapter.notifyDataSetChanged();
					// The third argument joins the string forms of content, order_gb, page, size
					// and cust_id, so requests that differ in any of them give different strings.
					SendHttpRequest(jo, "/services/search/keysearch", jo.getString("content")+jo.getString("order_gb")+jo.getString("page")+
							jo.getString("size")+jo.getString("cust_id"), true);
				}else{
					SendHttpRequest(jo, "/services/search/keysearch", jo.getString("content")+jo.getString("order_gb")+jo.getString("page")+
							jo.getString("size")+jo.getString("cust_id"), false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(!StringUtils2.isEmpty(activity_id)){ //取得商品列表
			try {
				jo.put("goods_list_gb", "20");
				jo.put("content_id", activity_id);
				if(SORT_LATEST_TAG.equals(order)){ //最新
					jo.put("order_gb", "10");
				}else if(SORT_SALES_TAG.equals(order)){ //销量
					jo.put("order_gb", "20");
				}else if(SORT_PRICE_DOWN_TAG.equals(order)){ //价格降序
					jo.put("order_gb", "30");
				}else if(SORT_PRICE_UP_TAG.equals(order)){ //增序
					jo.put("order_gb", "31");
				}
				
				jo.put("page", page);
				jo.put("size", size);
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				if(page == 1){
					mProductDataList = null;
					mGridAdapter.notifyDataSetChanged();
					mListAdapter.notifyDataSetChanged();
					SendHttpRequest(jo, "/services/goods/goodslist", jo.getString("goods_list_gb")+jo.getString("content_id")+jo.getString("order_gb")+
							jo.getString("page")+jo.getString("size")+jo.getString("cust_id"), true);
				}else{
					SendHttpRequest(jo, "/services/goods/goodslist", jo.getString("goods_list_gb")+jo.getString("content_id")+jo.getString("order_gb")+
							jo.getString("page")+jo.getString("size")+jo.getString("cust_id"), false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initProductShowSort(){
		// Adds one view per sort, each with width 0 and weight 1, so the three share the row
		// equally; the row height comes from the bitmap height of live_time_bg.
		for(int i = 0; i < SORT_COUNT; i++){
			View sortView = getLayoutInflater().inflate(R.layout.sort_item, null);
			TextView sortName = (TextView) sortView.findViewById(R.id.sort_txt);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, GraphicsUtils.getBitmapHeight(this, R.drawable.live_time_bg), 1f);
			sortView.setLayoutParams(params);
			sortName.setText(SORT_NAME[i]);
			// The index stored as the tag is what onClick and selectProductShowSort compare with
			// curSort.
			sortView.setTag(i);
			sortView.setOnClickListener(this);
			mSortLayout.addView(sortView);
		}
	}
	
	/**
	 * Redraws every sort item, then stores the chosen sort, resets page to 1 and sends the first
	 * page in the order that sort gives.
	 */
	private void selectProductShowSort(int sort){
		for(int i = 0; i < mSortLayout.getChildCount(); i++){
			View sortView = mSortLayout.getChildAt(i);
			ImageView sortImg = (ImageView) sortView.findViewById(R.id.sort_img);
			TextView sortTxt = (TextView) sortView.findViewById(R.id.sort_txt);
			ImageView sortSelect = (ImageView) sortView.findViewById(R.id.sort_item_select);
			// Only the chosen item gets the selected icon, highlight colour and indicator; the
			// rest get their unselected icon and grey text.
			if(sort == (Integer) sortView.getTag()){
				if(SORT_PRICE == sort){ //价格排序
					// For the price item i is 2, so a down tag shows SORT_SELECT_IMG[3]
					// (descending) and an up tag SORT_SELECT_IMG[2] (ascending).
					if(SORT_PRICE_DOWN_TAG.equals((String)mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
						sortImg.setImageResource(SORT_SELECT_IMG[i+1]);
					}else if(SORT_PRICE_UP_TAG.equals(mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
						sortImg.setImageResource(SORT_SELECT_IMG[i]);
					}
				}else{
					sortImg.setImageResource(SORT_SELECT_IMG[i]);
				}
				sortTxt.setTextColor(getResources().getColor(R.color.product_show_sort_color));
				sortSelect.setVisibility(View.VISIBLE);
			}else{
				sortImg.setImageResource(SORT_UNSELECT_IMG[i]);
				sortTxt.setTextColor(getResources().getColor(R.color.darker_gray));
				sortSelect.setVisibility(View.GONE);
			}
		}
		
		curSort = sort;
		page = 1;
		String tag = null;
		
		if(sort == SORT_LATEST){
			tag = SORT_LATEST_TAG;
		}else if(SORT_SALES == sort){
			tag = SORT_SALES_TAG;
		}else if(SORT_PRICE == sort){
			
			// The price direction is read from the price view's tag, which onClick sets before it
			// calls this method.
			if(SORT_PRICE_DOWN_TAG.equals((String)mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
				tag = SORT_PRICE_DOWN_TAG;
			}else if(SORT_PRICE_UP_TAG.equals(mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
				tag = SORT_PRICE_UP_TAG;
			}
			
		}
		curSortTag = tag;
		SendSearchProductRequest(tag, page, size);
	}
	
	/**
	 * Toggles between grid and list. The icon shown is the one for the other mode, and only the
	 * adapter that becomes visible is refreshed.
	 */
	private void changMode(){
		if(IsGridShow){
			mChangeMode.setImageResource(R.drawable.grid_list);
			IsGridShow = false;
			mGridView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mListAdapter.notifyDataSetChanged();
			// Called after the data change notice so the helper sees the current rows when it
			// sizes the list.
			Utility.setListViewHeightBasedOnChildren(mListView);
		}else{
			mChangeMode.setImageResource(R.drawable.list_grid);
			IsGridShow = true;
			mGridView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			mGridAdapter.notifyDataSetChanged();
		}
	}
	
	private BaseAdapter mGridAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Standard holder reuse: the holder goes in the view's plain tag, and the product id
			// goes separately under R.id.tag_first.
			if(convertView == null){
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.product_grid_item, null);
				vh.prd_img = (ImageView) convertView.findViewById(R.id.prd_img);
				setImageHeight(vh.prd_img);
				vh.hao_price = (TextView) convertView.findViewById(R.id.hao_price);
				vh.market_price = (TextView) convertView.findViewById(R.id.market_price);
				vh.prd_flag_img = (ImageView) convertView.findViewById(R.id.prd_flag_img);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			OnImageLoad(vh.prd_img, mProductDataList.get(position).getPic_1(), position, R.drawable.default_bg, null);
			// The hot flag wins over the new flag; with neither the badge is hidden and its
			// background cleared, so a recycled view shows no old badge.
			if("Y".equals(mProductDataList.get(position).getIs_hot())){
				vh.prd_flag_img.setVisibility(View.VISIBLE);
				vh.prd_flag_img.setBackgroundResource(R.drawable.hot);
			}else if("Y".equals(mProductDataList.get(position).getIs_new())){
				vh.prd_flag_img.setVisibility(View.VISIBLE);
				vh.prd_flag_img.setBackgroundResource(R.drawable.lastest);
			}else{
				vh.prd_flag_img.setVisibility(View.GONE);
				vh.prd_flag_img.setBackgroundResource(R.color.transparent);
			}
			vh.hao_price.setText(getString(R.string.price, mProductDataList.get(position).getHao_price()));
			vh.market_price.setText(getString(R.string.price, mProductDataList.get(position).getMarket_price()));
			// setFlags replaces every paint flag, leaving only strike-through and anti-aliasing,
			// so the market price is drawn crossed out.
			vh.market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(R.id.tag_first, mProductDataList.get(position).getGood_id());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					
					// The cast expects getGood_id to give an Integer, since the id is stored as
					// that object under R.id.tag_first.
					int good_id = (Integer) v.getTag(R.id.tag_first);
					EnterGoodDetail(good_id);
				}
			});
			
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
			// Zero both when no page has loaded and when the list is empty.
			return (mProductDataList != null && mProductDataList.size() > 0)?mProductDataList.size():0;
		}
		
		private void setImageHeight(ImageView iv){
			// Fixed height, full width and FIT_XY give every grid image the same box whatever the
			// bitmap size.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getImageHeight());
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
		private int getImageHeight(){
			// Half of the screen width less the grid margin; for example, a 1080 px screen and a
			// 40 px margin give (1080 - 40) / 2 = 520 px.
			return (int) ((AndroidUtils.getScreenWidth(ProductShowActivity.this) - getResources().getDimension(R.dimen.product_show_grid_image_margin))/2);
		}
	};
	
	private BaseAdapter mListAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView == null){
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.product_list_item, null);
				vh.prd_img = (ImageView) convertView.findViewById(R.id.prd_img);
				vh.prd_name = (TextView) convertView.findViewById(R.id.prd_name);
				vh.hao_price = (TextView) convertView.findViewById(R.id.hao_price);
				vh.market_price = (TextView) convertView.findViewById(R.id.market_price);
				vh.prd_flag_img = (ImageView) convertView.findViewById(R.id.prd_flag_img);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			OnImageLoad(vh.prd_img, mProductDataList.get(position).getPic_1(), position, R.drawable.default_bg, null);
			if("Y".equals(mProductDataList.get(position).getIs_hot())){
				vh.prd_flag_img.setVisibility(View.VISIBLE);
				vh.prd_flag_img.setBackgroundResource(R.drawable.hot_small);
			}else if("Y".equals(mProductDataList.get(position).getIs_new())){
				vh.prd_flag_img.setVisibility(View.VISIBLE);
				vh.prd_flag_img.setBackgroundResource(R.drawable.lastest_small);
			}else{
				// Unlike the grid adapter, the hidden badge keeps its old background here.
				vh.prd_flag_img.setVisibility(View.GONE);
			}
			vh.prd_name.setText(mProductDataList.get(position).getGood_nm());
			vh.hao_price.setText(getString(R.string.price, mProductDataList.get(position).getHao_price()));
			vh.market_price.setText(getString(R.string.price, mProductDataList.get(position).getMarket_price()));
			vh.market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// Same id tag as the grid rows, so a click on either layout opens the same product
			// detail.
			convertView.setTag(R.id.tag_first, mProductDataList.get(position).getGood_id());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					
					int good_id = (Integer) v.getTag(R.id.tag_first);
					EnterGoodDetail(good_id);
				}
			});
			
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
			return (mProductDataList != null && mProductDataList.size() > 0)?mProductDataList.size():0;
		}
	};
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		
		// Ends the pull-to-refresh spinner for every reply, whatever the flag, before any parsing.
		if(mRefreshScrollView != null){
			mRefreshScrollView.onRefreshComplete();
		}
		
		// Only flag 300 is parsed here; any other flag goes to the base class.
		if(flag == 300){
			String jsonData = getResponseData(is);
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson = new Gson();
				GoodsListResponse gr = (GoodsListResponse) Json.getJsonObject(gson, jsonData, GoodsListResponse.class);
				if(gr != null){
					if(gr.getGoodsList() != null && gr.getGoodsList().size() > 0){
						findViewById(R.id.no_product).setVisibility(View.GONE);
						mChangeMode.setVisibility(View.VISIBLE);
						// page moves forward only on a non-empty reply, so an empty or failed one
						// leaves the next request on the same page.
						page ++;
						if(mProductDataList == null){
							// The first page takes the reply's list as the shared list itself, and
							// later pages are appended to it.
							mProductDataList = gr.getGoodsList();
							if(IsGridShow){
								mGridAdapter.notifyDataSetChanged();
							}else{
								mListAdapter.notifyDataSetChanged();
								Utility.setListViewHeightBasedOnChildren(mListView);
							}
						}else{
							mProductDataList.addAll(gr.getGoodsList());
							if(IsGridShow){
								mGridAdapter.notifyDataSetChanged();
							}else{
								mListAdapter.notifyDataSetChanged();
								Utility.setListViewHeightBasedOnChildren(mListView);
							}
						}
						
					}else{
						// An empty reply with nothing loaded shows the no-product view and hides
						// the mode switch; with items already loaded it only shows a toast saying
						// there are no more goods.
						if(mProductDataList == null){
							findViewById(R.id.no_product).setVisibility(View.VISIBLE);
							mGridAdapter.notifyDataSetChanged();
							mListAdapter.notifyDataSetChanged();
							mChangeMode.setVisibility(View.GONE);
						}else{
							CustomToast.showToast(ProductShowActivity.this, "亲，已无更多商品", 1);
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
		NBSEventTrace.onClickEvent(v);
		
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search_button:
			// An empty box does nothing. Otherwise the query is saved to history, made the new
			// title and rerun with the current sort, which starts again from page 1.
			if(!StringUtils2.isEmpty(searchEdit.getText().toString())){
				searchEdit.setSelection(searchEdit.length());
				addSearchHistoryResult(searchEdit.getText().toString());
				title = searchEdit.getText().toString();
				selectProductShowSort(curSort);
			}
			break;
		case R.id.search_delete_button:
			searchEdit.setText("");
			break;
		case R.id.change_mode:
			changMode();
			break;
		case R.id.sort_item: //筛选项
			// Clicking the sort that is already selected does nothing unless it is the price item,
			// which flips direction on each click.
			if(curSort == SORT_PRICE || curSort != (Integer) v.getTag()){
				if(curSort == SORT_PRICE && (Integer) v.getTag() != SORT_PRICE){ //如果之前的选取是价格选择项，点击后不是--》比如-》销量
					// Leaving price clears its direction. With the tag empty, the next click on
					// price matches the empty case below and starts at ascending.
					mSortLayout.getChildAt(SORT_PRICE).setTag(R.id.tag_first, "");
				}else if((Integer) v.getTag() == SORT_PRICE){ //如果价格选择项，需要切换降序，升序
					// Trace: empty becomes up (ascending), then each later click swaps up and
					// down, and the new tag is read by selectProductShowSort below.
					if(StringUtils2.isEmpty((String)mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
						mSortLayout.getChildAt(SORT_PRICE).setTag(R.id.tag_first, SORT_PRICE_UP_TAG);
					}else if(SORT_PRICE_DOWN_TAG.equals((String)mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
							mSortLayout.getChildAt(SORT_PRICE).setTag(R.id.tag_first, SORT_PRICE_UP_TAG);
					}else if(SORT_PRICE_UP_TAG.equals(mSortLayout.getChildAt(SORT_PRICE).getTag(R.id.tag_first))){
						mSortLayout.getChildAt(SORT_PRICE).setTag(R.id.tag_first, SORT_PRICE_DOWN_TAG);
					}
				}
				
				selectProductShowSort((Integer) v.getTag());
			}
			break;
		}
	}
	
	/**
	 * Records the query only once the helper has been created in onCreate.
	 */
	private void addSearchHistoryResult(String result){
		if(mSearchHelper != null){
			mSearchHelper.insert(result);
		}
	}
	
	/**
	 * Holds the child views of one row or grid cell; prd_name is set only by the list adapter.
	 */
	private class ViewHolder{
		ImageView prd_img;
		ImageView prd_flag_img;
		TextView prd_name;
		TextView hao_price;
		TextView market_price;
	}

	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// FIT_XY here matches the scale type the grid adapter sets, so loaded bitmaps fill the
		// fixed image box.
		if(iv != null && bitmap != null){
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}
	}

	private int mScrollY;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Loads the next page once the view is scrolled to the bottom: with content 2000 px,
			// view height 800 and scrollY 1200, 2000 <= 800 + 1200 holds. It needs at least one
			// page loaded and IsRequest false, and IsRequest is set before sending so further
			// moves don't send the same request again.
			if(mScrollView.getChildAt(0).getMeasuredHeight() <= v.getHeight() + v.getScrollY() && mProductDataList != null && !IsRequest){
				IsRequest = true;
				SendSearchProductRequest(curSortTag, page, size);
				mScrollY = v.getScrollY();
			}
			break;

		default:
			break;
		}
		// Returning false lets the scroll view go on handling the touch itself.
		return false;
	}
	
	private TextWatcher SearchTextWather = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The clear button shows only while the box has text.
			if(searchEdit.getText().toString().length() > 0){
				searchDelete.setVisibility(View.VISIBLE);
			}else{
				searchDelete.setVisibility(View.GONE);
			}
		}
	};
	
	private TextView.OnEditorActionListener SearchEditorListener = new TextView.OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			boolean Isprocess = false;
			
			// Any editor action with non-empty text reruns the current sort with the typed text
			// from page 1 and consumes the action; this path doesn't record the query in search
			// history.
			if(!StringUtils2.isEmpty(v.getText().toString())){
				title = searchEdit.getText().toString();
				selectProductShowSort(curSort);
				Isprocess = true;
			}
			return Isprocess;
		}
	};
	
	@Override
	public void onRefresh(int flag) {
		SendSearchProductRequest(curSortTag, page, size);
	}
	
}
