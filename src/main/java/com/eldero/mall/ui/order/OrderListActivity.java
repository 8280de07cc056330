/*
 * Shows the customer's orders from /order/list.do in one of two layouts, chosen by the
 * order_status extra. With no status or the all-orders status, a ViewPager holds two date pages.
 * Each page has its own XListView, adapter, next page number and failure, error and empty views.
 * Any other status uses the single orderListView with pageIndex and orderAdapter. Requests go
 * through cacheManager with callback objects bound to this activity, which call back into
 * fillOrderData, handleOrderListResponse and the load-more methods, so these fields are shared
 * with those callbacks. Each row shows the buttons allowed by its order's ButtonInfo flags.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.order.ButtonInfo;
import com.eldero.mall.bean.order.Order;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.CustomHorizontalScrollView;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表（/order/list.do）。extras：order_type（"10"/"11" 自营，"20"/"21" 商城）与 order_status：
 * "date" 为全部订单，按下单时间分“近一个月”“一个月前”两页，其余为某个状态的订单，只用一个列表。
 * 每页分页加载；订单上的按钮按订单的 ButtonInfo 显示。
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Sent as pageSize on every list request; comparing a first page's count with totalQty decides
     * whether pull-to-load-more is enabled.
     */
    static final int PAGE_SIZE = 10;

    RadioGroup tagGroup;
    RadioButton tagNear;
    RadioButton tagBefore;
    ViewPager pager;
    XListView orderListView;

    /**
     * Defaults to MyAllOrderActivity.SELF_ORDER when the extra is missing.
     */
    String orderType;
    /**
     * May be null; isTabMode reads it on every request, so it must not change after onCreate.
     */
    String orderStatus;

    /** 单列表：下一次请求的页码与它的适配器 */
    int pageIndex = 1;
    /**
     * Built anew by each successful first-page reply in handleOrderListResponse, and null before
     * the first one.
     */
    OrderListAdapter orderAdapter;

    /** 按时间分页时：当前页，每页的适配器（未加载过为 null）、下一次请求的页码、列表与状态视图 */
    int currentTab;
    /**
     * Keyed by tab index 0 or 1; an entry exists only after fillOrderData has parsed a successful
     * reply for that tab.
     */
    SparseArray<OrderListAdapter> tabAdapters = new SparseArray<OrderListAdapter>();
    /**
     * Next page number to request for each tab; fillOrderData sets it to 1, or to 2 when the
     * server reports more orders than the first page held.
     */
    int[] tabPageIndexes = {1, 1};
    /**
     * These four lists are filled together in initPages, in tab order, so index i always belongs
     * to tab i.
     */
    List<XListView> tabListViews = new ArrayList<XListView>();
    List<LinearLayout> failureLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> refusedLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> emptyLayouts = new ArrayList<LinearLayout>();

    /** 确认收货后去评价的商品 */
    List<OrderGoods> commentGoodsList = new ArrayList<OrderGoods>();
    /**
     * These request flags are cleared once they have triggered a reload in onResume or
     * onActivityResult, so each flag reloads at most once.
     */
    boolean commentStarted;
    boolean payRequested;
    boolean commentRequested;
    boolean refundRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_layout);
        ButterKnife.bind(this);

        // Either extra may be absent; a null orderStatus selects the two-page mode.
        orderType = getIntent().getStringExtra("order_type");
        orderStatus = getIntent().getStringExtra("order_status");
        if (orderType == null) {
            orderType = MyAllOrderActivity.SELF_ORDER;
        }
        // tagNear is checked only after the listener is attached, so the first check reaches
        // OrderListTabCheckListener.
        if (isTabMode()) {
            actionBar.addTitle(getString(R.string.my_all_order));
            orderListView.setVisibility(View.GONE);
            initPages();
            tagGroup.setOnCheckedChangeListener(new OrderListTabCheckListener(this));
            tagNear.setChecked(true);
        } else {
            actionBar.addTitle(statusTitle());
            tagGroup.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            // Load-more stays off until a first-page reply shows that totalQty exceeds what was
            // loaded.
            orderListView.setPullLoadEnable(false);
            orderListView.setXListViewListener(new OrderListLoadMoreListener(this));
            refreshOrderList();
        }
    }

    boolean isTabMode() {
        // An empty or null status counts as all orders, the same as STATUS_ALL.
        return orderStatus == null || orderStatus.length() == 0 || orderStatus.equals(MyAllOrderActivity.STATUS_ALL);
    }

    private String statusTitle() {
        if (MyAllOrderActivity.STATUS_WAIT_PAY.equals(orderStatus)) {
            return getString(R.string.order_wait_pay);
        } else if (MyAllOrderActivity.STATUS_WAIT_RECEIVE.equals(orderStatus)) {
            return getString(R.string.order_wait_receive);
        } else if (MyAllOrderActivity.STATUS_WAIT_COMMENT.equals(orderStatus)) {
            return getString(R.string.order_wait_comment);
        } else if (MyAllOrderActivity.STATUS_COMPLETE.equals(orderStatus)) {
            return getString(R.string.order_complete);
        }
        // Unknown statuses fall back to the generic order list title.
        return getString(R.string.order_list);
    }

    /** 两页各有自己的列表与加载失败、页面错误、无数据视图 */
    private void initPages() {
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Page 0 is the last month and page 1 is earlier, matching the dateFlag tab + 1 sent by
        // listParams.
        for (int i = 0; i < 2; i++) {
            View page = inflater.inflate(R.layout.order_list_page, pager, false);
            XListView listView = (XListView) page.findViewById(R.id.order_page_list_view);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(new OrderListPageListener(this, i));
            tabListViews.add(listView);
            failureLayouts.add((LinearLayout) page.findViewById(R.id.loading_failure_layout));
            refusedLayouts.add((LinearLayout) page.findViewById(R.id.wander_off_layout));
            emptyLayouts.add((LinearLayout) page.findViewById(R.id.no_data_layout));
            ((TextView) page.findViewById(R.id.no_data_content)).setText(R.string.order_list_empty);
            // The retry button of page 0 gets ReloadClickListener and that of page 1 gets
            // RefreshClickListener.
            page.findViewById(R.id.back_btn).setOnClickListener(
                    i == 0 ? new ReloadClickListener(this) : new RefreshClickListener(this));
            pages.add(page);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        pager.setOnPageChangeListener(new OrderListPageChangeListener(this));
    }

    /** 列表请求的参数：全部订单时带 dateFlag（1 近一个月，2 一个月前） */
    private Map<String, Object> listParams(int tab, int pageNo) {
        Map<String, Object> p = new HashMap<String, Object>();
        // In single-list mode the tab argument is ignored. For example, tab 1 and page 3 in
        // two-page mode send orderStatus STATUS_ALL, dateFlag 2 and pageNo 3.
        p.put("custId", SessionManager.getInstance().getCustId(context));
        p.put("orderType", orderType);
        if (isTabMode()) {
            p.put("orderStatus", MyAllOrderActivity.STATUS_ALL);
            p.put("dateFlag", tab + 1);
        } else {
            p.put("orderStatus", orderStatus);
        }
        p.put("pageNo", pageNo);
        p.put("pageSize", PAGE_SIZE);
        return p;
    }

    /** 某页的第一页订单（首次切到该页时） */
    void requestOrderList(int position) {
        // Always asks for page 1 of the given tab, so the success callback can hand the reply to
        // fillOrderData.
        cacheManager.request("/order/list.do", listParams(position, 1), new OrderListPrepareCallback(this),
                new OrderListRefreshCallback(this, tabListViews.get(position), position),
                new OrderListErrorRetryListener(this, tabListViews.get(position), position));
    }

    /** 加载失败后重试某页 */
    void loadData(int page) {
        // Sends the same parameters as requestOrderList but uses a different prepare callback.
        cacheManager.request("/order/list.do", listParams(page, 1), new OrderListPreloadCallback(this),
                new OrderListRefreshCallback(this, tabListViews.get(page), page),
                new OrderListErrorRetryListener(this, tabListViews.get(page), page));
    }

    /** 某页的下一页订单 */
    void loadMoreData(int page) {
        // Requests the page held in tabPageIndexes for this tab, so that counter must already
        // point past the pages that are loaded.
        cacheManager.request("/order/list.do", listParams(page, tabPageIndexes[page]), new OrderListPrefetchCallback(this),
                new OrderListPageLoadCallback(this, tabListViews.get(page), page),
                new OrderListPageLoadErrorCallback(this, tabListViews.get(page)));
    }

    /** 某页第一页的结果：新的适配器，或无数据、错误视图 */
    void fillOrderData(int position, String response) {
        // All three state views are hidden first, so only the one that matches this reply ends up
        // visible.
        XListView listView = tabListViews.get(position);
        failureLayouts.get(position).setVisibility(View.GONE);
        refusedLayouts.get(position).setVisibility(View.GONE);
        emptyLayouts.get(position).setVisibility(View.GONE);
        OrderListDto dto = JsonParser.parse(response, OrderListDto.class);
        // Unparsable replies show the loading-failure view, and a nonzero rtnCode shows the
        // server's message in the error view; in both cases the adapter and page counter are left
        // unchanged.
        if (dto == null) {
            failureLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        if (dto.getRtnCode() != 0) {
            ((TextView) refusedLayouts.get(position).findViewById(R.id.error_content)).setText(dto.getRtnMsg());
            refusedLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        // A null order list becomes an empty one, so the empty view is shown instead of failing.
        List<Order> orders = dto.getOrderList() == null ? new ArrayList<Order>() : dto.getOrderList();
        OrderListAdapter adapter = new OrderListAdapter(this, orders);
        tabAdapters.put(position, adapter);
        listView.setAdapter(adapter);
        // For example, 10 orders with totalQty 25 enable load-more and set the next page to 2,
        // while 7 orders with totalQty 7 disable it and leave the page at 1.
        tabPageIndexes[position] = 1;
        listView.setPullLoadEnable(adapter.getCount() < dto.getTotalQty());
        if (adapter.getCount() < dto.getTotalQty()) {
            tabPageIndexes[position]++;
        }
        if (orders.isEmpty()) {
            emptyLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    /** 重新加载：按时间分页时为当前页，否则为单列表的第一页 */
    void refreshOrderList() {
        // In two-page mode only the tab currently shown is reloaded, behind the loading view.
        if (isTabMode()) {
            showLoading();
            requestOrderList(currentTab);
            return;
        }
        // Single-list mode uses the base class's shared state views, which are cleared before the
        // request.
        hideLoadingFailure();
        hideWanderOff();
        hideNoData();
        cacheManager.request("/order/list.do", listParams(0, 1), new OrderListStartCallback(this),
                new OrderListRefreshSuccessCallback(this), new OrderListLoadErrorCallback(this));
    }

    /** 单列表的下一页 */
    void loadMoreOrders() {
        // Uses pageIndex as the page to fetch, so it must have been advanced past the pages
        // already shown.
        cacheManager.request("/order/list.do", listParams(0, pageIndex), new OrderListRequestCallback(this),
                new OrderListLoadCallback(this), new OrderListRefreshErrorCallback(this));
    }

    /** 单列表第一页的结果 */
    void handleOrderListResponse(String response) {
        // Does the same as fillOrderData, but for the single list, using the base-class state
        // views and pageIndex.
        OrderListDto dto = JsonParser.parse(response, OrderListDto.class);
        if (dto == null) {
            showLoadingFailure();
            orderListView.setVisibility(View.GONE);
            return;
        }
        if (dto.getRtnCode() != 0) {
            showWanderOff(dto.getRtnMsg());
            orderListView.setVisibility(View.GONE);
            return;
        }
        List<Order> orders = dto.getOrderList() == null ? new ArrayList<Order>() : dto.getOrderList();
        orderAdapter = new OrderListAdapter(this, orders);
        orderListView.setAdapter(orderAdapter);
        pageIndex = 1;
        // Load-more is enabled only while fewer orders are shown than totalQty, and the next page
        // then becomes 2.
        orderListView.setPullLoadEnable(orderAdapter.getCount() < dto.getTotalQty());
        if (orderAdapter.getCount() < dto.getTotalQty()) {
            pageIndex++;
        }
        if (orders.isEmpty()) {
            showNoData(getString(R.string.order_list_empty));
            orderListView.setVisibility(View.GONE);
        } else {
            orderListView.setVisibility(View.VISIBLE);
        }
    }

    /** 确认收货（/order/complete.do），成功后询问是否去评价 */
    void confirmReceipt(String orderId, String addUser, String shopNm, List<OrderGoods> goodsList) {
        // The shared params field is replaced, and the order id arrives Base64 encoded, so it is
        // decoded before it is sent.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        cacheManager.request("/order/complete.do", params, new OrderListStartCallback(this),
                new CompleteTransactionCallback(this, goodsList, orderId, addUser, shopNm),
                new OrderListErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        refreshOrderList();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从收银台回来时订单可能已支付
        if (payRequested) {
            payRequested = false;
            refreshOrderList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list; request code 101 with a pending refund or 202 with a
        // pending comment also reloads whatever the result code is, and clears those flags.
        boolean refresh = resultCode == RESULT_OK;
        if (requestCode == 101 && refundRequested) {
            refundRequested = false;
            refresh = true;
        }
        if (requestCode == 202 && (commentRequested || commentStarted)) {
            commentRequested = false;
            commentStarted = false;
            refresh = true;
        }
        if (refresh) {
            refreshOrderList();
        }
    }

    /**
     * 订单：店铺与状态，商品（一件显示一行，多件显示图片横排），件数与实付款，以及订单可用的按钮。
     */
    public class OrderListAdapter extends BaseListAdapter<Order> {
        /**
         * The owning activity, given to the click listeners made for each row.
         */
        final OrderListActivity activity;

        OrderListAdapter(OrderListActivity activity, List<Order> orders) {
            super(activity, orders, R.layout.order_list_item);
            this.activity = activity;
        }

        /**
         * Appends to the adapter's own data list and redraws it.
         */
        void addOrders(List<Order> orders) {
            data.addAll(orders);
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, Order order, int position) {
            holder.setText(R.id.order_item_shop_name, order.getShopNm());
            holder.setText(R.id.order_item_status, order.getOrderStatusNm());
            holder.setText(R.id.order_item_total, getString(R.string.order_goods_total, order.getGoodsQty()));
            holder.setText(R.id.order_item_pay_amt, CommonUtils.formatCurrency(order.getPayAmt()));
            holder.getView(R.id.order_item_layout).setOnClickListener(new OrderCancelClickListener(this, order));

            // A null goods list is treated as empty, which takes the multi-goods branch with an
            // empty image strip.
            List<OrderGoods> goodsList = order.getGoodsList() == null ? new ArrayList<OrderGoods>() : order.getGoodsList();
            LinearLayout images = holder.getView(R.id.order_item_goods_images);
            // Rows are recycled, so images added for an earlier order are removed before this
            // order's images are added.
            images.removeAllViews();
            CustomHorizontalScrollView scroll = holder.getView(R.id.order_item_goods_scroll);
            if (goodsList.size() == 1) {
                OrderGoods goods = goodsList.get(0);
                holder.setVisibility(R.id.order_item_single_goods, View.VISIBLE);
                scroll.setVisibility(View.GONE);
                holder.loadImage(R.id.order_item_goods_img, goods.getImgUrl());
                holder.setText(R.id.order_item_goods_name, goods.getGoodsNm());
                holder.setText(R.id.order_item_goods_attr, goods.getAttrVals());
                holder.setText(R.id.order_item_goods_price, CommonUtils.formatCurrency(goods.getSalePrc()));
                holder.setText(R.id.order_item_goods_num, "x" + goods.getQty());
                holder.getView(R.id.order_item_single_goods).setOnClickListener(new OrderCancelClickListener(this, order));
            } else {
                holder.setVisibility(R.id.order_item_single_goods, View.GONE);
                scroll.setVisibility(View.VISIBLE);
                // Each thumbnail is a 70dp square with an 8dp gap on its right.
                int size = DisplayUtils.dip2px(context, 70);
                for (OrderGoods goods : goodsList) {
                    ImageView img = new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = DisplayUtils.dip2px(context, 8);
                    images.addView(img, lp);
                    appConfig.displayImage(goods.getImgUrl(), img);
                }
                scroll.setOnClickListener(new OrderSwipeActionListener(this, order));
            }

            // A missing ButtonInfo is replaced by a new empty one, so button() always receives the
            // flags.
            ButtonInfo buttons = order.getButtonInfo() == null ? new ButtonInfo() : order.getButtonInfo();
            // Self-operated orders give the logistics button a different listener from mall
            // orders.
            boolean self = isSelfOrder(order.getOrderType());
            button(holder, R.id.order_item_cancel_btn, buttons.getIsCanCancel(), new OrderDeliveryClickListener(this, order));
            button(holder, R.id.order_item_pay_btn, buttons.getIsCanPay(), new OrderPayClickListener(this, order));
            button(holder, R.id.order_item_logistics_btn, buttons.getIsCanLookDlv(), self
                    ? new OrderShareClickListener(this, order, goodsList) : new OrderDeleteClickListener(this, order));
            button(holder, R.id.order_item_confirm_btn, buttons.getIsCanConfirm(), new ConfirmReceiptClickListener(this, order));
            button(holder, R.id.order_item_return_btn, buttons.getIsCanRtn(), new OrderGiftClickListener(this, buttons, order));
            button(holder, R.id.order_item_comment_btn, buttons.getIsCanComm(), new OrderRefundClickListener(this, order));
            button(holder, R.id.order_item_look_comment_btn, buttons.getIsCanLookComm(), new OrderApplyRefundClickListener(this, order));
        }

        private void button(ViewHolder holder, int id, int enabled, View.OnClickListener listener) {
            View btn = holder.getView(id);
            // Only the flag value 1 shows a button; the listener is still set when the button is
            // hidden.
            btn.setVisibility(enabled == 1 ? View.VISIBLE : View.GONE);
            btn.setOnClickListener(listener);
        }
    }

    /** 订单类型 10、11 为自营 */
    static boolean isSelfOrder(String orderType) {
        // A null type is not self-operated.
        return "10".equals(orderType) || "11".equals(orderType);
    }
}
