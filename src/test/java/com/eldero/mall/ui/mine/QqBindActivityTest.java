/*
 * Drives the QQ login path end to end: Tencent.setNextLoginResult queues the answer that
 * LoginActivity's QQ button receives, and MallServerRule supplies the server both screens call.
 * The first sign-in with an unknown openid must route through QqBindActivity, whose phone and
 * password bind that identity to customer 10001 and log it in. A second sign-in with the same
 * openid must then finish LoginActivity directly.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QqBindActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedOut() {
        logOut();
    }

    /**
     * Queues the answer the next QQ login returns, ret 0 with the given openid, so the test
     * controls which identity LoginActivity sees.
     */
    private static void qqSignsIn(String openId) throws Exception {
        Tencent.setNextLoginResult(new JSONObject().put("ret", 0).put("openid", openId)
                .put("access_token", "qq-token").put("expires_in", 7776000));
    }

    @Test
    public void aNewQqIdentityIsBoundToAnAccountAndThenLogsIn() throws Exception {
        qqSignsIn("QQ-OPENID-1");
        final LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        login.qqLoginBtn.performClick();
        // not bound yet: the bind screen opens with the QQ identity
        final ShadowActivity shadow = shadowOf(login);
        // The server round trip ends off the main thread, so the test polls until the bind screen
        // has been requested.
        MallServerRule.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadow.getNextStartedActivityForResult();
        assertEquals(QqBindActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals("QQ-OPENID-1", bind.intent.getStringExtra("openId"));

        // The bind screen is started from the intent LoginActivity built, so it binds the openId
        // extra checked above.
        final QqBindActivity qqBind = start(QqBindActivity.class, bind.intent);
        qqBind.phoneEdit.setText("13800138000");
        qqBind.pwdEditText.setText("123456");
        qqBind.bindBtn.performClick();
        MallServerRule.waitFor(() -> qqBind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(qqBind).getResultCode());
        assertEquals("10001", SessionManager.getInstance().getCustId(app()));
        assertEquals("Y", SessionManager.getInstance().getQqLogin(app()));

        // the next QQ sign-in with that identity logs the account in directly
        logOut();
        qqSignsIn("QQ-OPENID-1");
        final LoginActivity again = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        again.qqLoginBtn.performClick();
        MallServerRule.waitFor(() -> again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("10001", SessionManager.getInstance().getCustId(app()));
    }
}
