/*
 * Helpers drive the test server through the app's own RequestManager so that order tests can start
 * from a logged-in customer who has placed orders. post sends one request and blocks until a
 * callback answers; logIn, order and payLastOrder are all built on it. logIn saves the token and
 * the session that custId() reads, and order passes that id on every cart, pricing and submit
 * request. order keeps the pay number of its submitted order in a static field, and payLastOrder
 * sends that number, so the two must be called in that order. latestToast and start let screen
 * tests read toasts and bring activities up under Robolectric.
 */
package com.eldero.mall.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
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
import org.robolectric.shadows.ShadowToast;

/** Logging in and placing orders on the stand-in server, as the login and checkout screens leave them. */
public final class MyOrdersTestSupport {

    /** 2026-03-02 10:00 local time: the server's clock while an order test runs. */
    public static final long T0 = new java.util.GregorianCalendar(2026, 2, 2, 10, 0).getTimeInMillis();
    /**
     * Milliseconds in one hour, 3600 × 1000 = 3,600,000; the L suffix makes the product a long.
     */
    public static final long HOUR = 3600 * 1000L;

    private MyOrdersTestSupport() {
    }

    /**
     * Robolectric's application, so every helper stores and reads preferences and session data
     * through the same Context.
     */
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs a customer in (login.do, addEncryCust.do, the stored credentials). */
    public static void logIn(String account, String password) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        // The password is sent as its uppercase MD5 hex from md5(), never as typed.
        params.put("password", md5(password));
        // The login reply is parsed as a CustInfoDto; its CustInfo supplies the token, a
        // Base64-encoded customer id and the password value passed on below.
        CustInfo info = JsonParser.fromJson(post("/passport/login.do", params).toString(), CustInfoDto.class).getCustInfo();
        CommonUtils.saveLoginToken(app(), info.getToken());
        // The customer id arrives Base64-encoded and is decoded before it goes into any later
        // request or the session.
        String custId = StringUtils.decodeBase64(info.getCustId());
        // The MD5 of the decoded id followed by the current time in whole seconds, e.g. id "42" at
        // second 1000 hashes "421000"; addEncryCust.do is told this value and the session keeps
        // it.
        String encryCustId = md5(custId + System.currentTimeMillis() / 1000);
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("encryPwd", info.getPassword());
        params.put("encryCustId", encryCustId);
        // A refused registration fails the test here, before the session is saved.
        assertEquals(0, post("/passport/addEncryCust.do", params).getInt("rtnCode"));
        SessionManager.getInstance().saveLoginInfo(app(), custId, encryCustId, info.getPassword());
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Sign 1 makes BigInteger read the digest as a positive number, and %032X pads with zeros
        // to 32 uppercase hex digits, so a digest starting with byte 0x00 still gives 32
        // characters.
        return String.format("%032X", new BigInteger(1, d));
    }

    /** One request through the app's RequestManager; the reply. */
    public static JSONObject post(String path, Map<String, Object> params) throws Exception {
        // Carries the reply from the callback to this thread; null means no answer has come yet.
        final AtomicReference<String> reply = new AtomicReference<>();
        RequestManager.create(app()).request(path, params, null, new RequestManager.StringCallback() {
            @Override
            public void onSuccess(String json) {
                reply.set(json);
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                // A Volley error becomes a reply with rtnCode 500 and the error's text, so the
                // waiting loop ends and the callers' rtnCode asserts fail.
                reply.set("{\"rtnCode\":500,\"rtnMsg\":\"" + error + "\"}");
            }
        });
        // Blocks until either callback has set the reply.
        MallServerRule.waitFor(() -> reply.get() != null);
        return new JSONObject(reply.get());
    }

    public static String custId() {
        return SessionManager.getInstance().getCustId(app());
    }

    /**
     * Buys SKUs ("skuId" or "skuIdxqty", comma-separated) through the cart for the default address (recivId 1) with a pay type and an
     * invoice type ("00" none, "30" electronic): prices them with /order/accmAndSalePrc and submits
     * them with /order/submit.do. Returns the order id (one shop).
     */
    public static String order(String orderType, String skus, String bankCd, String billType) throws Exception {
        // Collects only the SKU ids, comma-joined in input order, for the skuIds of pricing and
        // submission.
        StringBuilder ids = new StringBuilder();
        for (String sku : skus.split(",")) {
            // "1005x2" splits into ["1005", "2"] and "1005" into ["1005"]; with no quantity part,
            // the quantity below defaults to 1.
            String[] idQty = sku.split("x");
            // The comma goes only before the second and later ids, so "1005x2,1006" gives
            // "1005,1006".
            ids.append(ids.length() == 0 ? "" : ",").append(idQty[0]);
            Map<String, Object> cart = new HashMap<>();
            cart.put("custId", custId());
            cart.put("skuId", Integer.parseInt(idQty[0]));
            cart.put("qty", idQty.length > 1 ? Integer.parseInt(idQty[1]) : 1);
            cart.put("province", "上海市");
            cart.put("city", "上海市");
            // The cart gets "20" only when the order type is "20"; any other type, e.g. "10", is
            // added to the cart as "11", while pricing and submission pass the order type
            // unchanged.
            cart.put("orderType", orderType.equals("20") ? "20" : "11");
            // Each add is asserted, so a refused SKU stops the test before pricing.
            assertEquals(0, post("/cart/add.do", cart).getInt("rtnCode"));
        }
        String skuIds = ids.toString();
        Map<String, Object> p = new HashMap<>();
        p.put("custId", custId());
        p.put("skuIds", skuIds);
        p.put("recivId", 1);
        p.put("province", "上海市");
        p.put("bankCd", bankCd);
        p.put("orderType", orderType);
        p.put("groupId", "");
        // Pricing comes after every cart add; its totalAmt is the amount submitted below.
        JSONObject price = post("/order/accmAndSalePrc", p);
        assertEquals(price.toString(), 0, price.getInt("rtnCode"));
        // Locale.ROOT keeps a dot as the decimal sign whatever the default locale; a totalAmt of
        // 199.0 becomes "199.00".
        String amount = String.format(java.util.Locale.ROOT, "%.2f", price.getDouble("totalAmt"));

        Map<String, Object> s = new HashMap<>();
        s.put("custId", custId());
        s.put("skuIds", skuIds);
        s.put("recivId", 1);
        s.put("orderType", orderType);
        s.put("bankCd", bankCd);
        // The same amount goes in payAmt and totalAmt, and every use*Amt is "0", so the whole
        // price is charged to bankCd.
        s.put("payAmt", amount);
        s.put("totalAmt", amount);
        s.put("useAccmAmt", "0");
        s.put("useCrdtAmt", "0");
        s.put("usePcardAmt", "0");
        s.put("groupId", "");
        s.put("billType", billType);
        // billType "00" sends an empty title and content; any other type sends both texts.
        s.put("billTitle", billType.equals("00") ? "" : "个人");
        s.put("billContent", billType.equals("00") ? "" : "商品明细");
        JSONObject result = post("/order/submit.do", s);
        assertEquals(result.toString(), 0, result.getInt("rtnCode"));
        // Kept for payLastOrder; every successful order call overwrites it.
        lastPayNo = result.getString("payNo");
        return StringUtils.decodeBase64(result.getString("orderIds"));
    }

    /**
     * Static, so it outlives a single test; null until an order call has succeeded.
     */
    static String lastPayNo;

    /** The payment service's notice for the last order placed (it becomes paid). */
    static void payLastOrder() throws Exception {
        Map<String, Object> p = new HashMap<>();
        // Sends the pay number saved by the latest order call; calling this before any order sends
        // null.
        p.put("payNo", lastPayNo);
        assertEquals(0, post("/pay/notify", p).getInt("rtnCode"));
    }

    /** The text of the latest toast (the app's toasts carry a custom view), or null. */
    public static String latestToast() {
        // ShadowToast records the toasts shown under Robolectric.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            // The text is looked up in the custom view under R.id.message; with no view, or no
            // such child, the text comes from ShadowToast.
            TextView text = (TextView) toast.getView().findViewById(R.id.message);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Creates, starts and resumes an activity (with an AppCompat theme). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The theme is set on the built activity before setup() runs create, start and resume, so
        // it is in place when onCreate inflates the AppCompat views.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }
}
