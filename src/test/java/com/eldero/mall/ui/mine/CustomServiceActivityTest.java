/*
 * Checks the customer service screen opened from the Mine tab. When logged out, its returns entry
 * asks for a login and then opens the self-refund list. Its online entry opens the chat SDK's chat
 * screen for a guest visitor. Screens are started through MineTestSupport, using the intent each
 * click records on its activity. The chat SDK's timer is stopped after every test.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.nextStarted;
import static com.eldero.mall.ui.mine.MineTestSupport.showMineTab;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.after_sales.SelfRefundListActivity;
import com.eldero.mall.ui.loading.LoadingActivity;
import com.mitenia.activity.ChatActivity;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.NtalkerTimer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** The chat SDK's timer, started by the app's start, keeps retrying the chat's servers. */
    @After
    public void stopChatTimer() {
        // Stopping the timer after each test keeps its retries from running on into later tests.
        NtalkerTimer.getInstance().stopTimer();
    }

    @Test
    public void theReturnsEntryOpensTheAfterSalesListAfterALogin() throws Exception {
        logOut();
        MineFragment mine = showMineTab();
        // The click only records an intent; start() then builds the service screen from it.
        mine.serviceBtn.performClick();
        CustomServiceActivity service = start(CustomServiceActivity.class, nextStarted(mine.getActivity()));

        service.returnBtn.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(service).getComponent().getClassName());

        // Delivers RESULT_OK for the login intent as if the login screen had finished, and the
        // screen then goes on to the refund list.
        shadowOf(service).receiveResult(new Intent(service, LoginActivity.class),
                Activity.RESULT_OK, null);
        assertEquals(SelfRefundListActivity.class.getName(), nextStarted(service).getComponent().getClassName());
        // A second tap opens the refund list directly, with no login screen in between.
        service.returnBtn.performClick();
        assertEquals(SelfRefundListActivity.class.getName(), nextStarted(service).getComponent().getClassName());
    }

    @Test
    public void onlineServiceOpensTheChatForAVisitor() throws Exception {
        logOut();
        // The loading screen is started first; per the timer note above, the app's start is what
        // starts the chat SDK.
        start(LoadingActivity.class);
        MineFragment mine = showMineTab();
        mine.serviceBtn.performClick();
        CustomServiceActivity service = start(CustomServiceActivity.class, nextStarted(mine.getActivity()));

        service.onlineBtn.performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted(service).getComponent().getClassName());
        // With no one logged in, the chat visitor is named as a guest and its id starts with the
        // configured prefix checked below.
        assertEquals("游客", Ntalker.getInstance().xnData.getVisitorName());
        assertTrue(Ntalker.getInstance().xnData.getVisitorid().startsWith("YOUR_NTALKER_SITE_ID_ISME9754_guest"));
    }
}
