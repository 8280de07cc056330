/*
 * Shows the sub-level view of one goods category: it reads class_id and title from the launching
 * intent, requests that class's sub-classes, and fills two widgets from the reply. Hot goods
 * become square pages in a ViewPager sized so that three fit across the screen. Sub-classes become
 * a ListView whose rows open ProductShowActivity. initData must run before initView, because the
 * request sent at the end of initView is answered in OnCallback, which uses the views and both
 * adapters that initData creates. Tapping a loaded hot-good image passes the good id stored on
 * that image to EnterGoodDetail.
 */
package com.eldero.mall.custom.category.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.product.activity.ProductShowActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.good.GoodsBasicInfo;
import com.solrabex.server.pojo.good.GoodsClass;
import com.solrabex.server.pojo.good.GoodsClassResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryThreeLevelActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout mViewPagerContainer;
	private ViewPager mViewPager;
	private ListView mCategoryList;
	private TextView mTitle;

	/**
	 * Number of pages meant to fit across the screen; getViewPagerWidth divides the width by it
	 * and charges one page margin per page.
	 */
	private final static int TOP_IMG_SHOW_COUNT = 3;

	/**
	 * Stays 0 when the intent has no extras, and SendCategoryRequest sends nothing for 0.
	 */
	private int mClassId;
	private String title;

	private CategoryPagerAdapter mPagerAdapter;
	private CategoryBaseAdapter mBaseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_three_level);
		// Registers mImageLoad, which turns each loaded hot-good image into a link to that good's
		// detail.
		setImageLoadListener(mImageLoad);
		initData();
		initView();
	}

	private void initData() {

		if (getIntent().getExtras() != null) {
			mClassId = getIntent().getExtras().getInt("class_id");
			title = getIntent().getExtras().getString("title");
		}

		findViewById(R.id.back).setOnClickListener(this);

		mTitle = (TextView) findViewById(R.id.category_three_level_title);
		mViewPager = (ViewPager) findViewById(R.id.category_viewpager);
		mViewPager
				.setOnPageChangeListener(new MyOnPageChangeListener());

		mViewPagerContainer = (RelativeLayout) findViewById(R.id.category_top_img);

		// Forward touches on the container to the pager so the side pages can be swiped too
		mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				// The container reports whatever the pager reports, so it consumes a gesture only
				// when the pager does.
				return mViewPager.dispatchTouchEvent(event);
			}
		});

		mViewPagerContainer.setFocusableInTouchMode(true);
		mViewPagerContainer.requestFocus();
		mPagerAdapter = new CategoryPagerAdapter();

		mCategoryList = (ListView) findViewById(R.id.category_three_list);

		mBaseAdapter = new CategoryBaseAdapter();
	}

	private void SendCategoryRequest() {
		if (mClassId != 0) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("class_id", mClassId);
				// The class id, converted to a String, also goes out as the tag argument of the
				// request.
				SendHttpRequest(jo, "/services/goodsclass/getsubclass",
						jo.getInt("class_id") + "", true);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	private void initView() {

		initViewPager();

		if (!StringUtils2.isEmpty(title)) {
			mTitle.setText(title);
		}

		SendCategoryRequest();

	}
	


	/**
	 * Width of one square page: screen width minus twice the side padding, minus the visible
	 * remainder, minus one margin per page, divided by TOP_IMG_SHOW_COUNT and truncated. Example:
	 * a 1080 px screen with 20 padding, 60 remainder and 10 margin gives (1080 - 40 - 60 - 30) / 3
	 * = 316.
	 */
	private int getViewPagerWidth() {
		return (int) ((AndroidUtils.getScreenWidth(this) - 2
				* getResources().getDimension(R.dimen.scrollview_padding)
				- getResources().getDimension(R.dimen.page_remain) - getResources()
				.getDimension(R.dimen.page_margin)
				* (TOP_IMG_SHOW_COUNT)) / TOP_IMG_SHOW_COUNT);
	}

	private void initViewPager() {
		// The pager is given the same square size as each page, and the pages are separated by
		// page_margin pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getViewPagerWidth(),
				getViewPagerWidth());
		mViewPager.setLayoutParams(params);

		mViewPager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.page_margin));

	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is parsed here; every other flag goes to BaseActivity's handler. An empty
		// body leaves the screen unchanged.
		if (flag == 300) {
			String jsonData = getResponseData(is);

			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				GoodsClassResponse gr = (GoodsClassResponse) Json.getJsonObject(gson, jsonData,
						GoodsClassResponse.class);
				if (gr != null) {

					if (gr.getHot_goods() != null
							&& gr.getHot_goods().size() > 0) {

						// Builds one page per hot good, sized to the pager's square. The
						// GoodsBasicInfo is kept as the view tag so CategoryPagerAdapter.update
						// can bind it when the page is instantiated.
						List<View> list = new ArrayList<View>();

						for (GoodsBasicInfo gi : gr.getHot_goods()) {

							View view = getLayoutInflater().inflate(
									R.layout.category_three_top_item, null);

							ViewPager.LayoutParams params = new ViewPager.LayoutParams();
							params.width = getViewPagerWidth();
							params.height = params.width;
							view.setLayoutParams(params);

							view.setTag(gi);

							list.add(view);
						}

						mPagerAdapter.setViewList(list);

						// With the off-screen limit equal to the page count, every page stays
						// within range, so no page is destroyed while scrolling.
						mViewPager.setOffscreenPageLimit(list.size());

						// The adapter is attached only after its list is filled, because getCount
						// reads that list and would fail on null.
						mViewPager.setAdapter(mPagerAdapter);
						

					} else {
						// With no hot goods, the whole top image area is removed from the layout.
						findViewById(R.id.category_three_top_img).setVisibility(
								View.GONE);
					}

					if (gr.getSub_classes() != null
							&& gr.getSub_classes().size() > 0) {
						// As with the pager, the data is set before the adapter is attached.
						mBaseAdapter.setListData(gr.getSub_classes());
						mCategoryList.setAdapter(mBaseAdapter);
					} else {
						mCategoryList.setVisibility(View.GONE);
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

		}
	}

	/**
	 * Pages are the views prebuilt in OnCallback; this adapter only binds and attaches them. The
	 * page object is the view itself, which isViewFromObject checks by identity.
	 */
	private class CategoryPagerAdapter extends PagerAdapter {
		private List<View> mList;

		public void setViewList(List<View> list) {
			mList = list;

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Binding runs on every instantiation, so a re-added page reloads its image and price
			// from its GoodsBasicInfo tag.
			update(position);
			((ViewPager) container).addView(mList.get(position), position);
			return mList.get(position);
		}

		private void update(int position) {
			View view = mList.get(position);

			GoodsBasicInfo gi = (GoodsBasicInfo) view.getTag();

			ImageView hot_img = (ImageView) view.findViewById(R.id.three_img);
			// mImageLoad's click handler reads this good id back as an Integer.
			hot_img.setTag(gi.getGood_id());
			TextView hot_price = (TextView) view.findViewById(R.id.price);
			OnImageLoad(hot_img, gi.getPic_1(), position,
					R.drawable.default_bg, null);

			hot_price.setText(getString(R.string.price, gi.getHao_price()));
		}
	}

	/**
	 * Rows are the response's sub-classes; a row click opens ProductShowActivity for that row's
	 * class.
	 */
	private class CategoryBaseAdapter extends BaseAdapter {
		private List<GoodsClass> mList;

		public void setListData(List<GoodsClass> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.category_three_item, null);
			}
			TextView name = (TextView) convertView
					.findViewById(R.id.category_name);
			name.setText(mList.get(position).getClass_nm());

			// The first row gets the top background. The second row gets the user-centre middle
			// background only when there are more than two rows. The last row gets the bottom
			// background, and the rest get category_three_center_click. Four rows give: up, user
			// centre, category centre, down. Two rows give: up, down.
			if (position == 0) {
				convertView.setBackgroundResource(R.drawable.user_center_item_up_click);
			} else if (mList.size() > 2 && position == 1) {
				convertView
						.setBackgroundResource(R.drawable.user_center_item_center_click);
			} else if (position == mList.size() - 1) {
				convertView
						.setBackgroundResource(R.drawable.user_center_item_down_click);
			} else {
				convertView
						.setBackgroundResource(R.drawable.category_three_center_click);
			}
			// Name and class id are stored on the row itself, so the click listener reads the
			// values of the row as currently bound, even after the view is recycled.
			convertView.setTag(R.id.tag_first, mList.get(position).getClass_nm());
			convertView.setTag(R.id.tag_second, mList.get(position).getClass_id());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = new Intent();
					intent.setClass(CategoryThreeLevelActivity.this,
							ProductShowActivity.class);
					intent.putExtra("title", (String) v.getTag(R.id.tag_first));
					// The class id is sent as a String under the activity_id key.
					intent.putExtra("activity_id", v.getTag(R.id.tag_second)+"");
					startNewActivity(intent);
				}
			});
			return convertView;
		}
	}

	public ImageLoadListener mImageLoad = new ImageLoadListener() {

		// Only an image that actually received a bitmap is stretched with FIT_XY and made
		// clickable. The click reads the good id tag set in CategoryPagerAdapter.update.
		@Override
		public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap,
				View view) {

			if (iv != null && bitmap != null) {
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageBitmap(bitmap);

				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						EnterGoodDetail((Integer) v.getTag());
					}
				});
			}
		}
	};

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Invalidates the container on every scroll step so it is redrawn while the pages
			// move.
			if(mViewPagerContainer != null){
				mViewPagerContainer.invalidate();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
