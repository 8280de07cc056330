/*
 * Shows the comments for one product as a pull-to-refresh list that is filled page by page from
 * "/services/goods/commlst" through the base activity's HTTP helper. onCreate reads the good id,
 * title and count from the launching intent, wires the views and then asks for page 1 with 6 items
 * per page. OnCallback parses each JSON reply with Gson: the first non-empty page attaches the
 * adapter, and later pages are appended at the saved scroll position, with the shared page counter
 * moving forward each time. Each row rebuilds its thumbnails on every bind, and tapping one opens
 * PictureBrowser with all of that comment's images.
 */
package com.eldero.mall.custom.product.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.application.ModHaoBuyApplication;
import com.eldero.mall.base.cache.ImageMemoryCache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.base.widget.pull.PullToRefreshListView;
import com.eldero.mall.pull.PullToRefreshBase.OnRefreshListener;
import com.eldero.mall.custom.product.activity.PictureBrowser;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsCommLstInfo;
import com.solrabex.server.pojo.good.GoodsCommLstResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the listener for clicks, scrolling, refresh and image loads, and it
 * registers itself in initData and onCreate.
 */
public class CommentListActivity extends BaseActivity implements
		OnClickListener, OnScrollListener, OnRefreshListener,
		ImageLoadListener {

	private String mGoodId;

	private TextView mTitle, mCommentCount;

	private ImageMemoryCache mMemoryCache;

	private PullToRefreshListView mRefreshListView;

	private ListView mCommentListView;

	private List<GoodsCommLstInfo> mCommentListData;

	/**
	 * The next page to request starts at 1 and goes up only when a reply holds at least one
	 * comment, so an empty or failed reply makes the next pull ask for the same page again.
	 */
	private int page = 1;

	private static final int size = 6;

	/**
	 * mFirstItem and mFirstItemTop are saved when scrolling stops, and mImageWidth is 0 until
	 * getImageWidth computes it.
	 */
	private int mFirstItem = 0, mFirstItemTop = 0, mImageWidth;

	/**
	 * The adapter reads mCommentListData by position, and getItem returns null, so the data must
	 * be read from the list itself.
	 */
	private BaseAdapter mCommentAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.comment_list_item, null);
				vh.comment_name = (TextView) convertView
						.findViewById(R.id.comment_name);
				vh.comment_icon = (ImageView) convertView
						.findViewById(R.id.comment_icon);
				vh.comment_txt = (TextView) convertView
						.findViewById(R.id.comment_txt);
				vh.comment_date = (TextView) convertView
						.findViewById(R.id.comment_date);
				vh.comment_content = (TextView) convertView
						.findViewById(R.id.comment_content);
				vh.comment_img = (LinearLayout) convertView
						.findViewById(R.id.comment_img);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.comment_name.setText(mCommentListData.get(position).getCust_nm());
			// A rating of "1" shows the bad icon and label, "3" the general one and "5" the good
			// one.
			String commentLevel = mCommentListData.get(position).getComm_gb();
			if ("1".equals(commentLevel)) {
				vh.comment_icon.setImageResource(R.drawable.comment_bad);
				vh.comment_txt.setText("差评");
			} else if ("3".equals(commentLevel)) {
				vh.comment_icon.setImageResource(R.drawable.comment_general);
				vh.comment_txt.setText("中评");
			} else if ("5".equals(commentLevel)) {
				vh.comment_icon.setImageResource(R.drawable.comment_good);
				vh.comment_txt.setText("好评");
			}
			vh.comment_date.setText(mCommentListData.get(position)
					.getComm_date());
			vh.comment_content.setText(mCommentListData.get(position)
					.getContents());
			// A recycled row still holds the thumbnails of its last comment, so their bitmaps are
			// recycled, their URL-keyed entries are removed from the shared memory cache, and the
			// views are dropped before new ones are added.
			if (vh.comment_img != null && vh.comment_img.getChildCount() > 0) {
				for (int i = 0; i < vh.comment_img.getChildCount(); i++) {
					ImageView iv = (ImageView) vh.comment_img.getChildAt(i);
					BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
					if (bd != null) {
						Bitmap bitmap = bd.getBitmap();
						if (bitmap != null) {
							bitmap.recycle();
						}
					}
					if (mMemoryCache != null) {
						mMemoryCache.RemovieBitmapFromCache((String) iv.getTag());
					}
				}
				vh.comment_img.removeAllViews();
			}
			// Each picture URL that is not empty gets a new ImageView. Its plain tag holds the URL
			// used by the cleanup above, tag_first holds the row position and tag_second holds the
			// child count before the add. If only pic_2 and pic_3 are set, they get indices 0 and
			// 1.
			if (!StringUtils2.isEmpty(mCommentListData.get(position).getPic_1())) {
				ImageView pic_1 = new ImageView(CommentListActivity.this);
				pic_1.setTag(mCommentListData.get(position).getPic_1());
				pic_1.setTag(R.id.tag_first, position);
				pic_1.setTag(R.id.tag_second, vh.comment_img.getChildCount());
				pic_1.setOnClickListener(mImageViewClickListener);
				setImageParams(pic_1);
				// The bitmap comes back later through onImageLoad, which scales it to the
				// thumbnail size.
				OnImageLoad(pic_1, mCommentListData.get(position).getPic_1(),
						0, R.drawable.default_bg, null);
				vh.comment_img.addView(pic_1);
			}
			if (!StringUtils2.isEmpty(mCommentListData.get(position).getPic_2())) {
				ImageView pic_2 = new ImageView(CommentListActivity.this);
				pic_2.setTag(mCommentListData.get(position).getPic_2());
				pic_2.setTag(R.id.tag_first, position);
				pic_2.setTag(R.id.tag_second, vh.comment_img.getChildCount());
				pic_2.setOnClickListener(mImageViewClickListener);
				setImageParams(pic_2);
				OnImageLoad(pic_2, mCommentListData.get(position).getPic_2(),
						0, R.drawable.default_bg, null);
				vh.comment_img.addView(pic_2);
			}
			if (!StringUtils2.isEmpty(mCommentListData.get(position).getPic_3())) {
				ImageView pic_3 = new ImageView(CommentListActivity.this);
				pic_3.setTag(mCommentListData.get(position).getPic_3());
				pic_3.setTag(R.id.tag_first, position);
				pic_3.setTag(R.id.tag_second, vh.comment_img.getChildCount());
				pic_3.setOnClickListener(mImageViewClickListener);
				setImageParams(pic_3);
				OnImageLoad(pic_3, mCommentListData.get(position).getPic_3(),
						0, R.drawable.default_bg, null);
				vh.comment_img.addView(pic_3);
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
			// The count is 0 while no page has loaded or when the list is empty.
			return mCommentListData != null && mCommentListData.size() > 0 ? mCommentListData
					.size() : 0;
		}

		// Builds the comment's image URLs into a comma-joined string in the same order the
		// thumbnails were added, so tag_second picks the same image. With only pic_2 "b" and pic_3
		// "c", IMG is "b,c", and tapping the second thumbnail passes position 1.
		private OnClickListener mImageViewClickListener = new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				int position = (Integer) view.getTag(R.id.tag_first);
				int curPosition = (Integer) view.getTag(R.id.tag_second);
				String IMG = null;
				if (!StringUtils2.isEmpty(mCommentListData.get(position).getPic_1())) {
					IMG = mCommentListData.get(position).getPic_1();
				}
				if (!StringUtils2.isEmpty(mCommentListData.get(position).getPic_2())) {
					if (!StringUtils2.isEmpty(IMG)) {
						IMG += "," + mCommentListData.get(position).getPic_2();
					} else {
						IMG = mCommentListData.get(position).getPic_2();
					}
				}
				if (!StringUtils2.isEmpty(mCommentListData.get(position).getPic_3())) {
					if (IMG != null) {
						IMG += "," + mCommentListData.get(position).getPic_3();
					} else {
						IMG = mCommentListData.get(position).getPic_3();
					}
				}
				if(!StringUtils2.isEmpty(IMG)){
					Intent intent = new Intent();
					intent.setClass(CommentListActivity.this, PictureBrowser.class);
					intent.putExtra("imgs", IMG.split(","));
					intent.putExtra("position", curPosition);
					startNewActivity(intent, 1);
				}
			}
		};

		// Three thumbnails share the screen width minus 50dp, two 15dp margins and 30dp, and each
		// dp is rounded with +0.5f. At density 2 and 720px: 720 - 100.5 - 61 - 60.5 = 498, and 498
		// / 3 = 166px. The result is cached after the first call.
		public int getImageWidth() {
			if (mImageWidth == 0) {
				float density = getResources().getDisplayMetrics().density;
				mImageWidth = (int) ((AndroidUtils
						.getScreenWidth(CommentListActivity.this)
						- (50 * density + 0.5f)
						- (15 * density + 0.5f) * 2 - (30 * density + 0.5f)) / 3);
			}
			return mImageWidth;
		}

		private void setImageParams(ImageView iv) {
			float density = getResources().getDisplayMetrics().density;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getImageWidth(), getImageWidth());
			// The 15dp right margin matches the two margins taken off in getImageWidth.
			params.rightMargin = (int) (15 * density + 0.5f);
			iv.setLayoutParams(params);
		}

	};

	class ViewHolder {
		TextView comment_name, comment_txt, comment_date, comment_content;
		ImageView comment_icon;
		LinearLayout comment_img;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		setImageLoadListener(this);
		// initData must run first because initView uses the views it finds, and the request needs
		// mGoodId.
		initData();
		initView();
		SendCommentListRequest(page, size);
	}

	private void initData() {
		if (getIntent() != null) {
			mGoodId = getIntent().getStringExtra("good_id");
		}
		findViewById(R.id.back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.comment_prd_name);
		mCommentCount = (TextView) findViewById(R.id.comment_count);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.comment_list);
		mRefreshListView.setOnRefreshListener(CommentListActivity.this);
		mCommentListView = mRefreshListView.getRefreshableView();
		mCommentListView.setOnScrollListener(CommentListActivity.this);
		// The memory cache belongs to the application, so other screens share it.
		mMemoryCache = ((ModHaoBuyApplication) getApplication())
				.getMemoryCache();
	}

	private void initView() {
		if (getIntent() != null) {
			mTitle.setText(getIntent().getStringExtra("title"));
			SpannableStringBuilder sb = new SpannableStringBuilder(getString(
					R.string.comment_count, getIntent().getIntExtra("count", 0)));
			// Characters from index 5 up to the last one get size 21, and index 5 to the end gets
			// the price red color.
			sb = StringUtils2.setSizeSpannable(sb, 21, 5, sb.length()-1);
			sb = StringUtils2.setColorSpannable(sb, getResources().getColor(R.color.price_red_color), 5, sb.length());
			mCommentCount.setText(sb);
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// The refresh indicator is stopped on every callback, whether or not the reply can be
		// used.
		if (mRefreshListView != null) {
			mRefreshListView.onRefreshComplete();
		}
		// Only flag 300 replies are parsed here, and every other flag goes to the base class.
		if (flag == 300) {
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				GoodsCommLstResponse gcr = (GoodsCommLstResponse) Json.getJsonObject(gson, jsonData,
						GoodsCommLstResponse.class);
				if (gcr != null) {
					// page is raised before the branch. For the first reply page goes from 1 to 2,
					// there is no adapter, and the reply's list becomes the data. For the second
					// reply page goes from 2 to 3, and since 3 > 2 the items are appended.
					if (gcr.getComms() != null && gcr.getComms().size() > 0) {
						page++;
						if (mCommentListView.getAdapter() == null) {
							mCommentListData = gcr.getComms();
							mCommentListView.setAdapter(mCommentAdapter);
						} else if (page > 2) {
							mCommentListData.addAll(gcr.getComms());
							mCommentAdapter.notifyDataSetChanged();
							// Restores the position saved in onScrollStateChanged, so the list
							// does not jump after notifyDataSetChanged.
							mCommentListView.setSelectionFromTop(mFirstItem,
									mFirstItemTop);
						}
					} else {
						// An empty reply shows a toast when comments are already on screen. On the
						// first load it hides the list, because the product has no comments.
						if (mCommentListView.getAdapter() != null) {
							CustomToast.showToast(this, "亲，已无更多评论", 1);
						} else {
							mRefreshListView.setVisibility(View.GONE);
						}
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}

	/**
	 * Does nothing when there is no good id. The cache key joins the id, page and size, so id "A1"
	 * with page 2 and size 6 gives "A126". The last argument is true only for page 1.
	 */
	private void SendCommentListRequest(int page, int size) {
		if (!StringUtils2.isEmpty(mGoodId)) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("page", page);
				jo.put("size", size);
				jo.put("good_id", mGoodId);
				if (page > 1) {
					SendHttpRequest(jo, "/services/goods/commlst",
							jo.getString("good_id") + jo.getInt("page")
									+ jo.getInt("size"), false);
				} else {
					SendHttpRequest(jo, "/services/goods/commlst",
							jo.getString("good_id") + jo.getInt("page")
									+ jo.getInt("size"), true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		default:
			break;
		}
	}

	/**
	 * The scale makes the shorter side equal to mImageWidth. A 400x300 bitmap with a width of 166
	 * gets 166/300 ≈ 0.553, which gives about 221x166, and CENTER crops the overflow to fit the
	 * square view.
	 */
	@Override
	public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
		if (iv != null && bitmap != null) {
			float scale;
			if (bitmap.getWidth() > bitmap.getHeight()) {
				scale = (float) mImageWidth / bitmap.getHeight();
			} else {
				scale = (float) mImageWidth / bitmap.getWidth();
			}
			Bitmap scaleBitmap = GraphicsUtils.scaleBitmapNotRecycle(
					bitmap, scale);
			iv.setScaleType(ScaleType.CENTER);
			iv.setImageBitmap(scaleBitmap);
		}
	}

	@Override
	public void onRefresh(int flag) {
		SendCommentListRequest(page, size);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			mFirstItem = view.getFirstVisiblePosition();
			// The first child's top is in pixels and can be negative when that row is partly
			// scrolled off.
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
