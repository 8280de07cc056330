/*
 * Exercises password recovery on LookForPwdActivity. The test requests an SMS code for a
 * registered phone and verifies it, which swaps the verify layout for the reset layout. It then
 * sets a new password, which must pass the password rule. After success it logs out and proves
 * that the old password is refused and the new one works. A second test shows that an unregistered
 * phone gets no code and the screen stays on verification.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookForPwdActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedOut() {
        logOut();
    }

    @Test
    public void aNewPasswordSetWithTheSmsCodeReplacesTheOldOne() throws Exception {
        final LookForPwdActivity look = start(LookForPwdActivity.class);
        look.phoneEdit.setText("13800138000");
        assertTrue(look.getCodeBtn.isEnabled());
        // click runs the main looper after the tap, so a debounced button accepts the next click
        // later in the test.
        click(look.getCodeBtn);
        // sendMsgBean becomes non-null once the send reply has arrived, and only then does the
        // server hold a code to read.
        MallServerRule.waitFor(() -> look.sendMsgBean != null);
        look.codeEdit.setText(server.server.lastSmsCode("13800138000"));
        click(look.nextBtn);
        MallServerRule.waitFor(() -> look.resetPwdLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, look.verifyLayout.getVisibility());

        // the new password follows the rule and is typed twice the same
        look.newPwdEdit.setText("654321");
        look.confirmPwdEdit.setText("654321");
        click(look.submitBtn);
        // "654321" contains digits only, so the rule dialog shows and the screen stays open.
        // "new2pwd" mixes letters and a digit and is accepted.
        assertEquals("密码由6-20位字符组成，包括至少两种以上字母、数字或者半角字符，区分大小写", shownDialogMessage());
        look.newPwdEdit.setText("new2pwd");
        look.confirmPwdEdit.setText("new2pwd");
        click(look.submitBtn);

        MallServerRule.waitFor(() -> look.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(look).getResultCode());
        // A finished reset also stores the customer id, so the customer ends up logged in even
        // though the test began logged out.
        assertEquals("10001", SessionManager.getInstance().getCustId(app()));

        logOut();
        logIn("13800138000", "123456");
        // logIn returns once a toast appears, so latestToast holds the server's answer to the old
        // password.
        assertEquals("用户名或密码错误", latestToast());
        assertTrue(logIn("13800138000", "new2pwd").isFinishing());
        assertEquals("10001", SessionManager.getInstance().getCustId(app()));
    }

    @Test
    public void aPhoneWithoutAccountGetsNoCode() throws Exception {
        final LookForPwdActivity look = start(LookForPwdActivity.class);
        look.phoneEdit.setText("13712345678");
        click(look.getCodeBtn);
        MallServerRule.waitFor(() -> "该手机号尚未注册".equals(latestToast()));
        // A null code shows that the server refused before sending anything. The next button stays
        // disabled and the verify layout stays shown.
        assertNull(server.server.lastSmsCode("13712345678"));
        assertFalse(look.nextBtn.isEnabled());
        assertEquals(View.VISIBLE, look.verifyLayout.getVisibility());
    }
}
