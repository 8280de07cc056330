/*
 * Sends log messages to Logcat through android.util.Log, and can also append each entry to Log.txt
 * in a Log directory on external storage. Each public level method checks useLog, logs to Logcat,
 * and, if isWriteToFile is set, goes through a writeX helper to one of two write methods. The one
 * taking a throwable appends its stack trace. The other first calls initLog to empty a file last
 * modified on an earlier date. The directory and file path sit in static fields that each write
 * call reassigns and later calls reuse.
 */
package com.eldero.mall.base.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

/**
 * Description：系统日志管理
 */
public class LogUtils {

	private static final String LEVEL_DEBUG = "debug";
	private static final String LEVEL_INFO = "info";
	private static final String LEVEL_WARN = "warn";
	private static final String LEVEL_ERROR = "error";

	private static final String TAG = "LogUtils";

	/**
	 * Parent directory used by the message-only write when external storage is not mounted.
	 * filePath is not reassigned in that branch.
	 */
	private static String dir = "";
	/**
	 * Set to "<external root>/Log" whenever storage is mounted. The throwable variant of write
	 * reuses the last value when storage is not mounted.
	 */
	private static String appStorageDir = "";
	private static String filePath = "";

	private static boolean useLog = true; // 是否print log到控制台
	/**
	 * With these initial values, only catchException writes to the file.
	 */
	private static boolean isWriteToFile = false; // 是否写文件

