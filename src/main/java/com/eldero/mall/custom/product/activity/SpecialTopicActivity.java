/*
 * Shows one topic page of goods. The topic id from the launching intent drives paged goods-list
 * requests, and each reply sets the title, banner, background color and grid contents. onCreate
 * runs initData to read the extras and build the views before initView sends page one, so the
 * views exist before any reply arrives. Replies come back through OnCallback, which shares page,
 * mGoodsList and IsRequest with the load-more touch handler and the pull-to-refresh handler. The
 * grid adapter renders mGoodsList, and the banner bitmap loaded in onImageLoad is kept for
 * sharing.
 */
package com.eldero.mall.custom.product.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.widget.SupportScrollGridView;
import com.eldero.mall.base.widget.pull.PullToRefreshScrollView;
import com.eldero.mall.pull.PullToRefreshBase;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.EventSubject;
import com.solrabex.server.pojo.good.GoodsListInfo;
import com.solrabex.server.pojo.good.GoodsListResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialTopicActivity extends BaseActivity implements
		View.OnClickListener, ImageLoadListener, View.OnTouchListener, PullToRefreshBase.OnRefreshListener {
	private TextView mTitle;
	private RelativeLayout mLayout;
	private PullToRefreshScrollView mRefreshScrollView;
	private ScrollView mScrollView;
	private SupportScrollGridView mGridView;
	private ImageView mTopImg;
	/**
	 * Next page to request. It starts at 1 and advances only when a reply carries goods, so an
	 * empty reply leaves it unchanged.
	 */
	private int page = 1;
	private int size = 8;
	private int mScrollY;
	private String mActivityId;
	private List<GoodsListInfo> mGoodsList;
	/**
	 * Blocks a second load-more request from onTouch until a reply with a non-empty body has been
	 * parsed in OnCallback.
	 */
	private boolean IsRequest = false;
	/**
	 * First banner bitmap loaded, later passed to showShare. It stays null until the banner
	 * arrives, and later banner loads don't replace it.
	 */
	private Bitmap mShareBitmap;
	/**
	 * Topic name taken from a successful reply; sharing does nothing while this is empty.
	 */
	private String mSubNm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_topic);
		setImageLoadListener(this);

		// initData must run first because it finds mTopImg and mGridView, which initView and every
		// reply depend on.
		initData();
		initView();
	}

	private void initData() {

		// With no extras, mActivityId stays null and sendSpecialTopicRequest sends nothing.
		if (getIntent().getExtras() != null) {
			mActivityId = getIntent().getStringExtra("activity_id");
			if (!StringUtils2.isEmpty(mActivityId)) {
				StatService.onEvent(this, "event_id", mActivityId);
			}
			boolean isPush = getIntent().getBooleanExtra("push", false);
			if (isPush) {
				StatService.onEvent(getApplicationContext(), "push", "20_" + mActivityId);
			}
		}

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_layout).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.special_topic_name);
		mLayout = (RelativeLayout) findViewById(R.id.special_topic_layout);
		mRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.mScrollView);
		mRefreshScrollView.setOnRefreshListener(this);
		// The content layout is inflated on its own and added as the scroll view's only child, so
		// onTouch can measure getChildAt(0) to find the bottom.
		View special_topic_content = getLayoutInflater().inflate(
				R.layout.special_topic_content, null);
		mTopImg = (ImageView) special_topic_content.findViewById(R.id.top_img);
		mGridView = (SupportScrollGridView) special_topic_content
				.findViewById(R.id.grid_list);
		mScrollView = mRefreshScrollView.getRefreshableView();
		mScrollView.addView(special_topic_content);

	}

	private void initView() {
		sendSpecialTopicRequest(page, size);
		FocusTopImage();
	}

	/**
	 * Sends nothing without a topic id. If the cached customer id is null, JSONObject.put removes
	 * that key, so getString throws JSONException; it is caught and printed, and no request goes
	 * out.
	 */
	private void sendSpecialTopicRequest(int page, int size) {
		if (!StringUtils2.isEmpty(mActivityId)) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("goods_list_gb", "30");//专题为30
				jo.put("content_id", mActivityId);
				jo.put("order_gb", "");
				jo.put("page", page);
				jo.put("size", size);
				jo.put("cust_id",
						Cache.getInstance().getmCustId(SpecialTopicActivity.this));
				// Both branches build the same body and concatenated string, for example "30" +
				// "A1" + "" + "2" + "8" + "C9" gives "30A128C9". Only the final flag differs: true
				// for page 1, false for later pages.
				if (page == 1) {
					SendHttpRequest(jo, "/services/goods/goodslist", jo
							.getString("goods_list_gb")
							+ jo.getString("content_id")
							+ jo.getString("order_gb") + jo.getString("page")
							+ jo.getString("size") + jo.getString("cust_id"),
							true);
				} else {
					SendHttpRequest(jo, "/services/goods/goodslist", jo
							.getString("goods_list_gb")
							+ jo.getString("content_id")
							+ jo.getString("order_gb") + jo.getString("page")
							+ jo.getString("size") + jo.getString("cust_id"),
							false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	private void FocusTopImage() {
		// Gives focus to the banner at the top of the content, so the page opens on it.
		mTopImg.setFocusable(true);
		mTopImg.setFocusableInTouchMode(true);
		mTopImg.requestFocus();
	}

	private void ShowNoActivityNotify(String notify) {
		// An empty message shows no dialog. The only button returns through back().
		if (!StringUtils2.isEmpty(notify)) {
			showChoiceDialog(getString(R.string.notify), notify,
					getString(R.string.know), null,
					new CustomDialog.ChoiceDialogClickListener() {

						@Override
						public void OnPositiveClick(View v) {
							back();
						}

						@Override
						public void OnNegativeClick(View v) {

						}
					});
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// The pull-to-refresh indicator is cleared for every callback, whatever its flag, before
		// any parsing.
		if (mRefreshScrollView != null) {
			mRefreshScrollView.onRefreshComplete();
		}
		// Only flag 300 is parsed here; any other flag goes to the base class.
		if (flag == 300) {
			String jsonData = Json.getJsonString(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				GoodsListResponse gr = (GoodsListResponse) Json.getJsonObject(gson, jsonData,
						GoodsListResponse.class);
				IsRequest = false;
				if (gr != null) {
					// Any return code other than "0" is shown to the user. "2007" gets a dialog
					// that leaves the page, and every other code gets a toast.
					if (!"0".equals(gr.getReturnCode())) {
						if ("2007".equals(gr.getReturnCode())) {
							ShowNoActivityNotify(gr.getDescription());
						} else {
							CustomToast.showToast(this, gr.getDescription(),
									1);
						}
					} else {
						EventSubject es = gr.getSubject();
						if (es != null) {
							if (!StringUtils2.isEmpty(es.getSub_nm())) {
								mTitle.setText(es.getSub_nm());
								mSubNm = es.getSub_nm();
							}
							if (!StringUtils2.isEmpty(es.getBanner_url())) {
								OnImageLoad(mTopImg, es.getBanner_url(), 0,
										R.drawable.default_bg, null);
							} else {
								mTopImg.setVisibility(View.GONE);
							}

							if (!StringUtils2.isEmpty(es.getSub_color())) {
								// Three or more comma parts are read as decimal RGB, so
								// "255,128,0" becomes Color.rgb(255, 128, 0), and each part must
								// parse as an int. Anything else goes to Color.parseColor, for
								// example "#FF8000".
								if (es.getSub_color().split(",").length > 2) {
									mLayout.setBackgroundColor(Color.rgb(
											Integer.parseInt(es.getSub_color()
													.split(",")[0]),
											Integer.parseInt(es.getSub_color()
													.split(",")[1]),
											Integer.parseInt(es.getSub_color()
													.split(",")[2])));
								} else {
									mLayout.setBackgroundColor(Color
											.parseColor(es.getSub_color()));
								}
							}

							List<GoodsListInfo> goodList = gr.getGoodsList();
							// A null adapter marks the first page with goods: that list becomes
							// mGoodsList and the adapter is attached. Later pages are appended and
							// the grid is told to redraw.
							if (goodList != null && goodList.size() > 0) {
								page++;
								if (mGridView.getAdapter() == null) {
									mGoodsList = goodList;
									mGridView.setAdapter(mGridAdapter);
								} else {
									mGoodsList.addAll(goodList);
									mGridAdapter.notifyDataSetChanged();
								}
							}else {
								// An empty first page hides the grid. An empty later page only
								// tells the user there are no more goods, and page stays the same.
								if (mGridView.getAdapter() == null) {
									mGridView.setVisibility(View.GONE);
								}else {
									CustomToast.showToast(this, "亲，已无更多商品", 1);
								}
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
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.special_topic_layout:
			// The item position comes from the view's tag_first tag, as set in getView.
			EnterGoodDetail(mGoodsList
					.get((Integer) v.getTag(R.id.tag_first)).getGood_id());
			break;
		case R.id.share_layout:
			// Sharing needs both the topic id and a loaded topic name. The banner bitmap may still
			// be null here.
			if (!StringUtils2.isEmpty(mActivityId)
					&& !StringUtils2.isEmpty(mSubNm)) {
				String desc = "示例商城"+ "\u201c" + mSubNm + "\u201d"
						+ "活动非常不错，赶紧来看看吧！";
				showShare(v, mShareBitmap, mSubNm, desc, desc, "http://m.shop.example/event/event.jsp?id=" + mActivityId);
			}
			break;
		default:
			break;
		}
	}

	private BaseAdapter mGridAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder pattern: a new row inflates and caches its views in the untagged
			// tag, and a recycled row reuses them.
			GridViewHolder groupViewHolder = null;
			if (convertView == null) {
				groupViewHolder = new GridViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.special_top_item, null);
				groupViewHolder.prd_img = (ImageView) convertView
						.findViewById(R.id.prd_img);
				groupViewHolder.prd_name = (TextView) convertView
						.findViewById(R.id.prd_name);
				groupViewHolder.hao_price = (TextView) convertView
						.findViewById(R.id.hao_price);
				groupViewHolder.market_price = (TextView) convertView
						.findViewById(R.id.market_price);
				groupViewHolder.prd_flag_img = (ImageView) convertView
						.findViewById(R.id.prd_flag_img);
				convertView.setTag(groupViewHolder);

			} else {
				groupViewHolder = (GridViewHolder) convertView.getTag();
			}
			// The height is set on every bind, so recycled rows keep the same square-ish cell size
			// from getImageHeight.
			setImageHeight(groupViewHolder.prd_img);
			OnImageLoad(groupViewHolder.prd_img, mGoodsList.get(position)
					.getPic_1(), position, R.drawable.default_bg, null);

			// Hot takes precedence over new. The transparent case clears a badge left on a
			// recycled row.
			if ("Y".equals(mGoodsList.get(position).getIs_hot())) {
				groupViewHolder.prd_flag_img
						.setBackgroundResource(R.drawable.hot);
			} else if ("Y".equals(mGoodsList.get(position).getIs_new())) {
				groupViewHolder.prd_flag_img
						.setBackgroundResource(R.drawable.lastest);
			} else {
				groupViewHolder.prd_flag_img
						.setBackgroundResource(R.color.transparent);
			}

			groupViewHolder.prd_name
					.setText(mGoodsList.get(position).getGood_nm());
			groupViewHolder.hao_price.setText(getString(R.string.price,
					mGoodsList.get(position).getHao_price()));
			groupViewHolder.market_price.setText(getString(R.string.price,
					mGoodsList.get(position).getMarket_price()));
			// setFlags replaces every paint flag, so the strike-through and anti-aliasing are set
			// together on each bind.
			groupViewHolder.market_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			// 返回当前的对象绑定索引值
			convertView.setTag(R.id.tag_first, position);
			// The listener reads the position back from the tag at click time, so a recycled row
			// opens the goods it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					EnterGoodDetail(mGoodsList.get(
							(Integer) v.getTag(R.id.tag_first)).getGood_id());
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
			// Zero rows until the first page with goods has set mGoodsList.
			return mGoodsList != null && mGoodsList.size() > 0 ? mGoodsList
					.size() : 0;
		}

		class GridViewHolder {
			ImageView prd_img;
			ImageView prd_flag_img;
			TextView prd_name;
			TextView hao_price;
			TextView market_price;
		}
	};

	private void setImageHeight(ImageView iv) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				getImageHeight());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv.setLayoutParams(params);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	private int getImageHeight() {
		// The cast applies before the division, so integer division follows. With a screen width
		// of 1080 and a margin of 31, (int) 1049.0 / 2 gives 524.
		int imageHeight = (int) (AndroidUtils.getScreenWidth(this) - getResources()
				.getDimension(R.dimen.special_top_grid_image_margin)) / 2;
		return imageHeight;
	}

	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		// The banner is scaled to full screen width with its aspect ratio kept. A 750x300 bitmap
		// on a 1080-wide screen gives 0.4 * 1080 + 0.5, which rounds down to 432. Grid images keep
		// the height already set in setImageHeight.
		if (R.id.top_img == iv.getId()) {
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.width = ViewGroup.LayoutParams.FILL_PARENT;
			params.height = (int) ((bitmap.getHeight() / (float) bitmap
					.getWidth()) * AndroidUtils.getScreenWidth(this) + 0.5f);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
			if (mShareBitmap == null) {
				mShareBitmap = bitmap;
			}
		} else {
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(bitmap);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// load the next page once scrolled to the bottom
			if (mScrollView.getChildAt(0).getMeasuredHeight() <= view
					.getHeight() + view.getScrollY()) {
				// Loads more only after mGoodsList exists and no request is pending. The bottom
				// test passes when, for example, content is 2000 tall, the view is 1200 tall and
				// scrollY is 800.
				if (mGoodsList != null && !IsRequest) {
					IsRequest = true;
					sendSpecialTopicRequest(page, size);
					mScrollY = view.getScrollY();
				}
			}
			break;
		default:
			break;
		}
		// Returning false lets the scroll view still handle the same touch.
		return false;
	}

	@Override
	public void onRefresh(int flag) {
		// A pull-to-refresh requests the current value of page, which is the next unread page, not
		// page 1.
		sendSpecialTopicRequest(page, size);
	}
}
