/*
 * Shows the logistics of a self-run order for one item. The Base64 order_id extra is decoded and
 * sent with the customer id to /order/logistics.do, plus the item's skuId when the order_goods
 * extra is present. The reply goes to SelfLogisticsDataListener and errors go to
 * SelfLogisticsErrorListener. SelfLogisticsAdapter reuses the shop screen's step adapter.
 */
package com.eldero.mall.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.Delivery;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.ImageLoaderHelper;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.SupportScrollListView;

import java.util.HashMap;
import java.util.List;

/**
 * 自营商品的物流（/order/logistics.do，按商品所在的包裹）：快递公司与运单号、商品、物流节点。
 * extras：order_id（Base64）与 order_goods。
 */
public class LogisticsForSelfActivity extends BaseActivity {

    TextView expressId;
    TextView expressCompany;
    LinearLayout singleGoodsLayout;
    ImageView goodsImg;
    ImageView goodsGift;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsNum;
    TextView goodsInfoPrice;
    LinearLayout moreGoodsLayout;
    SupportScrollListView listView;
    TextView noLogisticTips;

    OrderGoods orderGoods;
    ImageLoaderHelper imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_for_self_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.logistics_detail));
        imageLoader = ImageLoaderHelper.getInstance();

        String orderId = getIntent().getStringExtra("order_id");
        // Null when the extra is missing; the request then carries no skuId.
        orderGoods = getIntent().getParcelableExtra("order_goods");

        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // The extra arrives Base64-encoded and is decoded before it goes to the server.
        params.put("orderId", StringUtils.decodeBase64(orderId));
        if (orderGoods != null) {
            params.put("skuId", orderGoods.getSkuId());
        }
        cacheManager.request("/order/logistics.do", params, new SelfLogisticsReloadListener(this),
                new SelfLogisticsDataListener(this), new SelfLogisticsErrorListener(this));
    }

    /** 物流节点（SelfLogisticsDataListener 以这个名字建它） */
    class SelfLogisticsAdapter extends LogisticsForShopActivity.DeliveryAdapter {

        /**
         * Adds nothing to DeliveryAdapter: rows show the step text and time, with the first row in
         * the highlight colour.
         */
        SelfLogisticsAdapter(Context context, List<Delivery> deliveries, int layoutId) {
            super(context, deliveries, layoutId);
        }
    }
}
