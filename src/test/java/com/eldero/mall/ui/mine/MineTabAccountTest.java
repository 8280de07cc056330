/*
 * Tests account screens reached from the Mine tab while logged in with the test account. The
 * nickname test follows the header to PersonInfoActivity and from there to ModifyNickNameActivity.
 * It saves a new name and expects a freshly shown tab to load that name from the server. The
 * password test checks that the tab opens ModifyPwdActivity with its submit button disabled while
 * the form is empty.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.click;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The account screens reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTabAccountTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedIn() throws Exception {
        // Logging out first clears any token left by an earlier test, so logIn starts from a clean
        // state.
        logOut();
        assertTrue(logIn("13800138000", "123456").isFinishing());
    }

    @Test
    public void aNicknameChangedInThePersonalInfoShowsOnTheMineTab() throws Exception {
        final MineFragment mine = MineTestSupport.showMineTab();
        MallServerRule.waitFor(() -> "张三".equals(mine.userName.getText().toString()));
        click(mine.userHeader);
        // Robolectric records the intent without launching it, so start replays it to create the
        // screen.
        Intent open = shadowOf(mine.getActivity()).getNextStartedActivity();
        PersonInfoActivity info = start(PersonInfoActivity.class, open);
        assertEquals("张三", info.nickName.getText().toString());
        assertEquals("138****8000", info.bindingStatus.getText().toString());

        click(info.findViewById(R.id.nick_name_layout));
        // PersonInfoActivity opens the nickname editor for a result, so its intent sits in the
        // for-result queue and not in getNextStartedActivity.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        final ModifyNickNameActivity nick = start(ModifyNickNameActivity.class, request.intent);
        nick.nameInput.setText("小张同学");
        click(nick.ensureBtn);
        MallServerRule.waitFor(() -> nick.isFinishing());

        // A new tab instance is shown, so the name must come from a fresh customer-info request
        // and not from the old views.
        final MineFragment again = MineTestSupport.showMineTab();
        MallServerRule.waitFor(() -> "小张同学".equals(again.userName.getText().toString()));
    }

    @Test
    public void theModifyPasswordEntryOpensTheScreenWhenLoggedIn() throws Exception {
        final MineFragment mine = MineTestSupport.showMineTab();
        // The button is tapped only after loggedIn is set, once the tab knows the customer.
        MallServerRule.waitFor(() -> mine.loggedIn);
        click(mine.pwdBtn);
        Intent open = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), open.getComponent().getClassName());
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, open);
        assertFalse(modify.submitBtn.isEnabled());
    }
}
