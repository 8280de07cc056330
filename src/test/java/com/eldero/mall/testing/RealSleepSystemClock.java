package com.eldero.mall.testing;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep only moves its clock on, without waiting. A thread of its own that
 * sleeps between ticks (the chat SDK's NtalkerTimer, started when the app starts) would then spin,
 * flooding the main looper and running the clock away. Here threads other than the main one sleep as
 * on a device; the main thread keeps Robolectric's clock. Set in robolectric.properties.
 */
@Implements(SystemClock.class)
public class RealSleepSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // The main thread keeps Robolectric's paused clock, so looper timing in tests stays under
        // its control.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the sleeping thread's own loop can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
