/*
 * Shows the search results screen for a keyword passed in the launching intent. onCreate loads the
 * layout, initData reads the keyword and binds the views, and initView sets the title, builds the
 * sort bar and prepares a request in latest-first order. The sort bar inflates one item per sort
 * and tags each item with its index, and selectProductShowSort restyles every item by comparing
 * that tag with the chosen index. initData must run before initView, because initView uses the
 * views and the keyword that initData sets.
 */
package com.eldero.mall.custom.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页面
 * 
 */
public class SearchResultActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 搜索关键词
	 */
	private String search_content;

	private TextView mTitle;

	private LinearLayout mSortLayout;

	private int page = 1;

	private static final int size = 10;

	private static final int SORT_COUNT = 3;
	/**
	 * 最新
	 */
	private static final int SORT_LATEST = 0;
	/**
	 * 销量
	 */
	private static final int SORT_SALES = 1;
	/**
	 * 价格
	 */
	private static final int SORT_PRICE = 2;

	/**
	 * These tags name the sort choices passed to SendSearchProductRequest, which maps each one to
	 * an order_gb code; price has separate up and down tags.
	 */
	private static final String SORT_SALES_TAG = "sort_sales";

	private static final String SORT_LATEST_TAG = "sort_latest";

	private static final String SORT_PRICE_UP_TAG = "sort_price_up";

	private static final String SORT_PRICE__DOWN_TAG = "sort_price_down";

	/**
	 * SORT_NAME and SORT_UNSELECT_IMG hold one entry for each of the SORT_COUNT sorts, in the
	 * order of the sort index constants.
	 */
	private static final int[] SORT_NAME = { R.string.sort_latest,
			R.string.sort_sales, R.string.sort_price };

	private static final int[] SORT_SELECT_IMG = { R.drawable.sort_latest_select,
			R.drawable.sort_sales_select};

	private static final int[] SORT_UNSELECT_IMG = { R.drawable.sort_latest_unselect,
			R.drawable.sort_sales_unselect,
			R.drawable.sort_price_unselect };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		initData();
		initView();

	}

	/**
	 * 初始化界面数据
	 */
	private void initData() {

		// The keyword is read only when the intent carries extras; otherwise search_content stays
		// null and initView leaves the title unset and builds no request.
		if (getIntent().getExtras() != null) {

			search_content = getIntent().getStringExtra("search_result");
		}
		findViewById(R.id.back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.search_result_title);
		mSortLayout = (LinearLayout) findViewById(R.id.sort_layout);

	}

	/**
	 * 初始化界面
	 */
	private void initView() {

		if (!StringUtils2.isEmpty(search_content)) {
			mTitle.setText(search_content);
		}
		initProductShowSort();
		SendSearchProductRequest(SORT_LATEST_TAG);

	}

	private void SendSearchProductRequest(String sort) {

		// No JSON is built without a keyword. For example, the tag sort_price_down puts order_gb
		// "30" and sort_price_up puts "31"; an unknown tag leaves order_gb out.
		if (!StringUtils2.isEmpty(search_content)) {

			JSONObject jo = new JSONObject();
			try {

				jo.put("content", search_content);

				if (SORT_LATEST_TAG.equals(sort)) {
					jo.put("order_gb", "10");
				} else if (SORT_SALES_TAG.equals(sort)) {
					jo.put("order_gb", "20");
				} else if (SORT_PRICE__DOWN_TAG.equals(sort)) {
					jo.put("order_gb", "30");
				} else if (SORT_PRICE_UP_TAG.equals(sort)) {
					jo.put("order_gb", "31");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	private void initProductShowSort() {

		for (int i = 0; i < SORT_COUNT; i++) {

			View sortView = getLayoutInflater().inflate(R.layout.sort_item,
					null);
			TextView sortName = (TextView) sortView.findViewById(R.id.sort_txt);
			// Width 0 with weight 1 splits the bar evenly among the items, and the height is the
			// bitmap height of the live_time_bg drawable.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					GraphicsUtils.getBitmapHeight(this,
							R.drawable.live_time_bg), 1);
			sortView.setLayoutParams(params);
			sortName.setText(SORT_NAME[i]);
			// selectProductShowSort compares this index tag with the chosen sort to decide which
			// item to highlight.
			sortView.setTag(i);
			sortView.setOnClickListener(this);
			mSortLayout.addView(sortView);
		}
		selectProductShowSort(SORT_LATEST);
	}

	private void selectProductShowSort(int sort) {

		for (int i = 0; i < mSortLayout.getChildCount(); i++) {

			View sortView = mSortLayout.getChildAt(i);
			ImageView sortImg = (ImageView) sortView.findViewById(R.id.sort_img);
			TextView sortTxt = (TextView) sortView.findViewById(R.id.sort_txt);
			ImageView sortSelect = (ImageView) sortView
					.findViewById(R.id.sort_item_select);
			// The matching item gets the selected icon, the highlight colour and a visible marker,
			// and all other items are reset, so calling this again moves the highlight.
			if (sort == (Integer) sortView.getTag()) {
				sortImg.setImageResource(SORT_SELECT_IMG[i]);
				sortTxt.setTextColor(getResources().getColor(
						R.color.product_show_sort_color));
				sortSelect.setVisibility(View.VISIBLE);
			} else {
				sortImg.setImageResource(SORT_UNSELECT_IMG[i]);
				sortTxt.setTextColor(getResources().getColor(
						R.color.darker_gray));
				sortSelect.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onClick(View view) {
		// Each click is reported to the NBS event trace before it is dispatched by view id.
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {

		case R.id.back:
			back();
			break;

		}

	}

}
