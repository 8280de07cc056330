/*
 * Formats times and dates for display: a relative label for a timestamp, a weekday-plus-date
 * string, an event status code from start and end strings, and the current date. Each method
 * builds its own SimpleDateFormat in the device's default time zone. isFastDoubleClick keeps the
 * last accepted click time in a static field shared by all callers.
 */
package com.eldero.mall.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Description：时间显示方式
 *
 */
public class DateUtils {

    public static final long MS_OF_DAY = 24 * 60 * 60 * 1000;
    public static String displayTime(long timestamp) {
    	SimpleDateFormat mh = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	SimpleDateFormat hm = new SimpleDateFormat("HH:mm");

    	long currentSeconds = System.currentTimeMillis();
    	// Day start is computed in the device time zone, so "today" flips at local midnight.
    	long currentStart = currentSeconds - ((currentSeconds + TimeZone.getDefault().getOffset(currentSeconds)) % MS_OF_DAY);
    	// Positive means the timestamp lies before the start of today; e.g. noon yesterday (local)
    	// gives 43200 seconds.
    	long timeGap = (currentStart - timestamp) / 1000;// 与现在时间相差秒数
    	String timeStr = null;
    	// Anything at or after local midnight today, including future times, shows only the clock
    	// time.
    	if (timeGap <= 0) { 
    		timeStr = hm.format(timestamp);
    	} else if (timeGap > 0 && timeGap <= 86400) {//昨天
    		timeStr = "昨天" + hm.format(timestamp);
    	} else if (timeGap > 86400 && timeGap <= 2 * 86400) {
    		timeStr = "前天" + hm.format(timestamp);
    	} else {// 2天以前
    		timeStr = mh.format(timestamp);
    	}
    	return timeStr;
    }
    
    /**
     * Expects "year-month-day"; empty parts such as in "2020--" are kept, but
     * fewer than three parts throws here, outside the try.
     */
    public static  String getWeekAndMonth(int i,String time) {
    	String text=null;
    	String year,month,day;
    	String[] tempStr=time.split("-", -1);
    	year=tempStr[0];
    	month=tempStr[1];
    	day=tempStr[2];
    	// Non-numeric parts throw NumberFormatException, which is swallowed, so the method returns
    	// null.
    	try {
    		// A full date is used as given; a missing day falls back to the 1st, and a missing
    		// month and day fall back to January 1st. Any other pattern, such as an empty year,
    		// leaves text null.
    		if (!year.equals("")&&!month.equals("")&&!day.equals("")) {
    			// getInstance keeps the current time of day, because set changes only year, month
    			// and day.
    			Calendar tmpDate = Calendar.getInstance();
        		// Calendar months are zero-based, so "3" becomes index 2 (March).
        		tmpDate.set(Integer.valueOf(year), Integer.valueOf(month)-1, Integer.valueOf(day));
        		text=toCurrentDatedefer(i, tmpDate);
    		}else if (!year.equals("")&&!month.equals("")&&day.equals("")) {
    			Calendar tmpDate = Calendar.getInstance();
        		tmpDate.set(Integer.valueOf(year), Integer.valueOf(month)-1, 1);
        		text=toCurrentDatedefer(i, tmpDate);
    		}else if (!year.equals("")&&month.equals("")&&day.equals("")) {
    			Calendar tmpDate = Calendar.getInstance();
        		tmpDate.set(Integer.valueOf(year), 0, 1);
        		text=toCurrentDatedefer(i, tmpDate);
    		}
    		
		} catch (Exception e) {
		}
    	return text;
	}

    /**
     * 在当前位置上，增加i天
     * @param i：天数
     * @param calendar：当前时间
     * @return String
     */
	public static String toCurrentDatedefer(int i,Calendar calendar){
    	String currentDate="";
    	// Shifts the caller's Calendar in place, and add rolls over months and years as needed.
    	calendar.add(Calendar.DATE,i);
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
    	int month=(calendar.get(Calendar.MONTH))+1;
    	int day=calendar.get(Calendar.DATE);
    	// For example, i = 1 on the 5th of March gives the full weekday name of the 6th in the
    	// default locale, a newline, then "3月6日".
    	currentDate=currentDate+simpleDateFormat.format(calendar.getTime())+"\n"+month+"月"+day+"日";
    	return currentDate;
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm:ss.S" and returns "3", "1" or "2" for not started,
     * ended or in progress. It returns "" when either string fails to parse.
     */
    public static String getViewDisplay( String StartTime,String EndTime){
        String EventType="";
        Date nowdate = new Date();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
		try {
			Date d = sdf1.parse(StartTime);
			Date d1 = sdf1.parse(EndTime);
			// The start is checked first, so a future start gives "3" even if the end is earlier.
			// A start or end exactly equal to now counts as in progress.
			if (d.after(nowdate)) {
				EventType = "3";//未开始
			} else if (d1.before(nowdate)) {
				EventType = "1";//已结束
			} else {
				EventType = "2";//进行中
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return EventType;
    }

	/**
	 * 当前日期
	 */
	public static String toLocalDate() {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(dt);
	}

	/**
	 * Shared by every caller of isFastDoubleClick.
	 */
	private static long lastClickTime = 0;
	public static String getDate(String aFormat) {
		SimpleDateFormat formatBuilder = new SimpleDateFormat(aFormat, Locale.CHINA);

		return formatBuilder.format(new Date());
	}

	public static String getCurDate() {
		// "hh" is the 12-hour clock with no AM/PM marker.
		return getDate("hh:mm:ss");
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not update lastClickTime, so the 500 ms window runs from the last
		// accepted click. With clicks at 0, 300 and 600 ms, the one at 300 is rejected and the one
		// at 600 is accepted. A zero or negative gap counts as a new click.
		if ( 0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
