/*
 * Shows the details of one product comment: onCreate reads the good and order ids from the
 * launching intent, posts them with the customer id to the comment-info service, and OnCallback
 * parses the reply into mCr before ShowDetail fills the views. The parsed response is shared
 * state; the share button, the product row and each comment photo read it, and none of them act
 * while it is still null. Loaded images come back through mImageLoad, which also keeps the product
 * picture for sharing.
 */
package com.eldero.mall.custom.product.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.application.ModHaoBuyApplication;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.cache.ImageMemoryCache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.eldero.mall.custom.product.activity.PictureBrowser;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.CommInfoResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

// 评论详情
public class CommentDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private String mGoodId;
	private String mOrderId;
	/**
	 * Null until a reply with flag 300 has been parsed; each later reply replaces it and redraws
	 * the screen.
	 */
	private CommInfoResponse mCr;
	private ImageView mGoodImage;
	private TextView mGoodNmText;
	private TextView mGoodIdText;
	private ImageMemoryCache mMemoryCache;
	/**
	 * Holds the product picture once it has loaded; sharing before that passes null as the bitmap.
	 */
	private Bitmap mShareBitmap;
	/**
	 * Zero means the thumbnail side length has not been computed yet; getImageWidth fills it on
	 * first use.
	 */
	private int mImageWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_detail);
		// The listener is registered before the request is sent, so images loaded by ShowDetail
		// are delivered to mImageLoad.
		setImageLoadListener(mImageLoad);
		initData();
		initView();
		SendCommentDetailRequest();
	}

	private void initData() {
		if (getIntent() != null) {
			mGoodId = getIntent().getStringExtra("good_id");
			mOrderId = getIntent().getStringExtra("order_id");
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_layout).setOnClickListener(this);
		findViewById(R.id.comment_detail_good_info).setOnClickListener(this);
		// Comment photos are later removed from this cache by URL when the photo row is rebuilt.
		mMemoryCache = ((ModHaoBuyApplication) getApplication())
				.getMemoryCache();
	}

	private void initView() {
	}

	private void SendCommentDetailRequest() {
		// Without both ids no request is made and the screen keeps its layout defaults.
		if (!StringUtils2.isEmpty(mGoodId) && !StringUtils2.isEmpty(mOrderId)) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("good_id", mGoodId);
				jo.put("order_id", mOrderId);
				// The third argument joins the three values as text, for example good "12", order
				// 34 and customer 5 give "12345".
				SendHttpRequest(jo, "/services/custom/comminfo",
						jo.getString("good_id") + jo.getInt("order_id")
								+ jo.getInt("cust_id"), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is parsed here; every other flag, with its stream and tag, is handled by
		// the base activity.
		if (flag == 300) {
			String jsonData = Json.getJsonString(is);
			Gson gson = new Gson();
			CommInfoResponse cr = (CommInfoResponse) Json.getJsonObject(gson,
					jsonData, CommInfoResponse.class);
			mCr = cr;
			ShowDetail();
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.share_layout:
			// Sharing needs both the product id, for the link, and the product name, for the title
			// and text.
			if (mCr != null && !StringUtils2.isEmpty(mCr.getGood_id()) && !StringUtils2.isEmpty(mCr.getGood_nm())) {
				showShare(v, mShareBitmap, mCr.getGood_nm(), "我推荐它，东西是极好的，一般人我不告诉他。", mCr.getGood_nm() + "，" + "我推荐它，东西是极好的，一般人我不告诉他。",
						"http://m.shop.example/goods/goods.jsp?id="+mCr.getGood_id());
			}
			break;
		case R.id.comment_detail_good_info:
			if (mCr != null && !StringUtils2.isEmpty(mCr.getGood_id())) {
				Intent intent = new Intent();
				intent.setClass(this, GoodDetailActivity.class);
				// The id is passed on as an int, so it must be a numeric string.
				intent.putExtra("good_id", Integer.parseInt(mCr.getGood_id()));
				startNewActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void ShowDetail() {
		if (mCr != null) {
			((TextView) findViewById(R.id.comment_good_id)).setText("商品编号："
					+ mCr.getGood_id());
			((TextView) findViewById(R.id.comment_good_name)).setText(mCr
					.getGood_nm());
            ImageView  goodImage = (ImageView) findViewById(R.id.comment_good_image);
			OnImageLoad(goodImage, mCr.getPic(), 0, 0, null);
			String commentLevel = mCr.getComm_gb();
			TextView comment_txt = (TextView) findViewById(R.id.comment_txt);
			ImageView comment_icon = (ImageView) findViewById(R.id.comment_icon);
			// Only the codes "1", "3" and "5" change the icon and label; any other value leaves
			// them as they were.
			if ("1".equals(commentLevel)) {
				comment_icon.setImageResource(R.drawable.comment_bad);
				comment_txt.setText("差评");
			} else if ("3".equals(commentLevel)) {
				comment_icon.setImageResource(R.drawable.comment_general);
				comment_txt.setText("中评");
			} else if ("5".equals(commentLevel)) {
				comment_icon.setImageResource(R.drawable.comment_good);
				comment_txt.setText("好评");
			}
			((TextView) findViewById(R.id.comment_date)).setText("评价日期："
					+ mCr.getComm_date());
			((TextView) findViewById(R.id.comment_content)).setText(mCr
					.getContents());
			LinearLayout comment_img = (LinearLayout) findViewById(R.id.comment_img);
			// Release bitmaps of previously shown comment images before rebuilding
			if (comment_img != null && comment_img.getChildCount() > 0) {
				for (int i = 0; i < comment_img.getChildCount(); i++) {
					ImageView iv = (ImageView) comment_img.getChildAt(i);
					BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
					if (bd != null) {
						Bitmap bitmap = bd.getBitmap();
						if (bitmap != null) {
							bitmap.recycle();
						}
					}
					if (mMemoryCache != null) {
						// The tag holds the photo URL set when the view was created, so the cached
						// bitmap for that URL is dropped too.
						mMemoryCache.RemovieBitmapFromCache((String)iv.getTag());
					}
				}
				comment_img.removeAllViews();
			}
			String pic1 = mCr.getPic_1();
			String pic2 = mCr.getPic_2();
			String pic3 = mCr.getPic_3();
			// Each photo's index is the child count at the time it is added, so empty slots are
			// skipped: if only pic2 and pic3 are set, they get indexes 0 and 1.
			if (!StringUtils2.isEmpty(pic1)) {
				ImageView pic_1 = new ImageView(this);
				pic_1.setTag(pic1);
				pic_1.setTag(R.id.tag_second, comment_img.getChildCount());
				pic_1.setOnClickListener(mImageViewClickListener);
				setImageParams(pic_1);
				OnImageLoad(pic_1, pic1, 0, R.drawable.default_bg, null);
				comment_img.addView(pic_1);
			}
			if (!StringUtils2.isEmpty(pic2)) {
				ImageView pic_2 = new ImageView(this);
				pic_2.setTag(pic2);
				pic_2.setTag(R.id.tag_second, comment_img.getChildCount());
				pic_2.setOnClickListener(mImageViewClickListener);
				setImageParams(pic_2);
				OnImageLoad(pic_2, pic2, 0, R.drawable.default_bg, null);
				comment_img.addView(pic_2);
			}
			if (!StringUtils2.isEmpty(pic3)) {
				ImageView pic_3 = new ImageView(this);
				pic_3.setTag(pic3);
				pic_3.setTag(R.id.tag_second, comment_img.getChildCount());
				pic_3.setOnClickListener(mImageViewClickListener);
				setImageParams(pic_3);
				OnImageLoad(pic_3, pic3, 0, R.drawable.default_bg, null);
				comment_img.addView(pic_3);
			}
		}
	}

	private ImageLoadListener mImageLoad = new ImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap,
				View view) {
			if (iv != null && bitmap != null) {
				iv.setImageBitmap(bitmap);
				// Only the product picture is kept for sharing; comment photos are just shown.
				if (R.id.comment_good_image == iv.getId()) {
					mShareBitmap = bitmap;
				}
			}
		}

	};

	private View.OnClickListener mImageViewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The stored index matches the position in the array built below, because both skip
			// empty pictures in the same order.
			int curPosition = (Integer) v.getTag(R.id.tag_second);
			String IMG = null;
			String pic1 = mCr.getPic_1();
			String pic2 = mCr.getPic_2();
			String pic3 = mCr.getPic_3();
			if (!StringUtils2.isEmpty(pic1)) {
				IMG = pic1;
			}
			if (!StringUtils2.isEmpty(pic2)) {
				if (!StringUtils2.isEmpty(IMG)) {
					IMG += "," + pic2;
				} else {
					IMG = pic2;
				}
			}
			if (!StringUtils2.isEmpty(pic3)) {
				if (IMG != null) {
					IMG += "," + pic3;
				} else {
					IMG = pic3;
				}
			}
			if (!StringUtils2.isEmpty(IMG)) {
				Intent intent = new Intent();
				intent.setClass(CommentDetailActivity.this,
						PictureBrowser.class);
				// Non-empty pictures are joined with commas and split again, so the browser gets
				// one to three URLs in display order.
				intent.putExtra("imgs", IMG.split(","));
				intent.putExtra("position", curPosition);
				// The browser is started with request code 1.
				startNewActivity(intent, 1);
			}
		}

	};

	public int getImageWidth() {
		// Screen width minus 50dp, two 15dp gaps and 30dp, split into three; on a 1080-pixel
		// screen at density 3 that is (1080 - 150.5 - 91 - 90.5) / 3 = 249 pixels.
		if (mImageWidth == 0) {
			final float density = getResources().getDisplayMetrics().density;
			mImageWidth = (int) ((AndroidUtils.getScreenWidth(this)
					- (50 * density + 0.5f) - (15 * density + 0.5f) * 2 - (30
					* density + 0.5f)) / 3);
		}
		return mImageWidth;
	}

	private void setImageParams(ImageView iv) {
		float density = getResources().getDisplayMetrics().density;
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getImageWidth(),
				getImageWidth());
		// Every thumbnail is a square of the computed width with a 15dp gap on its right, rounded
		// to pixels the same way as in getImageWidth.
		params.rightMargin = (int) (15 * density + 0.5f);
		iv.setLayoutParams(params);
	}

}
