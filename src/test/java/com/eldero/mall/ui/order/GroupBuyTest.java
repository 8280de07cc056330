package com.eldero.mall.ui.order;

import static com.eldero.mall.ui.order.CheckoutTestSupport.app;
import static com.eldero.mall.ui.order.CheckoutTestSupport.logIn;
import static com.eldero.mall.ui.order.CheckoutTestSupport.start;
import static org.junit.Assert.assertEquals;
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
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.group.GroupDetailActivity;
import com.eldero.mall.ui.mine.MyPtListActivity;
import com.eldero.mall.util.CommonUtils;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Group buys against the stand-in server (stubs/server/data/group.json): group 7001 of 每日坚果
 * (3 needed, 1 member, 20 h left), 7002 full, 7003 over; customer 13800138000 joins through the
 * self-run checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** The group screen as goods detail's group list opens it, once the group is shown. */
    private static GroupDetailActivity openGroup(String groupId) throws Exception {
        final GroupDetailActivity group = start(GroupDetailActivity.class,
                new Intent(app(), GroupDetailActivity.class).putExtra("id", groupId).putExtra("order_type", "10"));
        MallServerRule.waitFor(() -> text(group, R.id.group_bottom_center_btn).length() > 0);
        return group;
    }

    private static String text(GroupDetailActivity group, int id) {
        return ((TextView) group.findViewById(id)).getText().toString();
    }

    /** Taps "join" and confirms one piece; the settlement screen it opens, once priced. */
    private static OrderSettlementForSelfActivity join(final GroupDetailActivity group) throws Exception {
        group.findViewById(R.id.group_bottom_center_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.group_dialog_confirm).performClick();
        final AtomicReference<Intent> next = new AtomicReference<>();
        MallServerRule.waitFor(() -> {
            next.set(shadowOf(group).getNextStartedActivity());
            return next.get() != null || ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        if (next.get() == null) {
            return null;
        }
        final OrderSettlementForSelfActivity settlement = start(OrderSettlementForSelfActivity.class, next.get());
        MallServerRule.waitFor(() -> settlement.settlementOrder != null && !settlement.payTypes.isEmpty());
        return settlement;
    }

    private static void submit(final OrderSettlementForSelfActivity settlement) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        settlement.submitOrderBtn.performClick();
        MallServerRule.waitFor(() -> {
            Intent next = shadowOf(settlement).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(OrderResultActivity.class.getName());
        });
    }

    @Test
    public void joiningAGroupAddsTheCustomerAndLowersTheCountNeeded() throws Exception {
        logIn("13800138000", "123456");
        GroupDetailActivity group = openGroup("7001");
        assertEquals("还差2人成团", text(group, R.id.group_tips));
        assertEquals(app().getString(R.string.group_join), text(group, R.id.group_bottom_center_btn));

        OrderSettlementForSelfActivity settlement = join(group);
        // at the group price
        assertEquals(CommonUtils.formatCurrency(99), settlement.realPaymentPrice.getText().toString());
        submit(settlement);

        group = openGroup("7001");
        assertEquals("还差1人成团", text(group, R.id.group_tips));
        assertEquals(2, ((ListView) group.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(app().getString(R.string.group_invite), text(group, R.id.group_bottom_center_btn));
    }

    @Test
    public void aFullOrExpiredGroupCantBeJoined() throws Exception {
        logIn("13800138000", "123456");
        // full: the screen offers a group of one's own in place of joining
        GroupDetailActivity full = openGroup("7002");
        assertEquals("已成团", text(full, R.id.group_tips));
        assertEquals(app().getString(R.string.group_open_own), text(full, R.id.group_bottom_center_btn));

        // over while the screen is open: the settlement check refuses and offers to open one
        GroupDetailActivity group = openGroup("7001");
        server.server.setClock(Instant.now().toEpochMilli() + 21 * 3600 * 1000L);
        assertEquals(null, join(group));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该团已过期，您可以自己开一个团",
                ((TextView) refused.getWindow().findViewById(R.id.new_dialog_notify)).getText().toString());
    }

    @Test
    public void myGroupBuysListsTheJoinedGroup() throws Exception {
        logIn("13800138000", "123456");
        submit(join(openGroup("7001")));

        final MyPtListActivity list = start(MyPtListActivity.class, new Intent(app(), MyPtListActivity.class));
        final ListView rows = (ListView) list.findViewById(R.id.pt_list_view);
        final ListAdapter orders = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        MallServerRule.waitFor(() -> orders.getCount() > 0);
        assertEquals(1, orders.getCount());
        View row = orders.getView(0, null, rows);
        assertEquals("每日坚果30包", ((TextView) row.findViewById(R.id.pt_item_name)).getText().toString());

        // the row opens its group
        row.performClick();
        assertEquals("7001", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }
}
