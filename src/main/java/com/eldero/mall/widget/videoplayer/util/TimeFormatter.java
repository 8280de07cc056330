package com.eldero.mall.widget.videoplayer.util;

import java.util.Locale;

/**
 * Play times as the player shows them: "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeFormatter {

    /** A time in milliseconds, e.g. 75000 gives "01:15", 3723000 gives "1:02:03"; negatives count as 0. */
    public static String format(long millis) {
        // Integer division drops the milliseconds, so 59999 shows "00:59".
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // Locale.US keeps ASCII digits, whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
