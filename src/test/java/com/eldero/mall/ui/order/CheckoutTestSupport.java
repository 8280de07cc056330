package com.eldero.mall.ui.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in, filling the cart and opening the checkout screens against the stand-in server. */
final class CheckoutTestSupport {

    private CheckoutTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs a customer in the way the login screen leaves the session (login.do, addEncryCust.do, stored credentials). */
    static void logIn(String account, String password) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", md5(password));
        CustInfo info = JsonParser.fromJson(post("/passport/login.do", params), CustInfoDto.class).getCustInfo();
        CommonUtils.saveLoginToken(app(), info.getToken());
        String custId = StringUtils.decodeBase64(info.getCustId());
        String encryCustId = md5(custId + System.currentTimeMillis() / 1000);
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("encryPwd", info.getPassword());
        params.put("encryCustId", encryCustId);
        assertTrue(post("/passport/addEncryCust.do", params).contains("\"rtnCode\":0"));
        SessionManager.getInstance().saveLoginInfo(app(), custId, encryCustId, info.getPassword());
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, d));
    }

    /** One request through the app's RequestManager; the reply text. */
    static String post(String path, Map<String, Object> params) throws Exception {
        final AtomicReference<String> reply = new AtomicReference<>();
        RequestManager.create(app()).request(path, params, null, new RequestManager.StringCallback() {
            @Override
            public void onSuccess(String json) {
                reply.set(json);
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                reply.set("error " + error);
            }
        });
        MallServerRule.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    static JSONObject postJson(String path, Map<String, Object> params) throws Exception {
        return new JSONObject(post(path, params));
    }

    static String custId() {
        return SessionManager.getInstance().getCustId(app());
    }

    /** Puts self-run goods in the logged-in customer's cart, as the goods screen does. */
    static void addToCart(int skuId, int qty) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", custId());
        params.put("skuId", skuId);
        params.put("qty", qty);
        params.put("province", CommonUtils.getSavedProvince());
        params.put("city", CommonUtils.getSavedCity());
        params.put("orderType", "11");
        assertTrue(post("/cart/add.do", params).contains("\"rtnCode\":0"));
    }

    /** The server's payment state of orders (/order/payResult.do): 1 paid, 0 unpaid. */
    static int isPaySucc(String orderIds) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("custId", custId());
        params.put("orderIds", orderIds);
        return postJson("/order/payResult.do", params).getInt("isPaySucc");
    }

    /** Creates, starts and resumes an activity of the app (with an AppCompat theme). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    /**
     * The self-run settlement screen as the cart's "settle" opens it (CartFragment.goToSettle),
     * once the settlement and its price are shown.
     */
    static OrderSettlementForSelfActivity openSelfSettlement(String skuIds) throws Exception {
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("sku_ids", skuIds);
        bundle.putString("order_type", "11");
        bundle.putString("prom_ids", "");
        Navigator.openSettlementForSelf(cart, custId(), bundle);
        Intent intent = shadowOf(cart).getNextStartedActivity();
        final OrderSettlementForSelfActivity settlement = start(OrderSettlementForSelfActivity.class, intent);
        MallServerRule.waitFor(() -> settlement.settlementOrder != null && !settlement.payTypes.isEmpty());
        return settlement;
    }

    /** The text of the latest toast (the app's toasts carry a custom view), or null. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = (TextView) toast.getView().findViewById(R.id.message);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
