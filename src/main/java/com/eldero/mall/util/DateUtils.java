/*
 * Converts between date strings, Calendar values and millisecond timestamps using Chinese-locale
 * patterns. Each call builds its own SimpleDateFormat, so the methods keep no shared state. Parse
 * failures give null, 0 or an empty string rather than an exception.
 */
package com.eldero.mall.util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Accepts a date as year-month-day where day, or both month and day, may be empty. A missing
     * day becomes the 1st and a missing month becomes January. The date is shifted by offsetDay
     * days and then formatted by formatCalendarOffset.
     */
    public static String formatOffsetDate(int offsetDay, String date) {
        String rt = null;
        // 保留末尾的空字段，以便处理只有年月或只有年的日期
        String[] sArray = date.split("-", -1);
        String year = sArray[0];
        String month = sArray[1];
        String day = sArray[2];
        try {
            // Only three shapes are handled: all parts present, day empty, or month and day empty.
            // Any other mix, such as an empty year, leaves rt null.
            if (!year.equals("") && !month.equals("") && !day.equals("")) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months count from 0, so the parsed month is reduced by one. The time of
                // day is left at its current value, which the output never shows.
                calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
                rt = formatCalendarOffset(offsetDay, calendar);
            } else if (!year.equals("") && !month.equals("") && day.equals("")) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, 1);
                rt = formatCalendarOffset(offsetDay, calendar);
            } else if (!year.equals("") && month.equals("") && day.equals("")) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.valueOf(year), 0, 1);
                rt = formatCalendarOffset(offsetDay, calendar);
            }
        } catch (Exception e) {
            // A part that is not a number makes Integer.valueOf throw, and the method then returns
            // null.
            rt = null;
        }
        return rt;
    }

    /**
     * 将日期偏移指定天数，返回“星期;M月d日”格式的字符串
     */
    public static String formatCalendarOffset(int day, Calendar calendar) {
        // Shifts the given Calendar in place, so the caller's object is changed. For example, day
        // 31 of month 12 with an offset of 1 comes out as "<weekday>;1月1日".
        String rt = null;
        calendar.add(Calendar.DATE, day);
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.CHINA);
        // MONTH is zero-based, so one is added. Month and day are printed without padding, giving
        // 3月5日 rather than 03月05日.
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayReal = calendar.get(Calendar.DAY_OF_MONTH);
        String sDateReal = formatter.format(calendar.getTime());
        rt = sDateReal + ";" + month + "月" + dayReal + "日";
        return rt;
    }

    /**
     * 解析日期时分秒，精确到秒
     */
    public static long parseDateTime(String dateString) {
        // The input must match yyyy-MM-dd HH:mm:ss exactly, with seconds included.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        // Stays 0, the epoch, when parsing fails, so callers cannot tell a failed parse from a
        // real zero timestamp.
        long time = 0;
        try {
            time = sdf.parse(dateString).getTime();
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * 指定日期时间格式，格式化时间戳
     *
     * @param timestamp 时间戳
     * @param pattern   时间格式
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        // The timestamp is milliseconds since the epoch, formatted in the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = new Date(timestamp);
        return format.format(date);
    }

    /**
     * 格式化时间戳，精确到日
     */
    public static String formatDate(long timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd");
    }

    public static String formatFileDate(String filename) {
        File file = new File(filename);
        // A missing file gives the fixed string "1970-01-01", which is the same text that
        // formatDate(0) produces in a UTC zone.
        if (file.exists()) {
            return formatDate(file.lastModified());
        }
        return "1970-01-01";
    }

    public static String reformatDateTime(String datetime, String pattern) {
        // A null or empty pattern falls back to month-day-time, so "...-03-05 09:05:00" becomes
        // "03月05日 09:05".
        if (StringUtils2.isEmpty(pattern)) {
            pattern = "MM月dd日 HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        // Returned empty when the input cannot be parsed.
        String timestring = "";
        try {
            Date d = sdf.parse(datetime);
            SimpleDateFormat sdf2 = new SimpleDateFormat(pattern,
                    Locale.CHINA);
            timestring = sdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestring;
    }
}
