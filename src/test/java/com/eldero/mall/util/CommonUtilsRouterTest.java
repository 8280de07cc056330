/*
 * Calls the router with a link id and template type from a bare activity and reads the intent it
 * starts, if any. Results are checked by target class and extras, with nothing really launched.
 */
package com.eldero.mall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.main.PuppetActivity;
import com.eldero.mall.ui.mine.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The link codes of CommonUtils.startActivityByType (template type, and link id for type 50).
 * Codes that need the login check go through SessionManager and are not covered here.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsRouterTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Robolectric records the intents this activity starts instead of launching them.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Returns the next recorded intent and removes it from the queue, so each call sees only its
     * own route; null means nothing was started.
     */
    private Intent route(String linkId, String templetType) {
        // The last two arguments are the same for every route: null and the empty string.
        CommonUtils.startActivityByType(linkId, templetType, activity, null, "");
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void contentCodesOpenTheirScreenWithTheLinkId() {
        // Type 10 opens goods detail with the link id as "id"; type 20 opens an event with it as
        // "eventId".
        Intent goods = route("8866", "10");
        assertEquals(GoodsDetailActivity.class.getName(), target(goods));
        assertEquals("8866", goods.getStringExtra("id"));

        Intent event = route("120", "20");
        assertEquals(EventActivity.class.getName(), target(event));
        assertEquals("120", event.getStringExtra("eventId"));
    }

    @Test
    public void nativePageCodesOpenTabsAndScreens() {
        // Under type 50 the link id picks a native page: 20 opens MainActivity at position 2 and
        // 70 at position 0; the -1 default shows the extra was really set.
        Intent schedule = route("20", "50");
        assertEquals(MainActivity.class.getName(), target(schedule));
        assertEquals(2, schedule.getIntExtra("position", -1));

        Intent home = route("70", "50");
        assertEquals(MainActivity.class.getName(), target(home));
        assertEquals(0, home.getIntExtra("position", -1));

        // 71 opens the cart fragment inside PuppetActivity, named by class in the "extra" bundle.
        Intent cart = route("71", "50");
        assertEquals(PuppetActivity.class.getName(), target(cart));
        assertEquals("com.eldero.mall.ui.cart.CartFragment",
                cart.getBundleExtra("extra").getString("clazz"));

        // 40 opens the QR capture screen.
        assertEquals(CaptureActivity.class.getName(), target(route("40", "50")));
    }

    @Test
    public void liveRoomWithoutSessionAsksForLoginAndKeepsTheRoom() {
        // Empty login info leaves no session, so type 80 is caught by the login check.
        SessionManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), "", "", "");
        Intent intent = route("r-9", "80");
        assertEquals(LoginActivity.class.getName(), target(intent));
        // The login intent keeps both the live player action and the room id.
        assertEquals("com.eldero.mall.action.live_player", intent.getStringExtra("action"));
        assertEquals("r-9", intent.getBundleExtra("extra").getString("room_id"));
    }

    @Test
    public void unknownCodesOpenNothing() {
        // An unknown type, an unknown native page id and an empty type each start nothing.
        assertNull(route("1", "99"));
        assertNull(route("99", "50"));
        assertNull(route("1", ""));
    }
}
