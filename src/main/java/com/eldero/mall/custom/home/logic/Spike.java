/*
 * Parses two timestamps in the form yyyy-MM-dd HH:mm:ss and returns end minus system time in
 * milliseconds, or -1 when either fails to parse; the second method passes a millisecond count to
 * TimeUtils.getTimeMillis and returns its string array.
 */
package com.eldero.mall.custom.home.logic;

import android.annotation.SuppressLint;

import com.eldero.mall.base.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @ClassName: Spike
 * @Description: 首页秒杀逻辑类
 * 
 */
public class Spike {

	// 计算秒杀时间
	@SuppressLint("SimpleDateFormat")
	public static long ComputeSpikeTime(String sysTime, String endTime) {
		long diff = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			long sys_times = format.parse(sysTime).getTime();
			long end_times = format.parse(endTime).getTime();
			// 计算出剩余时间
			diff = (end_times - sys_times);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diff;
	}

	// 获取秒杀时间
	public static String[] GetSpikeHMS(long millis) {
		return TimeUtils.getTimeMillis(millis);
	}
}
