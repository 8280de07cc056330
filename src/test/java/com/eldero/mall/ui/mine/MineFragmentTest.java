/*
 * Checks two Mine-tab behaviours against the stub server. The help button must open WebActivity on
 * the help page under the server's base URL, and that page is also fetched directly to confirm it
 * contains the hotline text. The second test logs in, then replaces the server with a fresh one on
 * a new port so that its sessions are gone. It expects the tab's re-login to fail, clear the
 * stored customer id, time id and password, and show the logged-out layout.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.click;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.showMineTab;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.stubserver.MallServer;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.web.WebActivity;

import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedOut() {
        logOut();
    }

    @Test
    public void theHelpCentreLoadsTheConfiguredWebHostsHelpPage() throws Exception {
        MineFragment mine = showMineTab();
        click(mine.getView().findViewById(R.id.help_btn));
        Intent open = shadowOf(mine.getActivity()).getNextStartedActivity();
        // The expected URL is built from the server's base URL, so it follows whatever port the
        // rule picked.
        String page = server.server.baseUrl() + "/help/app/index.html";
        assertEquals(page, open.getStringExtra("web_url"));
        WebActivity web = start(WebActivity.class, open);
        // The shadow WebView only records the last URL it was asked to load; it fetches nothing.
        // The page content is therefore checked by reading the URL directly below.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.browser_web)).getLastLoadedUrl());
        try (Scanner in = new Scanner(new URL(page).openStream(), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of the input, so next() returns the
            // whole response body as one token.
            assertTrue(in.useDelimiter("\\A").next().contains("客服热线 400-800-1234"));
        }
    }

    @Test
    public void aReloginRefusedAfterTheServerDroppedTheSessionLogsOut() throws Exception {
        assertTrue(logIn("13800138000", "123456").isFinishing());
        final MineFragment first = showMineTab();
        MallServerRule.waitFor(() -> first.loggedIn && "张三".equals(first.userName.getText().toString()));

        // the server restarts: the sessions it kept are gone
        server.server.stop();
        // Port 0 lets the system pick a free port, and the new server gets the same sign key the
        // app is configured with.
        server.server = MallServer.start(0, AppConfig.signKey);
        // Without updating apiPort, the app would keep calling the stopped server instead of the
        // new one.
        AppConfig.apiPort = String.valueOf(server.server.port());

        final MineFragment mine = showMineTab();
        // The tab's re-login runs asynchronously. An empty customer id is the sign that it was
        // refused and the session was dropped.
        MallServerRule.waitFor(() -> "".equals(SessionManager.getInstance().getCustId(app())));
        MallServerRule.waitFor(() -> mine.loginBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.userName.getVisibility());
        assertEquals("0", mine.shoppingCashContent.getText().toString());
        assertEquals("", SessionManager.getInstance().getTimeCustId(app()));
        assertEquals("", SessionManager.getInstance().getCustPwd(app()));
    }
}
