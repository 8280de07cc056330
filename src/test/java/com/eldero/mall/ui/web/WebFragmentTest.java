/*
 * Drives the first tab of MainActivity end to end through the rule's local server. The bottom bar
 * is seeded in encrypted preferences before the activity is built, so the stored setting is in
 * place when setup creates the tabs. Each test fills the tab's login form, clicks login and waits
 * until the WebView has loaded the configured page. Only then does it hand URLs straight to the
 * WebView's client, and it checks the activity that routing starts through the activity's next
 * started intent.
 */
package com.eldero.mall.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.eldero.mall.R;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.share.ShareActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.google.gson.Gson;
import com.solrabex.lvb.ui.LivePlayerActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web tab of the main screen: its login form, then its page, whose live-room link opens the room and whose share action shares it. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void theWebTabLogsInLoadsItsPageAndOpensALiveRoomLink() throws Exception {
        // The page URL is built from the rule's base URL because it serves twice: as the stored
        // link id and as the value later compared with the WebView's last loaded URL.
        final String page = server.server.baseUrl() + "/page/spring.html";
        // the bottom bar the server gave at the last start: a web tab first
        EncryptedPrefs.putEncrypted(RuntimeEnvironment.getApplication(), "hao24", "bottom_bar_settings",
                "{\"bottomBarSettings\":{\"items\":[{\"linkId\":\"" + page + "\",\"templetType\":40},"
                        + "{\"linkId\":\"72\",\"templetType\":50}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is looked up by the tag "0", which here finds the web tab because its item
        // is first in the stored list.
        WebFragment tab = (WebFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        View form = tab.getView().findViewById(R.id.go_to_login);
        // Before login the form is shown.
        assertEquals(View.VISIBLE, form.getVisibility());

        ((EditText) form.findViewById(R.id.input_user_name)).setText("13800138000");
        ((EditText) form.findViewById(R.id.input_pwd)).setText("123456");
        form.findViewById(R.id.login).performClick();
        final WebView web = (WebView) tab.getView().findViewById(R.id.browser_web);
        // The test does not assume the page has loaded by the end of the click, so it polls until
        // the last loaded URL equals the page before asserting anything about it.
        MallServerRule.waitFor(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // A finished login hides the form.
        assertEquals(View.GONE, form.getVisibility());

        // A live-room URL is fed to the client's onLoadResource as the page would request it; the
        // room id R1001 comes from the file name, as the extra asserted below shows.
        shadowOf(web).getWebViewClient().onLoadResource(web, server.server.baseUrl() + "/lvb/R1001.html");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), next.getComponent().getClassName());
        // The room id travels inside the bundle under "extra", not as a top-level extra.
        assertEquals("R1001", next.getBundleExtra("extra").getString("room_id"));
    }

    @Test
    public void theWebTabsShareActionSharesItsPage() throws Exception {
        final String page = server.server.baseUrl() + "/page/spring.html";
        EncryptedPrefs.putEncrypted(RuntimeEnvironment.getApplication(), "hao24", "bottom_bar_settings",
                "{\"bottomBarSettings\":{\"items\":[{\"linkId\":\"" + page + "\",\"templetType\":40}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebFragment tab = (WebFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        View form = tab.getView().findViewById(R.id.go_to_login);
        ((EditText) form.findViewById(R.id.input_user_name)).setText("13800138000");
        ((EditText) form.findViewById(R.id.input_pwd)).setText("123456");
        form.findViewById(R.id.login).performClick();
        final WebView web = (WebView) tab.getView().findViewById(R.id.browser_web);
        MallServerRule.waitFor(() -> page.equals(shadowOf(web).getLastLoadedUrl()));

        // the page answers its share info to evaluateJavascript; its share action then shares it
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // The share info is read from the page's own HTML, fetched with WebActivityTest.get; the
        // lazy group captures the first object literal passed to JSON.stringify.
        Matcher info = Pattern.compile("JSON.stringify\\((\\{.*?\\})\\)").matcher(WebActivityTest.get(page));
        assertTrue(info.find());
        // evaluateJavascript hands its callback a JSON-encoded result, so the object text, which
        // JSON.stringify returns as a string, is encoded once more with Gson before being fed
        // back.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(info.group(1)));
        // The share URL is sent after the callback, in the order the page gives them: share info
        // first, then the action.
        shadowOf(web).getWebViewClient().onLoadResource(web, server.server.baseUrl() + "/action/share.do");
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("春季焕新", share.getStringExtra("title"));
        // The shared URL is the loaded page itself.
        assertEquals(page, share.getStringExtra("url"));
    }
}
