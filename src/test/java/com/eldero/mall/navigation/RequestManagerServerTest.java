/*
 * Sends real POST requests through RequestManager to the server started by the rule and records
 * the result in one shared reference. Success stores the parsed data, a non-zero return code
 * stores the message prefixed with "failure:", and a network error stores the VolleyError. Each
 * test polls with waitFor until the reference is set, then checks its type and content.
 */
package com.eldero.mall.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.eldero.mall.bean.category.FirstCategory;
import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.testing.MallServerRule;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerServerTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /**
     * Set from a callback and read by the test thread, hence an atomic reference; it stays null
     * until some callback fires.
     */
    private final AtomicReference<Object> result = new AtomicReference<Object>();

    private void post(String path, Map<String, Object> params, Class<?> type) {
        RequestManager.create(RuntimeEnvironment.getApplication()).postRequestTyped(path, params, false, type,
                null,
                new RequestManager.SuccessCallback() {
                    @Override
                    public void onResult(Object data) {
                        result.set(data);
                    }
                },
                new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        result.set(error);
                    }
                },
                new RequestManager.FailureCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // The prefix marks the failure path; the server's message follows it, so
                        // an empty message would leave only "failure:".
                        result.set("failure:" + errorMsg);
                    }
                });
    }

    @Test
    public void aSignedRequestIsAcceptedAndItsReplyParsesIntoTheDataClass() throws Exception {
        post("/category/topCatList.do", new HashMap<String, Object>(), FirstCategory.class);
        MallServerRule.waitFor(() -> result.get() != null);

        FirstCategory categories = (FirstCategory) result.get();
        assertEquals(0, categories.getRtnCode());
        assertFalse(categories.getCatList().isEmpty());
        assertNotNull(categories.getCatList().get(0).getCatNm());
    }

    @Test
    public void aNonZeroReturnCodeReachesTheFailureCallbackWithItsMessage() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // These parameters are expected to bring back a non-zero return code from /cart/list.do.
        params.put("custId", "12345");
        params.put("orderType", "11");
        post("/cart/list.do", params, CartList.class);
        MallServerRule.waitFor(() -> result.get() != null);

        assertTrue(String.valueOf(result.get()), String.valueOf(result.get()).startsWith("failure:"));
        // Requires text after the prefix, so the failure message was actually passed through.
        assertFalse("failure:".equals(result.get()));
    }

    @Test
    public void anUnreachableServerReachesTheErrorCallback() throws Exception {
        // Binding port 0 takes a free port from the system; closing the socket leaves that port
        // with nothing listening.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        // With the API port pointed there, the request cannot connect and reaches the error
        // callback rather than the failure callback.
        AppConfig.apiPort = String.valueOf(closedPort);

        post("/category/topCatList.do", new HashMap<String, Object>(), FirstCategory.class);
        MallServerRule.waitFor(() -> result.get() != null);

        assertTrue(result.get() instanceof VolleyError);
    }
}
