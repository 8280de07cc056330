/*
 * Tests ModifyPwdActivity while logged in. typed fills the three fields and checks that submit
 * stays disabled until the repeat field is filled. A correct old password changes the password on
 * the server, clears the session and opens LoginActivity, after which the old password fails and
 * the new one works. A wrong old password leaves both the session and the old password unchanged.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.click;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.latestToast;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedIn() throws Exception {
        logOut();
        assertTrue(logIn("13800138000", "123456").isFinishing());
    }

    /**
     * Submit is asserted disabled with two fields filled and enabled once the third is typed, so
     * every test that uses this helper also checks that gating.
     */
    private ModifyPwdActivity typed(String oldPwd, String newPwd, String repeatPwd) {
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        modify.oldPwdInput.setText(oldPwd);
        modify.newPwdInput.setText(newPwd);
        assertFalse(modify.submitBtn.isEnabled());
        modify.repeatPwdInput.setText(repeatPwd);
        assertTrue(modify.submitBtn.isEnabled());
        return modify;
    }

    @Test
    public void theNewPasswordReplacesTheOldAndTheLoginIsAskedAgain() throws Exception {
        final ModifyPwdActivity modify = typed("123456", "abc12345", "abc12345");
        click(modify.submitBtn);

        MallServerRule.waitFor(() -> modify.isFinishing());
        // Together with the started LoginActivity and the emptied customer id below, this shows
        // that a successful change ends the session.
        assertEquals("密码修改成功", latestToast());
        Intent next = shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SessionManager.getInstance().getCustId(app()));

        // No logOut is needed first, because the change has already cleared the session.
        logIn("13800138000", "123456");
        assertEquals("用户名或密码错误", latestToast());
        assertTrue(logIn("13800138000", "abc12345").isFinishing());
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        final ModifyPwdActivity modify = typed("654321", "abc12345", "abc12345");
        click(modify.submitBtn);

        // The wait ends on the server's error toast. After it, the screen is still open and the
        // customer id is unchanged.
        MallServerRule.waitFor(() -> "原密码错误".equals(latestToast()));
        assertFalse(modify.isFinishing());
        assertEquals("10001", SessionManager.getInstance().getCustId(app()));
        logOut();
        // Logging in again with the old password proves the server kept it.
        assertTrue(logIn("13800138000", "123456").isFinishing());
    }
}
