/*
 * ClickListenerBase drops a tap that comes sooner than MIN_CLICK_INTERVAL after the one before,
 * whether the subclass overrides onSingleClick or onButtonClick. Each instance keeps its own
 * timing, since the second listener's first tap still counts after the first listener's taps.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickListenerBaseTest {

    @Test
    public void dropsATapThatFollowsTooQuicklyWhicheverHookTheSubclassUses() {
        // Index 0 counts onSingleClick calls, index 1 onButtonClick calls.
        final int[] clicks = {0, 0};
        ClickListenerBase single = new ClickListenerBase() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        };
        ClickListenerBase button = new ClickListenerBase() {
            @Override
            public void onButtonClick(View v) {
                clicks[1]++;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());

        // All four taps come at the same clock time, so each listener lets only its first tap
        // through.
        single.onClick(view);
        single.onClick(view);
        button.onClick(view);
        button.onClick(view);
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);

        // Advancing by exactly MIN_CLICK_INTERVAL lets the next tap through, so a gap equal to the
        // interval is long enough.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickListenerBase.MIN_CLICK_INTERVAL));
        single.onClick(view);
        button.onClick(view);
        assertEquals(2, clicks[0]);
        assertEquals(2, clicks[1]);
    }
}