	public static void debug(String tag, String message, Throwable throwable) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.d(tag, message, throwable);
			writeDebug(tag, message, throwable);
		} else {
			Log.d(tag, message, throwable);
		}
	}

	public static void debug(String tag, String message) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.d(tag, message);
			writeDebug(tag, message);
		} else {
			Log.d(tag, message);
		}
	}

	public static void info(String tag, String message, Throwable throwable) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.i(tag, message, throwable);
			writeInfo(tag, message, throwable);
		} else {
			Log.i(tag, message, throwable);
		}
	}

	public static void info(String tag, String message) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.i(tag, message);
			writeInfo(tag, message);
		} else {
			Log.i(tag, message);
		}

	}

	/**
	 * One-argument form for callers without a tag of their own; logs under this class's tag.
	 */
	public static void info(String message) {
		info(TAG, message);
	}

	public static void warn(String tag, String message, Throwable throwable) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.w(tag, message, throwable);
			writeWarn(tag, message, throwable);
		} else {
			Log.w(tag, message, throwable);
		}
	}

	public static void warn(String tag, String message) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.w(tag, message);
			writeWarn(tag, message);
		} else {
			Log.w(tag, message);
		}
	}

	public static void warn(String message) {
		warn(TAG, message);
	}

	public static void error(String message) {
		error(TAG, message);
	}

	public static void error(String tag, String message, Throwable throwable) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.e(tag, message, throwable);
			writeError(tag, message, throwable);
		} else {
			Log.e(tag, message, throwable);
		}
	}

	/**
	 * Ignores both useLog and isWriteToFile: it always logs to Logcat and always attempts the file
	 * write.
	 */
	public static void catchException(String tag, String message,
			Throwable throwable) {
		Log.e(tag, message, throwable);
		writeError(tag, message, throwable);
	}

	public static void error(String tag, String message) {
		if (!useLog) {
			return;
		}
		if (isWriteToFile) {
			Log.e(tag, message);
			writeError(tag, message);
		} else {
			Log.e(tag, message);
		}
	}

	/**
	 * throwable must be non-null, since printStackTrace is called on it directly. The
	 * three-argument level methods pass theirs here whenever file writing is on.
	 */
	private static String getException(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Each writeX helper passes isNewSession = true, so every file entry is preceded by the
	 * "=====" separator line.
	 */
	private static void writeDebug(String tag, String message, Throwable throwable) {
		write(tag, LEVEL_DEBUG, message, throwable, true);
	}

	private static void writeDebug(String tag, String message) {

		write(tag, LEVEL_DEBUG, message, true);
	}

	private static void writeInfo(String tag, String message, Throwable throwable) {
		write(tag, LEVEL_INFO, message, throwable, true);
	}

	private static void writeInfo(String tag, String message) {

		write(tag, LEVEL_INFO, message, true);
	}

	private static void writeWarn(String tag, String message, Throwable throwable) {
		write(tag, LEVEL_WARN, message, throwable, true);
	}

	private static void writeWarn(String tag, String message) {

		write(tag, LEVEL_WARN, message, true);
	}

	private static void writeError(String tag, String message, Throwable throwable) {
		write(tag, LEVEL_ERROR, message, throwable, true);
	}

	private static void writeError(String tag, String message) {

		write(tag, LEVEL_ERROR, message, true);
	}

	private static void write(String tag, String level, String message,
			Throwable throwable, boolean isNewSession) {

		File parent;
		String exStatus = Environment.getExternalStorageState();
		// When storage is unmounted, appStorageDir and filePath keep whatever an earlier mounted
		// call set.
		if (!Environment.MEDIA_MOUNTED.equals(exStatus)) { // sd卡不存在
			parent = new File(appStorageDir);
			filePath = appStorageDir + "/Log.txt";
		} else {
			appStorageDir = getSDPath() + "/" + "Log";
			parent = new File(appStorageDir);
			filePath = appStorageDir + "/Log.txt";
		}

		// If the directory cannot be created, the entry is dropped without any report.
		if (!parent.exists() && !parent.mkdirs()) {
			return;
		}
		
		FileWriter writer = null;
		try {
			// Opened in append mode, so entries accumulate until initLog empties the file.
			writer = new FileWriter(filePath, true);
			if (isNewSession) {
				writer.write("\n\r=========================================\r\n");
			}
			// An entry looks like "[tag]昨天14:05(error);(ErrorMessage:)message", followed by the
			// stack trace. The time label comes from DateUtils.displayTime.
			writer.write("["
					+ tag
					+ "]"
					+ DateUtils.displayTime(new Date().getTime())
					
					+ "(" + level + ")"
					+ ";(ErrorMessage:)" + message + "\r\n"
					+ getException(throwable) + "\r\n");
			writer.flush();
		} catch (IOException e) {
			// This goes back through error, which tries the file again when isWriteToFile is set.
			error(TAG, "write error", e);
		} finally {
			if (writer != null) {

				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @Description Describe the writer to local file method
	 */
	private static void write(String tag, String level, String message,
			boolean isNewSession) {

		File parent;
		String exStatus = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(exStatus)) { // 判断sd卡
			appStorageDir = getSDPath() + "/" + "Log";
			parent = new File(appStorageDir);
			filePath = appStorageDir + "/Log.txt";

		} else {
			parent = new File(dir);
		}

		if (!parent.exists() && !parent.mkdirs()) {
			return;
		}
		// Only this variant calls initLog, so entries that carry a throwable never trigger the
		// daily clearing.
		initLog();
		FileWriter writer = null;
		try {
			writer = new FileWriter(filePath, true);
			if (isNewSession) {
				writer.write("\n\r=========================================\r\n");
			}
			writer.write("["
					+ tag
					+ "]"
					+ DateUtils.displayTime(new Date().getTime())
					+ "(" + level + ")"
					+ ";" + message + "\r\n");
			writer.flush();
		} catch (IOException e) {
			error(TAG, "write error", e);
		} finally {
			if (writer != null) {

				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @Description Clears the log file when the year, month and day of its
	 * last modification all precede the current ones
	 */
	private static void initLog() {
		File file = new File(filePath);
		Calendar fileCalendar = Calendar.getInstance(); // 返回当前时间的备份
		fileCalendar.setTimeInMillis(file.lastModified()); // 这是文件最后一次被修改的时间
		Calendar nowCalendar = Calendar.getInstance(); // 返回当前时间的备份
		// Each field is compared separately, and the method returns if any one is not earlier. A
		// file last changed in an earlier year, month and day of month is cleared. One from an
		// earlier year but a later month is kept.
		if (fileCalendar.get(Calendar.YEAR) >= nowCalendar.get(Calendar.YEAR)
				|| fileCalendar.get(Calendar.MONTH) >= nowCalendar
						.get(Calendar.MONTH)
				|| fileCalendar.get(Calendar.DAY_OF_MONTH) >= nowCalendar
						.get(Calendar.DAY_OF_MONTH)) {
			return;
		}
		// The file is stamped with the current time before truncating. For a missing file,
		// lastModified is 0 and setLastModified fails, so nothing is written.
		if (!file.setLastModified(System.currentTimeMillis())) {
			return;
		}
		FileWriter writer = null;
		try {
			// append = false truncates the file, and writing "" leaves it empty.
			writer = new FileWriter(filePath, false);
			writer.write("");
			writer.flush();
			// The return still runs the finally block, so the writer is closed.
			if (file.setLastModified(System.currentTimeMillis())) {
				return;
			}
		} catch (IOException e) {
			error(TAG, "initLog error", e);
		} finally {
			if (writer != null) {

				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the external storage root when mounted; write calls it only in its mounted branch.
	 */
	private static final String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return (sdDir != null) ? sdDir.toString() : "";
	}

}
