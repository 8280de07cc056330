package com.eldero.mall.widget.xlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pulling the header down far enough calls onRefresh; the list coming to rest at its end calls
 * onLoadMore once per load, and only while load-more is enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private XListView listView;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new XListView(activity);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        listView.setXListViewListener(new XListView.LoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(listView);
        idle();
    }

    @Test
    public void loadsMoreAtTheEndOfTheList() {
        listView.setPullLoadEnable(true);
        idle();

        // A drag that stops short of the end loads nothing.
        dragUpFrom(10, 100);
        assertEquals(0, loads);

        dragUpFrom(listView.getCount() - 12, 1500);
        assertEquals(listView.getCount() - 1, listView.getLastVisiblePosition());
        assertEquals(1, loads);

        // Still loading: coming to rest at the end again asks for nothing.
        dragUpFrom(listView.getCount() - 12, 1500);
        assertEquals(1, loads);

        // The page arrived: the next rest at the end loads the next page.
        listView.stopLoadMore();
        dragUpFrom(listView.getCount() - 12, 1500);
        assertEquals(2, loads);

        // No more pages.
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
        dragUpFrom(listView.getCount() - 12, 1500);
        assertEquals(2, loads);
        assertEquals(0, refreshes);
    }

    /** Shows the given row at the top, then drags the content up slowly and lets go. */
    private void dragUpFrom(int position, int distance) {
        listView.setSelection(position);
        idle();
        long down = SystemClock.uptimeMillis();
        float y = 400;
        touch(down, MotionEvent.ACTION_DOWN, y);
        for (int moved = 0; moved < distance; moved += 20) {
            y -= 20;
            touch(down, MotionEvent.ACTION_MOVE, y);
        }
        touch(down, MotionEvent.ACTION_UP, y);
    }

    @Test
    public void refreshesOnAPullPastTheHeader() {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 100);
        // A short pull springs back without a refresh.
        touch(down, MotionEvent.ACTION_MOVE, 120);
        touch(down, MotionEvent.ACTION_UP, 120);
        assertEquals(0, refreshes);

        down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 100);
        for (int y = 150; y <= 600; y += 50) {
            touch(down, MotionEvent.ACTION_MOVE, y);
        }
        touch(down, MotionEvent.ACTION_UP, 600);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
    }

    private void touch(long downTime, int action, float y) {
        MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100, y, 0);
        listView.dispatchTouchEvent(ev);
        ev.recycle();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }
}
