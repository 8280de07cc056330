/*
 * Splits a millisecond duration into two-digit-padded hour, minute and second strings. For
 * example, 3725000 ms gives ["01", "02", "05"].
 */
package com.eldero.mall.util;

public class TimeUtils {
    /**
     * 拆分倒数之间 时分秒
     */
    public static String[] splitDuration(long time) {
        // Whole hours are taken first. Each later step subtracts what has been counted, so minute
        // and second come out in the range 0 to 59.
        long hour = time / (1000 * 60 * 60);
        long minute = (time - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (time - hour * 60 * 60 * 1000 - minute * 60 * 1000)
                / 1000;
        if (second >= 60) {
            second %= 60;
            minute += second / 60;
        }
        if (minute >= 60) {
            minute %= 60;
            hour += minute / 60;
        }
        String[] str = new String[3];
        // Only values below 10 are padded, so 100 hours prints as "100".
        if (hour < 10) {
            str[0] = "0" + String.valueOf(hour);
        } else {
            str[0] = String.valueOf(hour);
        }
        if (minute < 10) {
            str[1] = "0" + String.valueOf(minute);
        } else {
            str[1] = String.valueOf(minute);
        }
        if (second < 10) {
            str[2] = "0" + String.valueOf(second);
        } else {
            str[2] = String.valueOf(second);
        }
        return str;
    }
}
