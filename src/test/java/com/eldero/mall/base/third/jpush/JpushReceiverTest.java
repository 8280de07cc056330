/*
 * Sends JPush's message-received broadcast to the app with a content type and a JSON extra, runs
 * the main looper, and reads back the notifications that were posted. Each posted notification is
 * checked for the screen its intent opens and the id it carries. Notifications are cleared before
 * every delivery, so each count covers one message. Both tests first store the push preference as
 * "y"; the second then turns the settings switch off before delivering.
 */
package com.eldero.mall.base.third.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.design.DesignActivity;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.mine.SettingActivity;
import com.eldero.mall.widget.SwitchView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Custom messages as JPush delivers them to the app's receiver while the app is open. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers the message and returns the notifications it posted. */
    private static List<Notification> deliver(String contentType, String extra) {
        // Clearing earlier notifications leaves only what this message posts in the list returned
        // below.
        notifications().cancelAll();
        // Built like JPush's own custom-message broadcast: its action, the app's package as
        // category, and the message, content type and JSON extra as extras.
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新品到货")
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, contentType)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app().sendBroadcast(message);
        // The broadcast is handled on the main looper, so the notification exists only after the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        return shadowOf(notifications()).getAllNotifications();
    }

    /** The single notification opens the screen with the id in the extra that screen reads. */
    private static void assertOpens(List<Notification> posted, Class<?> screen, String key, String id) {
        assertEquals(1, posted.size());
        // The PendingIntent's shadow returns the Intent it was built from.
        Intent intent = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(key));
    }

    @Test
    public void aPushedMessagePostsANotificationThatOpensItsScreen() {
        // The session keeps its preferences across tests: each test starts with the switch on.
        SessionManager.getInstance().setIsPush(app(), "y");
        Robolectric.buildActivity(MainActivity.class).setup();

        // Content type "live" opens goods detail with the extra's id. Type "push" picks the screen
        // from the JSON type, 20 for the event screen and 30 for the design screen, both under the
        // key eventId.
        assertOpens(deliver("live", "{\"id\":\"1005\"}"), GoodsDetailActivity.class, "id", "1005");
        assertOpens(deliver("push", "{\"type\":\"20\",\"id\":\"301\"}"), EventActivity.class, "eventId", "301");
        assertOpens(deliver("push", "{\"type\":\"30\",\"id\":\"402\"}"), DesignActivity.class, "eventId", "402");
    }

    @Test
    public void withThePushSwitchOffNothingIsPosted() throws Exception {
        SessionManager.getInstance().setIsPush(app(), "y");
        SwitchView pushSwitch = (SwitchView) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.switch_view);
        assertTrue(pushSwitch.isChecked());
        // Tapping the switch turns push off, and the stored value may only change once the click's
        // work finishes.
        pushSwitch.performClick();
        // The test waits until the preference reads "n", so the delivery below sees the switch
        // off.
        MallServerRule.waitFor(() -> "n".equals(SessionManager.getInstance().getIsPush(app())));

        // Even a message that would otherwise notify must post nothing while the switch is off.
        assertEquals(0, deliver("push", "{\"type\":\"10\",\"id\":\"1005\"}").size());
    }
}
