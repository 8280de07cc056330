/*
 * Opens the goods detail screen with an "id" extra, waits for its detail and stock to load, and
 * then reads the activity's fields directly. It checks names, prices, attribute values, SKU
 * choice, stock state, cart, favourites and coupons. Effects are also confirmed on the server
 * through the order tests' request helper, using the session's customer id. setUp clears the
 * stored session before each test, so only tests that call logIn act as a customer.
 */
package com.eldero.mall.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.order.OrderTestAccess;
import com.eldero.mall.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Goods detail against the stand-in server (catalogue goods 1001 "不粘炒锅", type 10, and 1003
 * "纯棉四件套", type 20, whose SKU 100302 "1.8m床" has no stock), for customer 13800138000 where a
 * job needs a login.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.application;
        // Saving empty login info and clearing the token removes any session left by an earlier
        // test in the shared application.
        SessionManager.getInstance().saveLoginInfo(context, "", "", "");
        CommonUtils.clearLoginToken(context);
    }

    @Test
    public void showsNamePriceAndSkusOfTheCatalogue() throws Exception {
        GoodsDetailActivity activity = open("1003");

        assertEquals("纯棉四件套", activity.titleText.getText().toString());
        assertEquals("¥359.00", activity.salePrice.getText().toString());
        assertEquals("¥699.00", activity.marketPrice.getText().toString());
        List<String> values = attrValues(activity);
        assertTrue(values.contains("1.5m床"));
        assertTrue(values.contains("1.8m床"));
        assertTrue(values.contains("灰色"));
        // With no value picked, the screen settles on SKU 100301.
        assertEquals(100301, activity.skuId);
    }

    @Test
    public void openedWithASkuIdShowsTheGoodsOfThatSku() throws Exception {
        // the cart, live-room, video and logistics rows open the page with a SKU id: 100102 (32cm) of 1001
        final GoodsDetailActivity activity = open("100102");
        assertEquals("不粘炒锅", activity.titleText.getText().toString());
        assertEquals(100102, activity.skuId);
        assertEquals("¥229.00", activity.salePrice.getText().toString());
        // the page's other requests with that id: the shop's coupons
        MallServerRule.waitFor(() -> activity.ticketLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void addingTheChosenSkuPutsItInTheServersCart() throws Exception {
        logIn();
        final GoodsDetailActivity activity = open("1003");
        // Picking a value selects its SKU; canBuy turns true once the stock reply for that SKU
        // allows buying.
        attrValue(activity, "1.5m床").performClick();
        MallServerRule.waitFor(() -> activity.canBuy);

        // One press of addBtn before adding to cart; the wait below expects the server's cart
        // quantity to reach 2.
        activity.addBtn.performClick();
        activity.attrBottomAddToCartBtn.performClick();

        MallServerRule.waitFor(() -> cartQty() == 2);
        Map<String, Object> params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("province", "");
        params.put("city", "");
        // Goods 1003 is of type 20, so the cart is listed for that order type; the raw reply text
        // is searched for the chosen SKU.
        params.put("orderType", "20");
        assertTrue(post("/cart/list.do", params).contains("\"skuId\":100301"));
    }

    @Test
    public void anOutOfStockSkuCannotBeBought() throws Exception {
        final GoodsDetailActivity activity = open("1003");
        // Waiting for the default SKU to become buyable first means that the later drop to false
        // comes from the click, not from the initial state.
        MallServerRule.waitFor(() -> activity.canBuy);

        attrValue(activity, "1.8m床").performClick();
        // Both conditions are needed because canBuy can turn false before the stock tip text is
        // set.
        MallServerRule.waitFor(() -> !activity.canBuy && activity.stockTips.getText().length() > 0);

        assertEquals(100302, activity.skuId);
        assertEquals(context.getString(R.string.goods_detail_stock_out), activity.stockTips.getText().toString());
        // With no stock, the disabled button is the only bottom button left visible.
        assertEquals(View.VISIBLE, activity.bottomDisableBtn.getVisibility());
        assertEquals(View.GONE, activity.bottomAddToCartBtn.getVisibility());
        assertEquals(View.GONE, activity.bottomOrderBtn.getVisibility());
        assertEquals(View.GONE, activity.attrBottomAddToCartBtn.getVisibility());
    }

    @Test
    public void favouritingFlipsTheState() throws Exception {
        logIn();
        final GoodsDetailActivity activity = open("1001");
        assertFalse(activity.isFavored);

        activity.favorBtn.performClick();
        MallServerRule.waitFor(() -> activity.isFavored);
        // A freshly opened screen reads the favourite state from the server, so this proves that
        // the change was stored and not just toggled on screen.
        assertTrue(open("1001").isFavored);

        activity.favorBtn.performClick();
        MallServerRule.waitFor(() -> !activity.isFavored);
        assertFalse(open("1001").isFavored);
    }

    @Test
    public void aClaimedCouponShowsInTheCustomersCoupons() throws Exception {
        logIn();
        // The coupon count is read before claiming, so the check holds whatever coupons the
        // account already had.
        int before = custInfo().getInt("cpQty");
        final GoodsDetailActivity activity = open("1003");
        MallServerRule.waitFor(() -> activity.ticketLayout.getVisibility() == View.VISIBLE);

        activity.ticketLayout.performClick();
        ListView list = (ListView) activity.couponPopup.getContentView().findViewById(R.id.goods_detail_coupon_list);
        assertEquals("家纺满300减30", text(list.getAdapter().getView(0, null, list), R.id.goods_detail_coupon_name));
        // Clicking the first coupon claims it; success is shown by a toast, and the customer's
        // coupon count then rises by exactly one.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        MallServerRule.waitFor(() -> context.getString(R.string.prize_ticket_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, custInfo().getInt("cpQty"));
    }

    // ---------------------------------------------------------------- helpers

    /** Goods detail of a goods, once its detail and its stock have come back. */
    private GoodsDetailActivity open(String goodsId) throws Exception {
        Intent intent = new Intent(context, GoodsDetailActivity.class).putExtra("id", goodsId);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent);
        // The AppCompat theme is set before setup() creates the views, because AppCompat widgets
        // fail to inflate without it.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        final GoodsDetailActivity activity = controller.setup().get();
        // The stock tip shows a loading text first, so waiting until it is non-empty and different
        // ensures the stock reply has arrived, not just the detail.
        MallServerRule.waitFor(() -> activity.goods != null && activity.stockTips.getText().length() > 0
                && !activity.stockTips.getText().toString().equals(context.getString(R.string.goods_detail_stock_loading)));
        return activity;
    }

    /**
     * Collects the text of every child of each LinearLayout in attrContainer; the cast assumes
     * those children are TextViews, and children of other types are skipped.
     */
    private static List<String> attrValues(GoodsDetailActivity activity) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < activity.attrContainer.getChildCount(); i++) {
            View child = activity.attrContainer.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) child;
                for (int j = 0; j < row.getChildCount(); j++) {
                    values.add(((TextView) row.getChildAt(j)).getText().toString());
                }
            }
        }
        return values;
    }

    /**
     * Returns the first value view whose text matches; a missing value throws AssertionError
     * naming it, so the test fails at the lookup.
     */
    private static View attrValue(GoodsDetailActivity activity, String value) {
        for (int i = 0; i < activity.attrContainer.getChildCount(); i++) {
            View child = activity.attrContainer.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) child;
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (((TextView) row.getChildAt(j)).getText().toString().equals(value)) {
                        return row.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no attribute value " + value);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Logs in the way the login screen leaves the session (login.do, addEncryCust.do, stored credentials). */
    private void logIn() throws Exception {
        OrderTestAccess.logIn("13800138000", "123456");
    }

    /**
     * Reads the customer's cart quantity straight from the server.
     */
    private int cartQty() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        return new JSONObject(post("/cart/qty.do", params)).getInt("qty");
    }

    /**
     * The customer's info reply, from which the tests read the coupon count cpQty.
     */
    private JSONObject custInfo() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        return new JSONObject(post("/myhao24/custInfo", params));
    }

    /** One request through the app's RequestManager; the reply text. */
    private String post(String path, Map<String, Object> params) throws Exception {
        // The helper's JSON reply is returned as text; callers either search it or parse it again.
        return OrderTestAccess.post(path, params).toString();
    }
}
