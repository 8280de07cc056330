/*
 * Checks the wallet screens a logged-in customer reaches: shopping cash, advanced cash, prepaid
 * cards, coupons, and the red package a home link grants. Helpers call the server directly. order
 * adds SKU 100101 to the cart, asks for the price and submits an order paid partly by a coupon or
 * shopping cash. custInfo reads the balances after each action. open resolves a Mine row's action
 * string and asserts it maps to the expected activity before starting it.
 */
package com.eldero.mall.ui.mine.wallet;

import static com.eldero.mall.ui.order.OrderTestAccess.logIn;
import static com.eldero.mall.ui.order.OrderTestAccess.post;
import static com.eldero.mall.ui.order.OrderTestAccess.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.redpackage.DrawingSuccessActivity;
import com.eldero.mall.util.CommonUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The wallet reached after login by the Mine rows' actions, and the red package of link 50/30. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the current customer's account from the server; the tests compare its accmAmt and
     * pcardAmt with what the screens show.
     */
    private static JSONObject custInfo() throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("custId", SessionManager.getInstance().getCustId(app()));
        return post("/myhao24/custInfo", p);
    }

    /** Buys SKU 100101 (199, less 20 off) in the self-run shop with a coupon (0 none) and shopping cash. */
    private static void order(int cpId, double cpAmt, double accm) throws Exception {
        // Three calls in order: add to cart, ask for the total, then submit with the same SKU,
        // address 1 and amounts derived from that total.
        String custId = SessionManager.getInstance().getCustId(app());
        Map<String, Object> p = new HashMap<>();
        p.put("custId", custId);
        p.put("skuId", 100101);
        p.put("qty", 1);
        p.put("province", "上海市");
        p.put("city", "上海市");
        p.put("orderType", "11");
        assertEquals(0, post("/cart/add.do", p).getInt("rtnCode"));
        p = new HashMap<>();
        p.put("custId", custId);
        p.put("skuIds", "100101");
        p.put("recivId", 1);
        p.put("province", "上海市");
        p.put("bankCd", "46");
        p.put("orderType", "11");
        p.put("groupId", "");
        // The submitted amounts are built from the server's total, so the price is never
        // hard-coded here.
        double total = post("/order/accmAndSalePrc", p).getDouble("totalAmt");
        p = new HashMap<>();
        p.put("custId", custId);
        p.put("skuIds", "100101");
        p.put("recivId", 1);
        p.put("bankCd", "46");
        p.put("orderType", "11");
        p.put("groupId", "");
        // payAmt is the total less coupon and cash, formatted with Locale.ROOT so the decimal
        // point never becomes a comma; a total of 179.00 with 10 cash gives 169.00.
        p.put("payAmt", String.format(Locale.ROOT, "%.2f", total - cpAmt - accm));
        p.put("totalAmt", String.format(Locale.ROOT, "%.2f", total));
        p.put("useAccmAmt", String.valueOf(accm));
        p.put("useCrdtAmt", "0");
        p.put("usePcardAmt", "0");
        p.put("billType", "00");
        // With cpId 0 the coupon fields are left out entirely, which is how a cash-only order is
        // placed.
        if (cpId != 0) {
            p.put("cpId", cpId);
            p.put("cpAmt", String.valueOf(cpAmt));
        }
        JSONObject result = post("/order/submit.do", p);
        // The reply text is the failure message, so a refused order shows the server's reason.
        assertEquals(result.toString(), 0, result.getInt("rtnCode"));
    }

    /** The screen the login screen opens for a Mine row's action. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> type, String action) {
        // setPackage keeps resolution inside this app, and the assertion fails if the action maps
        // to a different activity.
        Intent intent = new Intent("com.eldero.mall.action." + action).setPackage(app().getPackageName());
        String found = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(type.getName(), found);
        return start(type, intent.setClassName(app(), found));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void shoppingCashShowsWhatWasGotAndSpentAndWhatIsLeftByExpiry() throws Exception {
        logIn("13800138000", "123456");
        // Spends 10 of shopping cash with no coupon, adding a -10.00 record to the customer's
        // grants.
        order(0, 0, 10);

        final MyAccmActivity accm = open(MyAccmActivity.class, "my_accm");
        MallServerRule.waitFor(() -> accm.detailAdapter != null);
        // Three records, with the -10.00 spend at position 0 and a +30.00 grant at position 2.
        assertEquals(3, accm.detailAdapter.getCount());
        View spent = accm.detailAdapter.getView(0, null, accm.detailListView);
        assertEquals("-10.00", text(spent, R.id.wallet_item_amount));
        assertEquals("+30.00", text(accm.detailAdapter.getView(2, null, accm.detailListView), R.id.wallet_item_amount));

        // the 10 came off the grant that ends first: 20 of its 30 are left, then the other 20
        accm.tagDate.setChecked(true);
        // The by-expiry list loads only when its tab is checked, so dateAdapter stays null until
        // then, and the pager moves to page 1.
        MallServerRule.waitFor(() -> accm.dateAdapter != null);
        assertEquals(1, accm.pager.getCurrentItem());
        assertEquals("剩余20.00", text(accm.dateAdapter.getView(0, null, accm.dateListView), R.id.wallet_item_amount));
        assertEquals("购物返现", text(accm.dateAdapter.getView(0, null, accm.dateListView), R.id.wallet_item_content));
        assertEquals("剩余20.00", text(accm.dateAdapter.getView(1, null, accm.dateListView), R.id.wallet_item_amount));

        // a grant past its end is no longer listed
        server.server.setClock(System.currentTimeMillis() + 11 * 86400000L);
        // A new screen is opened because the first one has already loaded its lists.
        final MyAccmActivity later = open(MyAccmActivity.class, "my_accm");
        later.tagDate.setChecked(true);
        MallServerRule.waitFor(() -> later.dateAdapter != null);
        assertEquals(1, later.dateAdapter.getCount());
        assertEquals("签到奖励", text(later.dateAdapter.getView(0, null, later.dateListView), R.id.wallet_item_content));
    }

    @Test
    public void advancedCashListsItsRecords() throws Exception {
        logIn("13900139000", "123456");
        final MyCrdtActivity crdt = open(MyCrdtActivity.class, "my_crdt");
        MallServerRule.waitFor(() -> crdt.crdtAdapter.getCount() > 0);
        View row = crdt.crdtAdapter.getView(0, null, crdt.listView);
        assertEquals("主播奖励", text(row, R.id.wallet_item_content));
        // The amount column shows what was got and what was spent, here +100.00 and -0.00.
        assertEquals("+100.00 / -0.00", text(row, R.id.wallet_item_amount));
    }

    @Test
    public void anActivatedCardsBalanceAppears() throws Exception {
        logIn("13800138000", "123456");
        // The class is set explicitly and the controller kept, so the same screen can be paused
        // and resumed below.
        Intent intent = new Intent("com.eldero.mall.action.my_pcard").setClassName(app(), MyPcardActivity.class.getName());
        ActivityController<MyPcardActivity> controller = Robolectric.buildActivity(MyPcardActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        final MyPcardActivity cards = controller.setup().get();
        MallServerRule.waitFor(() -> cards.pcardAdapter.getCount() == 1);

        cards.activate_myPcard_tx.performClick();
        final ActivatePcardActivity activate = start(ActivatePcardActivity.class,
                shadowOf(cards).getNextStartedActivity());
        // Activation stays disabled until both card number and password are filled.
        assertFalse(activate.activate.isEnabled());
        activate.card_number.setText("8800000002");
        assertFalse(activate.activate.isEnabled());
        activate.password.setText("654321");
        assertTrue(activate.activate.isEnabled());
        activate.activate.performClick();
        // the screen closes 2 s after the server's answer
        MallServerRule.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activate.isFinishing();
        });
        // The activated card adds 100 to the starting card balance of 20, giving 120.0 on the
        // server.
        assertEquals(120.0, custInfo().getDouble("pcardAmt"), 0.001);

        // Pausing and resuming makes the screen reload, now listing two cards with the new 100.00
        // card first.
        controller.pause().resume();
        MallServerRule.waitFor(() -> cards.pcardAdapter.getCount() == 2);
        View row = cards.pcardAdapter.getView(0, null, cards.listView);
        assertEquals("100.00", text(row, R.id.wallet_item_amount));
        assertEquals(View.GONE, cards.no_data.getVisibility());
    }

    @Test
    public void aWrongPasswordOrAnActivatedCardIsRefused() throws Exception {
        logIn("13800138000", "123456");
        final ActivatePcardActivity activate = start(ActivatePcardActivity.class,
                new Intent(app(), ActivatePcardActivity.class));
        activate.card_number.setText("8800000002");
        activate.password.setText("000000");
        activate.activate.performClick();
        MallServerRule.waitFor(() -> activate.reminder.getVisibility() == View.VISIBLE);
        assertEquals("卡号或密码错误", activate.reminder.getText().toString());

        activate.card_number.setText("8800000001");
        activate.password.setText("123456");
        activate.activate.performClick();
        MallServerRule.waitFor(() -> activate.reminder.getText().toString().equals("该点卡已激活"));
        assertFalse(activate.isFinishing());
        // Both refusals leave the card balance at its starting 20.0.
        assertEquals(20.0, custInfo().getDouble("pcardAmt"), 0.001);
    }

    @Test
    public void aCouponUsedByAnOrderMovesToUsed() throws Exception {
        logIn("13800138000", "123456");
        // Orders with coupon 9001 worth 10, which the server then marks used.
        order(9001, 10, 0);

        final MyCouponActivity coupons = open(MyCouponActivity.class, "my_coupon");
        // The tab labels get their counts only after the server answers, so the test waits for the
        // parenthesis.
        MallServerRule.waitFor(() -> coupons.voucherAdapter != null && coupons.tagVoucher.getText().toString().contains("("));
        // The label counts 0 while the list still holds one row, the coupon the order used.
        assertEquals("代金券(0)", coupons.tagVoucher.getText().toString());
        assertEquals("优惠券(2)", coupons.tagCoupon.getText().toString());
        assertEquals(1, coupons.voucherAdapter.getCount());
        View row = coupons.voucherAdapter.getView(0, null, coupons.voucherListView);
        assertEquals("自营满100减10", text(row, R.id.coupon_item_name));
        assertEquals("已使用", text(row, R.id.coupon_item_status));

        coupons.tagCoupon.setChecked(true);
        MallServerRule.waitFor(() -> coupons.couponAdapter != null);
        assertEquals(2, coupons.couponAdapter.getCount());
        assertEquals("可使用", text(coupons.couponAdapter.getView(0, null, coupons.couponListView), R.id.coupon_item_status));
    }

    @Test
    public void theRedPackageOfTheLinkIsDrawnOnce() throws Exception {
        logIn("13800138000", "123456");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Follows the home link as the home fragment would; the screen it starts is then run from
        // that intent.
        CommonUtils.startActivityByType("30", "50", home, RequestManager.create(home), "homeFragment");
        MallServerRule.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        final DrawingSuccessActivity first = start(DrawingSuccessActivity.class, intent);
        MallServerRule.waitFor(() -> first.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        assertEquals("5.00", text(first.getWindow().getDecorView(), R.id.red_package_amount));
        assertEquals("恭喜您获得5.00元消费现金", text(first.getWindow().getDecorView(), R.id.success_message));
        assertEquals(4, ((android.widget.GridView) first.findViewById(R.id.red_package_goods)).getAdapter().getCount());
        // Drawing 5.00 brings accmAmt to 55.0, so the customer started at 50.0.
        assertEquals(55.0, custInfo().getDouble("accmAmt"), 0.001);

        // Opening the same link again must show the failure layout and leave accmAmt at 55.0.
        final DrawingSuccessActivity again = start(DrawingSuccessActivity.class, intent);
        MallServerRule.waitFor(() -> again.findViewById(R.id.failure_layout).getVisibility() == View.VISIBLE);
        assertEquals("您已经领过红包了", text(again.getWindow().getDecorView(), R.id.failure_message));
        assertEquals(55.0, custInfo().getDouble("accmAmt"), 0.001);
    }
}
