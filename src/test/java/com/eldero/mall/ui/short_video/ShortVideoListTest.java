/*
 * Tests paging in the short-video list against the server MallServerRule runs. The first page
 * holds five videos; laying the RecyclerView out so its end shows makes the list ask for page two,
 * and a row click starts ShortVideoActivity with that row's room id. The second test stops the
 * server before page two and waits for the footer's failure view. It then starts a new server,
 * points AppConfig at its port and clicks the footer to load the rest.
 */
package com.eldero.mall.ui.short_video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.stubserver.MallServer;
import com.eldero.mall.testing.MallServerRule;
import com.solrabex.lvb.ui.LiveTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoListTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    private static void layOut(RecyclerView list) {
        // Rows are bound only during layout, and this tall 480 by 4000 layout binds rows down to
        // the end of the list, which is what asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The list's fragment, once its first page has arrived. */
    private static ShortVideoListFragment firstPage(ShortVideoListActivity activity) throws Exception {
        final ShortVideoListFragment fragment = (ShortVideoListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.puppet_content);
        MallServerRule.waitFor(() -> fragment.adapter != null);
        return fragment;
    }

    @Test
    public void pagesThroughTheServersVideosFiveAtATime() throws Exception {
        ShortVideoListActivity activity = LiveTestSupport.start(ShortVideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShortVideoListActivity.class)).get();
        final ShortVideoListFragment fragment = firstPage(activity);
        // the server has 7 short videos (catalog.json's 3 and videos.json's 4): a first page of 5
        assertEquals(5, fragment.adapter.g().size());
        assertEquals("V3001", fragment.adapter.g().get(0).roomId);

        // showing the end of the list asks for page 2
        layOut(fragment.recyclerView);
        MallServerRule.waitFor(() -> fragment.adapter.g().size() == 7);
        assertEquals("V3007", fragment.adapter.g().get(6).roomId);

        // a row opens its video
        layOut(fragment.recyclerView);
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second video, so its room id V3002 is passed as room_id.
        assertEquals("V3002", next.getStringExtra("room_id"));
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgainFromItsFooter() throws Exception {
        final ShortVideoListFragment fragment = firstPage(LiveTestSupport.start(ShortVideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShortVideoListActivity.class)).get());

        // page 2 is asked for while the server is down
        server.server.stop();
        layOut(fragment.recyclerView);
        // Layout runs again on every poll, so the footer is rebound after the failed request and
        // its fail view can show.
        MallServerRule.waitFor(() -> {
            layOut(fragment.recyclerView);
            return footer(fragment).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE;
        });
        assertEquals(5, fragment.adapter.g().size());

        // The new server's port is written into AppConfig.apiPort so that the app's next request
        // reaches it.
        server.server = MallServer.start(0, AppConfig.signKey);
        AppConfig.apiPort = String.valueOf(server.server.port());
        footer(fragment).performClick();
        MallServerRule.waitFor(() -> {
            layOut(fragment.recyclerView);
            return fragment.adapter.g().size() == 7;
        });
    }

    private static View footer(ShortVideoListFragment fragment) {
        // The footer sits at the adapter's last position, one past the last video, e.g. position 5
        // after a first page of five.
        return fragment.recyclerView.findViewHolderForAdapterPosition(fragment.adapter.getItemCount() - 1).itemView;
    }
}
