/*
 * Shows a paged list of goods with video previews, loaded from the goods list service five at a
 * time. onCreate requests page 1, and each pull-to-refresh requests the current value of page.
 * OnCallback either installs the adapter or appends to the same list, then restores the scroll
 * position saved at the last idle scroll. A response with no goods shows the empty view if nothing
 * has loaded yet, and otherwise adds an end footer once. Tapping a row's image plays its video,
 * asking first on a mobile connection, while the lower layout and buy button open the goods detail
 * screen.
 */
package com.eldero.mall.custom.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.TabBaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.pull.PullToRefreshListView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.solrabex.server.pojo.good.GoodsListResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends TabBaseActivity implements View.OnClickListener,AbsListView.OnScrollListener,PullToRefreshBase.OnRefreshListener,ImageLoadListener{
	private PullToRefreshListView mRefreshListView;
	private List<GoodsListInfo> mVideoInfoList;
	/**
	 * Items per page, sent as the "size" field of each request.
	 */
	private static final int size=5;
	/**
	 * Next page to request; it advances only in OnCallback after a non-empty result, so an empty
	 * response leaves it unchanged and the next pull asks for the same page again.
	 */
	private int page=1;
	/**
	 * This and mFirstItemTop are captured in onScrollStateChanged when scrolling stops, and
	 * reapplied after new rows are appended.
	 */
	private int mFirstItem=0;
	private int mFirstItemTop=0;
	/**
	 * 1 until the end-of-list footer has been added, then 0, which stops a second footer on later
	 * empty pages.
	 */
	private int sign=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.video_list);
		sign=1;
		// Registers this activity so that images requested through OnImageLoad in getView are
		// delivered to onImageLoad for resizing.
		setImageLoadListener(this);
		initData();
		SendGetVideoRequest(page,size);
	}
	
	private ListView mVideoListView;
	
	private void initData(){
		findViewById(R.id.back).setOnClickListener(this);
		mRefreshListView=(PullToRefreshListView)findViewById(R.id.video_list);
		mVideoListView=mRefreshListView.getRefreshableView();
		mRefreshListView.setOnRefreshListener(this);		
		mVideoListView.setOnScrollListener(this);
	}
	
	/**
	 * The third argument to SendHttpRequest joins every field's string value in a fixed order; for
	 * example page 2 and size 5 give "50" + "" + "" + "2" + "5" followed by the customer id. A
	 * JSONException is only logged, so no request is sent.
	 */
	private void SendGetVideoRequest(int pageno,int size){
		JSONObject jo=new JSONObject();
		try {
			jo.put("goods_list_gb","50");
			jo.put("content_id","");
			jo.put("order_gb","");
			jo.put("page",pageno);
			jo.put("size", size);
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			// the first page is requested with true, later pages with false
			if(pageno==1) {
				SendHttpRequest(jo,"/services/goods/goodslist",jo.getString("goods_list_gb")+jo.getString("content_id")+
						jo.getString("order_gb")+jo.getString("page")+jo.getString("size")+jo.getString("cust_id"),true);
			}
			else{
				SendHttpRequest(jo,"/services/goods/goodslist",jo.getString("goods_list_gb")+jo.getString("content_id")+
						jo.getString("order_gb")+jo.getString("page")+jo.getString("size")+jo.getString("cust_id"),false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private BaseAdapter mVideoAdapter=new BaseAdapter(){

		@Override
		public int getCount() {
			// Reports zero rows until the first successful response has assigned mVideoInfoList.
			if(mVideoInfoList!=null&&mVideoInfoList.size()>0){
				return mVideoInfoList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A new row inflates its layout and looks up its children once, keeping them in a
			// ViewHolder on the tag; a recycled row reuses that holder.
			if(convertView==null){
				vh=new ViewHolder();
				convertView=getLayoutInflater().inflate(R.layout.video_item, null);
				vh.mVideoImg=(ImageView)convertView.findViewById(R.id.video_img);
				vh.mVideoImg.setOnClickListener(VideoListActivity.this);
				vh.mVideoTitle=(TextView)convertView.findViewById(R.id.video_title);
				vh.mHaoPrice=(TextView)convertView.findViewById(R.id.hao_price);
				vh.mMarketPrice=(TextView)convertView.findViewById(R.id.market_price);
				vh.mButAmount=(TextView)convertView.findViewById(R.id.buy_amount);
				vh.mVideoDownLayout=(LinearLayout)convertView.findViewById(R.id.video_down_layout);
				vh.mBuyBtn=(Button)convertView.findViewById(R.id.buy_btn);
				convertView.setTag(vh);
			}else{
				vh=(ViewHolder)convertView.getTag();
			}
			// Tags are reset on every bind because a recycled row may show a different item. The
			// layout and buy button carry the goods id as an Integer, and the image carries the
			// video url, name and id string under three keys, all read back in onClick.
			vh.mVideoDownLayout.setTag(Integer.valueOf(mVideoInfoList.get(position).getGood_id()));
			vh.mVideoDownLayout.setOnClickListener(VideoListActivity.this);
			vh.mBuyBtn.setTag(Integer.valueOf(mVideoInfoList.get(position).getGood_id()));
			vh.mBuyBtn.setOnClickListener(VideoListActivity.this);
			vh.mVideoImg.setTag(R.id.tag_first,mVideoInfoList.get(position).getVideo_url());
			vh.mVideoImg.setTag(R.id.tag_second,mVideoInfoList.get(position).getGood_nm());
			vh.mVideoImg.setTag(R.id.video_img,String.valueOf(mVideoInfoList.get(position).getGood_id()));
			// Loads pic_1 into the image with default_bg as the placeholder; the loaded bitmap is
			// handed to onImageLoad.
			OnImageLoad(vh.mVideoImg, mVideoInfoList.get(position).getPic_1(), position, R.drawable.default_bg,null);
			vh.mVideoTitle.setText(mVideoInfoList.get(position).getGood_nm());
			vh.mHaoPrice.setText(getString(R.string.price,mVideoInfoList.get(position).getHao_price()));
			vh.mMarketPrice.setText(getString(R.string.price,mVideoInfoList.get(position).getMarket_price()));
			// setFlags replaces every paint flag with strike-through plus anti-aliasing.
			vh.mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);			
			// When the sale quantity is empty the text is cleared, so a recycled row does not keep
			// the previous item's sales text.
			if(!StringUtils2.isEmpty(mVideoInfoList.get(position).getSale_qty())){
				SpannableStringBuilder sb=new SpannableStringBuilder(getString(R.string.video_sales,mVideoInfoList.get(position).getSale_qty()));				
				// Colours the characters from index 0 up to the length of the quantity text within
				// the formatted sales string.
				StringUtils2.setColorSpannable(sb,Color.parseColor("#9d9d9d"),0,mVideoInfoList.get(position).getSale_qty().length());
				vh.mButAmount.setText(sb);
			}else{
				vh.mButAmount.setText("");
			}
			return convertView;
		}		
	};

	
	
	/**
	 * A null or empty video url opens nothing.
	 */
	private void EnterVideoPlayPager(String videoUrl,String videotitle,String goodsId){
		if(!StringUtils2.isEmpty(videoUrl)){
			Intent intent=new Intent();
			intent.putExtra("videoUrl", videoUrl);
			intent.putExtra("title", videotitle);
			intent.putExtra("goodsId", goodsId);
			intent.setClass(this, VideoPlayActivity.class);
			this.startNewActivity(intent);
		}
	}
	

	/**
	 * Only the negative button starts playback; the positive handler is empty, so choosing it
	 * opens no video.
	 */
	private void ShowMobileConnectDialog(final String videoUrl,final String videotitle,final String goodsId){
		showChoiceDialog(getString(R.string.notify), 
				"现在不是用WIFI噢，看视频用流量，继续看？", "省着点用", "没事", new CustomDialog.ChoiceDialogClickListener() {
					
					@Override
					public void OnPositiveClick(View v) {
					}
					
					@Override
					public void OnNegativeClick(View v) {
						EnterVideoPlayPager(videoUrl, videotitle, goodsId);
					}
				});
	}
	

	class ViewHolder{
		private ImageView mVideoImg;
		private TextView mVideoTitle;
		private TextView mHaoPrice;
		private TextView mMarketPrice;
		private TextView mButAmount;
		private Button mBuyBtn;
		private LinearLayout mVideoDownLayout;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.video_img:
			if(AndroidUtils.isMobileConnected(this)){ //非WiFi状态下
				// goodsId is read from the tag keyed by R.id.video_img, set in getView.
				ShowMobileConnectDialog((String)view.getTag(R.id.tag_first), (String)view.getTag(R.id.tag_second), (String)view.getTag(R.id.video_img));
			}
			else{
				EnterVideoPlayPager((String)view.getTag(R.id.tag_first), (String)view.getTag(R.id.tag_second), (String)view.getTag(R.id.video_img));
			}		
			break;
		case R.id.video_down_layout:
		case R.id.buy_btn:
			// The tag is the Integer set in getView, unboxed to int for EnterGoodDetail.
			EnterGoodDetail((Integer)view.getTag());
			break;
		default:
			break;
		}		
	}	
	
	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// Sets the image height so it keeps the bitmap's aspect ratio at the screen width less
		// both margins; for example a 1080 screen with 20 margins gives 1040, and a 500 by 250
		// bitmap gives 1040 * 250 / 500 = 520. FIT_XY then stretches the bitmap to those bounds.
		if(iv!=null &&bitmap!=null){
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)iv.getLayoutParams();
			int screenWidth=(int) (AndroidUtils.getScreenWidth(this)-getResources().getDimension(R.dimen.video_img_margin_left)*2);
		    int targetHeight=(int) ((float)screenWidth*bitmap.getHeight()/bitmap.getWidth());
		    params.height=targetHeight;
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}				
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// The refresh indicator is stopped for every callback, whatever the flag.
		if(mRefreshListView!=null){
			mRefreshListView.onRefreshComplete();
		}
		// Only flag 300 is parsed here; every other flag goes to the superclass.
		if(flag==300){
			String jsonData=getResponseData(is);
			if(!StringUtils2.isEmpty(jsonData)){
					Gson gson=new Gson();
					GoodsListResponse gr=(GoodsListResponse) Json.getJsonObject(gson, jsonData, GoodsListResponse.class);					
					if(gr!=null &&gr.getGoodsList()!=null &&gr.getGoodsList().size()>0){
						findViewById(R.id.no_video).setVisibility(View.GONE);
						page++;
						// A missing adapter marks the first successful page: the response list
						// becomes the backing list, and later pages are appended to it.
						if(mVideoListView.getAdapter()==null) {
							mVideoInfoList=gr.getGoodsList();
							mVideoListView.setAdapter(mVideoAdapter);
						}
						else{
							mVideoInfoList.addAll(gr.getGoodsList());
							mVideoAdapter.notifyDataSetChanged();	
							// Restores the first visible row and its offset so appending does not
							// jump the list.
							mVideoListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
						}					
					}
					else{
						// No goods before any data has loaded hides the list and shows the
						// no_video view instead.
						if(mVideoListView.getAdapter()==null){
							findViewById(R.id.no_video).setVisibility(View.VISIBLE);
							mRefreshListView.setVisibility(View.GONE);
						}
						else{
							// add the end-of-list footer only once
							if(sign==1){
								sign=0;
								mVideoListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.bottom_1, null));		
							}							
						}											
					}
			}
		}
		else{
			super.OnCallback(flag, is, tag);
		}
	}

	
	@Override
	public void onRefresh(int flag) {
		// Sends page, the next page not yet loaded, so a pull loads further items rather than
		// reloading page 1.
		SendGetVideoRequest(page, size);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState){
		case SCROLL_STATE_IDLE:
			// Saved only when scrolling stops, giving OnCallback the position to restore after
			// appending.
			mFirstItem=view.getFirstVisiblePosition();
			mFirstItemTop=view.getChildAt(0).getTop();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:						
			break;
		case SCROLL_STATE_FLING:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void EnterGoodDetail(int good_id) {
		Intent intent=new Intent();
		intent.setClass(this, GoodDetailActivity.class);
		intent.putExtra("good_id", good_id);
		this.startNewActivity(intent);
	}	
}
