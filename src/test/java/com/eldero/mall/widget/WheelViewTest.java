package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Once a scroll comes to rest the wheel snaps to the nearest row and reports it, counting the
 * leading empty row (the first item is 1).
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Both lists collect callbacks across the two releases.
     */
    private final List<String> selected = new ArrayList<String>();
    private final List<Integer> indexes = new ArrayList<Integer>();

    @Test
    public void reportsTheRowItComesToRestOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setItems(Arrays.asList("顺丰", "圆通", "中通", "韵达"));
        wheel.setWheelItemSelectListener(new WheelView.WheelItemSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                indexes.add(index);
                selected.add(item);
            }
        });
        // Attaching the wheel and running the looper lays it out, so itemHeight is measured before
        // it is read.
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        int itemHeight = wheel.itemHeight;

        // A bit past the second item: snaps back to it.
        wheel.scrollTo(0, itemHeight + itemHeight / 4);
        release(wheel);
        assertEquals(Arrays.asList(2), indexes);
        assertEquals(Arrays.asList("圆通"), selected);

        // More than half way to the fourth item: snaps forward to it.
        wheel.scrollTo(0, 2 * itemHeight + itemHeight * 3 / 4);
        release(wheel);
        assertEquals(Arrays.asList(2, 4), indexes);
        assertEquals(Arrays.asList("圆通", "韵达"), selected);
    }

    /**
     * The up event starts the settling. A second of looper time lets the snap finish and report.
     */
    private void release(WheelView wheel) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0);
        wheel.onTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
