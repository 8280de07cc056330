/*
 * Lists the customer's group-buy orders by status, page by page. onCreate sets up the list with
 * pull-to-load off, hooks the load-more and filter listeners, and loads page 1 of the current
 * status. loadGroupOrders clears the list for page 1 and passes a load type (1 for the first page,
 * 2 for later pages) to all three callbacks. onResume reloads page 1 only after the checkstand or
 * order-detail flag was set. The adapter draws each order and wires its pay, detail, share and row
 * taps.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.pt.GroupOrder;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.group.GroupDetailActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的拼团：按状态（全部 0、待付款 50、拼团中 20、成功 30、失败 40）分页列出拼团订单；一行打开它的团，
 * 可去支付、看订单详情或邀请好友。
 */
public class MyPtListActivity extends BaseActivity {

    static final int PAGE_SIZE = 10;

    XListView listView;
    final List<GroupOrder> orderList = new ArrayList<>();
    PtListAdapter adapter;
    /**
     * The status filter sent with every load; 0 at start, and onResume reuses whatever value it
     * holds.
     */
    int orderStatus = 0;
    /**
     * Reset to 1 in onResume before the reload, so a return always starts from the first page.
     */
    int pageIndex = 1;
    int totalQty;
    /** Set when the checkstand or the order detail was opened: the list reloads on return. */
    boolean checkStandOpened;
    boolean orderDetailOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_pt_list_layout);
        actionBar.addTitle(getString(R.string.mine_my_pt));
        listView = (XListView) findViewById(R.id.pt_list_view);
        adapter = new PtListAdapter();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new PtListLoadMoreListener(this));
        ((RadioGroup) findViewById(R.id.pt_list_group)).setOnCheckedChangeListener(new PtListFilterChangeListener(this));
        loadGroupOrders(orderStatus, pageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared before reloading, so a later resume without another visit does
        // not reload again.
        if (checkStandOpened || orderDetailOpened) {
            checkStandOpened = false;
            orderDetailOpened = false;
            pageIndex = 1;
            loadGroupOrders(orderStatus, pageIndex);
        }
    }

    /** {custId, orderStatus, pageNo, pageSize} -> PtListData; page 1 replaces the list. */
    void loadGroupOrders(int status, int page) {
        // Page 1 is a fresh load (type 1) and any other page is an append (type 2); the same type
        // goes to all three callbacks.
        int loadType = page == 1 ? 1 : 2;
        if (loadType == 1) {
            // Emptying the list before the request removes stale rows, for example from another
            // status, while the new page loads.
            orderList.clear();
            adapter.notifyDataSetChanged();
            // Hides any no-data tip from an earlier empty result and shows the list again, since
            // the new page may have rows.
            hideNoData();
            listView.setVisibility(View.VISIBLE);
        }
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("orderStatus", status);
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        cacheManager.request("/group/myList.do", params, new PtListCompleteCallback(this, loadType),
                new PtListResponseHandler(this, loadType), new PtListErrorHandler(this, loadType));
    }

    void hideLoading() {
        dismissLoading();
    }

    void showEmptyView(String text) {
        showNoData(text);
    }

    /** {custId, groupId} -> the share texts of the group, then the share screen. */
    void shareGroup(int groupId) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("groupId", groupId);
        cacheManager.request("/group/share.do", params, new PtListEmptyCallback(this),
                new ShareInfoResponseHandler(this), new PtListNoopErrorHandler(this));
    }

    /** The group orders: goods, group state and members, and the actions the state allows. */
    class PtListAdapter extends BaseAdapter {
        final MyPtListActivity activity = MyPtListActivity.this;

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.my_pt_list_item, parent, false);
            }
            final GroupOrder order = orderList.get(position);
            ((TextView) convertView.findViewById(R.id.pt_item_name)).setText(
                    order.getOrderGoods() == null ? "" : order.getOrderGoods().getGoodsNm());
            // The label comes from an array indexed by groupStatus; a value outside it, such as -1
            // or the array length, gives an empty label rather than an exception.
            String[] states = getResources().getStringArray(R.array.pt_group_states);
            int state = order.getGroupStatus();
            ((TextView) convertView.findViewById(R.id.pt_item_state)).setText(getString(R.string.pt_item_state,
                    state >= 0 && state < states.length ? states[state] : "", order.getJoinQty(), order.getGroupQty(),
                    CommonUtils.formatNumber(order.getGroupPrc())));
            View pay = convertView.findViewById(R.id.pt_item_pay);
            // Pay shows only for status 2 and share only for status 1; listeners are set either
            // way because rows are recycled.
            pay.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            pay.setOnClickListener(new GroupOrderDetailClickListener(this, order));
            convertView.findViewById(R.id.pt_item_detail).setOnClickListener(new GroupOrderShipClickListener(this, order));
            View share = convertView.findViewById(R.id.pt_item_share);
            share.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            share.setOnClickListener(new GroupOrderGroupClickListener(this, order));
            // A new anonymous listener per bind captures this row's order, so a recycled view
            // opens the group it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GroupDetailActivity.class);
                    // The group id goes as a string; order types below 20 map to "10" and others
                    // to "22", for example 10 gives "10" and 25 gives "22".
                    intent.putExtra("id", order.getGroupId() + "");
                    intent.putExtra("order_type", order.getOrderType() < 20 ? "10" : "22");
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
