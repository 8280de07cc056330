/*
 * Opens the home screen's headline "more" link, starts the notice list from the intent it fired,
 * and waits for the four notices the server rule returns. It then taps the fourth row and checks
 * that the detail screen gets that notice's title as an extra and loads its body text.
 */
package com.eldero.mall.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.home.HomeFragmentTest;
import com.eldero.mall.ui.mine.MineTestAccess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void anAnnouncementOfTheListShowsItsDetail() throws Exception {
        HomeFragmentTest.HostActivity home = Robolectric.buildActivity(HomeFragmentTest.HostActivity.class).setup().get();
        home.findViewById(R.id.head_line_more).performClick();
        // The home screen only records the intent, so the test starts the notice list from it
        // itself.
        final NoticeListActivity list = MineTestAccess.start(NoticeListActivity.class,
                shadowOf(home).getNextStartedActivity());
        // the in-app notices of the app's type (30), pinned first, then newest first
        MallServerRule.waitFor(() -> list.notices.size() == 4);
        assertEquals("系统维护通知", list.notices.get(3).getNtTitle());

        // The row view comes from the list's own adapter, so the item click listener receives a
        // real row at position 3.
        list.listView.performItemClick(list.adapter.getView(3, null, list.listView), 3, 3);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("系统维护通知", intent.getStringExtra("title"));
        final NoticeDetialActivity detail = MineTestAccess.start(NoticeDetialActivity.class, intent);
        final TextView content = (TextView) detail.findViewById(R.id.notice_detail_content);
        // The body arrives from a later server request, so the test polls until the text view is
        // filled; trim drops surrounding whitespace.
        MallServerRule.waitFor(() -> content.getText().length() > 0);
        assertEquals("3月3日2:00-4:00系统维护，期间暂停下单。", content.getText().toString().trim());
    }
}
