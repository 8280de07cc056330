/*
 * Checks that the promotion list screen loads the URL from its "web_url" extra, sends a goods link
 * to the goods detail screen, and shows a share button only after share data arrives. Goods links
 * go through a ShareBridge built on the activity. Its shouldOverrideUrlLoading claims the link and
 * starts GoodsDetailActivity with the goods id from the path. The share info reaches the screen as
 * a JSON message posted to the activity's handler and is applied once the main looper is drained.
 */
package com.eldero.mall.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The promotion goods list: the page of the cart's promotion row, its goods links and its share info. */
@RunWith(RobolectricTestRunner.class)
public class WebGoodsListActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void showsThePromotionPageOpensItsGoodsAndOffersSharing() {
        String page = server.server.baseUrl() + "/prom/P100.html";
        Intent intent = new Intent(RuntimeEnvironment.application, WebGoodsListActivity.class).putExtra("web_url", page);
        ActivityController<WebGoodsListActivity> controller = Robolectric.buildActivity(WebGoodsListActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        WebGoodsListActivity activity = controller.setup().get();
        assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());

        WebGoodsListActivity.ShareBridge bridge = new WebGoodsListActivity.ShareBridge(activity);
        // True means the web view does not load the link itself; the id "1001" comes from the
        // "/goods/1001.html" path.
        assertTrue(bridge.shouldOverrideUrlLoading(activity.webView, server.server.baseUrl() + "/goods/1001.html"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));

        // No share button exists until share data has been handled.
        assertNull(activity.shareButton);
        // A message with what 0 carries the share JSON as its obj. sendToTarget only queues it, so
        // nothing changes until the looper runs.
        activity.handler.obtainMessage(0, "{\"title\":\"满199减20\",\"desc\":\"好物自营\",\"imageUrl\":\"\",\"url\":\"" + page + "\"}")
                .sendToTarget();
        // Idling the main looper runs the queued message, and the handler then sets shareTitle and
        // creates the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("满199减20", activity.shareTitle);
        assertNotNull(activity.shareButton);
    }
}
