/*
 * Exercises registration on RegisterActivity against the MallServerRule server, which records each
 * SMS code it sends so the test can type it back. The screen runs in two steps: the phone and code
 * layout, then the password layout once the code is accepted. verifiedPhone brings a screen to the
 * second step. The tests check that a finished registration logs the new customer in, shows on the
 * Mine tab and survives both a silent re-login and a password login, and that bad phones, wrong
 * codes and refused passwords register nothing.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.click;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.latestToast;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.shownDialogMessage;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /**
     * Each test begins logged out so a session left by an earlier test cannot affect the
     * registration.
     */
    @Before
    public void loggedOut() {
        logOut();
    }

    /** Phone, SMS code and the code check; returns the screen on its password step. */
    private RegisterActivity verifiedPhone(String phone) throws Exception {
        final RegisterActivity register = start(RegisterActivity.class);
        register.phoneEditText.setText(phone);
        assertTrue(register.getCodeButton.isEnabled());
        click(register.getCodeButton);
        // Waits for both the server to hold a code for this phone and the screen to have stored
        // the send reply in sendMsgBean; either alone could let the next step read a null code.
        MallServerRule.waitFor(() -> server.server.lastSmsCode(phone) != null && register.sendMsgBean != null);
        // the countdown holds the button until it runs out
        assertFalse(register.getCodeButton.isEnabled());

        register.codeEditText.setText(server.server.lastSmsCode(phone));
        click(register.confirmButton);
        MallServerRule.waitFor(() -> register.custInfoLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, register.sendCodeLayout.getVisibility());
        return register;
    }

    @Test
    public void aRegisteredPhoneIsLoggedInAndCanLogInWithItsPassword() throws Exception {
        final RegisterActivity register = verifiedPhone("13700137000");
        register.passwordInput.setText("abc123");
        register.repeatPasswordInput.setText("abc123");
        assertTrue(register.registerButton.isEnabled());
        click(register.registerButton);

        MallServerRule.waitFor(() -> register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        String custId = SessionManager.getInstance().getCustId(app());
        assertNotEquals("", custId);
        // 10001 is the customer the server already knows, so a different id shows a new account
        // was made.
        assertNotEquals("10001", custId);
        // the new account, without an avatar, on the Mine tab
        final MineFragment mine = MineTestSupport.showMineTab();
        // The Mine tab shows the phone masked as the user name: 13700137000 becomes 137****7000.
        MallServerRule.waitFor(() -> "137****7000".equals(mine.userName.getText().toString()));
        // the stored session logs in again silently
        final Object[] relogin = new Object[2];
        SessionManager.getInstance().loginWithStoredCredentials(RequestManager.getInstance(app()),
                new SessionManager.LoginCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(CustInfo custInfo, boolean toLogin, String explain) {
                        relogin[0] = custInfo;
                        relogin[1] = toLogin;
                    }
                });
        MallServerRule.waitFor(() -> relogin[1] != null);
        // toLogin false means the stored credentials were accepted without sending the user to the
        // login screen.
        assertEquals(false, relogin[1]);
        assertEquals("137****7000", ((CustInfo) relogin[0]).getCustNm());

        logOut();
        LoginActivity login = logIn("13700137000", "abc123");
        assertTrue(login.isFinishing());
        assertEquals(custId, SessionManager.getInstance().getCustId(app()));
    }

    @Test
    public void aBadPhoneGetsNoCodeAndAWrongCodeIsRefused() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        register.phoneEditText.setText("1370013700");
        assertFalse(register.getCodeButton.isEnabled());
        // sendCode is called directly because the button is disabled for a 10-digit phone, so a
        // click would never reach the check that raises the toast.
        register.sendCode();
        assertEquals("请输入正确的手机号码", latestToast());
        assertNull(server.server.lastSmsCode("1370013700"));

        // without the agreement the code cannot be asked for either
        register.phoneEditText.setText("13700137000");
        register.agreementCheckBox.setChecked(false);
        assertFalse(register.getCodeButton.isEnabled());
        register.agreementCheckBox.setChecked(true);

        final RegisterActivity sent = register;
        click(register.getCodeButton);
        MallServerRule.waitFor(() -> sent.sendMsgBean != null);
        String code = server.server.lastSmsCode("13700137000");
        // Picks a code that cannot match the real one: 000000, or 111111 if the server happened to
        // send 000000.
        register.codeEditText.setText(code.equals("000000") ? "111111" : "000000");
        click(register.confirmButton);
        MallServerRule.waitFor(() -> "验证码错误".equals(latestToast()));
        assertEquals(View.GONE, register.custInfoLayout.getVisibility());
        assertNull(register.custInfo);
    }

    @Test
    public void thePasswordMustFollowTheRuleAndBeTypedTwiceTheSame() throws Exception {
        RegisterActivity register = verifiedPhone("13700137001");
        register.passwordInput.setText("123456");
        register.repeatPasswordInput.setText("123456");
        click(register.registerButton);
        // 123456 has the right length but only digits, one kind of character, so the rule message
        // is shown.
        assertEquals("密码由6-20位字符组成，包括至少两种以上字母、数字或者半角字符，区分大小写", shownDialogMessage());

        register.passwordInput.setText("abc123");
        register.repeatPasswordInput.setText("abc124");
        click(register.registerButton);
        assertEquals("两次输入的密码不一致", shownDialogMessage());

        // nothing was registered: the phone has no password to log in with
        assertFalse(register.isFinishing());
        logOut();
        logIn("13700137001", "abc123");
        assertEquals("用户名或密码错误", latestToast());
    }
}
