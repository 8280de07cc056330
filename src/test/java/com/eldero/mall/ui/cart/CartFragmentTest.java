package com.eldero.mall.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.cart.CartGoods;
import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.order.OrderTestAccess;
import com.eldero.mall.util.CommonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The cart tab in a plain activity against the stand-in server, for customer 13800138000 logged
 * in the way the login screen leaves the session (login.do, addEncryCust.do, stored credentials).
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    private Context context;

    /**
     * Every cart request below takes custId from the session, so the login must come before any of
     * them.
     */
    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.application;
        OrderTestAccess.logIn("13800138000", "123456");
    }

    /** One request through the app's RequestManager; the reply text. */
    private String post(String path, Map<String, Object> params) throws Exception {
        return OrderTestAccess.post(path, params).toString();
    }

    /** Adds goods to the cart as the goods screen does (orderType 11 self-run, 20 the others). */
    private void addToCart(int skuId, int qty, String orderType) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("skuId", skuId);
        params.put("qty", qty);
        params.put("province", CommonUtils.getSavedProvince());
        params.put("city", CommonUtils.getSavedCity());
        params.put("orderType", orderType);
        // Only rtnCode 0 counts as added, so a refusal fails here rather than later as a missing
        // cart line.
        assertTrue(post("/cart/add.do", params).contains("\"rtnCode\":0"));
    }

    /** A self-run cart line's request (a new map each time: a request encodes its map in place). */
    private Map<String, Object> lineParams(int skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("skuId", skuId);
        params.put("orderType", "11");
        return params;
    }

    /** The cart tab shown, once the login check and the three lists have come back. */
    private CartFragment openCart() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CartFragment fragment = new CartFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The wait holds until none of the three results is 5; waiting on one alone could let the
        // test read other sections before their replies.
        MallServerRule.waitFor(() -> fragment.selfResult != 5 && fragment.brandResult != 5 && fragment.globalResult != 5);
        return fragment;
    }

    private static CartFragment.CartGoodsAdapter goods(View shop) {
        return (CartFragment.CartGoodsAdapter) ((ListView) shop.findViewById(R.id.cart_list)).getAdapter();
    }

    private static View row(View shop, int position) {
        ListView list = (ListView) shop.findViewById(R.id.cart_list);
        // With a null convertView the adapter builds a fresh row from its current data, so a row
        // read after a change shows the new values.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Expected totals go through the same formatCurrency and string resource as the screen, so the
     * checks hold whatever format these produce.
     */
    private String amount(int resId, double value) {
        return context.getString(resId, CommonUtils.formatCurrency(value));
    }

    @Test
    public void theCartListsWhatWasAddedOnTheServer() throws Exception {
        addToCart(100701, 2, "11");
        addToCart(100401, 1, "20");
        addToCart(100501, 1, "20");
        addToCart(100901, 3, "20");

        // The orderType 11 goods makes the only self-run line; of the three orderType 20 goods,
        // two fall into brand shops and 100901 into the global section.
        CartFragment fragment = openCart();

        assertEquals(View.VISIBLE, fragment.contentView.getVisibility());
        assertEquals(View.VISIBLE, fragment.selfLayout.getVisibility());
        assertEquals(1, goods(fragment.selfLayout).getCount());
        CartGoods self = goods(fragment.selfLayout).getItem(0);
        assertEquals(100701, self.getSkuId());
        assertEquals("氨基酸洗发水", text(row(fragment.selfLayout, 0), R.id.item_name));
        assertEquals("2", text(row(fragment.selfLayout, 0), R.id.item_num));
        // The total is quantity times sale price: 2 × salePrc for the single line.
        assertEquals(amount(R.string.total_amount, 2 * self.getSalePrc()), text(fragment.selfLayout, R.id.total_amount));

        assertEquals(2, fragment.brandShopContainer.getChildCount());
        assertEquals("雅居家纺旗舰店", text(fragment.brandShopContainer.getChildAt(0), R.id.shop_name));
        assertEquals("妍丽美妆旗舰店", text(fragment.brandShopContainer.getChildAt(1), R.id.shop_name));
        assertEquals(100501, goods(fragment.brandShopContainer.getChildAt(1)).getItem(0).getSkuId());

        assertEquals(1, fragment.brandGlobalLayout.getChildCount());
        View global = fragment.brandGlobalLayout.getChildAt(0);
        assertEquals("环球优选海外店", text(global, R.id.shop_name));
        assertEquals(3, goods(global).getItem(0).getGoodsQty());
        // Settlement counts quantity, not lines: one line of qty 3 shows 3.
        assertEquals(context.getString(R.string.go_to_settlement, "3"), text(global, R.id.settlement_btn));
    }

    @Test
    public void aQuantityChangeUpdatesTheTotal() throws Exception {
        addToCart(100701, 1, "11");
        final CartFragment fragment = openCart();
        double price = goods(fragment.selfLayout).getItem(0).getSalePrc();
        assertEquals(amount(R.string.total_amount, price), text(fragment.selfLayout, R.id.total_amount));

        row(fragment.selfLayout, 0).findViewById(R.id.item_add_btn).performClick();
        // The click goes to the server; totals are read only once the adapter's item shows qty 2.
        MallServerRule.waitFor(() -> goods(fragment.selfLayout).getItem(0).getGoodsQty() == 2);

        assertEquals(amount(R.string.total_amount, 2 * price), text(fragment.selfLayout, R.id.total_amount));
        // Settlement now shows 2 for the single line of qty 2.
        assertEquals(context.getString(R.string.go_to_settlement, "2"), text(fragment.selfLayout, R.id.settlement_btn));

        row(fragment.selfLayout, 0).findViewById(R.id.item_subtract_btn).performClick();
        MallServerRule.waitFor(() -> goods(fragment.selfLayout).getItem(0).getGoodsQty() == 1);
        assertEquals(amount(R.string.total_amount, price), text(fragment.selfLayout, R.id.total_amount));
    }

    @Test
    public void aChangeTheServerRefusesShowsItsMessageAndKeepsTheCart() throws Exception {
        addToCart(100701, 1, "11");
        addToCart(101201, 1, "11");
        final CartFragment fragment = openCart();
        final CartFragment.CartGoodsAdapter before = goods(fragment.selfLayout);
        String total = text(fragment.selfLayout, R.id.total_amount);
        // the first line is taken out of the cart elsewhere (another device) while this page shows it
        post("/cart/del.do", lineParams(100701));
        Map<String, Object> params = lineParams(100701);
        params.put("qty", 2);
        // The refusal text comes from the server for the same mod.do change, so the toast check
        // does not depend on a fixed message.
        final String refusal = JsonParser.fromJson(post("/cart/mod.do", params), CartList.class).getRtnMsg();
        assertFalse(refusal.isEmpty());

        // The row still shows the line deleted on the server; its add button sends the change the
        // server refuses.
        row(fragment.selfLayout, 0).findViewById(R.id.item_add_btn).performClick();
        MallServerRule.waitFor(() -> ShadowToast.getLatestToast() != null
                && refusal.equals(text(ShadowToast.getLatestToast().getView(), R.id.message)));

        // Same adapter instance, two lines, qty 1 and an unchanged total: a refusal must neither
        // reload nor alter the cart.
        assertTrue(before == goods(fragment.selfLayout));
        assertEquals(2, before.getCount());
        assertEquals(1, before.getItem(0).getGoodsQty());
        assertEquals(total, text(fragment.selfLayout, R.id.total_amount));
    }

    @Test
    public void deletingEmptiesTheRow() throws Exception {
        addToCart(100701, 1, "11");
        addToCart(101201, 2, "11");
        final CartFragment fragment = openCart();
        assertEquals(2, goods(fragment.selfLayout).getCount());

        row(fragment.selfLayout, 0).findViewById(R.id.item_delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // On this confirm dialog the delete action is the negative button.
        assertEquals(context.getString(R.string.delete), text(confirm.getWindow().getDecorView(), R.id.negative_button));
        confirm.getWindow().findViewById(R.id.negative_button).performClick();
        MallServerRule.waitFor(() -> goods(fragment.selfLayout).getCount() == 1);
        assertEquals(101201, goods(fragment.selfLayout).getItem(0).getSkuId());

        // the last goods of the self-run cart: the section goes and the cart shows as empty
        row(fragment.selfLayout, 0).findViewById(R.id.item_delete_btn).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.negative_button).performClick();
        // The test waits for selfResult to reach 1 before checking the empty-cart layouts.
        MallServerRule.waitFor(() -> fragment.selfResult == 1);
        assertEquals(View.GONE, fragment.selfLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.noDataLayout.getVisibility());
        assertEquals(View.GONE, fragment.noLoginLayout.getVisibility());
    }

    @Test
    public void unselectingAShopChangesTheTotal() throws Exception {
        addToCart(100401, 1, "20");
        addToCart(100501, 1, "20");
        final CartFragment fragment = openCart();
        double towels = goods(fragment.brandShopContainer.getChildAt(0)).getItem(0).getSalePrc();
        double cream = goods(fragment.brandShopContainer.getChildAt(1)).getItem(0).getSalePrc();
        // Both shops start selected: the brand total is the two prices added and select-all is
        // checked.
        assertEquals(amount(R.string.total_amount, towels + cream), fragment.brandTotalAmount.getText().toString());
        assertTrue(fragment.brandSelectedAllCB.isChecked());

        final String before = fragment.brandTotalAmount.getText().toString();
        // Tapping the first shop's check area unselects it; the wait is on the total's text
        // because it does not change at once.
        fragment.brandShopContainer.getChildAt(0).findViewById(R.id.shop_check_layout).performClick();
        MallServerRule.waitFor(() -> !before.equals(fragment.brandTotalAmount.getText().toString()));

        assertEquals(amount(R.string.total_amount, cream), fragment.brandTotalAmount.getText().toString());
        // With one shop still selected, settlement shows 1 and select-all clears.
        assertEquals(context.getString(R.string.go_to_settlement, "1"), fragment.brandSettleBtn.getText().toString());
        assertFalse(fragment.brandSelectedAllCB.isChecked());
        assertFalse(goods(fragment.brandShopContainer.getChildAt(0)).getItem(0).isSelected());
    }
}
