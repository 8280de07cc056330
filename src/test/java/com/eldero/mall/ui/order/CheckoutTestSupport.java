package com.eldero.mall.ui.order;

import static com.eldero.mall.ui.order.MyOrdersTestSupport.custId;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.post;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

/** Filling the cart and opening the checkout screens against the stand-in server (logging in, toasts: MyOrdersTestSupport). */
final class CheckoutTestSupport {

    private CheckoutTestSupport() {
    }

    /** Puts self-run goods in the logged-in customer's cart, as the goods screen does. */
    static void addToCart(int skuId, int qty) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", custId());
        params.put("skuId", skuId);
        params.put("qty", qty);
        params.put("province", CommonUtils.getSavedProvince());
        params.put("city", CommonUtils.getSavedCity());
        // The "11" here matches the order_type passed in openSelfSettlement, so the goods added
        // here are the ones that settlement is opened for.
        params.put("orderType", "11");
        // An add the server refuses fails here, not later when the settlement comes up empty.
        assertEquals(0, post("/cart/add.do", params).getInt("rtnCode"));
    }

    /** The server's payment state of orders (/order/payResult.do): 1 paid, 0 unpaid. */
    static int isPaySucc(String orderIds) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", custId());
        params.put("orderIds", orderIds);
        return post("/order/payResult.do", params).getInt("isPaySucc");
    }

    /**
     * The self-run settlement screen as the cart's "settle" opens it (CartFragment.goToSettle),
     * once the settlement and its price are shown.
     */
    static OrderSettlementForSelfActivity openSelfSettlement(String skuIds) throws Exception {
        // Any started activity can be the screen that starts the settlement. The intent that
        // Navigator starts is read back from this activity's shadow.
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("sku_ids", skuIds);
        bundle.putString("order_type", "11");
        bundle.putString("prom_ids", "");
        Navigator.openSettlementForSelf(cart, custId(), bundle);
        Intent intent = shadowOf(cart).getNextStartedActivity();
        final OrderSettlementForSelfActivity settlement = start(OrderSettlementForSelfActivity.class, intent);
        // Returns only once both the settlement and its pay types are loaded, so callers can read
        // the price and submit straight away.
        MallServerRule.waitFor(() -> settlement.settlementOrder != null && !settlement.payTypes.isEmpty());
        return settlement;
    }

    /** Submits the settlement; the intent of the order result screen it opens. */
    static Intent submit(final OrderSettlementForSelfActivity settlement) throws Exception {
        // Runs whatever the screen posted while loading, so the click acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        settlement.submitOrderBtn.performClick();
        final AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes each intent it returns, so other intents are consumed and
        // dropped while polling. The wait ends only on the result screen's intent.
        MallServerRule.waitFor(() -> {
            // (screens opened earlier, such as the coupon list, are passed over)
            Intent next = shadowOf(settlement).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(OrderResultActivity.class.getName())) {
                started.set(next);
            }
            return started.get() != null;
        });
        return started.get();
    }
}
