/*
 * Shows one complaint: the complaint id, order id and product passed in the intent, plus a
 * progress list fetched from the server. onCreate registers the image listener, initData reads the
 * extras and binds the views, and initView sends the progress request and loads the product image
 * and name. The response arrives in OnCallback, which parses it into ComplaintListInfo, stores the
 * steps in mDataList and attaches mLogisticsAdapter, or shows the no-message view when there are
 * no steps. The adapter draws the first step in red with a red dot and every later step in gray.
 */
package com.eldero.mall.custom.usercenter.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.ProductInfo;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.entity.ComplaintListInfo;
import com.eldero.mall.entity.ComplaintObjectBean;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView orderId;

	private TextView complaint_id;

	private ImageView mPrdImg;

	private TextView mPrdName;

	private TextView mPrdNum;

	private TextView mPrdPrice;

	private String cust_id, order_id;

	private String c_id;

	private ListView mLogisticsList;

	private ProductInfo mPi;

	/**
	 * 投诉进度集合
	 */
	private List<ComplaintObjectBean> mDataList;

	/**
	 * OnImageLoad calls in this activity use this listener; it applies the bitmap only when both
	 * the view and the bitmap are non-null, stretching the image to fill the view.
	 */
	private ImageLoadListener mImageLoad = new ImageLoadListener() {

		@Override
		public void onImageLoad(Integer index, ImageView iv, Bitmap bitmap,
				View v) {

			if (iv != null && bitmap != null) {

				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageBitmap(bitmap);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_info);
		setImageLoadListener(mImageLoad);
		initData();
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initData() {

		// Without extras all four values stay null: the id text views get null text, no request is
		// sent and no product is shown.
		if (getIntent().getExtras() != null) {

			cust_id = getIntent().getStringExtra("cust_id");
			c_id = getIntent().getStringExtra("complaint_id");
			order_id = getIntent().getStringExtra("order_id");
			mPi = (ProductInfo) getIntent().getSerializableExtra("product_info");

		}
		//主页面title控件
		findViewById(R.id.back).setOnClickListener(this);
		//投诉编号
		complaint_id = (TextView) findViewById(R.id.rtn_id);
		complaint_id.setText(c_id);
		orderId = (TextView) findViewById(R.id.order_id);
		orderId.setText(order_id);
		//商品图片
		mPrdImg = (ImageView) findViewById(R.id.prd_img);
		//商品名称
		mPrdName = (TextView) findViewById(R.id.prd_name);
		//物流Listitem
		mLogisticsList = (ListView) findViewById(R.id.logistics_list);
		// Making the top info view focusable in touch mode and then requesting focus gives it the
		// initial focus when the screen opens.
		findViewById(R.id.search_logistics_top_info)
				.setFocusableInTouchMode(true);
		findViewById(R.id.search_logistics_top_info).requestFocus();
		findViewById(R.id.logistics_product_layout).setOnClickListener(this);

	}

	private void sendSearchLogisticsRequest() {

		// The request needs both the customer id and the complaint id; if either is empty nothing
		// is sent and the list gets no adapter. The request tag is c_id followed by cust_id, so
		// "C1" and "42" give "C142".
		if (!StringUtils2.isEmpty(cust_id) && !StringUtils2.isEmpty(c_id)) {

			JSONObject jo = new JSONObject();
			try {

				jo.put("cust_id", cust_id);
				jo.put("cmplt_id", c_id);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			SendHttpRequest(jo, "/services/custom/complaintobject", c_id + cust_id, true);
		}
	}

	private void initView() {
		sendSearchLogisticsRequest();
		if (mPi != null) {

			OnImageLoad(mPrdImg, mPi.getImage_url(), 0, R.drawable.default_bg,
					null);
			mPrdName.setText(mPi.getGood_name());
		}
	}

	@Override
	public void OnCallback(int code, InputStream is, String tag) {

		// Code 300 is handled here as a successful response; any other code goes to the base
		// class.
		if (code == 300) {

			String result = getResponseData(is);
			Log.i("aaaaaa", result);
			if (!StringUtils2.isEmpty(result)) {

				Gson gson = new Gson();
				ComplaintListInfo clif = (ComplaintListInfo) Json.getJsonObject(gson, result,
						ComplaintListInfo.class);

				if (clif != null) {

					// The adapter is attached only after mDataList holds at least one step, so
					// getCount never runs against a null list.
					if (clif.getComplaint()!=null && clif.getComplaint().size() > 0) {

						mDataList = clif.getComplaint();
						mLogisticsList.setAdapter(mLogisticsAdapter);
						mLogisticsAdapter.notifyDataSetChanged();
					}else{
						findViewById(R.id.no_message).setVisibility(View.VISIBLE);
					}

				}
			}
		} else {

			super.OnCallback(code, is, tag);
		}

	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {

		case R.id.back:
			back();
			break;
		case R.id.logistics_product_layout:
			if (mPi != null) {
				// The product id is held as a string and parsed to an int for the detail screen.
				EnterGoodDetail(Integer.parseInt(mPi.getGood_id()));
			}
			break;
		}
	}
	
	/**
	 * 投诉进度适配器
	 */
	private BaseAdapter mLogisticsAdapter = new BaseAdapter() {

		@Override
		public int getCount() {

			return mDataList.size();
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

			// Rows are recycled: a new row inflates logistics_item and caches its views in a
			// ViewHolder stored as the tag, and a recycled row reuses that holder.
			if (convertView == null) {

				vh = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.logistics_item, null);
				vh.logisticsDot = (ImageView) convertView
						.findViewById(R.id.logistics_dot_img);
				vh.logisticsContent = (TextView) convertView
						.findViewById(R.id.logistics_content);
				vh.logisticsTime = (TextView) convertView
						.findViewById(R.id.logistics_time);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Position 0, the first step in the server's order, gets the red colour and the red
			// dot; every other row is reset to gray, which recycled rows need.
			if (position == 0) {
				setDotLayoutParams(0, vh.logisticsDot);
				vh.logisticsContent.setTextColor(getResources().getColor(
						R.color.price_red_color));
				vh.logisticsTime.setTextColor(getResources().getColor(
						R.color.price_red_color));
			} else {
				setDotLayoutParams(1, vh.logisticsDot);
				vh.logisticsContent.setTextColor(getResources().getColor(
						R.color.light_gray));
				vh.logisticsTime.setTextColor(getResources().getColor(
						R.color.light_gray));
			}
			// An empty step shows a placeholder text instead, while the time is always shown as
			// received.
			if (StringUtils2.isEmpty((mDataList.get(position).getStep()))) {
				vh.logisticsContent.setText("暂无信息");
			} else {
				vh.logisticsContent.setText(mDataList.get(position)
						.getStep());
			}
			vh.logisticsTime.setText(mDataList.get(position)
					.getTime());
			return convertView;
		}

		/**
		 * 设置点图展示样式 0表示红点 1表示灰点
		 */
		private void setDotLayoutParams(int type, ImageView logDot) {

			// The view's existing layout params are changed and applied again, with width and
			// height both taken from one dimension so the dot stays square.
			ViewGroup.LayoutParams params = logDot.getLayoutParams();
			if (type == 0) {

				params.width = (int) getResources().getDimension(
						R.dimen.logistics_red_dot);
				params.height = params.width;
				logDot.setLayoutParams(params);
				logDot.setImageResource(R.drawable.logistics_red_dot);

			} else {

				params.width = (int) getResources().getDimension(
						R.dimen.logistics_gray_dot);
				params.height = params.width;
				logDot.setLayoutParams(params);
				logDot.setImageResource(R.drawable.logistics_gray_dot);

			}
		}

		class ViewHolder {

			ImageView logisticsDot;
			TextView logisticsContent;
			TextView logisticsTime;

		}
	};
}
