/*
 * Collects app-usage events on Android and reports each one as a GET request whose query string is
 * built from shared static state. countAppOpen must run first: through initAppMonitor it loads or
 * creates the persisted device id, activation and open times and version history, and fills in the
 * device description. countView, countClick and countError refuse to report while OPEN_TIME is
 * still 0. onResume and onPause keep a per-class count of visible activities and send a fresh open
 * after the app has been in the background longer than OPEN_INTERVAL_MSEC. setSku and setOrder
 * buffer purchase data that the next countView sends and clears, and every URL is built under the
 * class lock and sent by requestURL on its own thread.
 */
package com.renrovel.apptrack;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SZ_AppTrack {
	private static String _VIEW_URL_ = "";//页面访问计数的统计服务器地址
	private static String _CLICK_URL_ = "";//点击计数的统计服务器地址
	private static String _ERROR_URL_ = "";//错误计数的统计服务器地址
	private static boolean SHOWLOG = false;//是否显示日志
	private static boolean SEND_OPEN = true;// 是否发送APP打开统计
	private static boolean USE_BACKGROUND_COUNT = true;// 是否启用后台统计

	/**
	 * Sequence number sent as the first query value of each click; countView and countError reset
	 * it to 1, and clicks stop being reported once it passes MAX_CLICK_TIMES_PER_VIEW.
	 */
	private static int CLICKNUM = 1;// 当前页面的点击次数
	/**
	 * Number of onResume calls not yet matched by onPause across all activities; together with
	 * activeActivityMap it tells whether the app is in the foreground.
	 */
	private static int IN_FRONT = 0;// 前台显示的Activity个数
	private static int MAX_VERSION_NUM = 10;// 维护版本使用历史的版本个数（覆盖式）

	private static String DEVICE_ID = "-";// 设备ID
	private static String DEVICE_INFO = "-"; // 设备信息
	private static long ACTIVATE_TIME = 0L;// APP激活时间
	private static long LAST_OPEN_TIME = 0L;// APP的上一次打开时间
	private static long OPEN_TIME = 0L;// APP打开时间
	/**
	 * Holds milliseconds while initTimeUserId runs and whole seconds afterwards; the count methods
	 * refresh it in seconds before building a URL.
	 */
	private static long NOW_TIME = 0L;// 当前时间
	/**
	 * Set when the last visible activity pauses and reset to 0 on any resume, so a non-zero value
	 * means the app is in the background.
	 */
	private static long BACK_TIME = 0L;// APP返回时间
	private static long MAX_RESUME_TIMES = 10L;// 前台系统界面的最大Resume次数
	private static long MAX_CLICK_TIMES_PER_VIEW = 50L;// 单次页面浏览的最大点击数
	private static long OPEN_INTERVAL_MSEC = 30000L;// 2次打开之间的时间差，超过这个时间则发送一次打开

	private static String ozav = "-";// app的版本号
	private static String ozVerHistory = "-";// app的使用过的版本和一一对应的打开时间
	private static String ozch = "-";// app的发布渠道
	private static String ozOpenSrc = "-";// app打开来源
	private static String ozsyspara = "-";// 传递给统计服务器激活和打开的系统参数，不编码
	private static String prePageTopic = "-";// 上一页面主题
	private static int skuIndex = 1;
	private static int orderIndex = 1;
	/**
	 * Buffers filled as '&sp_skuN=' and '&sp_orderN=' segments; setOrder moves the sku list into
	 * an order, and countView sends and then empties the order list.
	 */
	private static StringBuffer skuList = new StringBuffer("");
	private static StringBuffer orderList = new StringBuffer("");

	/**
	 * Application context saved by initTimeUserId; getLastVisitTime, requestURL and getNetType
	 * read it, so they need countAppOpen to have run.
	 */
	static Context context = null;
	private static TelephonyManager tManager = null;
	private static Random random = new Random();

	/**
	 * <pre>
	 * 将onResume方法中传入的Activity类名放入Map中，并进行打开计数；在onPause方法中移除之。
	 * 若在每个Activity的onResume和onPause方法中正确使用，则map.size()的值应始终为0和1之间。
	 * 据此判断本应用程序是否退到后台。
	 * </pre>
	 */
	private static HashMap<String, Integer> activeActivityMap = new HashMap<String, Integer>();// 用于记录当前处于活动状态的Activity和它的数量的Map

	public static void setShowLog(boolean showLog) {
		SHOWLOG = showLog;
	}

	/**
	 * 设置app的版本号，默认为"-"
	 */
	public static void setOzAppVer(String appVer) {
		// Null or empty versions leave the default '-'. The value is stored URL-encoded, so
		// getSysExtParams encodes it a second time when it wraps the parameters.
		if (appVer != null && !"".equals(appVer)) {
			ozav = encodeStr(appVer).replaceAll("\\+", "%20");
		}
	}

	/**
	 * 设置app的发布渠道，默认为-
	 */
	public static void setOzChannel(String channel) {
		if (channel != null && !"".equals(channel)) {
			ozch = encodeStr(channel).replaceAll("\\+", "%20");
		}
	}

	/**
	 * app的打开来源
	 */
	public static void setOzSource(String openSrc) {
		if (openSrc != null && !"".equals(openSrc)) {
			ozOpenSrc = encodeStr(openSrc).replaceAll("\\+", "%20");
		}
	}

	/**
	 * 设置ozsyspara，用于打开计数，不编码
	 */
	public static void setOzSysPara(String ozsyspara) {
		// Only the empty string is rejected; the value is kept as given and appended raw after '&'
		// in getSysExtParams, before that whole block is encoded.
		if (!"".equals(ozsyspara)) {
			SZ_AppTrack.ozsyspara = ozsyspara;
		}
	}

	/**
	 * 录入一个sku信息
	 */
	public static void setSku(Map<String, String> sku) {
		// Each entry becomes '&key=encodedValue'; the joined string is encoded again and stored as
		// the next segment, e.g. the first call with {id=7} adds '&sp_sku1=' followed by the
		// encoding of '&id=7'.
		StringBuffer list = new StringBuffer("");
		for (Map.Entry<String, String> entry : sku.entrySet()) {
			list.append("&").append(entry.getKey()).append("=")
					.append(encodeStr(entry.getValue()));
		}
		skuList.append("&sp_sku").append(skuIndex).append("=")
				.append(encodeStr(list.toString()));
		skuIndex++;
	}

	/**
	 * 添加一个订单信息
	 */
	public static void setOrder(Map<String, String> order) {
		StringBuffer orderInfo = new StringBuffer("");
		for (Map.Entry<String, String> entry : order.entrySet()) {
			orderInfo.append("&").append(entry.getKey()).append("=")
					.append(encodeStr(entry.getValue()));
		}
		// The pending sku segments are folded into this order and then cleared, so skus belong to
		// the next order added after them.
		orderInfo.append("&skulist=").append(encodeStr(skuList.toString()));
		orderList.append("&sp_order").append(orderIndex).append("=")
				.append(encodeStr(orderInfo.toString()));
		orderIndex++;
		clearSkuInfo();
	}

	public static void initWebView(WebView webView) {
		final String oawtTemp = "oawt=";
		// Below API level 17 no bridge is registered, so page scripts cannot report through it on
		// those devices.
		if (Build.VERSION.SDK_INT < 17) {
			return;
		}
		// The object is exposed to page scripts as oa_AppTrack; both methods prefix the parameters
		// with 'oawt=' plus the script's value and join the caller's ozprm with one '&', e.g. oawt
		// 'x' and ozprm 'a=1' give 'oawt=x&a=1'.
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void countView(String prePageTopic, String pageTopic,
					String ozprm, String oawt) {
				if (ozprm == null)
					ozprm = "";
				SZ_AppTrack.countView(prePageTopic, pageTopic, oawtTemp + oawt
						+ (ozprm.startsWith("&") ? "" : "&") + ozprm);
			}

			@SuppressWarnings("unused")
			@JavascriptInterface
			public void countClick(String prePageTopic, String pageTopic,
					String clickObject, String ozprm, String oawt) {
				if (ozprm == null)
					ozprm = "";
				SZ_AppTrack.countClick(prePageTopic, pageTopic, clickObject,
						oawtTemp + oawt + (ozprm.startsWith("&") ? "" : "&")
								+ ozprm);
			}
		}, "oa_AppTrack");
	}

	public static void setOpenIntervalSecond(long second) {
		// Stored in milliseconds because onResume compares it with differences of
		// System.currentTimeMillis.
		SZ_AppTrack.OPEN_INTERVAL_MSEC = second * 1000;
	}

	public static void onResume(Activity activity) {
		// Once pairing has failed, foreground tracking stays off: the map is cleared and no open
		// is counted from here again.
		if (!USE_BACKGROUND_COUNT) {
			activeActivityMap.clear();
			log("e",
					"You don't use onResume and onPause in pairs!");
			return;
		}
		String currentActivityName = activity.getClass().getName();
		Integer num = activeActivityMap.get(currentActivityName);
		// Only a warning; the resume is still counted.
		if (num != null && num > MAX_RESUME_TIMES) {
			log("w",
					"You may not use onResume and onPause in pairs at "
							+ currentActivityName);
		}
		// A non-empty map with IN_FRONT at 0 means the two counts have fallen out of step; the
		// mismatch is reported through countError and foreground tracking is switched off.
		if (IN_FRONT == 0 && activeActivityMap.size() > 0) {
			Exception exception = new SZ_AppTrackException(
					"You don't use onResume and onPause in pairs!");
			SZ_AppTrack.countError(Thread.currentThread(), exception);
			USE_BACKGROUND_COUNT = false;
			return;
		}
		if (IN_FRONT == 0 && activeActivityMap.size() == 0) {
			// Returning from the background counts as a new open only after a long enough gap:
			// with the default 30000 ms, a resume 45 s after BACK_TIME sends an open and one after
			// 10 s does not. A BACK_TIME of 0, as on first start, skips this.
			if (BACK_TIME > 0 && System.currentTimeMillis() - BACK_TIME > OPEN_INTERVAL_MSEC) {
				SEND_OPEN = true;
				SZ_AppTrack.countAppOpen(activity);
			}

		}
		if (num == null) {
			activeActivityMap.put(currentActivityName, 1);
		} else {
			activeActivityMap.put(currentActivityName, num + 1);
		}
		IN_FRONT++;
		// Clearing BACK_TIME marks the app as being in the foreground.
		BACK_TIME = 0L;
		log("i", "onResume : "
				+ activity.getClass().getName());
	}

	public static void onPause(Activity activity) {
		if (!USE_BACKGROUND_COUNT) {
			activeActivityMap.clear();
			log("e",
					"You don't use onResume and onPause in pairs!");
			return;
		}
		String currentActivityName = activity.getClass().getName();
		Integer num = activeActivityMap.get(currentActivityName);
		// A pause with no recorded resume for this class is reported as an error and disables
		// foreground tracking.
		if (num == null || num <= 0) {
			Exception exception = new SZ_AppTrackException(
					"You don't use onResume and onPause in pairs at " + currentActivityName);
			SZ_AppTrack.countError(Thread.currentThread(), exception);
			USE_BACKGROUND_COUNT = false;
			return;
		}
		if (num > 1) {
			activeActivityMap.put(currentActivityName, num - 1);
		} else {
			activeActivityMap.remove(currentActivityName);
		}
		IN_FRONT--;
		// The background clock starts only when the last visible activity pauses.
		if (activeActivityMap.size() == 0 && IN_FRONT == 0) {
			BACK_TIME = System.currentTimeMillis();
		}
		log("i", "onPause : "
				+ currentActivityName);
	}

	public static void countAppOpen(Activity activity) {
		try {
			// SEND_OPEN makes this a one-shot: it is cleared after the URL is built, and only
			// onResume sets it again after a background gap.
			if (!SEND_OPEN)
				return;
			// The RuntimeException is caught below, so a null activity only logs and prints a
			// stack trace.
			if (activity == null) {
				log("e",
						"Please init SZ_AppTrack with the param \"Activity\"");
				throw new RuntimeException();
			}
			String viewURLStr = "";

			synchronized (SZ_AppTrack.class) {
				// Loading the persisted ids and times must come before the URL, which reads the
				// DEVICE_ID, NOW_TIME, OPEN_TIME and ACTIVATE_TIME set here.
				initAppMonitor(activity);
				// Query values are positional and joined by '&'; an open uses '-' as the previous
				// topic and an ozprm holding only '&oatitle=-'.
				StringBuffer viewURLBuffer = new StringBuffer(_VIEW_URL_ + "?")
						.append(DEVICE_ID)
						.append("&" + NOW_TIME)
						.append("&" + getLastVisitTime(NOW_TIME))
						.append("&" + OPEN_TIME)
						.append("&" + ACTIVATE_TIME)
						.append("&" + getPageTopic("-"))
						.append("&" + DEVICE_INFO)
						.append("&" + getSysExtParams())
						.append("&" + getOzprm("", ""));
				viewURLStr = viewURLBuffer.toString();
				SEND_OPEN = false;
			}
			// Sent outside the lock; the request itself runs on its own thread.
			requestURL(viewURLStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void countView(String prePageTopic, String pageTopic,
			String ozprm) {
		try {
			// OPEN_TIME stays 0 until countAppOpen has loaded the stored times, so views before
			// that are dropped with a log.
			if (SZ_AppTrack.OPEN_TIME == 0L) {
				Log.e("SZ_AppTrack",
						"Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}

			String viewURLStr = "";
			synchronized (SZ_AppTrack.class) {
				SZ_AppTrack.NOW_TIME = System.currentTimeMillis() / 1000L;
				// Pending orders from setOrder travel with this view inside ozprm.
				if (ozprm != null && !ozprm.equals("")) {
					ozprm = ozprm + "&" + orderList.toString();
				} else {
					ozprm = orderList.toString();
				}
				StringBuffer viewURLBuffer = new StringBuffer(_VIEW_URL_ + "?")
						.append(DEVICE_ID)
						.append("&" + NOW_TIME)
						.append("&" + getLastVisitTime(NOW_TIME))
						.append("&" + OPEN_TIME)
						.append("&" + ACTIVATE_TIME)
						.append("&" + getPageTopic(prePageTopic))
						.append("&" + DEVICE_INFO)
						.append("&" + getSysExtParams())
						.append("&" + getOzprm(ozprm, pageTopic));
				viewURLStr = viewURLBuffer.toString();
				// The previous topic passed in is remembered for countError, and the click counter
				// restarts for the new page.
				SZ_AppTrack.prePageTopic = prePageTopic;
				SZ_AppTrack.CLICKNUM = 1;
			}
			requestURL(viewURLStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Orders and skus are cleared even if building or sending failed.
		clearOrderInfo();
	}

	public static void countClick(String prePageTopic, String pageTopic,
			String clkObj, String ozprm) {
		try {
			if (OPEN_TIME == 0L) {
				Log.e("SZ_AppTrack",
						"Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}

			String clickURLStr = "";
			synchronized (SZ_AppTrack.class) {
				NOW_TIME = System.currentTimeMillis() / 1000L;
				StringBuffer clickURLBuffer = new StringBuffer(_CLICK_URL_
						+ "?");
				// After MAX_CLICK_TIMES_PER_VIEW clicks on one view no URL is built; the empty
				// string then makes URL construction fail inside the request thread, where the
				// failure is ignored.
				if (CLICKNUM <= MAX_CLICK_TIMES_PER_VIEW) {
					// CLICKNUM++ sends the current number and then advances it, e.g. the first
					// click after a view sends 1 and leaves 2.
					clickURLBuffer.append(CLICKNUM++).append("&" + DEVICE_ID)
							.append("&" + NOW_TIME)
							.append("&" + getLastVisitTime(NOW_TIME))
							.append("&" + OPEN_TIME).append("&" + ACTIVATE_TIME)
							.append("&" + getPageTopic(prePageTopic))
							.append("&" + getClkObjDesc(clkObj))
							.append("&" + DEVICE_INFO)
							.append("&" + getSysExtParams())
							.append("&" + getOzprm(ozprm, pageTopic));
					clickURLStr = clickURLBuffer.toString();
					SZ_AppTrack.prePageTopic = prePageTopic;
				}
			}
			requestURL(clickURLStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void countError(Thread t, Throwable e) {
		try {
			if (OPEN_TIME == 0L) {
				Log.e("SZ_AppTrack",
						"Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}

			String errorURLStr = "";
			synchronized (SZ_AppTrack.class) {
				NOW_TIME = System.currentTimeMillis() / 1000L;
				// Same layout as a view, but with the encoded error description in place of ozprm
				// and the last remembered prePageTopic as the topic.
				StringBuffer clickURLBuffer = new StringBuffer(_ERROR_URL_
						+ "?").append(DEVICE_ID).append("&" + NOW_TIME)
						.append("&" + getLastVisitTime(NOW_TIME))
						.append("&" + OPEN_TIME).append("&" + ACTIVATE_TIME)
						.append("&" + getPageTopic(prePageTopic))
						.append("&" + DEVICE_INFO)
						.append("&" + getSysExtParams())
						.append("&" + getErrorMessage(t, e));
				errorURLStr = clickURLBuffer.toString();
				SZ_AppTrack.CLICKNUM = 1;
			}
			requestURL(errorURLStr);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	protected static void set_VIEW_URL_(String url) {
		// A literal '+' is escaped first because requestURL turns every remaining '+' into '%20'
		// before sending.
		SZ_AppTrack._VIEW_URL_ = url.replaceAll("\\+", "%2B");
	}

	protected static void set_CLICK_URL_(String url) {
		SZ_AppTrack._CLICK_URL_ = url.replaceAll("\\+", "%2B");
	}

	protected static void set_ERROR_URL_(String url) {
		SZ_AppTrack._ERROR_URL_ = url.replaceAll("\\+", "%2B");
	}

	private static void initAppMonitor(Activity activity) {
		initTimeUserId(activity);
		initDeviceInfo(activity);
	}

	/**
	 * 获取时间参数、初始化userID、版本使用历史版本
	 */
	private static void initTimeUserId(Activity activity) {
		try {
			context = activity.getApplicationContext();
			if (context != null) {
				NOW_TIME = System.currentTimeMillis();
				File file = context.getFileStreamPath("monitor_SZ.txt");
				if (!file.exists()) {
					if (file.createNewFile()) {
						// On first run the activation and open times are the current second minus
						// one, and the device id is 'u' plus the hex of the millisecond time times
						// 1000, a dot and a random number from 0 to 999.
						ACTIVATE_TIME = NOW_TIME / 1000L - 1;
						OPEN_TIME = ACTIVATE_TIME;
						DEVICE_ID = "u" + Long.toHexString(NOW_TIME * 1000)
								+ "." + random.nextInt(1000);
						ozVerHistory = ozav + "|" + OPEN_TIME;
						BufferedWriter writer = new BufferedWriter(
								new FileWriter(file));
						// File layout: the first line is 'id&activateTime&openTime', and the
						// second is the version history of '&'-separated 'version|time' entries.
						String line = DEVICE_ID + "&" + ACTIVATE_TIME + "&"
								+ OPEN_TIME + "\n" + ozVerHistory;
						writer.write(line);
						writer.flush();
						writer.close();
					}
				} else {
					BufferedReader reader = new BufferedReader(new FileReader(
							file));
					String line = reader.readLine();
					if (line != null && !"".equals(line)) {
						String[] info = line.split("&");
						// The first line needs at least two '&' fields; the third, the previous
						// open time, is optional and becomes LAST_OPEN_TIME.
						DEVICE_ID = info[0];
						ACTIVATE_TIME = Long.parseLong(info[1]);
						if (info.length >= 3) {
							LAST_OPEN_TIME = Long.parseLong(info[2]);
						}
						// The stored open time has just been read as the last one, and this
						// launch's second replaces it in the rewrite below.
						OPEN_TIME = NOW_TIME / 1000L - 1;
					}
					line = reader.readLine();
					// Without a history line, a single entry is started from the activation time.
					if (line == null || "".equals(line)) {
						line = ozav + "|" + ACTIVATE_TIME;
					} else {
						String[] info = line.split("&");
						String[] verInfo = info[info.length - 1].split("\\|");
						// When the last entry's version differs from ozav, that entry is closed
						// with this open time and a new one begins, e.g. '1.0|100' with ozav '1.1'
						// and OPEN_TIME 200 becomes '1.0|100|200&1.1|200'.
						if (!ozav.equals(verInfo[0])) {
							line = line + "|" + OPEN_TIME + "&" + ozav + "|"
									+ OPEN_TIME;
						}
					}
					reader.close();
					// Only the newest MAX_VERSION_NUM entries go into ozVerHistory: with 12
					// entries the loop keeps info[2] through info[11], while the file receives the
					// full line.
					if (line.split("&").length <= MAX_VERSION_NUM) {
						ozVerHistory = line;
					} else {
						String[] info = line.split("&");
						ozVerHistory = info[info.length - MAX_VERSION_NUM];
						for (int i = MAX_VERSION_NUM - 1; i > 0; i--) {
							ozVerHistory += "&" + info[info.length - i];
						}
					}
					BufferedWriter writer = new BufferedWriter(new FileWriter(
							file));
					writer.write(DEVICE_ID + "&" + ACTIVATE_TIME + "&"
							+ OPEN_TIME + "\n" + line + "\n");
					writer.flush();
					writer.close();
				}
				// NOW_TIME leaves here in seconds minus one, the same unit as OPEN_TIME.
				NOW_TIME = NOW_TIME / 1000L - 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取上次访问时间，同时更新当前时间
	 * 
	 * @param nowTime
	 * @return LAST_VISIT_TIME
	 */
	private static long getLastVisitTime(long nowTime) {
		// The file holds the time of the previous report; this returns it and stores nowTime in
		// its place, so the first report ever returns 0 and each later one returns the NOW_TIME of
		// the report before.
		long LAST_VISIT_TIME = 0L;
		try {
			if (context != null) {
				synchronized (SZ_AppTrack.class) {
					File file = context.getFileStreamPath("SESSION_INFO.txt");
					if (!file.exists()) {
						file.createNewFile();
					} else {
						BufferedReader reader = new BufferedReader(
								new FileReader(file));
						String line = reader.readLine();
						if (line != null)
							LAST_VISIT_TIME = Long.parseLong(line);
						else
							LAST_VISIT_TIME = 0L;
						reader.close();
					}
					if (file.exists()) {
						BufferedWriter writer = new BufferedWriter(
								new FileWriter(file));
						writer.write(nowTime + "");
						writer.flush();
						writer.close();
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return LAST_VISIT_TIME;
	}

	/**
	 * 获取设备信息、网络类型和运营商信息
	 */
	private static void initDeviceInfo(Activity activity) {
		// The device block is URL-encoded once here and appended as one positional value; the
		// resolution puts the larger side first, e.g. 1080 wide by 1920 high gives '1920*1080'.
		String model = (Build.BRAND + " " + Build.MODEL);
		String os = "Android " + Build.VERSION.RELEASE;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		String resolution = dm.heightPixels > dm.widthPixels ? dm.heightPixels
				+ "*" + dm.widthPixels : dm.widthPixels + "*"
				+ dm.heightPixels;
		String net_type = getNetType();
		// context must already be set by initTimeUserId, which initAppMonitor calls first.
		tManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tManager.getNetworkOperator();
		DEVICE_INFO = "&ozos=" + os + "&ozscr=" + resolution + "&oznt="
				+ net_type + "&ozno=" + operator + "&ozmt=" + model;
		DEVICE_INFO = encodeStr(DEVICE_INFO);
	}

	private static void requestURL(final String urlStr) {
		Thread thread = new Thread() {
			public void run() {
				// Malformed URLs and I/O failures are swallowed without logging; the URL is logged
				// only after a reply was read.
				try {
					URL url = new URL(urlStr.replaceAll("\\+", "%20"));
					HttpURLConnection conn = (HttpURLConnection)NBSInstrumentation.openConnection(url.openConnection());
					conn.setConnectTimeout(3000);
					conn.setUseCaches(false);
					android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					android.net.NetworkInfo info = cm.getActiveNetworkInfo();
					// The request is made only when the active network reports CONNECTED;
					// getInputStream sends it, and a single read of up to 1024 bytes of the reply
					// is done before disconnecting.
					if (null != info
							&& info.getState() == android.net.NetworkInfo.State.CONNECTED) {
						InputStream is = conn.getInputStream();
						byte[] data = new byte[1024];
						is.read(data);
						is.close();
						conn.disconnect();
						SZ_AppTrack.log("i", urlStr);
					}
				} catch (MalformedURLException e) {
				} catch (IOException e) {
				}
			}
		};
		thread.start();
	}

	private static String getNetType() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = cm.getActiveNetworkInfo();
		String net_type = "";
		if (info != null) {
			net_type = info.getTypeName();
		}
		// '-' is used when there is no active network or no type name.
		if (net_type == null || "".equals(net_type))
			net_type = "-";
		return net_type;
	}

	private static String getSysExtParams() {
		// ozVerHistory is encoded once on its own and again with the whole block; ozsyspara is
		// added raw before that outer encoding.
		return encodeStr("&ozav=" + ozav + "&ozch=" + ozch + "&ozopensrc="
				+ ozOpenSrc + "&ozlot=" + LAST_OPEN_TIME + "&ozverhis="
				+ encodeStr(ozVerHistory) + "&" + ozsyspara);
	}

	public static String getOzprm(String ozprm, String prmt) {
		// Null or empty topics become '-'. The title is always appended, and the result is made to
		// begin with '&' before encoding, e.g. ozprm 'a=1' with title 'Home' encodes
		// '&a=1&oatitle=Home'.
		if (prmt == null || "".equals(prmt))
			prmt = "-";
		if (ozprm == null || "".equals(ozprm))
			ozprm = "";
		ozprm += ("&oatitle=" + prmt);
		if (ozprm.startsWith("&") || "".equals(ozprm)) {
			ozprm = "ozprm=" + encodeStr(ozprm);
		} else {
			ozprm = "ozprm=" + encodeStr("&" + ozprm);
		}
		return ozprm;
	}

	public static String getPageTopic(String pageTopic) {
		if (pageTopic == null || "".equals(pageTopic))
			pageTopic = "-";
		return encodeStr(pageTopic);
	}

	public static String getClkObjDesc(String clkObjDesc) {
		if (clkObjDesc == null || "".equals(clkObjDesc)) {
			clkObjDesc = "-*app_tag*0*0*-*-";
		} else {
			// 点击对象描述应含6个以"*"分隔的字段，不足时补上默认字段
			String[] objInfo = clkObjDesc.split("\\*");
			// The whole default is appended, e.g. 'btn' has one field and becomes
			// 'btn*app_tag*0*0*-*-', while two fields would give seven.
			if (objInfo.length < 6) {
				clkObjDesc += "*app_tag*0*0*-*-";
			}
		}
		return encodeStr(clkObjDesc);
	}

	/**
	 * Builds a URL-encoded string with the message, type and stack trace of
	 * the exception.
	 */
	public static String getErrorMessage(Thread t, Throwable e) {
		StringBuffer error = new StringBuffer();

		StringBuffer stringStackTrace = new StringBuffer();
		// Each frame is written as a tab, 'at ' and the frame text, ending with CRLF, like a
		// printed stack trace.
		StackTraceElement[] stack = e.getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			stringStackTrace.append("\tat ").append(stack[i].toString())
					.append("\r\n");
		}

		// 错误消息整形
		error.append("&ozerrmsg=").append(encodeStr(e.getMessage() == null ? "-" : e.getMessage()));
		error.append("&ozerrtype=").append(encodeStr(e.getClass().getName()));
		error.append("&ozerrstack=").append(encodeStr(stringStackTrace.toString()));
		// Each part is encoded on its own and the joined string once more, so the server receives
		// the fields doubly encoded.
		return encodeStr(error.toString());
	}

	private static void clearSkuInfo() {
		// The index goes back to 1 so that numbering restarts at sp_sku1.
		skuList = new StringBuffer("");
		skuIndex = 1;
	}

	private static void clearOrderInfo() {
		clearSkuInfo();
		orderList = new StringBuffer("");
		orderIndex = 1;
	}

	private static String encodeStr(String str) {
		try {
			// URLEncoder writes spaces as '+', which is replaced with '%20'; if the charset is
			// refused, the input comes back unencoded.
			str = URLEncoder.encode(str, "utf8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	static void log(String type, String log_str) {
		// Nothing is written unless setShowLog(true) was called, and type must be 'i', 'w' or 'e';
		// other types are dropped.
		if (SHOWLOG) {
			if(type.equals("i")){
				Log.i("SZ_AppTrack", log_str);
			}else if(type.equals("w")){
				Log.w("SZ_AppTrack", log_str);
			}else if(type.equals("e")){
				Log.e("SZ_AppTrack", log_str);
			}
		}
	}
}
