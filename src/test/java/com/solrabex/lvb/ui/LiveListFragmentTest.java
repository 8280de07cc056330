package com.solrabex.lvb.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.solrabex.lvb.model.LiveRoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void showsTheServersRoomsAndNotices() throws Exception {
        LiveListActivity activity = LiveTestSupport.start(LiveListActivity.class,
                new Intent(LiveTestSupport.app(), LiveListActivity.class)).get();
        final LiveListFragment fragment = fragmentOf(activity);

        MallServerRule.waitFor(() -> fragment.listAdapter != null);

        // The data file's rooms: live now (R1001) and the replay (R1003) in the list ...
        List<String> rooms = new ArrayList<>();
        for (LiveRoom room : fragment.listAdapter.getData()) {
            rooms.add(room.roomTitle);
        }
        assertEquals(Arrays.asList("厨房好物直播", "坚果试吃回放"), rooms);
        // ... and the first three of the four coming rooms, soonest first, as notices, with 查看更多.
        LinearLayout notices = (LinearLayout) fragment.listAdapter.getHeaderLayout()
                .findViewById(R.id.live_notice_container);
        assertEquals(3, notices.getChildCount());
        assertEquals(View.VISIBLE, fragment.listAdapter.getHeaderLayout().findViewById(R.id.live_look_more).getVisibility());
        assertEquals("【预告】新品首发夜",
                ((TextView) notices.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("【预告】护肤小课堂",
                ((TextView) notices.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
    }

    private static LiveListFragment fragmentOf(LiveListActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveListFragment) {
                return (LiveListFragment) f;
            }
        }
        throw new AssertionError("no LiveListFragment");
    }
}
