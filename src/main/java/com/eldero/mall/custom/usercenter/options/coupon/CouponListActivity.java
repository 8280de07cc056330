/*
 * Shows the signed-in customer's coupons as a paged list under a header row. Once the views are
 * bound, the first page is requested (page 1, size 10). OnCallback handles each response: the
 * first non-empty page attaches the adapter, and later pages are appended to the same list. Each
 * non-empty page advances the shared page counter, and a scroll-to-bottom listener, installed
 * once, requests whatever page the counter holds. If nothing was ever loaded, an empty-state view
 * is shown instead.
 */
package com.eldero.mall.custom.usercenter.options.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ScrollBottomListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.AutoScrollListView;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.CouponInfo;
import com.solrabex.server.pojo.cust.CouponResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：我的优惠卷
 */
public class CouponListActivity extends BaseActivity implements View.OnClickListener {

    private AutoScrollListView mCouponList;
    /**
     * Holds the list object from the first non-empty response, and later pages are appended to it;
     * until then it is null, which getCount treats as zero rows.
     */
    private List<CouponInfo> mCouponData;
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty page arrives,
     * so an empty reply leaves it unchanged and the next bottom scroll asks for the same page
     * again.
     */
    private int page = 1;
    private static final int size = 10;
    /**
     * 优惠券List适配器
     */
    private BaseAdapter couponAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A row is inflated only when the list offers no recycled view. A recycled row carries
            // its ViewHolder as its tag, so the four view lookups happen once per row view.
            if(convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.coupon_item, null);
                vh.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
                vh.couponCount = (TextView) convertView.findViewById(R.id.coupon_count);
                vh.couponCost = (TextView) convertView.findViewById(R.id.coupon_cost);
                vh.couponDate = (TextView) convertView.findViewById(R.id.coupon_date);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.couponName.setText(mCouponData.get(position).getCp_nm());
            vh.couponCount.setText(mCouponData.get(position).getPoss_use_cnt() + "次");
            vh.couponCost.setText(mCouponData.get(position).getMin_lmt_amt() + "元");
            // Keeps only the text before the first space of the end date, so a value such as "D T"
            // shows as "D"; with no space the whole string is shown.
            vh.couponDate.setText(mCouponData.get(position).getEnd_date().split(" ")[0]);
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
            // Reports zero rows while no page has been stored, so the list can be laid out before
            // the first response.
            return (mCouponData != null && mCouponData.size() > 0) ? mCouponData.size() : 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon);
        // initData must run first, because initView adds the header to the list view that initData
        // looks up.
        initData();
        initView();
    }

    private void initData() {
        findViewById(R.id.back).setOnClickListener(this);
        mCouponList = (AutoScrollListView) findViewById(R.id.coupon_list);
    }

    private void initView() {
        // The header is added before any adapter is set, since older ListView versions reject
        // addHeaderView after setAdapter; the adapter is only set once coupons arrive.
        mCouponList.addHeaderView(getLayoutInflater().inflate(R.layout.coupon_head, null));
        SendCouponListRequest(page, size);
    }

    private void SendCouponListRequest(int page, int size) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("cust_id", Cache.getInstance().getmCustId(this));
            jo.put("page", page);
            jo.put("size", size);
            // The third argument joins customer id, page and size; for example, customer C, page
            // 2, size 10 gives "C210", so each page gets a distinct value.
            SendHttpRequest(jo, "/services/myhao24/couponinfo", jo.getString("cust_id") + jo.getInt("page") + jo.getInt("size"), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCallback(int flag, InputStream is, String tag) {
        // Only flag 300 is handled here; every other flag goes to the base class.
        if(flag == 300) {
            String jsonData = getResponseData(is);
            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();
                CouponResponse cr = (CouponResponse) Json.getJsonObject(gson, jsonData, CouponResponse.class);
                if(cr != null) {
                    mCouponList.setIsCallBack(true);
                    // An empty page shows the no-coupon view only if no adapter was ever set; once
                    // coupons are listed, a later empty page changes nothing on screen.
                    if(cr.getCouponInfos().size() < 1) {
                        if (mCouponList.getAdapter() == null) {
                            findViewById(R.id.no_coupon).setVisibility(View.VISIBLE);
                        }
                    } else {
                        findViewById(R.id.no_coupon).setVisibility(View.GONE);
                        page ++;
                        // The listener is created only once and reads the page field when it
                        // fires, not a captured copy, so each bottom scroll requests the current
                        // counter.
                        if(mCouponList.getScrollBottomListener() == null) {
                            mCouponList.setScrollBottomListener(new ScrollBottomListener() {
                                @Override
                                public void OnScrollBottom() {
                                    SendCouponListRequest(page, size);
                                }
                            });
                        }
                        // A null adapter marks the first non-empty page, whose list becomes the
                        // backing list. Later pages are appended, the adapter is told to redraw,
                        // and RestorePositon is called on the list view.
                        if(mCouponList.getAdapter() == null) {
                            mCouponData = cr.getCouponInfos();
                            mCouponList.setAdapter(couponAdapter);
                        } else {
                            mCouponData.addAll(cr.getCouponInfos());
                            couponAdapter.notifyDataSetChanged();
                            mCouponList.RestorePositon();
                        }
                    }
                }
            }
        } else {
            super.OnCallback(flag, is, tag);
        }
    }

    class ViewHolder {
        TextView couponName;
        TextView couponCount;
        TextView couponCost;
        TextView couponDate;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
        }
    }
}
