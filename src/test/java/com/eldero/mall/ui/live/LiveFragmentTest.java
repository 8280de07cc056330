/*
 * Tests the live-schedule fragment against the server that MallServerRule runs, with that server's
 * clock set to 11:00 today before each test. startSchedule adds a new fragment to a plain activity
 * and waits until its adapter holds goods, and rows are then built straight from the adapter. One
 * test compares the list with the catalog data file, which it reads on its own with Gson; others
 * switch the day and set reminders, checking both the goods fields and the drawable each row
 * shows.
 */
package com.eldero.mall.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.order.MyOrdersTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** The schedule tab in a plain activity, once its first list (today, area "02") has arrived. */
    @Before
    public void serverTimeIsMidMorning() {
        // Only the hour and minute are set, so the date stays today and the seconds and
        // milliseconds are those of the present moment.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 11);
        today.set(Calendar.MINUTE, 0);
        server.server.setClock(today.getTimeInMillis());
    }

    private LiveFragment startSchedule() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final LiveFragment fragment = new LiveFragment();
        // executePendingTransactions runs the add at once, so the fragment's views exist and its
        // first request has started before the wait.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        waitForList(fragment);
        return fragment;
    }

    private static void waitForList(final LiveFragment fragment) throws Exception {
        // A non-null goods list is taken as the sign that a reply has been applied to the adapter.
        MallServerRule.waitFor(() -> fragment.adapter.getGoods() != null);
    }

    private static View row(LiveFragment fragment, int position) {
        // Builds the row with no recycled view, so it reflects the adapter's current data.
        return fragment.adapter.getView(position, null, fragment.listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The data file's programmes of an area, "start-end" -> goods name, in time order. */
    private static Map<String, String> dataFileSchedule(String area) throws Exception {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(
                Files.newInputStream(Paths.get("stubs/server/data/catalog.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Goods names keyed by goodsId, used to name each schedule slot.
        Map<Integer, String> names = new HashMap<>();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            names.put(g.getAsJsonObject().get("goodsId").getAsInt(), g.getAsJsonObject().get("goodsNm").getAsString());
        }
        // A TreeMap sorts its keys as strings, so "start-end" keys come out in time order only
        // while all the times share one fixed-width format.
        Map<String, String> schedule = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("liveSchedule")) {
            JsonObject slot = e.getAsJsonObject();
            // The area match is a substring test on the array's JSON text with quotes included, so
            // "02" matches an element "02" but not "102".
            if (slot.getAsJsonArray("areas").toString().contains("\"" + area + "\"")) {
                schedule.put(slot.get("start").getAsString() + "-" + slot.get("end").getAsString(),
                        names.get(slot.get("goodsId").getAsInt()));
            }
        }
        return schedule;
    }

    @Test
    public void todayShowsTheProgramsOfTheDataFileInTimeOrder() throws Exception {
        LiveFragment fragment = startSchedule();

        Map<String, String> expected = dataFileSchedule("02");
        List<String> times = new ArrayList<>(expected.keySet());
        // Checks the row count first, then each row's time text and name, position by position in
        // key order.
        assertEquals(expected.size(), fragment.adapter.getCount());
        for (int i = 0; i < times.size(); i++) {
            View row = row(fragment, i);
            assertEquals(times.get(i), text(row, R.id.live_time));
            assertEquals(expected.get(times.get(i)), text(row, R.id.live_name));
        }
        // Today is expected at child 1 of the date strip, and child 0, used in the next test, is a
        // day whose shows have all ended.
        assertEquals("今天直播", text(fragment.timeLayout.getChildAt(1), R.id.live_date));
    }

    @Test
    public void switchingTheDayChangesTheList() throws Exception {
        LiveFragment fragment = startSchedule();
        List<String> today = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            // Collects every row's status text so the mix for today can be checked.
            today.add(text(row(fragment, i), R.id.live_isliving));
        }
        // today always has a show on air, the last one ended or the next one coming
        assertTrue(today.contains("正在直播") || today.contains("上档直播") || today.contains("即将播出"));

        fragment.timeLayout.getChildAt(0).performClick();
        waitForList(fragment);

        assertEquals(today.size(), fragment.adapter.getCount());
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            View row = row(fragment, i);
            assertEquals("已结束", text(row, R.id.live_isliving));
            assertEquals(View.GONE, row.findViewById(R.id.is_remind).getVisibility());
        }
    }

    /** The row of the first show still to come. */
    private static int comingShow(LiveFragment fragment) {
        // Stays -1 until a row has status "1" or "2"; the loop stops at the first one, and the
        // assertion fails the test when no such row exists.
        int coming = -1;
        for (int i = 0; i < fragment.adapter.getCount() && coming < 0; i++) {
            String status = fragment.adapter.getGoods().get(i).getStatus();
            if (status.equals("1") || status.equals("2")) {
                coming = i;
            }
        }
        assertTrue(coming >= 0);
        return coming;
    }

    @Test
    public void aReminderSetAppearsSetAfterAReload() throws Exception {
        final LiveFragment fragment = startSchedule();
        int coming = comingShow(fragment);
        LiveGoods goods = fragment.adapter.getGoods().get(coming);
        // The coming show starts unset, with isRemind 0 and the is_remind drawable.
        assertEquals(0, goods.getIsRemind());
        ImageView icon = (ImageView) row(fragment, coming).findViewById(R.id.is_remind);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.is_remind, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The click goes to the server, and waitFor polls until the adapter's goods for that row
        // have isRemind 1.
        icon.performClick();
        final int position = coming;
        MallServerRule.waitFor(() -> fragment.adapter.getGoods().get(position).getIsRemind() == 1);

        // A second fragment loads the list from the server again, so the reminder is read back as
        // the server stored it, matched by position and by start time.
        LiveFragment reloaded = startSchedule();
        LiveGoods again = reloaded.adapter.getGoods().get(coming);
        assertEquals(goods.getBeTime(), again.getBeTime());
        assertEquals(1, again.getIsRemind());
        ImageView reloadedIcon = (ImageView) row(reloaded, coming).findViewById(R.id.is_remind);
        // A set reminder shows the no_remind drawable, an unset one the is_remind drawable
        // asserted above.
        assertEquals(R.drawable.no_remind, shadowOf(reloadedIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aReminderTheServerRefusesStaysUnset() throws Exception {
        final LiveFragment fragment = startSchedule();
        final int coming = comingShow(fragment);
        // the list stays open until the next day, when every show of it has started
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Only the server's clock moves; the fragment keeps the list it loaded at 11:00 today.
        server.server.setClock(tomorrow.getTimeInMillis());

        row(fragment, coming).findViewById(R.id.is_remind).performClick();
        // Waits for the toast with the server's refusal text.
        MallServerRule.waitFor(() -> "节目已开播，无需提醒".equals(MyOrdersTestSupport.latestToast()));

        // After the refusal both the goods field and the icon keep their unset values.
        assertEquals(0, fragment.adapter.getGoods().get(coming).getIsRemind());
        ImageView icon = (ImageView) row(fragment, coming).findViewById(R.id.is_remind);
        assertEquals(R.drawable.is_remind, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
