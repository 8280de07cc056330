package com.eldero.mall.ui.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.eldero.mall.testing.MallServerRule;

/** MineTestSupport for the tests of the screens the Mine tab opens from other packages. */
public final class MineTestAccess {

    private MineTestAccess() {
    }

    public static Context app() {
        return MineTestSupport.app();
    }

    public static void logOut() {
        MineTestSupport.logOut();
    }

    public static void logIn(String account, String password) throws Exception {
        // The login screen finishes only when the login succeeds; a refused login leaves it open
        // with a toast, so this assertion fails on a refusal.
        assertTrue(MineTestSupport.logIn(account, password).isFinishing());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return MineTestSupport.start(type, intent);
    }

    /** The message button of the Mine tab, once the tab shows the logged-in customer. */
    public static ImageView mineMsgBtn() throws Exception {
        final MineFragment mine = MineTestSupport.showMineTab();
        // The tab fills in the customer after an asynchronous reply, so the button is handed out
        // only once loggedIn is true.
        MallServerRule.waitFor(() -> mine.loggedIn);
        return mine.msgBtn;
    }

    /** Taps the Mine tab's message button; the intent it starts. */
    public static Intent openMessages() throws Exception {
        final MineFragment mine = MineTestSupport.showMineTab();
        mine.msgBtn.performClick();
        // A one-element array, because the lambda can only capture effectively final locals; the
        // poll both fetches and keeps the intent.
        final Intent[] started = new Intent[1];
        // The started intent is removed from the queue when it is read, so the value the poll
        // fetched must be the one returned.
        MallServerRule.waitFor(() -> (started[0] = MineTestSupport.nextStarted(mine.getActivity())) != null);
        return started[0];
    }

    /** Taps the Mine tab's "my group buys" button as the logged-in customer; the intent it starts. */
    public static Intent openMyGroupBuys() throws Exception {
        final MineFragment mine = MineTestSupport.showMineTab();
        MallServerRule.waitFor(() -> mine.loggedIn);
        mine.ptBtn.performClick();
        // Read once, without waiting: null when the click has not started an activity by then.
        return MineTestSupport.nextStarted(mine.getActivity());
    }
}
