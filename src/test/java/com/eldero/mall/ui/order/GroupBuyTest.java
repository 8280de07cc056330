/*
 * Drives group buys from the goods detail's group list into the group screen, its count dialog and
 * the self-run settlement, submitting with CheckoutTestSupport.submit and reopening the group to
 * see the member count change. openGroup taps the only listed group and hands the screen to shown,
 * which waits until the group is loaded. join taps the center button and hands over to
 * confirmCount, which confirms the count dialog and returns either the priced settlement or null
 * when an alert dialog appears instead of a started screen. One test moves the server clock
 * forward so the group runs out while its screen is open.
 */
package com.eldero.mall.ui.order;

import static com.eldero.mall.ui.order.CheckoutTestSupport.submit;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.app;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.logIn;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.goods.GroupInfo;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.group.GroupDetailActivity;
import com.eldero.mall.ui.mine.MineTestAccess;
import com.eldero.mall.ui.mine.MyPtListActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Group buys against the stand-in server (stubs/server/data/group.json): group 7001 of 每日坚果
 * (3 needed, 1 member, 20 h left), 7002 full; customer 13800138000 joins through the
 * self-run checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    /**
     * The rule's server field is used to move the server clock in the expired-group test.
     */
    @Rule
    public MallServerRule server = new MallServerRule();

    /** Taps the open group 7001 in the group list of 每日坚果's goods detail; the group screen it opens. */
    private static GroupDetailActivity openGroup() throws Exception {
        // Opens the goods detail directly for goods "1008", as its "id" extra.
        final GoodsDetailActivity goods = start(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("id", "1008"));
        final ListView groups = (ListView) goods.findViewById(R.id.pt_goods_detail_list_view);
        // Only one group is listed; the full group 7002 is not among them.
        MallServerRule.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        assertEquals(7001, ((GroupInfo) groups.getAdapter().getItem(0)).getGroupId());
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        final AtomicReference<Intent> next = new AtomicReference<>();
        // Each poll takes at most one started intent, so the first one found is the group screen.
        MallServerRule.waitFor(() -> {
            next.set(shadowOf(goods).getNextStartedActivity());
            return next.get() != null;
        });
        return shown(start(GroupDetailActivity.class, next.get()));
    }

    /** The group screen once the group is shown. */
    private static GroupDetailActivity shown(final GroupDetailActivity group) throws Exception {
        // The center button gets its text only once the group has loaded.
        MallServerRule.waitFor(() -> text(group, R.id.group_bottom_center_btn).length() > 0);
        return group;
    }

    private static String text(GroupDetailActivity group, int id) {
        return ((TextView) group.findViewById(id)).getText().toString();
    }

    /** Taps "join" and confirms one piece; the settlement screen it opens, once priced. */
    private static OrderSettlementForSelfActivity join(final GroupDetailActivity group) throws Exception {
        group.findViewById(R.id.group_bottom_center_btn).performClick();
        return confirmCount(group);
    }

    /** Confirms one piece in the count dialog; the settlement screen it opens, once priced (null when refused). */
    private static OrderSettlementForSelfActivity confirmCount(final GroupDetailActivity group) throws Exception {
        // Runs posted work so the count dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.group_dialog_confirm).performClick();
        // The alert dialog shown before confirming is remembered, so a refusal is seen as a
        // different latest alert dialog.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        final AtomicReference<Intent> next = new AtomicReference<>();
        MallServerRule.waitFor(() -> {
            next.set(shadowOf(group).getNextStartedActivity());
            return next.get() != null || ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        // No started screen means the alert dialog came instead: the join was refused.
        if (next.get() == null) {
            return null;
        }
        final OrderSettlementForSelfActivity settlement = start(OrderSettlementForSelfActivity.class, next.get());
        // The settlement counts as priced once its order and its pay types have loaded.
        MallServerRule.waitFor(() -> settlement.settlementOrder != null && !settlement.payTypes.isEmpty());
        return settlement;
    }

    @Test
    public void joiningAGroupAddsTheCustomerAndLowersTheCountNeeded() throws Exception {
        logIn("13800138000", "123456");
        GroupDetailActivity group = openGroup();
        // Three are needed and one has joined, so two are missing.
        assertEquals("还差2人成团", text(group, R.id.group_tips));
        assertEquals(app().getString(R.string.group_join), text(group, R.id.group_bottom_center_btn));

        OrderSettlementForSelfActivity settlement = join(group);
        // at the group price
        assertEquals(CommonUtils.formatCurrency(99), settlement.realPaymentPrice.getText().toString());
        // The order is only submitted, not paid, yet the next step shows the customer already
        // counted.
        submit(settlement);

        group = openGroup();
        assertEquals("还差1人成团", text(group, R.id.group_tips));
        // The group now lists two members.
        assertEquals(2, ((ListView) group.findViewById(R.id.list_view)).getAdapter().getCount());
        // A member is offered to invite others instead of joining.
        assertEquals(app().getString(R.string.group_invite), text(group, R.id.group_bottom_center_btn));

        // once the order is cancelled the customer no longer counts
        Map<String, Object> p = new HashMap<>();
        p.put("custId", MyOrdersTestSupport.custId());
        p.put("pageNo", 1);
        p.put("pageSize", 10);
        // The customer's group orders; the first is the one just placed.
        JSONObject mine = MyOrdersTestSupport.post("/group/myList.do", p).getJSONArray("orderList").getJSONObject(0);
        p = new HashMap<>();
        p.put("custId", MyOrdersTestSupport.custId());
        // The order id comes base64-encoded; cancel.do takes it decoded.
        p.put("orderId", StringUtils.decodeBase64(mine.getString("orderId")));
        assertEquals(0, MyOrdersTestSupport.post("/order/cancel.do", p).getInt("rtnCode"));
        assertEquals("还差2人成团", text(openGroup(), R.id.group_tips));
    }

    @Test
    public void aFullGroupOffersOneOfOnesOwn() throws Exception {
        logIn("13800138000", "123456");
        // a full group is listed nowhere for a non-member (only a shared link opens it)
        GroupDetailActivity full = shown(start(GroupDetailActivity.class,
                new Intent(app(), GroupDetailActivity.class).putExtra("id", "7002").putExtra("order_type", "10")));
        assertEquals("已成团", text(full, R.id.group_tips));
        assertEquals(app().getString(R.string.group_open_own), text(full, R.id.group_bottom_center_btn));
    }

    @Test
    public void anOverGroupIsRefusedAndOneOfOnesOwnOpens() throws Exception {
        logIn("13800138000", "123456");
        // over while the screen is open: the settlement check refuses and offers to open one
        GroupDetailActivity group = openGroup();
        // Moves the server clock 21 hours ahead of now, past the 20 hours the group had left.
        server.server.setClock(Instant.now().toEpochMilli() + 21 * 3600 * 1000L);
        // The settlement check refuses, so join returns null.
        assertEquals(null, join(group));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该团已过期，您可以自己开一个团",
                ((TextView) refused.getWindow().findViewById(R.id.new_dialog_notify)).getText().toString());

        // opening one's own (groupId "0"): the customer is its captain and only member
        refused.getWindow().findViewById(R.id.negative_button).performClick();
        submit(confirmCount(group));
        Intent opened = openMyOnlyGroupBuy();
        // The row opens a new group, not 7001.
        assertNotEquals("7001", opened.getStringExtra("id"));
        GroupDetailActivity own = shown(start(GroupDetailActivity.class, opened));
        // A new group of three with only its captain still needs two.
        assertEquals("还差2人成团", text(own, R.id.group_tips));
        assertEquals(1, ((ListView) own.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(app().getString(R.string.group_invite), text(own, R.id.group_bottom_center_btn));
    }

    /** Mine's "my group buys", which must list one group buy of 每日坚果; the intent its row starts. */
    private static Intent openMyOnlyGroupBuy() throws Exception {
        final MyPtListActivity list = start(MyPtListActivity.class, MineTestAccess.openMyGroupBuys());
        final ListView rows = (ListView) list.findViewById(R.id.pt_list_view);
        // The list wraps its adapter for header and footer rows; the inner adapter counts only
        // group buys.
        final ListAdapter orders = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        MallServerRule.waitFor(() -> orders.getCount() > 0);
        assertEquals(1, orders.getCount());
        View row = orders.getView(0, null, rows);
        assertEquals("每日坚果30包", ((TextView) row.findViewById(R.id.pt_item_name)).getText().toString());
        // Tapping the row starts the group screen, whose intent is returned.
        row.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void myGroupBuysListsTheJoinedGroup() throws Exception {
        logIn("13800138000", "123456");
        // Joins group 7001 and submits the order without paying.
        submit(join(openGroup()));

        // the row opens its group
        assertEquals("7001", openMyOnlyGroupBuy().getStringExtra("id"));
    }
}
