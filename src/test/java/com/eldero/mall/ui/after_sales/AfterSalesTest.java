package com.eldero.mall.ui.after_sales;

import static com.eldero.mall.testing.MallServerRule.waitFor;
import static com.eldero.mall.ui.order.OrderTestAccess.HOUR;
import static com.eldero.mall.ui.order.OrderTestAccess.T0;
import static com.eldero.mall.ui.order.OrderTestAccess.custId;
import static com.eldero.mall.ui.order.OrderTestAccess.latestToast;
import static com.eldero.mall.ui.order.OrderTestAccess.logIn;
import static com.eldero.mall.ui.order.OrderTestAccess.order;
import static com.eldero.mall.ui.order.OrderTestAccess.payLastOrder;
import static com.eldero.mall.ui.order.OrderTestAccess.post;
import static com.eldero.mall.ui.order.OrderTestAccess.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.ui.order.MyAllOrderActivity;
import com.eldero.mall.ui.order.OrderDetailActivity;
import com.eldero.mall.ui.order.OrderListActivity;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.util.StringUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** After-sales: cancelling an order, refunds and returns, sending returns back, disputes. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    /**
     * One day in the same units as HOUR and T0, used to move the server's clock.
     */
    static final long DAY = 24 * HOUR;

    @Rule
    public MallServerRule server = new MallServerRule();

    /**
     * Every request carries the logged-in custId. The rest are key/value pairs in turn, keys being
     * Strings. An odd count overruns the array at kv[i + 1].
     */
    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> p = new HashMap<>();
        p.put("custId", custId());
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return p;
    }

    /** An order of skus paid, shipped and received at T0 + 1 day; its id. */
    private String receivedOrder(String orderType, String skus, String bankCd) throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        String id = order(orderType, skus, bankCd);
        // Orders with bank code "CD1" are left unpaid, and every other one is paid straight away.
        if (!bankCd.equals("CD1")) {
            payLastOrder();
        }
        server.server.setClock(T0 + DAY);
        // complete.do must answer rtnCode 0, or the test stops here.
        assertEquals(0, post("/order/complete.do", params("orderId", id)).getInt("rtnCode"));
        return id;
    }

    /** Applies for the first line of an order through the server; the refund's id. */
    private int applyFor(String orderId, int rtnType, String rtnRsn) throws Exception {
        assertEquals(0, post("/refund/apply.do", params("orderId", orderId, "orderSeq", "1", "rtnType", rtnType,
                "rtnRsn", rtnRsn, "rtnDesc", "", "qty", 1)).getInt("rtnCode"));
        JSONObject line = post("/refund/goods.do", params("orderId", orderId)).getJSONArray("goodsList").getJSONObject(0);
        // The id is read back from the first goods line: returnId for rtnType 20, refundId for any
        // other type.
        return line.getInt(rtnType == 20 ? "returnId" : "refundId");
    }

    /**
     * The unionRefund part of a refund's detail, where rtnStatus and qty are read.
     */
    private JSONObject refund(int rtnId) throws Exception {
        return post("/refund/shopDetail.do", params("rtnId", rtnId)).getJSONObject("unionRefund");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the wheel's first item and confirms. */
    private static void confirmWheel() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the caller reads the choice.
        idle();
    }

    /** Hands a screen the picture selector's result: one picture file. */
    private static void pickPicture(Activity screen) throws Exception {
        // The screen must already have started the picture selector for a result, and that intent
        // is answered below.
        Intent selector = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.eldero.mall.widget.image_selector.MultiImageSelectorActivity",
                selector.getComponent().getClassName());
        File pic = File.createTempFile("pic", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        // Five bytes starting with the JPEG start marker FF D8, enough for a .jpg file to exist.
        Files.write(pic.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(pic.getAbsolutePath());
        // The selector hands back its paths under "select_result".
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    private static View row(ListView list, int position) {
        // Header rows come first in the adapter, so position 0 here is the first data row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReasonFromTheWheel() throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        // Bank code "46" with no payLastOrder leaves this order unpaid.
        String id = order("11", "100701", "46");
        final OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("order_type", "11").putExtra("order_id", StringUtils.encodeBase64(id)));
        final View cancelBtn = detail.findViewById(R.id.order_detail_bottom_left_btn);
        // Waits for the detail to load and show the cancel button.
        waitFor(() -> cancelBtn.getVisibility() == View.VISIBLE);
        cancelBtn.performClick();
        final CancelOrderActivity cancel = start(CancelOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> cancel.reasons != null);
        assertEquals("x1", cancel.goodsNum.getText().toString());

        // Submitting with no reason chosen is refused with a toast.
        cancel.submitBtn.performClick();
        assertEquals("请选择原因", latestToast());
        cancel.reasonSelector.performClick();
        confirmWheel();
        assertEquals("我不想买了", cancel.reasonSelector.getText().toString());
        cancel.descInput.setText("买重复了");
        cancel.submitBtn.performClick();
        // The confirm dialog's button has the id clear_history_fix.
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_history_fix).performClick();
        waitFor(cancel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertEquals("90", post("/order/detail.do", params("orderId", id)).getJSONObject("order").getString("orderStatus"));
    }

    /** The order list's "return" button on a received order: its goods that may be returned. */
    private static ActivityController<RefundGoodsListActivity> refundGoods(String orderType) throws Exception {
        // order_status "50" lists the received orders that carry the return button.
        final OrderListActivity orders = start(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderListActivity.class).putExtra("order_type", orderType).putExtra("order_status", "50"));
        final ListView orderList = (ListView) orders.findViewById(R.id.list_view);
        // Waits for at least one order row beyond the list's headers.
        waitFor(() -> orderList.getAdapter() != null && orderList.getAdapter().getCount() > orderList.getHeaderViewsCount());
        row(orderList, 0).findViewById(R.id.order_item_return_btn).performClick();
        // Built by hand instead of with start, so the caller gets the controller to pause, stop
        // and restart the screen.
        ActivityController<RefundGoodsListActivity> goods = Robolectric.buildActivity(RefundGoodsListActivity.class,
                shadowOf(orders).getNextStartedActivity());
        // Set before setup, so the theme is in place when the screen is created.
        goods.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        final RefundGoodsListActivity list = goods.setup().get();
        waitFor(() -> list.adapter != null);
        return goods;
    }

    private static String goodsButton(RefundGoodsListActivity goods) {
        // Text of the first line's button: "申请售后" before applying, "查看进度" once applied.
        return ((TextView) goods.adapter.getView(0, null, goods.listView).findViewById(R.id.refund_goods_btn)).getText().toString();
    }

    @Test
    public void aReturnIsAppliedForWithReasonQuantityAndPicture() throws Exception {
        // "x2" buys two of the item, so at most 2 may be returned.
        String id = receivedOrder("20", "100301x2", "46");
        RefundGoodsListActivity goods = refundGoods("20").get();
        TextView apply = (TextView) goods.adapter.getView(0, null, goods.listView).findViewById(R.id.refund_goods_btn);
        assertEquals("申请售后", apply.getText().toString());
        apply.performClick();

        final ApplyRefundActivity form = start(ApplyRefundActivity.class, shadowOf(goods).getNextStartedActivity());
        waitFor(() -> form.info != null);
        // The count starts at 1. The first tap makes 2, and the second is refused.
        form.findViewById(R.id.add_btn).performClick();
        idle();
        form.findViewById(R.id.add_btn).performClick();
        idle();
        // two were bought: a third is refused
        assertEquals("最多可申请2件", latestToast());
        assertEquals("2", form.applyNum.getText().toString());
        // Choosing a return relabels the reason field.
        form.tagReturn.setChecked(true);
        assertEquals("退货原因", form.reasonName.getText().toString());
        form.submitBtn.performClick();
        idle();
        assertEquals("请选择原因", latestToast());
        // The wheel dialog appears only after the click's posted work runs, hence the idle before
        // confirming.
        form.reasonSelector.performClick();
        idle();
        confirmWheel();
        form.addPicBtn.performClick();
        idle();
        pickPicture(form);
        assertEquals(1, form.imgContainer.getChildCount());
        form.imgContainer.getChildAt(0).performClick();
        assertTrue(shadowOf(form).getNextStartedActivityForResult().intent.getStringArrayListExtra("urls").get(0).startsWith("file://"));
        form.descInput.setText("外包装破损");
        form.submitBtn.performClick();
        waitFor(form::isFinishing);

        // Once applied for, the line is no longer returnable (isCanRtn 0).
        JSONObject line = post("/refund/goods.do", params("orderId", id)).getJSONArray("goodsList").getJSONObject(0);
        assertEquals(0, line.getInt("isCanRtn"));
        JSONObject detail = post("/refund/shopDetail.do", params("rtnId", line.getInt("returnId")));
        assertEquals("退货退款", detail.getString("rtnTypeNm"));
        // confirmWheel took the first reason, which the server records as this text.
        assertEquals("商品质量问题", detail.getString("rtnRsn"));
        assertEquals(1, detail.getJSONArray("pics").length());
        // The full count of 2 from the form reaches the server.
        assertEquals(2, detail.getJSONObject("unionRefund").getInt("qty"));
    }

    @Test
    public void refundsAreFollowedAndAReturnIsCancelled() throws Exception {
        // self gets a refund of type 30 at T0 + DAY. mall is received at T0 + 2 days and its
        // return applied for then.
        String self = receivedOrder("11", "100701", "46");
        applyFor(self, 30, "11");
        String mall = order("20", "100301", "46");
        payLastOrder();
        server.server.setClock(T0 + 2 * DAY);
        assertEquals(0, post("/order/complete.do", params("orderId", mall)).getInt("rtnCode"));
        int rtnId = applyFor(mall, 20, "21");
        // T0 + 3 days + 1 hour is more than a day after both applications.
        server.server.setClock(T0 + 3 * DAY + HOUR);

        // self-run: agreed and refunded a day after applying
        MyAllOrderActivity mine = start(MyAllOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyAllOrderActivity.class));
        mine.findViewById(R.id.self_order_return_btn).performClick();
        final SelfRefundListActivity selfList = start(SelfRefundListActivity.class, shadowOf(mine).getNextStartedActivity());
        waitFor(() -> selfList.adapters.get(0) != null);
        // Only the self order's refund is in the self list.
        assertEquals(1, selfList.adapters.get(0).getCount());
        assertEquals("退款完成", selfList.adapters.get(0).getItem(0).getRtnStatusNm());
        selfList.adapters.get(0).getView(0, null, selfList.listViews.get(0)).findViewById(R.id.self_refund_detail_btn).performClick();
        final SelfRefundDetailActivity selfDetail = start(SelfRefundDetailActivity.class, shadowOf(selfList).getNextStartedActivity());
        waitFor(() -> selfDetail.listView.getAdapter() != null);
        assertEquals(3, selfDetail.listView.getAdapter().getCount());

        // mall: the return is agreed, then cancelled from its detail
        final ShopRefundListActivity shopList = start(ShopRefundListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopRefundListActivity.class));
        waitFor(() -> shopList.adapters.get(0) != null);
        assertEquals(1, shopList.adapters.get(0).getCount());
        shopList.adapters.get(0).getView(0, null, shopList.listViews.get(0)).performClick();
        final RefundDetailActivity detail = start(RefundDetailActivity.class, shadowOf(shopList).getNextStartedActivity());
        waitFor(() -> detail.detail != null);
        assertEquals("商家已同意，请寄回商品", detail.refundStatus.getText().toString());
        // An agreed return can still be cancelled from its detail.
        assertEquals("取消申请", detail.bottomLeftBtn.getText().toString());
        detail.bottomLeftBtn.performClick();
        // This dialog uses its own layout, so its button is found by id on the window, not with
        // getButton.
        TextView ensure = (TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.positive_button);
        assertEquals("确定取消", ensure.getText().toString());
        ensure.performClick();
        waitFor(() -> "已取消".equals(detail.refundStatus.getText().toString()));
        assertEquals(90, refund(rtnId).getInt("rtnStatus"));
        // Once cancelled, the detail hides its bottom buttons.
        assertEquals(View.GONE, detail.bottomLayout.getVisibility());
    }

    @Test
    public void aReturnCancelledInItsDetailCanBeAppliedForAgainInTheGoodsList() throws Exception {
        String id = receivedOrder("20", "100301", "46");
        applyFor(id, 20, "21");
        ActivityController<RefundGoodsListActivity> list = refundGoods("20");
        final RefundGoodsListActivity goods = list.get();
        assertEquals("查看进度", goodsButton(goods));
        goods.adapter.getView(0, null, goods.listView).findViewById(R.id.refund_goods_btn).performClick();
        // Pausing and stopping the list lets restart and resume below bring it back as returning
        // to it would.
        list.pause().stop();
        final RefundDetailActivity detail = start(RefundDetailActivity.class, shadowOf(goods).getNextStartedActivity());
        waitFor(() -> detail.detail != null);
        detail.bottomLeftBtn.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.positive_button).performClick();
        waitFor(() -> "已取消".equals(detail.refundStatus.getText().toString()));

        // back to the list
        detail.finish();
        // The list must refresh on resume: the cancelled return makes the line open for applying
        // again.
        list.restart().resume();
        waitFor(() -> "申请售后".equals(goodsButton(goods)));
    }

    @Test
    public void anAgreedReturnIsSentBackAndTracked() throws Exception {
        // The bank code and reason chosen here decide which extra fields the send form shows.
        String id = receivedOrder("11", "100701", "CD1");
        int rtnId = applyFor(id, 20, "11");
        // T0 + 2 days + 1 hour is over a day after applying, and the return shows as agreed by
        // then.
        server.server.setClock(T0 + 2 * DAY + HOUR);
        RefundGoodsListActivity goods = refundGoods("11").get();
        TextView progress = (TextView) goods.adapter.getView(0, null, goods.listView).findViewById(R.id.refund_goods_btn);
        assertEquals("查看进度", progress.getText().toString());
        progress.performClick();
        final RefundDetailActivity detail = start(RefundDetailActivity.class, shadowOf(goods).getNextStartedActivity());
        waitFor(() -> detail.detail != null);
        assertEquals("寄回商品", detail.bottomRightBtn.getText().toString());
        detail.bottomRightBtn.performClick();

        // Started for a result, which is handed back to detail further down.
        Intent sendIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        final SendGoodsActivity send = start(SendGoodsActivity.class, sendIntent);
        waitFor(() -> send.info != null);
        // the seller's fault: freight is refunded; cash on delivery: a bank account is needed
        assertEquals(View.VISIBLE, send.freightInputLayout.getVisibility());
        assertEquals(View.VISIBLE, send.accountNumInputLayout.getVisibility());
        send.expressCompanySelector.performClick();
        confirmWheel();
        send.waybillNumInput.setText("SF1234567890");
        send.freightInput.setText("12");
        // Submitting without a refund account is refused.
        send.submitBtn.performClick();
        waitFor(() -> "请填写正确的退款账户".equals(latestToast()));
        send.accountNameInput.setText("张三");
        send.accountNumInput.setText("6222020202020202");
        send.bankNameInput.setText("工商银行");
        send.submitBtn.performClick();
        waitFor(send::isFinishing);
        assertEquals(30, refund(rtnId).getInt("rtnStatus"));

        // send's result is handed back to detail by hand, so detail reloads and shows the
        // shipment.
        shadowOf(detail).receiveResult(sendIntent, shadowOf(send).getResultCode(), null);
        waitFor(() -> detail.logisticsStatusLayout.getVisibility() == View.VISIBLE);
        assertEquals("已寄回", detail.logisticsDesc.getText().toString());
        // The freight of 12 entered above shows with two decimals.
        assertEquals("含运费12.00元", detail.refundAmtDesc.getText().toString());
        detail.logisticsStatusLayout.performClick();
        final RefundLogisticsActivity logistics = start(RefundLogisticsActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> logistics.loadedPages.get(0) != null);
        assertEquals("顺丰速运", logistics.loadedPages.get(0).getExpressNm());
        assertEquals("SF1234567890", logistics.loadedPages.get(0).getExpressCode());
        // Pages are titled 包裹1 onward.
        assertEquals("包裹1", logistics.pager.getAdapter().getPageTitle(0).toString());

        // A day and an hour later, the server moves the return from status 30 to 40.
        server.server.setClock(T0 + 3 * DAY + 2 * HOUR);
        assertEquals(40, refund(rtnId).getInt("rtnStatus"));
    }

    @Test
    public void aRefusedRefundIsDisputedAndRuledOn() throws Exception {
        String id = receivedOrder("20", "100301", "46");
        // A day and an hour after applying, this refund is at status 50.
        int rtnId = applyFor(id, 30, "21");
        server.server.setClock(T0 + 2 * DAY + HOUR);
        assertEquals(50, refund(rtnId).getInt("rtnStatus"));
        final ShopRefundListActivity list = start(ShopRefundListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopRefundListActivity.class));
        waitFor(() -> list.adapters.get(0) != null);
        list.adapters.get(0).getView(0, null, list.listViews.get(0)).findViewById(R.id.union_refund_action_btn).performClick();

        final ApplyDisputeActivity apply = start(ApplyDisputeActivity.class, shadowOf(list).getNextStartedActivity());
        // The form gets disputeType "20" from the list's button.
        assertEquals("20", apply.disputeType);
        // An empty description is refused first.
        apply.submitBtn.performClick();
        waitFor(() -> "请填写纠纷说明".equals(latestToast()));
        apply.addPicBtn.performClick();
        pickPicture(apply);
        apply.descInput.setText("商品有质量问题，商家拒绝退款");
        apply.submitBtn.performClick();
        waitFor(apply::isFinishing);
        assertEquals(60, refund(rtnId).getInt("rtnStatus"));

        // A further day on, the dispute has been ruled on and shows as 退款完成.
        server.server.setClock(T0 + 3 * DAY + 2 * HOUR);
        final DisputeListActivity disputes = start(DisputeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisputeListActivity.class));
        waitFor(() -> disputes.adapters.get(0) != null);
        assertEquals(1, disputes.adapters.get(0).getCount());
        disputes.adapters.get(0).getView(0, null, disputes.listViews.get(0)).performClick();
        final DisputeDetailActivity detail = start(DisputeDetailActivity.class, shadowOf(disputes).getNextStartedActivity());
        waitFor(() -> detail.detail != null);
        assertEquals("退款完成", detail.refundStatus.getText().toString());
        // the buyer's description, its picture, the platform's ruling
        assertEquals(3, detail.disputeContainer.getChildCount());
        assertTrue(((TextView) detail.disputeContainer.getChildAt(2)).getText().toString().contains("支持买家"));
    }
}
