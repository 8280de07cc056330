/*
 * Each test logs in, fills the cart through CheckoutTestSupport, opens the self-run settlement
 * screen and drives it: totals, a coupon, clamped cash fields, a missing address, an address
 * change, and the payment paths into the order result and checkstand screens. Child screens are
 * started by hand from the intents Robolectric's shadows record, and their results are handed back
 * with receiveResult. Server-side state is read back through repay.do and payResult.do, so the
 * totals the screens show are checked against what the server computes from the stored orders.
 */
package com.eldero.mall.ui.order;

import static com.eldero.mall.ui.order.CheckoutTestSupport.addToCart;
import static com.eldero.mall.ui.order.CheckoutTestSupport.isPaySucc;
import static com.eldero.mall.ui.order.CheckoutTestSupport.openSelfSettlement;
import static com.eldero.mall.ui.order.CheckoutTestSupport.submit;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.app;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.custId;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.latestToast;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.logIn;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.post;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.order.OrderResultDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.mine.address.AddressListActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout and payment against the stand-in server, from the cart's "settle" to the order result:
 * customer 13800138000 (address in 上海市), self-run goods of shop 1 (postage 10 below 99; 砧板两件套
 * 101201 at 59 and 每日坚果 100801 at 129 have no seckill price).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * JUnit builds a new test instance, and with it a new rule, for each test method.
     */
    @Rule
    public MallServerRule server = new MallServerRule();

    /**
     * The settlement passes the server's submit answer to the result screen as JSON under
     * "result".
     */
    private static OrderResultDto result(Intent orderResult) {
        return JsonParser.fromJson(orderResult.getStringExtra("result"), OrderResultDto.class);
    }

    /** What /order/repay.do would have the customer pay now for the orders (computed from the stored orders). */
    private static double amountDue(String orderIds) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", custId());
        params.put("orderIds", orderIds);
        // "46" is the pay type code the settlement starts with (see the unpaid-answer test), and
        // "11" is the self-run order type that addToCart also uses.
        params.put("bankCd", "46");
        params.put("orderType", "11");
        JSONObject repay = post("/order/repay.do", params);
        // The whole reply is the failure message, so a nonzero code shows what the server said.
        assertEquals(repay.toString(), 0, repay.getInt("rtnCode"));
        return repay.getDouble("payAmt");
    }

    @Test
    public void aCheckedOutCartBecomesAnUnpaidOrderWithTheRightTotal() throws Exception {
        logIn("13800138000", "123456");
        addToCart(101201, 1);
        OrderSettlementForSelfActivity settlement = openSelfSettlement("101201");
        // 59 of goods and 10 of postage
        assertEquals(CommonUtils.formatCurrency(69), settlement.realPaymentPrice.getText().toString());

        // submit only returns the result screen's intent; that screen is never started here, so no
        // payment runs and the order stays unpaid.
        OrderResultDto dto = result(submit(settlement));
        assertEquals(0, dto.getRtnCode());
        // Order ids come base64-encoded in the answer; the server endpoints take the decoded ids.
        String orderIds = StringUtils.decodeBase64(dto.getOrderIds());
        assertEquals(0, isPaySucc(orderIds));
        // The 0.001 delta lets a double total such as 69.0 compare equal to 69.
        assertEquals(69, amountDue(orderIds), 0.001);
    }

    @Test
    public void aCouponLowersTheTotal() throws Exception {
        logIn("13800138000", "123456");
        addToCart(100801, 1);
        OrderSettlementForSelfActivity settlement = openSelfSettlement("100801");
        // 129 is at least 99, so no postage is added.
        assertEquals(CommonUtils.formatCurrency(129), settlement.realPaymentPrice.getText().toString());

        settlement.voucherLayout.performClick();
        // The coupon list is opened for a result, so it is read from the pending for-result
        // intents.
        ShadowActivity.IntentForResult forCoupon = shadowOf(settlement).getNextStartedActivityForResult();
        OrderCouponListActivity coupons = start(OrderCouponListActivity.class, forCoupon.intent);
        // only "自营满100减10" reaches its minimum
        assertEquals(1, coupons.couponList.getAdapter().getCount());
        // Tapping the row's own view selects the coupon; confirm then sets the list's result.
        coupons.couponList.getAdapter().getView(0, null, coupons.couponList).performClick();
        coupons.confirmBtn.performClick();
        // The result is handed back as the framework would, so the settlement recomputes: 129 less
        // 10 is 119.
        shadowOf(settlement).receiveResult(forCoupon.intent, shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        assertEquals(CommonUtils.formatCurrency(119), settlement.realPaymentPrice.getText().toString());

        OrderResultDto dto = result(submit(settlement));
        assertEquals(0, dto.getRtnCode());
        assertEquals(119, amountDue(StringUtils.decodeBase64(dto.getOrderIds())), 0.001);
    }

    @Test
    public void aNumberTooLongForTheCashFieldsIsCutToWhatCanBeUsed() throws Exception {
        logIn("13800138000", "123456");
        addToCart(101201, 1);
        OrderSettlementForSelfActivity settlement = openSelfSettlement("101201");
        // eleven digits, past what an int holds: the customer's 20 on point cards, then of the
        // 50 shopping cash the 49 still due of 69
        settlement.pointCardInput.setText("99999999999");
        assertEquals("20", settlement.pointCardInput.getText().toString());
        settlement.shoppingCashInput.setText("99999999999");
        assertEquals("49", settlement.shoppingCashInput.getText().toString());
        // 20 from point cards plus 49 of shopping cash covers the whole 69, leaving 0.
        assertEquals(CommonUtils.formatCurrency(0), settlement.realPaymentPrice.getText().toString());
    }

    @Test
    public void aMissingAddressStopsTheSubmit() throws Exception {
        // 13900139000 has no delivery address
        logIn("13900139000", "123456");
        addToCart(101201, 1);
        OrderSettlementForSelfActivity settlement = openSelfSettlement("101201");
        // With no address the settlement shows the "create delivery info" block instead.
        assertEquals(View.VISIBLE, settlement.createDeliveryInfo.getVisibility());

        settlement.submitOrderBtn.performClick();
        // The toast is posted to the main looper, so it is run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.delivery_info_is_null), latestToast());
        // No screen is started, which shows the order was not submitted.
        assertNull(shadowOf(settlement).getNextStartedActivity());
    }

    @Test
    public void anotherAddressShowsTheFreightThatTheTotalUses() throws Exception {
        logIn("13800138000", "123456");
        addToCart(101201, 1);
        // 新疆 adds 15 of remote postage
        Map<String, Object> address = new HashMap<>();
        address.put("custId", custId());
        address.put("recivNm", "李四");
        address.put("phone", "13800138001");
        address.put("province", "新疆维吾尔自治区");
        address.put("city", "乌鲁木齐市");
        address.put("address", "人民路1号");
        // The new address is stored before the settlement opens, yet the settlement still shows
        // the first address's freight of 10.
        assertEquals(0, post("/address/add.do", address).getInt("rtnCode"));
        final OrderSettlementForSelfActivity settlement = openSelfSettlement("101201");
        assertEquals("+" + CommonUtils.formatCurrency(10), settlement.freight.getText().toString());

        settlement.findViewById(R.id.delivery_info_layout).performClick();
        ShadowActivity.IntentForResult forAddress = shadowOf(settlement).getNextStartedActivityForResult();
        AddressListActivity list = start(AddressListActivity.class, forAddress.intent);
        final ListView rows = (ListView) list.findViewById(R.id.list_view);
        // Two addresses are expected once loaded; header and footer rows are subtracted so only
        // addresses are counted.
        MallServerRule.waitFor(() -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        int row = rows.getHeaderViewsCount();
        // Starts at the first data row and walks until the newly added address's row.
        while (!"李四".equals(((RecivInfo) rows.getItemAtPosition(row)).getRecivNm())) {
            row++;
        }
        // The list's item click sets its result; a null view is enough for it.
        rows.performItemClick(null, row, 0);
        shadowOf(settlement).receiveResult(forAddress.intent, shadowOf(list).getResultCode(),
                shadowOf(list).getResultIntent());

        // 59 of goods, 10 of postage and 15 of remote postage make 84; the freight is recomputed
        // by a server request, hence the wait.
        final String total = CommonUtils.formatCurrency(84);
        MallServerRule.waitFor(() -> total.equals(settlement.realPaymentPrice.getText().toString()));
        assertEquals("+" + CommonUtils.formatCurrency(25), settlement.freight.getText().toString());
    }

    @Test
    public void anUnpaidAnswerLeavesTheOrderUnpaidAndOffersToPayAgain() throws Exception {
        logIn("13800138000", "123456");
        addToCart(101201, 1);
        OrderSettlementForSelfActivity settlement = openSelfSettlement("101201");
        Intent resultIntent = submit(settlement);
        // The pay type code is still the initial one, since nothing chose another.
        assertEquals("46", resultIntent.getStringExtra("bank_cd"));

        // the Alipay stand-in answers 6001: cancelled
        final OrderResultActivity orderResult = start(OrderResultActivity.class, resultIntent);
        // The result screen runs the payment for code 46 on start; its bottom right button appears
        // once the answer is handled.
        MallServerRule.waitFor(() -> orderResult.bottomRightBtn.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.pay_cancelled), latestToast());
        assertEquals(app().getString(R.string.group_pay_failed), orderResult.payResultContent.getText().toString());
        // The result screen keeps the decoded order ids, so they go straight to payResult.do.
        assertEquals(0, isPaySucc(orderResult.orderIds));

        // the checkstand pays the same order again
        assertEquals(app().getString(R.string.checkstand), orderResult.bottomRightBtn.getText().toString());
        orderResult.bottomRightBtn.performClick();
        Intent standIntent = shadowOf(orderResult).getNextStartedActivity();
        assertEquals(CheckStandActivity.class.getName(), standIntent.getComponent().getClassName());
        final CheckStandActivity checkStand = start(CheckStandActivity.class, standIntent);
        // Paying again by UnionPay makes a server request before the next screen starts, hence the
        // polling below.
        checkStand.uppayBtn.performClick();
        final AtomicReference<Intent> again = new AtomicReference<>();
        // A lambda can only capture effectively final locals, so the intent is kept in an
        // AtomicReference.
        MallServerRule.waitFor(() -> {
            Intent next = shadowOf(checkStand).getNextStartedActivity();
            if (next != null) {
                again.set(next);
            }
            return again.get() != null;
        });
        assertEquals(OrderResultActivity.class.getName(), again.get().getComponent().getClassName());
        // "48" is UnionPay's code, the one the pay type popup sets in the next test.
        assertEquals("48", again.get().getStringExtra("bank_cd"));
        OrderResultDto repaid = result(again.get());
        assertEquals(0, repaid.getRtnCode());
        assertEquals(orderResult.orderIds, StringUtils.decodeBase64(repaid.getOrderIds()));
        // The trade number is what the result screen passes to the UnionPay plugin as "tn".
        assertNotNull(repaid.getTrandeNo());
    }

    @Test
    public void aPaymentSetToPaidShowsTheOrderPaid() throws Exception {
        logIn("13800138000", "123456");
        addToCart(101201, 1);
        OrderSettlementForSelfActivity settlement = openSelfSettlement("101201");
        // UnionPay from the pay type popup
        settlement.findViewById(R.id.pay_type_layout).performClick();
        // The pay type popup is the latest dialog shown.
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView payTypes = (ListView) popup.findViewById(R.id.pay_type_list);
        // the row: the pay type's name with its icon
        TextView name = (TextView) payTypes.getAdapter().getView(1, null, payTypes).findViewById(R.id.item_name);
        assertEquals(app().getString(R.string.uppay), name.getText().toString());
        // The first compound drawable is the one drawn left of the name: the pay type's icon.
        assertNotNull(name.getCompoundDrawables()[0]);
        payTypes.performItemClick(payTypes.getAdapter().getView(1, null, payTypes), 1, 1);
        assertEquals("48", settlement.payTypeCode);

        Intent resultIntent = submit(settlement);
        OrderResultDto dto = result(resultIntent);
        // the payment service is paid: its notice reaches the server, and its plugin answers success
        Map<String, Object> notice = new HashMap<>();
        // The notice carries the pay number and amount from the submit answer, so the server marks
        // the order paid before the result screen asks.
        notice.put("payNo", dto.getPayNo());
        notice.put("payAmt", dto.getPayAmt());
        assertEquals(0, post("/pay/notify", notice).getInt("rtnCode"));
        // Sets the answer the plugin screen returns when it next runs.
        PayActivity.setNextPayResult("success");

        final OrderResultActivity orderResult = start(OrderResultActivity.class, resultIntent);
        // For code 48 the result screen starts the UnionPay plugin for a result.
        ShadowActivity.IntentForResult forPay = shadowOf(orderResult).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), forPay.intent.getComponent().getClassName());
        assertEquals(dto.getTrandeNo(), forPay.intent.getStringExtra("tn"));
        // the screen the intent reaches, as the manifest declares it
        ResolveInfo screen = app().getPackageManager().resolveActivity(forPay.intent, 0);
        // Builds the resolved plugin screen with the same intent so it produces the prepared
        // answer.
        Activity plugin = Robolectric.buildActivity(Class.forName(screen.activityInfo.name).asSubclass(Activity.class),
                forPay.intent).setup().get();
        // Hands the plugin's answer back to the result screen, as the framework would.
        shadowOf(orderResult).receiveResult(forPay.intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());

        final String paid = app().getString(R.string.order_pay_success_content);
        // The paid text appears only after the result screen has handled the answer and asked the
        // server.
        MallServerRule.waitFor(() -> paid.equals(orderResult.payResultContent.getText().toString()));
        assertEquals(app().getString(R.string.check_order), orderResult.bottomRightBtn.getText().toString());
        assertEquals(1, isPaySucc(StringUtils.decodeBase64(dto.getOrderIds())));
    }
}
