/*
 * Opens a design topic through the app's link dispatcher with link type "30". The test then drives
 * the topic's WebViewClient by hand: URLs the page would load are fed to onLoadResource, and the
 * test checks which screen was started or whether the activity finished. An unknown id must hide
 * the web view and show the error view with the server's message.
 */
package com.eldero.mall.ui.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.share.ShareActivity;
import com.eldero.mall.util.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Design topics (link code 30): the topic's page loads; its goods link, share and close actions work. */
@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void theDesignPageLoadsAndItsGoodsShareAndCloseActionsWork() throws Exception {
        final String base = server.server.baseUrl();
        final DesignActivity activity = open("D3001");
        // The page URL is the server's base URL plus the topic id; the wait ends when the shadow
        // WebView records exactly that URL as last loaded.
        MallServerRule.waitFor(() -> (base + "/designevent/D3001.html").equals(shadowOf(activity.webView).getLastLoadedUrl()));
        assertEquals("厨房焕新季", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.titleRightView.getVisibility());

        WebViewClient page = shadowOf(activity.webView).getWebViewClient();
        // Robolectric loads no real page, so a resource load is simulated; a goods URL is mapped
        // to goods detail with the number from its path as the "id" extra.
        page.onLoadResource(activity.webView, base + "/goods/1001.html");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));

        // The share action passes the topic's title and the page URL that was loaded to the share
        // screen.
        page.onLoadResource(activity.webView, base + "/action/share.do");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("厨房焕新季", next.getStringExtra("title"));
        assertEquals(base + "/designevent/D3001.html", next.getStringExtra("url"));

        // The close action finishes the activity without starting another screen.
        page.onLoadResource(activity.webView, base + "/action/close.do");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownDesignShowsTheErrorView() throws Exception {
        final DesignActivity activity = open("D9999");
        MallServerRule.waitFor(() -> activity.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals("暂无相关专题活动", ((TextView) activity.errorView.findViewById(R.id.error_content)).getText().toString());
    }

    /**
     * Goes through CommonUtils.startActivityByType from a blank activity, so the design screen
     * receives the same intent the app builds for link type 30.
     */
    private static DesignActivity open(String designId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.startActivityByType(designId, "30", home, null, "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
    }
}
