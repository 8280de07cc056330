/*
 * Requests the red package for the cached customer id as soon as the screen is created, then shows
 * a success or a failure state. Return code "0" stores the prize number and shows the amount, a
 * highlighted notice and a hot-goods grid. Any other code shows the failure image with the
 * description text, and an unparsable reply hides the content. Header images are resized to keep
 * their bitmap's aspect ratio at full screen width. Grid entries open GoodDetailActivity through
 * EnterGoodDetail, and the share text names the prize once one is known.
 */
package com.eldero.mall.custom.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.CustomRedPakageResponse;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedCollarActivity extends BaseActivity implements View.OnClickListener,
		ImageLoadListener {
	/**
	 * Backs mGridAdapter; ShowRedCollarProduct replaces it before setting the adapter, so getCount
	 * sees the new list.
	 */
	private List<GoodsListInfo> mGridData;

	private GridView mGridView;

	private ImageView mRedCollarUpImg;
	private ImageView mRedCollarDownImg;
	/**
	 * Set only by a successful response; onClick uses it to choose the share text.
	 */
	private String mPrizeNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_collar);
		setImageLoadListener(this);
		initData();
		initView();
		SendRedCollarRequest();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_layout).setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.grid_list);
		mRedCollarUpImg = (ImageView) findViewById(R.id.red_collar_up_img);
		mRedCollarDownImg = (ImageView) findViewById(R.id.red_collar_down_img);
		redCollarMoney = (TextView)findViewById(R.id.red_collar_money);
		redCollarNotify = (TextView)findViewById(R.id.red_collar_notify);
	}

	private void initView() {
		// The lower image is sized from the background given in the layout, before any response
		// arrives.
		SetImageHeight(mRedCollarDownImg);
	}

	// Scales the view's height so its background bitmap keeps its aspect ratio at full screen width
	private void SetImageHeight(ImageView iv) {
		// Requires the background to be a BitmapDrawable, or the cast throws. Views whose layout
		// params are neither relative nor linear keep their height.
		Bitmap bitmap = ((BitmapDrawable) iv.getBackground()).getBitmap();
		if (iv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv
					.getLayoutParams();
			params.height = GetImageHeight(bitmap);
			iv.setLayoutParams(params);
		} else if (iv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv
					.getLayoutParams();
			params.height = GetImageHeight(bitmap);
			iv.setLayoutParams(params);
		}
	}

	/**
	 * Height that keeps the bitmap's ratio at full screen width; the float multiply avoids integer
	 * truncation before the divide. Example: a 640x320 bitmap on a 1080 px screen gives 1080 * 320
	 * / 640 = 540.
	 */
	private int GetImageHeight(Bitmap bitmap) {
		return (int) ((float) AndroidUtils.getScreenWidth(this)
				* bitmap.getHeight() / bitmap.getWidth());
	}

	private void SendRedCollarRequest() {
		JSONObject jo = new JSONObject();
		try {
			// The cached customer id is both the request body and the request tag.
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			SendHttpRequest(jo, "/services/myhao24/getredpackage",
					jo.getString("cust_id"), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void ShowRedCollarSucess(CustomRedPakageResponse cr) {
		mRedCollarUpImg.setBackgroundResource(R.drawable.red_collar_success);
		// The height is recomputed after the background swap, because the new bitmap can have
		// different proportions.
		SetImageHeight(mRedCollarUpImg);
		findViewById(R.id.red_collar_money_layout).setVisibility(View.VISIBLE);
		redCollarMoney.setText(cr.getPrize_no());
		// The notice and the hot-goods grid appear only when a prize number is present.
		if(!StringUtils2.isEmpty(cr.getPrize_no())){
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(getString(R.string.red_collar_notify, cr.getPrize_no()));
			// Size 35 and the colour cover characters 5 to 5 + length of the prize number. This
			// only matches if the formatted red_collar_notify text puts the number at index 5. For
			// prize "8", the span covers characters 5 to 6.
			StringUtils2.setSizeSpannable(sb, 35,5,5+cr.getPrize_no().length());
			StringUtils2.setColorSpannable(sb, Color.parseColor("#f4e607"),5,5+cr.getPrize_no().length());
			redCollarNotify.setText(sb);
			ShowRedCollarProduct(cr);
		}
	}
	
	private void ShowRedCollarFail(CustomRedPakageResponse cr) {
		mRedCollarUpImg.setBackgroundResource(R.drawable.red_collar_fail);
		SetImageHeight(mRedCollarUpImg);
		findViewById(R.id.red_collar_money_layout).setVisibility(View.GONE);
		// On failure, the grid appears only when there is a description to show.
		if(!StringUtils2.isEmpty(cr.getDescription())){
			redCollarNotify.setText(cr.getDescription());
			ShowRedCollarProduct(cr);
		}
	}
	
	private void ShowRedCollarProduct(CustomRedPakageResponse cr){
		if (cr.getHot_goods() != null && cr.getHot_goods().size() > 0) {
			findViewById(R.id.recommend_hot_icon).setVisibility(View.VISIBLE);
			mGridData = cr.getHot_goods();
			mGridView.setAdapter(mGridAdapter);
		} else {
			findViewById(R.id.recommend_hot_icon).setVisibility(View.GONE);
		}
	}

	private TextView redCollarMoney;
	private TextView redCollarNotify;
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		if (flag == 300) {
			String jsonData = Json.getJsonString(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();

				CustomRedPakageResponse cr = (CustomRedPakageResponse) Json.getJsonObject(gson, jsonData,
						CustomRedPakageResponse.class);
				if (cr != null) {
					// Only the exact string "0" counts as success; a null return code takes the
					// failure branch.
					if("0".equals(cr.getReturnCode())){
						mPrizeNo = cr.getPrize_no();
						findViewById(R.id.red_collar_content).setVisibility(View.VISIBLE);
						findViewById(R.id.red_collar_content).setFocusable(true);
						findViewById(R.id.red_collar_content).setFocusableInTouchMode(true);
						findViewById(R.id.red_collar_content).requestFocus();
						ShowRedCollarSucess(cr);
					}else{
						findViewById(R.id.red_collar_content).setVisibility(View.VISIBLE);
						findViewById(R.id.red_collar_content).setFocusable(true);
						findViewById(R.id.red_collar_content).setFocusableInTouchMode(true);
						findViewById(R.id.red_collar_content).requestFocus();
						ShowRedCollarFail(cr);
					}
				}else{
					// A reply that cannot be parsed hides the whole content area.
					findViewById(R.id.red_collar_content).setVisibility(View.GONE);
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	@Override
	public void EnterGoodDetail(int good_id) {
		Intent intent = new Intent();
		intent.setClass(this, GoodDetailActivity.class);
		intent.putExtra("good_id", good_id);
		startNewActivity(intent);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.share_layout:
			// Default share text, replaced by one naming the amount when mPrizeNo was set by a
			// successful response.
			String desc = "示例商城客户端发福利啦，每天1-10元红包发不停，赶快来抢吧！";
			if(!StringUtils2.isEmpty(mPrizeNo)){
				desc = "我在示例商城客户端领取了"+mPrizeNo+"元红包，每天都能领取哦，赶快来领吧！";
			}
			showShare(v, BitmapFactory.decodeResource(getResources(),
					R.drawable.red_collar_share), "发福利啦！", desc, desc,
					"http://m.shop.example/event/redpackage.jsp");
			break;
		default:
			break;
		}
	}

	private BaseAdapter mGridAdapter = new BaseAdapter() {

		// Caches the child lookups and is stored as the row's plain tag. The position is stored
		// under the separate tag_first key, so the two values do not overwrite each other.
		class ViewHolder {
			TextView hao_price;
			TextView market_price;
			ImageView prd_img;
			ImageView prd_flag_img;
			TextView prd_name;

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
			// Returns 0 while mGridData is null or empty, so the grid can be attached before data
			// exists.
			return mGridData != null && mGridData.size() > 0 ? mGridData.size()
					: 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.red_collar_item, null);
				vh.prd_img = (ImageView) convertView.findViewById(R.id.prd_img);
				vh.prd_name = (TextView) convertView
						.findViewById(R.id.prd_name);
				vh.hao_price = (TextView) convertView
						.findViewById(R.id.hao_price);
				vh.market_price = (TextView) convertView
						.findViewById(R.id.market_price);
				vh.prd_flag_img = (ImageView) convertView
						.findViewById(R.id.prd_flag_img);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// Each bind gives the image new layout params: full width, with the height from
			// getImageHeight.
			setImageHeight(vh.prd_img);

			OnImageLoad(vh.prd_img, mGridData.get(position).getPic_1(),
					position, R.drawable.default_bg, null);

			// Hot takes priority over new. Otherwise the badge is made transparent, so a recycled
			// row does not keep the previous item's badge.
			if ("Y".equals(mGridData.get(position).getIs_hot())) {
				vh.prd_flag_img.setBackgroundResource(R.drawable.hot_small);
			} else if ("Y".equals(mGridData.get(position).getIs_new())) {
				vh.prd_flag_img.setBackgroundResource(R.drawable.lastest_small);
			} else {
				vh.prd_flag_img.setBackgroundResource(R.color.transparent);
			}

			vh.prd_name.setText(mGridData.get(position).getGood_nm());
			vh.hao_price.setText(getString(R.string.price, mGridData.get(
					position).getHao_price()));

			vh.market_price.setText(getString(R.string.price, mGridData
					.get(position).getMarket_price()));
			// setFlags replaces all paint flags, leaving only strike-through and anti-alias on the
			// market price.
			vh.market_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			
			// The click looks up the good in mGridData by this stored position at click time.
			convertView.setTag(R.id.tag_first, position);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					EnterGoodDetail(mGridData.get((Integer) v.getTag(R.id.tag_first)).getGood_id());
				}
			});
			return convertView;
		}

		private void setImageHeight(ImageView iv) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, getImageHeight());
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		// Half of the screen width minus the grid image margin, truncated. Example: 1080 px screen
		// and 30 margin give (1080 - 30) / 2 = 525.
		private int getImageHeight() {
			return (int) (AndroidUtils.getScreenWidth(RedCollarActivity.this) - getResources()
					.getDimension(R.dimen.red_collar_grid_image_margin)) / 2;
		}
	};

	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// No scale type is set here, because setImageHeight already applied FIT_XY to grid images.
		if (iv != null && bitmap != null) {
			iv.setImageBitmap(bitmap);
		}
	}

}
