/*
 * Shows a paged, pull-to-refresh list of limit-buy goods and opens a product's detail screen when
 * a row is tapped. onCreate wires up the list, adds a header row and requests page 1; each pull
 * requests the current value of page, and OnCallback parses the reply. On the first non-empty page
 * it installs the adapter; on later pages it appends to mLimitGoodsList. The page counter advances
 * only after a non-empty page arrives, so a failed or empty reply lets the next pull retry the
 * same page. The scroll listener records the top row and its offset so the list can be put back in
 * place after rows are appended.
 */
package com.eldero.mall.custom.home.dreamvoice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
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

/**
 * 限购
 * 
 */
public class LimitBuyActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, ImageLoadListener, AbsListView.OnScrollListener {
	/** 每页商品个数 */
	private static final int size = 5;
	private PullToRefreshListView mRefreshListView;
	/**
	 * Inner list of mRefreshListView; its position 0 is the header added in initView, so goods
	 * rows start at position 1.
	 */
	private ListView mLimitBuyListView;

	/** 最上方的限购商品与父布局的顶部保持一个距离 */
	private int mFirstItem = 0;
	/**
	 * Pixel offset of that row's top edge, captured together with mFirstItem when scrolling stops
	 * and restored after new rows are appended.
	 */
	private int mFirstItemTop = 0;

	/** 列表数据 */
	private List<GoodsListInfo> mLimitGoodsList;

