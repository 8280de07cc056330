/*
 * Covers password login on LoginActivity against the stub server. A correct password finishes the
 * screen with RESULT_OK, and the Mine tab then fills with the customer's name, level, balances and
 * coupon count from the server. A wrong password shows the server's error toast and keeps the
 * screen open. An empty password is refused before any request is made. Each test starts logged
 * out, and the customer id in SessionManager shows whether a login took hold; the empty string
 * means none did.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.latestToast;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.showMineTab;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedOut() {
        logOut();
    }

    @Test
    public void passwordLoginReturnsToTheMineTabFilledWithTheServersCustomer() throws Exception {
        // logIn opens the screen with flag "mineFragment" and types both fields. It waits until
        // the screen finishes or a new toast appears, so it returns for either outcome and the
        // assertions decide which one happened.
        LoginActivity login = logIn("13800138000", "123456");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", SessionManager.getInstance().getCustId(app()));

        // showMineTab starts MainActivity at position 4 and returns the visible MineFragment, or
        // adds a new one. The wait is needed because the tab fills its views from an asynchronous
        // customer-info reply.
        final MineFragment mine = showMineTab();
        MallServerRule.waitFor(() -> "张三".equals(mine.userName.getText().toString()));
        assertEquals(View.VISIBLE, mine.userName.getVisibility());
        assertEquals(View.GONE, mine.loginBtn.getVisibility());
        assertEquals("金卡会员", mine.userLevel.getText().toString());
        assertEquals("50", mine.shoppingCashContent.getText().toString());
        assertEquals("0", mine.advancedCashContent.getText().toString());
        assertEquals("20", mine.pointCardContent.getText().toString());
        // one self-run voucher and two shop coupons
        assertEquals("3", mine.vcContent.getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        final LoginActivity login = start(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("flag", "mineFragment"));
        login.userNameInput.setText("13800138000");
        login.passwordInput.setText("654321");
        login.loginButton.performClick();

        // The expected toast text comes from the server's reply, so waiting on it confirms the
        // failure response was handled before checking that nothing was stored.
        MallServerRule.waitFor(() -> "用户名或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SessionManager.getInstance().getCustId(app()));
    }

    @Test
    public void anEmptyPasswordAsksForItWithoutLoggingIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        login.userNameInput.setText("13800138000");
        // With only the account typed, the button is disabled and a click would do nothing. The
        // test therefore calls login() directly to reach the empty-password check.
        assertFalse(login.loginButton.isEnabled());

        login.login();

        // There is no wait here, because the empty password is rejected before any request and the
        // toast is already shown when login() returns.
        assertEquals("请输入密码", latestToast());
        assertFalse(login.isFinishing());
        assertEquals("", SessionManager.getInstance().getCustId(app()));
    }
}
