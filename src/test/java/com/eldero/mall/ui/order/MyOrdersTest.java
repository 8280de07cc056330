/*
 * Drives the order screens end to end against the server MallServerRule runs. Each test logs in,
 * places orders through MyOrdersTestSupport, usually with the server clock at T0 or later, then
 * starts activities and follows the intents they fire. Asynchronous results are awaited with
 * MallServerRule.waitFor on a field or view the screen fills when a reply arrives. Each next
 * screen is started from shadowOf(...).getNextStartedActivity(), so it runs with the very intent
 * the app built. The invoice test registers a PDF viewer entry, and the chat test sets the
 * network's type name before customer service is opened.
 */
package com.eldero.mall.ui.order;

import static com.eldero.mall.ui.order.MyOrdersTestSupport.HOUR;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.T0;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.app;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.custId;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.logIn;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.order;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.payLastOrder;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.Delivery;
import com.eldero.mall.bean.order.Order;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.loading.LoadingActivity;
import com.eldero.mall.util.StringUtils;
import com.mitenia.activity.ChatActivity;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.NtalkerTimer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** My orders: lists by state, confirming receipt, logistics of a package, electronic invoices, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** The chat SDK's timer, started by the app's start, keeps retrying the chat's servers. */
    @After
    public void stopChatTimer() {
        // Stopped after every test so it does not run on into later tests.
        NtalkerTimer.getInstance().stopTimer();
    }

    private static Intent list(String orderType, String orderStatus) {
        // order_type and order_status choose the list; "11" with "20" is used below for orders
        // waiting for receipt and "11" with "40" for orders to comment on.
        return new Intent(app(), OrderListActivity.class).putExtra("order_type", orderType)
                .putExtra("order_status", orderStatus);
    }

    private static View row(OrderListActivity list, int position) {
        // Builds the row for a position with no recycled view.
        return list.orderAdapter.getView(position, null, list.orderListView);
    }

    @Test
    public void ordersTheServerHoldsAppearUnderTheirState() throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        // Both orders are of type "11" and differ only in the third argument; the labels below
        // show the first as unpaid and the second as waiting for shipment.
        String unpaid = order("11", "100701", "46", "00");
        String cod = order("11", "100801", "CD1", "00");

        final MyAllOrderActivity mine = start(MyAllOrderActivity.class, new Intent(app(), MyAllOrderActivity.class));
        // Waits until both count labels are visible.
        MallServerRule.waitFor(() -> mine.selfPayLabel.getVisibility() == View.VISIBLE
                && mine.selfDeliveryLabel.getVisibility() == View.VISIBLE);
        assertEquals("1", mine.selfPayLabel.getText().toString());
        assertEquals("1", mine.selfDeliveryLabel.getText().toString());
        // Labels with nothing to count stay hidden.
        assertEquals(View.GONE, mine.selfCommentLabel.getVisibility());
        assertEquals(View.GONE, mine.shoppingPayLabel.getVisibility());

        mine.selfPayBtn.performClick();
        // The list is started from the intent the pay button fired, so it runs with the extras the
        // app itself set.
        final OrderListActivity toPay = start(OrderListActivity.class, shadowOf(mine).getNextStartedActivity());
        MallServerRule.waitFor(() -> toPay.orderAdapter != null);
        assertEquals(1, toPay.orderAdapter.getCount());
        Order order = toPay.orderAdapter.getItem(0);
        // Order ids in the list are Base64 encoded, and decoding one gives the plain id that order
        // returned.
        assertEquals(unpaid, StringUtils.decodeBase64(order.getOrderId()));
        assertEquals("待付款", ((TextView) row(toPay, 0).findViewById(R.id.order_item_status)).getText().toString());
        assertEquals(View.VISIBLE, row(toPay, 0).findViewById(R.id.order_item_pay_btn).getVisibility());

        mine.selfDeliveryBtn.performClick();
        final OrderListActivity toReceive = start(OrderListActivity.class, shadowOf(mine).getNextStartedActivity());
        MallServerRule.waitFor(() -> toReceive.orderAdapter != null);
        assertEquals(1, toReceive.orderAdapter.getCount());
        assertEquals(cod, StringUtils.decodeBase64(toReceive.orderAdapter.getItem(0).getOrderId()));
        assertEquals("待发货", toReceive.orderAdapter.getItem(0).getOrderStatusNm());

        // all orders: both in the "last month" tab, newest first; none in the older one
        mine.selfOrderBtn.performClick();
        final OrderListActivity all = start(OrderListActivity.class, shadowOf(mine).getNextStartedActivity());
        // The all-orders screen keeps one adapter per tab, index 0 for the last month and index 1
        // for older orders; the older tab is awaited only after it is checked.
        MallServerRule.waitFor(() -> all.tabAdapters.get(0) != null);
        assertEquals(2, all.tabAdapters.get(0).getCount());
        // cod, placed second, comes first, which is what newest-first ordering gives.
        assertEquals(cod, StringUtils.decodeBase64(all.tabAdapters.get(0).getItem(0).getOrderId()));
        all.tagBefore.setChecked(true);
        MallServerRule.waitFor(() -> all.tabAdapters.get(1) != null);
        assertEquals(0, all.tabAdapters.get(1).getCount());
    }

    @Test
    public void confirmingReceiptMovesAnOrderToComment() throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        String id = order("11", "100801", "CD1", "00");
        // With the clock three hours past T0, the order is expected to be listed as shipped.
        server.server.setClock(T0 + 3 * HOUR);

        final OrderListActivity toReceive = start(OrderListActivity.class, list("11", "20"));
        MallServerRule.waitFor(() -> toReceive.orderAdapter != null);
        assertEquals("已发货", toReceive.orderAdapter.getItem(0).getOrderStatusNm());
        View confirm = row(toReceive, 0).findViewById(R.id.order_item_confirm_btn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        // On this confirm dialog the negative_button is the one pressed to confirm; a new latest
        // dialog then shows the request has finished.
        final AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getWindow().findViewById(R.id.negative_button).performClick();
        MallServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        // "close" on the done dialog reloads the list, where the order is no longer waiting
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.positive_button).performClick();
        MallServerRule.waitFor(() -> toReceive.orderAdapter.getCount() == 0);

        final OrderListActivity toComment = start(OrderListActivity.class, list("11", "40"));
        MallServerRule.waitFor(() -> toComment.orderAdapter != null);
        assertEquals(1, toComment.orderAdapter.getCount());
        assertEquals(id, StringUtils.decodeBase64(toComment.orderAdapter.getItem(0).getOrderId()));
        assertEquals(View.VISIBLE, row(toComment, 0).findViewById(R.id.order_item_comment_btn).getVisibility());
        assertEquals(View.GONE, row(toComment, 0).findViewById(R.id.order_item_confirm_btn).getVisibility());
    }

    @Test
    public void aPackagesGoodsAndStepsAreListed() throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        // The goods string lists 100301 once and 100401 twice, the three pieces that are split
        // into parcels below.
        order("20", "100301,100401x2", "46", "00");
        payLastOrder();
        // A day later the paid order is expected in the shipped list, status "20".
        server.server.setClock(T0 + 24 * HOUR);

        final OrderListActivity shipped = start(OrderListActivity.class, list("20", "20"));
        MallServerRule.waitFor(() -> shipped.orderAdapter != null);
        row(shipped, 0).findViewById(R.id.order_item_logistics_btn).performClick();
        final LogisticsForShopActivity logistics = start(LogisticsForShopActivity.class,
                shadowOf(shipped).getNextStartedActivity());
        // pageData is filled one parcel page at a time as replies arrive; page 0 is loaded first.
        MallServerRule.waitFor(() -> logistics.pageData.get(0) != null);
        // three pieces, two to a parcel
        assertEquals(2, logistics.pageIds.size());
        View first = logistics.pages.get(0);
        ListView steps = (ListView) first.findViewById(R.id.package_steps_list);
        // The first step mentions delivery (派送) and the third leaving the warehouse (已出库), so the
        // steps run newest first.
        assertEquals(3, steps.getAdapter().getCount());
        assertTrue(((Delivery) steps.getAdapter().getItem(0)).getDlvInfo().contains("派送"));
        assertTrue(((Delivery) steps.getAdapter().getItem(2)).getDlvInfo().contains("已出库"));

        first.findViewById(R.id.package_more_goods).performClick();
        LogisticsGoodsListActivity goods = start(LogisticsGoodsListActivity.class, shadowOf(logistics).getNextStartedActivity());
        // The first parcel holds both goods lines; the second page, loaded when the pager moves to
        // it, holds a single piece.
        assertEquals(2, goods.listView.getAdapter().getCount());
        assertEquals("纯棉四件套", ((OrderGoods) goods.listView.getAdapter().getItem(0)).getGoodsNm());
        assertEquals("长绒棉毛巾3条装", ((OrderGoods) goods.listView.getAdapter().getItem(1)).getGoodsNm());

        logistics.pager.setCurrentItem(1);
        MallServerRule.waitFor(() -> logistics.pageData.get(1) != null);
        assertEquals(1, logistics.pageData.get(1).getGoodsList().size());
        assertEquals(1, logistics.pageData.get(1).getGoodsList().get(0).getQty());
    }

    @Test
    public void anInvoiceFileIsDownloaded() throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        String id = order("11", "100701", "46", "30");
        payLastOrder();
        // The detail screen takes the id Base64 encoded, the same form it passes on to the invoice
        // list.
        Intent detailIntent = new Intent(app(), OrderDetailActivity.class).putExtra("order_type", "11")
                .putExtra("order_id", StringUtils.encodeBase64(id));
        final OrderDetailActivity detail = start(OrderDetailActivity.class, detailIntent);
        MallServerRule.waitFor(() -> detail.order != null);
        detail.invoiceLayout.performClick();
        final ElectronicInvoiceListActivity invoices = start(ElectronicInvoiceListActivity.class,
                shadowOf(detail).getNextStartedActivity());
        // The invoice list sets its adapter only after a successful reply with at least one row.
        MallServerRule.waitFor(() -> invoices.invoiceList.getAdapter() != null);
        // the goods, then the invoice row
        assertEquals(2, invoices.invoiceList.getAdapter().getItemCount());
        // A RecyclerView makes its row views only on layout, so it is measured and laid out at a
        // fixed 1080 by 1920 before row 1 can be looked up.
        invoices.invoiceList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        invoices.invoiceList.layout(0, 0, 1080, 1920);
        // a PDF viewer is installed for the file the invoice is saved to
        final File file = new File(new File(invoices.getFilesDir(), "invoice"), "FP" + id + ".pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.pdf";
        viewer.activityInfo.name = "com.example.pdf.Viewer";
        // The viewer is registered for the exact intent createOpenFileIntent builds, so that
        // intent resolves when the activity starts it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(invoices.createOpenFileIntent(file), viewer);

        // Position 1 is the invoice row, after the order's single goods row.
        invoices.invoiceList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.invoice_download_btn).performClick();
        // Waits for both the saved file and a started activity, since the download and the open
        // follow asynchronous replies.
        MallServerRule.waitFor(() -> file.exists() && shadowOf(invoices).peekNextStartedActivity() != null);
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("FP" + id));
        Intent open = shadowOf(invoices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // the viewer, another app, is given read access to the file through the app's FileProvider
        assertEquals("content://com.eldero.mall.fileprovider/invoice/FP" + id + ".pdf", open.getDataString());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(content.contains("Order " + id));
    }

    @Test
    public void customServiceOpensTheChatForTheCustomer() throws Exception {
        logIn("13800138000", "123456");
        String id = order("11", "100701", "46", "00");
        // The app's start, run through LoadingActivity, also starts the chat SDK's timer that
        // stopChatTimer stops.
        start(LoadingActivity.class, new Intent(app(), LoadingActivity.class));
        // a device names its network's type; Robolectric's mobile network has no name
        ReflectionHelpers.setField(((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        final OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class)
                .putExtra("order_type", "11").putExtra("order_id", StringUtils.encodeBase64(id)));
        MallServerRule.waitFor(() -> detail.order != null);

        detail.customServiceBtn.performClick();
        // The chat screen is started from the intent the customer service button fired.
        ChatActivity chat = start(ChatActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.xn_chat_title)).getText().toString());
        // The visitor id is a fixed site prefix followed by the logged-in customer's id.
        assertEquals("YOUR_NTALKER_SITE_ID_ISME9754_" + custId(), Ntalker.getInstance().xnData.getVisitorid());
    }
}
