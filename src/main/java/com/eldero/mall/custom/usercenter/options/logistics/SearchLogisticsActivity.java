/*
 * Shows the delivery status of one order line: the product handed over by the caller, then the
 * carrier name, the tracking number and a timeline of delivery events. Order id, order sequence
 * and product come from the launching intent. The delivery request is sent only when both ids are
 * present, and OnCallback fills the header fields and attaches the timeline adapter. The first
 * timeline row is styled with a larger red dot and red text, the rest in gray, and tapping the
 * product opens its detail page.
 */
package com.eldero.mall.custom.usercenter.options.logistics;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.solrabex.server.pojo.delivery.DeliveryResponse;
import com.solrabex.server.pojo.delivery.MyDeliveryInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLogisticsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mExpressId;
    private TextView mLogisticsId;
    private ImageView mPrdImg;
    private TextView mPrdName;
    private TextView mPrdPrice;
    private TextView mPrdNum;
    private ListView mLogisticsList;

    private String mOrderId;
    private String mOrderSeq;
    /**
     * Timeline rows from the latest response. getCount reads this list's size directly, so the
     * adapter is attached only after the list is assigned.
     */
    private List<MyDeliveryInfo.DataBean> mDataList;
    /**
     * Product passed in the intent; it stays null when the intent has no extras, and then the
     * product views are left unfilled.
     */
    private ProductInfo mPi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_logistics);
        // The image listener is registered before initView starts the product image load, so a
        // handler is in place when a bitmap arrives.
        setImageLoadListener(mImageLoad);
        initData();
        initView();
    }

    private ImageLoadListener mImageLoad = new ImageLoadListener() {
        @Override
        public void onImageLoad(Integer t, ImageView iv, Bitmap bitmap, View view) {
            // Callbacks without a target view or a bitmap leave the image view unchanged.
            if (iv != null && bitmap != null) {
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageBitmap(bitmap);
            }
        }
    };

    private void initData() {
        // The three extras are read only when the intent carries extras; otherwise they stay null,
        // and both the request and the product section are skipped.
        if(getIntent().getExtras() != null) {
            mOrderId = getIntent().getStringExtra("ord_id");
            mOrderSeq = getIntent().getStringExtra("ord_seq");
            mPi = (ProductInfo) getIntent().getSerializableExtra("product_info");
        }
        findViewById(R.id.back).setOnClickListener(this);
        mExpressId = (TextView) findViewById(R.id.express_id);
        mLogisticsId = (TextView) findViewById(R.id.logistics_id);
        mPrdImg = (ImageView) findViewById(R.id.prd_img);
        mPrdName = (TextView) findViewById(R.id.prd_name);
        mPrdPrice = (TextView) findViewById(R.id.prd_price);
        mPrdNum = (TextView) findViewById(R.id.prd_num);
        mLogisticsList = (ListView) findViewById(R.id.logistics_list);
        // In touch mode, requestFocus succeeds only on views that are focusable in touch mode, so
        // the flag is set first to let the top info view take the initial focus.
        findViewById(R.id.search_logistics_top_info).setFocusableInTouchMode(true);
        findViewById(R.id.search_logistics_top_info).requestFocus();

        findViewById(R.id.logistics_product_layout).setOnClickListener(this);
    }

    private void sendSearchLogisticsRequest() {
        // Both ids are required; if either is null or empty, no request is made and the delivery
        // fields keep their layout defaults.
        if(!StringUtils2.isEmpty(mOrderId) && !StringUtils2.isEmpty(mOrderSeq)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("ord_id", mOrderId);
                jo.put("ord_seq", mOrderSeq);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is sent even if building the JSON threw. Its third argument is the order
            // id followed by the sequence, so O and 3 give "O3".
            SendHttpRequest(jo, "/services/myhao24/deliveryinfo", mOrderId + mOrderSeq, true);
        }
    }

    private void initView() {
        sendSearchLogisticsRequest();

        if(mPi != null) {
            OnImageLoad(mPrdImg, mPi.getImage_url(), 0, R.drawable.default_bg, null);
            mPrdName.setText(mPi.getGood_name());
            mPrdPrice.setText(mPi.getGood_price());
            // The quantity is prefixed with "x", so a quantity of 2 shows as "x2".
            mPrdNum.setText("x" + mPi.getQty());
        }
    }

    private BaseAdapter mLogisticsAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if(convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.logistics_item, null);
                vh.logisticsDot = (ImageView) convertView.findViewById(R.id.logistics_dot_img);
                vh.logisticsContent = (TextView) convertView.findViewById(R.id.logistics_content);
                vh.logisticsTime = (TextView) convertView.findViewById(R.id.logistics_time);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Both branches set the dot size, dot image and text colours on every bind because
            // rows are recycled; otherwise a view first used for row 0 would keep its red styling
            // when reused lower down.
            if(position == 0) {
                setDotLayoutParams(0, vh.logisticsDot);
                vh.logisticsContent.setTextColor(getResources().getColor(R.color.price_red_color));
                vh.logisticsTime.setTextColor(getResources().getColor(R.color.price_red_color));
            } else {
                setDotLayoutParams(1, vh.logisticsDot);
                vh.logisticsContent.setTextColor(getResources().getColor(R.color.light_gray));
                vh.logisticsTime.setTextColor(getResources().getColor(R.color.light_gray));
            }
            vh.logisticsContent.setText(mDataList.get(position).getContext());
            vh.logisticsTime.setText(mDataList.get(position).getTime());
            return convertView;
        }

        // Flag 0 selects the red dot and any other value the gray one. The width comes from the
        // matching dimension resource and the height is set equal to it, keeping the dot square.
        private void setDotLayoutParams(int flag, ImageView dot) {
            ViewGroup.LayoutParams params = dot.getLayoutParams();
            if (flag == 0) {
                params.width = (int) getResources().getDimension(R.dimen.logistics_red_dot);
                params.height = params.width;
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.logistics_red_dot);
            } else {
                params.width = (int) getResources().getDimension(R.dimen.logistics_gray_dot);
                params.height = params.width;
                dot.setLayoutParams(params);
                dot.setImageResource(R.drawable.logistics_gray_dot);
            }
        }

        class ViewHolder {
            TextView logisticsContent;
            TextView logisticsTime;
            ImageView logisticsDot;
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
            return mDataList.size();
        }
    };

    @Override
    public void OnCallback(int flag, InputStream is, String tag) {
        // Only flag 300 is parsed here; other flags go to the base class.
        if (flag == 300) {
            String jsonData = getResponseData(is);
            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();
                DeliveryResponse dr = (DeliveryResponse) Json.getJsonObject(gson, jsonData, DeliveryResponse.class);
                if (dr != null) {
                    // A missing carrier name or tracking number falls back to placeholder text.
                    // The number, real or placeholder, is always formatted into the logistics_id
                    // string resource.
                    if(!StringUtils2.isEmpty(dr.getDelivery_company())) {
                        mExpressId.setText(dr.getDelivery_company());
                    } else {
                        mExpressId.setText("暂无");
                    }
                    if(!StringUtils2.isEmpty(dr.getDelivery_no())) {
                        mLogisticsId.setText(getString(R.string.logistics_id, dr.getDelivery_no()));
                    } else {
                        mLogisticsId.setText(getString(R.string.logistics_id, "暂无"));
                    }
                    // The timeline section is shown only when the delivery data list is non-empty;
                    // otherwise it is hidden and the adapter is not attached.
                    if(dr.getDeliveryInfo().getData() != null && dr.getDeliveryInfo().getData().size() > 0) {
                        findViewById(R.id.logistics_info_layout).setVisibility(View.VISIBLE);
                        mDataList = dr.getDeliveryInfo().getData();
                        mLogisticsList.setAdapter(mLogisticsAdapter);
                        mLogisticsAdapter.notifyDataSetChanged();
                    } else {
                        findViewById(R.id.logistics_info_layout).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            super.OnCallback(flag, is, tag);
        }
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the instrumentation agent before dispatching on the view id.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.logistics_product_layout:
                // Expects the product extra to be present and its good id to be a decimal integer
                // string, since Integer.parseInt throws on anything else.
                EnterGoodDetail(Integer.parseInt(mPi.getGood_id()));
                break;
        }
    }
}
