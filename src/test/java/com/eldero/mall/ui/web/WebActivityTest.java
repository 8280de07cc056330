/*
 * Robolectric tests of WebActivity on pages served by the test server. The first test calls the
 * page's WebViewClient with several URLs and checks which native screen or dial intent each one
 * starts, and which URL is left to the WebView. The share tests go through shareSheet: it opens
 * the page, fires onPageFinished, hands back the share info found in the page's source as the
 * evaluateJavascript result, clicks the share button and builds the ShareActivity, whose grid
 * position picks the platform. The share SDK classes keep their last request in static fields,
 * which the tests read after the click.
 */
package com.eldero.mall.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.share.ShareActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** In-app web pages: the page's links open native screens, and the page's share info reaches the share SDKs. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void aLinkOfThePageOpensItsNativeScreenAndATelLinkDials() throws Exception {
        String base = server.server.baseUrl();
        WebActivity activity = open(base + "/page/spring.html");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // true means the app handled the URL; a goods page opens GoodsDetailActivity with the file
        // name's number, "1001", as the id.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, base + "/goods/1001.html"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, base + "/event/E2001.html"));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E2001", next.getStringExtra("eventId"));

        // A tel: link starts an ACTION_VIEW intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:4008001234"));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tel:4008001234", next.getDataString());

        // false leaves the help page for the WebView itself to load.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, base + "/help/app/index.html"));
    }

    @Test
    public void sharingThePageToQqHandsTheSdkItsTitleAndUrl() throws Exception {
        String page = server.server.baseUrl() + "/page/spring.html";
        // Grid position 2 hands the page to the Tencent class, whose last share bundle is read
        // below.
        shareSheet(page).performItemClick(null, 2, 2);
        Bundle sent = Tencent.lastShareParams();
        assertEquals("春季焕新", sent.getString("title"));
        assertEquals(page, sent.getString("targetUrl"));
    }

    @Test
    public void sharingThePageToWeChatMomentsHandsTheSdkItsTitleAndUrl() throws Exception {
        String page = server.server.baseUrl() + "/page/spring.html";
        // Set before the click so the share goes ahead, and reset in finally so later tests see it
        // unset.
        WXAPIFactory.installed = true;
        try {
            shareSheet(page).performItemClick(null, 1, 1);
        } finally {
            WXAPIFactory.installed = false;
        }
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        // Position 1 must send scene 1 with the page's title and URL.
        assertEquals(1, sent.scene);
        assertEquals("春季焕新", sent.message.title);
        assertEquals(page, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
    }

    /** Opens the page, lets it answer its share info, and opens the share sheet from its share button. */
    private static GridView shareSheet(String page) throws Exception {
        WebActivity activity = open(page);
        // After onPageFinished the activity loads a javascript: URL calling appUserLogin, which
        // the next line asserts.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, page);
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("javascript:appUserLogin("));

        // what the page's get_app_share_info() answers to evaluateJavascript
        Matcher info = Pattern.compile("JSON.stringify\\((\\{.*?\\})\\)").matcher(get(page));
        assertTrue(info.find());
        // evaluateJavascript passes back a JSON string, so the object text is quoted again with
        // Gson, the way the WebView would return it.
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(info.group(1)));
        // The share info must have made the share button visible.
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
        activity.shareButton.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        return (GridView) sheet.findViewById(R.id.share_plats);
    }

    private static WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.application, WebActivity.class).putExtra("web_url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The URL from the web_url extra must be the one the WebView loaded.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        return activity;
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // stream as one token; an empty stream throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
