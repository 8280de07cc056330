/*
 * Public static entry points that forward each call to MyOrdersTestSupport, so tests in other
 * packages can log in, place and pay orders and start screens, including payLastOrder, which that
 * class leaves package-private. The session saved by logIn and the pay number kept by order still
 * live in MyOrdersTestSupport, so calls made through this class and through it share that state.
 */
package com.eldero.mall.ui.order;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;

/** The order tests' helpers (logging in, placing orders, starting screens) for tests of other packages. */
public final class OrderTestAccess {

    public static final long T0 = MyOrdersTestSupport.T0;
    public static final long HOUR = MyOrdersTestSupport.HOUR;

    private OrderTestAccess() {
    }

    public static void logIn(String account, String password) throws Exception {
        MyOrdersTestSupport.logIn(account, password);
    }

    public static String order(String orderType, String skus, String bankCd) throws Exception {
        // The invoice type is fixed to "00", so orders placed through here send no invoice title
        // or content.
        return MyOrdersTestSupport.order(orderType, skus, bankCd, "00");
    }

    public static void payLastOrder() throws Exception {
        MyOrdersTestSupport.payLastOrder();
    }

    public static JSONObject post(String path, Map<String, Object> params) throws Exception {
        return MyOrdersTestSupport.post(path, params);
    }

    public static String custId() {
        return MyOrdersTestSupport.custId();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return MyOrdersTestSupport.start(type, intent);
    }

    public static String latestToast() {
        return MyOrdersTestSupport.latestToast();
    }
}
