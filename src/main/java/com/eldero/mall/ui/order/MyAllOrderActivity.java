/*
 * Builds the My Orders hub from ten entry buttons, five for self-run orders and five for mall
 * orders. Each button gets an OrderListClickListener holding an order type and a status, which
 * decide the list it opens. Each onResume sends two /order/qty.do requests, one per order type,
 * and their counts are drawn as badges through showCount. The tips bar is requested once in
 * onCreate. All requests reuse the params field and cacheManager from the base class.
 */
package com.eldero.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderQty;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;

/**
 * 我的订单：自营订单与商城订单两组入口，各状态的订单数以角标显示（/order/qty.do），顶部为提示栏。
 * 各入口打开订单列表（Navigator.openOrderList），自营的退换货打开退货列表。
 */
public class MyAllOrderActivity extends BaseActivity {

    /** 订单列表的订单类型：自营、商城 */
    static final String SELF_ORDER = "11";
    static final String SHOP_ORDER = "20";
    /** 订单列表的状态：全部（按下单时间分两页）、待付款、待收货、待评价、已完成 */
    static final String STATUS_ALL = "date";
    static final String STATUS_WAIT_PAY = "10";
    static final String STATUS_WAIT_RECEIVE = "20";
    static final String STATUS_WAIT_COMMENT = "40";
    static final String STATUS_COMPLETE = "50";

    LinearLayout selfOrderBtn;
    FrameLayout selfPayBtn;
    FrameLayout selfDeliveryBtn;
    FrameLayout selfCommentBtn;
    FrameLayout selfReturnBtn;
    TextView selfPayLabel;
    TextView selfDeliveryLabel;
    TextView selfCommentLabel;
    TextView selfReturnLabel;
    LinearLayout shoppingOrderBtn;
    FrameLayout shoppingPayBtn;
    FrameLayout shoppingDeliveryBtn;
    FrameLayout shoppingCommentBtn;
    FrameLayout shoppingCompleteBtn;
    TextView shoppingPayLabel;
    TextView shoppingDeliveryLabel;
    TextView shoppingCommentLabel;
    LinearLayout tipsLayout;
    TextView tipsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_all_order_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.my_all_order));

        // The two whole-list buttons get STATUS_ALL. The self-run return entry gets a null status
        // instead, which onClick turns into the refund list.
        selfOrderBtn.setOnClickListener(new OrderListClickListener(SELF_ORDER, STATUS_ALL));
        selfPayBtn.setOnClickListener(new OrderListClickListener(SELF_ORDER, STATUS_WAIT_PAY));
        selfDeliveryBtn.setOnClickListener(new OrderListClickListener(SELF_ORDER, STATUS_WAIT_RECEIVE));
        selfCommentBtn.setOnClickListener(new OrderListClickListener(SELF_ORDER, STATUS_WAIT_COMMENT));
        selfReturnBtn.setOnClickListener(new OrderListClickListener(SELF_ORDER, null));
        shoppingOrderBtn.setOnClickListener(new OrderListClickListener(SHOP_ORDER, STATUS_ALL));
        shoppingPayBtn.setOnClickListener(new OrderListClickListener(SHOP_ORDER, STATUS_WAIT_PAY));
        shoppingDeliveryBtn.setOnClickListener(new OrderListClickListener(SHOP_ORDER, STATUS_WAIT_RECEIVE));
        shoppingCommentBtn.setOnClickListener(new OrderListClickListener(SHOP_ORDER, STATUS_WAIT_COMMENT));
        // The mall group has a completed entry where the self-run group has returns.
        shoppingCompleteBtn.setOnClickListener(new OrderListClickListener(SHOP_ORDER, STATUS_COMPLETE));

        loadTips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从订单列表返回时订单状态可能已变，每次回到本页都重新取数量
        loadOrderQty();
    }

    /** 我的订单页的提示（/system/tips，reqType 14） */
    void loadTips() {
        params = new HashMap<String, Object>();
        // The order detail screen asks the same /system/tips endpoint with reqType 15.
        params.put("reqType", 14);
        cacheManager.request("/system/tips", params, new MyAllOrderEmptyReloadListener(this),
                new MyAllOrderTipsListener(this), new MyAllOrderTipsErrorListener(this));
    }

    /** 自营订单数由 handleOrderData 处理，商城订单数由 handleOrderResult 处理 */
    void loadOrderQty() {
        // Each request gets its own new map, so reassigning params for the mall request leaves the
        // map already passed with the self-run request unchanged.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderType", SELF_ORDER);
        cacheManager.request("/order/qty.do", params, new MyAllOrderReloadListener(this),
                new MyAllOrderDataListener(this), new MyAllOrderErrorListener(this));

        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderType", SHOP_ORDER);
        cacheManager.request("/order/qty.do", params, new MyAllOrderRetryListener(this),
                new MyAllOrderMessageListener(this), new MyAllOrderVolleyErrorListener(this));
    }

    /** 自营订单各状态的数量 */
    void handleOrderData(String response) {
        OrderQty qty = JsonParser.parse(response, OrderQty.class);
        // A reply that fails to parse or has a non-zero rtnCode leaves the badges as they were, so
        // counts from an earlier resume stay on screen.
        if (qty != null && qty.getRtnCode() == 0) {
            showCount(selfPayLabel, qty.getWaitPayQty());
            showCount(selfDeliveryLabel, qty.getWaitRecivQty());
            showCount(selfCommentLabel, qty.getWaitCommQty());
            showCount(selfReturnLabel, qty.getWaitReturnQty());
        }
    }

    /** 商城订单各状态的数量（商城订单没有退换货角标） */
    void handleOrderResult(String response) {
        OrderQty qty = JsonParser.parse(response, OrderQty.class);
        // This uses the same parse and rtnCode test as handleOrderData, but the reply's
        // waitReturnQty is not used here.
        if (qty != null && qty.getRtnCode() == 0) {
            showCount(shoppingPayLabel, qty.getWaitPayQty());
            showCount(shoppingDeliveryLabel, qty.getWaitRecivQty());
            showCount(shoppingCommentLabel, qty.getWaitCommQty());
        }
    }

    /**
     * Counts from 1 to 99 show as the number, anything larger shows as 99+ (120 shows 99+), and
     * zero or a negative count hides the badge.
     */
    private static void showCount(TextView label, int count) {
        if (count > 0) {
            label.setText(count > 99 ? "99+" : String.valueOf(count));
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /** 打开某类订单某个状态的列表；状态为 null 时是自营的退换货 */
    private class OrderListClickListener implements View.OnClickListener {
        private final String orderType;
        private final String orderStatus;

        OrderListClickListener(String orderType, String orderStatus) {
            this.orderType = orderType;
            this.orderStatus = orderStatus;
        }

        @Override
        public void onClick(View v) {
            // Enter and exit calls to NBSEventTraceEngine wrap both navigation branches of the
            // click.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // A null status marks the self-run return entry; the order type is not passed to the
            // refund list.
            if (orderStatus == null) {
                Navigator.openSelfRefundList(MyAllOrderActivity.this);
            } else {
                Navigator.openOrderList(MyAllOrderActivity.this, orderType, orderStatus);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