	/**
	 * Next page to request, counted from 1; raised in OnCallback only after a non-empty page is
	 * received.
	 */
	private int page = 1;
	/**
	 * Binds mLimitGoodsList to rows; it is attached only after the first non-empty reply, so a
	 * null adapter on the list means nothing has loaded yet.
	 */
	private BaseAdapter mLimitBuyAdapter = new BaseAdapter() {
		private void setLimitImgHeight(ImageView iv) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iv.getLayoutParams();
			// Height is the screen width minus the side margin taken twice, truncated to int; e.g.
			// a 1080px screen with a 24px margin gives 1032px.
			param.height = (int) (AndroidUtils.getScreenWidth(LimitBuyActivity.this) - getResources().getDimension(R.dimen.limit_buy_img_margin) * 2);
			iv.setLayoutParams(param);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.limit_buy_item, null);
				holder = new ViewHolder();
				holder.limit_img = (ImageView) convertView.findViewById(R.id.limit_buy_img);
				/** 设置商品图片高度是彼此相等 */
				setLimitImgHeight(holder.limit_img);
				holder.limit_discount = (TextView) convertView.findViewById(R.id.limit_discount_txt);
				holder.limit_prd_name = (TextView) convertView.findViewById(R.id.prd_name);
				holder.limit_hao_price = (TextView) convertView.findViewById(R.id.hao_price);
				holder.limit_market_price = (TextView) convertView.findViewById(R.id.market_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so every field is rebound here. Discount and name are cleared
			// when empty, so a recycled row does not keep the previous item's text for those two
			// views.
			OnImageLoad(holder.limit_img, mLimitGoodsList.get(position).getPic_1(), position, R.drawable.default_bg, null);
			if (!StringUtils2.isEmpty(mLimitGoodsList.get(position).getDiscount())) {
				// For a discount of "8.5" the text is "8.5折": characters 0 to 2 get size 14 and
				// the last character, 折, gets size 11.
				SpannableStringBuilder builder = new SpannableStringBuilder(mLimitGoodsList.get(position).getDiscount() + "折");
				StringUtils2.setSizeSpannable(builder, 14, 0, builder.length() - 1);// 折扣数字大小14px
				StringUtils2.setSizeSpannable(builder, 11, builder.length() - 1, builder.length());// 折大小为11px
				holder.limit_discount.setText(builder);
			} else {
				holder.limit_discount.setText("");
			}
			if (!StringUtils2.isEmpty(mLimitGoodsList.get(position).getGood_nm())) {
				holder.limit_prd_name.setText(mLimitGoodsList.get(position).getGood_nm());
			} else {
				holder.limit_prd_name.setText("");
			}
			holder.limit_hao_price.setText(getString(R.string.price, mLimitGoodsList.get(position).getHao_price()));
			holder.limit_market_price.setText(getString(R.string.price, mLimitGoodsList.get(position).getMarket_price()));
			// setFlags replaces every flag on this paint, so it sets strike-through plus
			// anti-aliasing on each bind.
			holder.limit_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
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
			// Returns zero both for a list that was never loaded and for an empty one.
			return mLimitGoodsList != null && mLimitGoodsList.size() > 0 ? mLimitGoodsList.size() : 0;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limit_buy);
		setImageLoadListener(this);
		// initData must run before initView, because initView adds the header to the list view
		// that initData looks up.
		initData();
		initView();
		SendLimitBuyRequest(page, size);
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.limit_buy_list);
		mLimitBuyListView = mRefreshListView.getRefreshableView();
		mRefreshListView.setOnRefreshListener(this);
		mLimitBuyListView.setOnScrollListener(this);
		mLimitBuyListView.setOnItemClickListener(mOnItemClickListener);
	}

	private void initView() {
		mLimitBuyListView.addHeaderView(getLayoutInflater().inflate(R.layout.limit_buy_head, null));
	}

	/**
	 * Builds the goods list query for one page; the parameters shadow the fields of the same name.
	 * The third argument joins every request value in order, and only page 1 passes true as the
	 * last flag.
	 */
	private void SendLimitBuyRequest(int page, int size) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("goods_list_gb", "40");
			jsonObject.put("content_id", "");
			jsonObject.put("order_gb", "");
			jsonObject.put("page", page);
			jsonObject.put("size", size);
			jsonObject.put("cust_id", Cache.getInstance().getmCustId(this));
			if (page == 1) {
				SendHttpRequest(jsonObject, "/services/goods/goodslist", jsonObject.getString("goods_list_gb") + jsonObject.getString("content_id") + jsonObject.getString("order_gb") + jsonObject.getString("page") + jsonObject.getString("size") + jsonObject.getString("cust_id"), true);
			} else {
				SendHttpRequest(jsonObject, "/services/goods/goodslist", jsonObject.getString("goods_list_gb") + jsonObject.getString("content_id") + jsonObject.getString("order_gb") + jsonObject.getString("page") + jsonObject.getString("size") + jsonObject.getString("cust_id"), false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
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

	@Override
	public void onRefresh(int flag) {
		// Requests the current page, which after a successful load is already the next unloaded
		// page.
		SendLimitBuyRequest(page, size);
	}

	@Override
	public void onImageLoad(Integer t, ImageView view, Bitmap bitmap, View parentView) {
		if (view != null && bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}

	@Override
	public void OnCallback(int status, InputStream inputStream, String msg) {
		// The pull indicator is stopped first, whatever the status, so it stops after error
		// replies too.
		if (mRefreshListView != null) {
			mRefreshListView.onRefreshComplete();
		}
		// Only status 300 is parsed here; every other status is passed to the base class.
		if (status == 300) {
			String jsonData = getResponseData(inputStream);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				GoodsListResponse gr = (GoodsListResponse) Json.getJsonObject(gson, jsonData, GoodsListResponse.class);
				if (gr != null && gr.getGoodsList() != null && gr.getGoodsList().size() > 0) {
					/** 当返回的数据不为空的时候，设置“没有限购商品”隐藏 */
					findViewById(R.id.no_limit_product).setVisibility(View.GONE);
					/** 加载下一页 */
					page += 1;
					// A null adapter marks the first successful load: the returned list itself
					// becomes the backing list, and later pages are added to it.
					if (mLimitBuyListView.getAdapter() == null) {
						mLimitGoodsList = gr.getGoodsList();
						mLimitBuyListView.setAdapter(mLimitBuyAdapter);
					} else {
						mLimitGoodsList.addAll(gr.getGoodsList());
						mLimitBuyAdapter.notifyDataSetChanged();
						// Restores the row and offset saved when scrolling last stopped, so
						// appending does not move the rows already on screen.
						mLimitBuyListView.setSelectionFromTop(mFirstItem, mFirstItemTop);
					}
				} else {
					// An empty reply before anything has loaded means there are no goods at all;
					// after a load it means the pages have run out.
					if (mLimitBuyListView.getAdapter() == null) {
						/** 显示“没有限购商品” */
						findViewById(R.id.no_limit_product).setVisibility(View.VISIBLE);
						mLimitBuyListView.setVisibility(View.GONE);
					} else {
						CustomToast.showToast(this, "亲，已无更多限购商品", 1);
					}
				}
			}
		} else {
			super.OnCallback(status, inputStream, msg);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Saved only when scrolling stops; the position counts the header too, which is what
			// setSelectionFromTop expects.
			mFirstItem = view.getFirstVisiblePosition();
			mFirstItemTop = view.getChildAt(0).getTop();
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/** 点击限购条目，进入商品详情 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position 0 is the list header
			if (mLimitGoodsList != null && position > 0 && mLimitGoodsList.size() > position - 1) {
				// Tapping list position 3 opens the goods at index 2, since the header takes
				// position 0.
				Intent intent = new Intent();
				intent.setClass(LimitBuyActivity.this, GoodDetailActivity.class);
				intent.putExtra("good_id", mLimitGoodsList.get(position - 1).getGood_id());
				startNewActivity(intent);
			}
		}
	};

	/**
	 * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		private ImageView limit_img;
		private TextView limit_prd_name;
		private TextView limit_discount;
		private TextView limit_hao_price;
		private TextView limit_market_price;
	}
}
