/*
 * Acts as the single entry point an app uses to run the customer-service chat SDK: initialisation,
 * visitor login and logout, opening a chat, shutdown and cache cleanup. initSDK must run first,
 * because it creates the database helpers, stores the site id and key, and sets xnFlag, which
 * gates login, startAction, logout, startChat and destroyInstance. Visitor data flows from
 * initNtalker and startChat into the shared xnData entity and into SharedPreferences through
 * SPHelper, where XNSDKService and ChatActivity can pick it up. The background service is started,
 * stopped or restarted around each of these calls, checked through the running-services list.
 */
package com.mitenia.menu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mitenia.activity.ChatActivity;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.bean.RunXNInfoEntity;
import com.mitenia.imageloader.ImageShow;
import com.mitenia.service.XNSDKService;
import com.mitenia.utils.NtalkerTimer;
import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.GetFlashServers;
import com.mitenia.xnbase.LoginTChat;
import com.mitenia.xnbase.MQTTIM;
import com.mitenia.xndb.ContrastedDbHelper;
import com.mitenia.xndb.XNDbhelper;
import com.mitenia.xnlibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Ntalker {

	/**
	 * Lazily created by getInstance, so every caller shares one set of visitor data, preferences
	 * helper and callback.
	 */
	private static Ntalker ntalker = null;

	static ContrastedDbHelper ch;
	public static XNDbhelper ndb;

	public static Boolean goodsSkip = false;
	public static Boolean timecorrect = false;
	public static String log = "0";

	/**
	 * Set by initSDK and read by the other public calls, which return their own error code while
	 * it is false.
	 */
	public static Boolean xnFlag = false; // 是否初始化成功

	public boolean paramsIsRight = true;
	public boolean chatIsVisable = false;

	public int appshowtype = 0;
	public int clientshowtype = 0;
	public int selectClass = 0;
	public String sid = ""; // 某一访客访问的唯一sid
	public SPHelper sp;
	/**
	 * Holds the site, visitor, seller and chat settings that later calls fill in and read back.
	 */
	public RunXNInfoEntity xnData = new RunXNInfoEntity();
	JSONObject itemparams = new JSONObject();
	public CBNtalker cb = null;

	public interface CBNtalker {
		/** 未读消息条数显示方法 */
		void onUnReadMsg(String shortMsg, int unReadCount);
	}

	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static Ntalker getInstance() {
		if (ntalker == null) {
			ntalker = new Ntalker();
		}
		return ntalker;
	}

	/**
	 * 打开日志开关
	 * 
	 * @param enbale
	 *            true:打开日志功能, false:关闭日志功能
	 */
	public int enableDebug(Boolean enbale) {
		// Writes the shared XNLog switch and always returns 0.
		XNLog.isDebug = enbale;
		return 0;
	}

	/**
	 * 初始化SDK 功能:在用户使用 IM 功能之前必须首先初始化 SDK, 即调用 initSDK() 函数。
	 * 应在用户打开 App 第一个页面的 OnCreate 方法中初始化 SDK， 即尽可能早的初始化 SDK。
	 */
	public int initSDK(Context context, String siteId, String sdkKey) {
		// Returns 0 on success, 201 when siteId is null or has no underscore, 202 when sdkKey is
		// null, and 203 when setup throws.
		int errorCode = 0;
		NtalkerTimer.getInstance().istimer = true;
		NtalkerTimer.getInstance().xtimer = 0;
		NtalkerTimer.getInstance().StartTimer(context);
		if (siteId == null || (!siteId.contains("_"))) {
			errorCode = 201;
		} else if (sdkKey == null) {
			errorCode = 202;
		} else {
			ch = new ContrastedDbHelper(context);
			ndb = new XNDbhelper(ch);
			try {
				xnData.setSiteid(siteId);
				xnData.setSdkKey(sdkKey);
				sp = new SPHelper(context);
				sp.putValue("siteid", siteId);
				sp.putValue("sdkKey", sdkKey);
				// The stored "im" flag is written as true by startChat. When it is found true
				// here, it is reset to false and the visitor is logged in again as a guest. When
				// it is found false, neither login nor initNtalker runs.
				if (sp.getValue("im") != null) {
					Boolean isim = Boolean.parseBoolean(sp.getValue("im"));
					if (isim) {
						sp.putValue("im", String.valueOf(false));
						// Set before login because login only starts the service while xnFlag is
						// true; without it, login would return 404.
						xnFlag = true;
						login(context, "", "", "");
					}
				} else {
					initNtalker(context, "", "", "");
				}
				// Runs on every successful init, so a missing sid or one older than the timer
				// threshold is regenerated before any chat starts.
				setSid(sp);
				xnFlag = true;
			} catch (Exception e) {
				errorCode = 203;
			}
		}
		return errorCode;
	}

	/**
	 * 访客信息标识接口 传入访客信息
	 */
	public int startAction(Context context, JSONObject appstartactioninfo) {
		// 702 is kept when the SDK is not initialised or the route call throws; 701 means a null
		// info object.
		int errorCode = 702;
		if (appstartactioninfo == null) {
			errorCode = 701; // 提示参数信息错误
		} else if (xnFlag) {
			try {
				GoodsRouted.getInstance().sendRoute(context,
						appstartactioninfo);
				errorCode = 0;
			} catch (Exception e) {

			}
		}
		return errorCode;
	}

	/**
	 * 用户登录接口 用户登录后首先需要调用 login() 登录接口，之后才可进行其他操作。
	 * userid 为空时以访客身份登录。
	 */
	public int login(Context context, String userid, String name,
			String userlevel) {
		int errorCode = 0;
		// Whether the service is restarted depends only on xnFlag, so it still restarts when
		// initNtalker returns a validation error such as 401.
		errorCode = initNtalker(context, userid, name, userlevel);
		if (xnFlag) {
			if (XNUtils.mImmqttserver == null) {
				XNUtils.mImmqttserver = sp.getValue("immqttserver");
			}
			// A running service is stopped and then started again, so a login always ends with a
			// fresh service start.
			if (isWorked(context, "XNSDKService")) {
				stopXNService(context);
			}
			if (!isWorked(context, "XNSDKService")) {
				startXNService(context);
			}
		} else {
			errorCode = 404;
		}
		return errorCode;

	}

	/**
	 * 校验并保存访客信息。userid 为空时由设备标识生成访客 ID，name 访客用户名，userlevel 访客等级
	 * 
	 */
	public int initNtalker(Context context, String userid, String name,
			String userlevel) {
		// Runs before validation, so a device id is created and stored even when the visitor data
		// is later rejected.
		String deviceId = getDeviceId(context);
		String userId = "";
		int errorCode = 0;
		try {
			if (userid == null || TextUtils.isEmpty(userid)) {
				// The id is built as siteid, a fixed infix and then "guest" plus the device id, or
				// the caller's userid in place of that last part; the result must be at most 64
				// characters.
				userId = xnData.getSiteid() + "_ISME9754_guest" + deviceId;
				if (userId.length() > 64) {
					errorCode = 401;
					return errorCode;
				}
			} else {
				userId = xnData.getSiteid() + "_ISME9754_" + userid;
				if (userId.length() > 64) {
					errorCode = 401;
					return errorCode;
				}
			}
		} catch (Exception e) {
			userId = xnData.getSiteid() + "_ISME9754_guest" + deviceId;
			if (userId.length() > 64) {
				errorCode = 401;
				return errorCode;
			}
		}
		// Only letters, digits, _ @ and . pass. For example, a userid of "a b" yields an id with a
		// space and returns 401.
		Boolean resultId = checkStr(userId);
		if (!resultId) {
			errorCode = 401;
		} else {
			// An empty name is accepted. A name longer than 32 characters, or one outside the
			// allowed characters, returns 402.
			if (name == null || name.length() == 0) {
			} else if (name.length() > 32) {
				errorCode = 402;
				return errorCode;
			} else {
				Boolean resultName = checkStrUserName(name);
				if (!resultName) {
					errorCode = 402;
					return errorCode;
				}
			}
			// An empty level becomes "0". Otherwise every character must be 0 to 5, so "3" and
			// "55" pass and "6" returns 403.
			if (userlevel == null || userlevel.length() == 0) {
				userlevel = String.valueOf(0);
			} else {
				Boolean resultLevel = checkStrUserLevel(userlevel);
				if (!resultLevel) {
					errorCode = 403;
					return errorCode;
				}
			}
			// xnData is only updated once every check has passed, so a rejected call leaves the
			// previous visitor in place.
			xnData.setDiviceID(deviceId);
			xnData.setVisitorid(userId);
			xnData.setVisitorName(name);
			xnData.setUserlevel(userlevel);
		}
		return errorCode;
	}

	/**
	 * 获取设备的唯一标识
	 * 
	 * @param context
	 * @return 设备的唯一标识
	 */
	private String getDeviceId(Context context) {
		String deviceId;
		// Replaces the shared sp field with a new helper as a side effect of reading the id.
		sp = new SPHelper(context);
		try {
			deviceId = sp.getValue("deviceId");
			if (deviceId == null || deviceId.length() == 0) {
				// The id is made once and persisted: up to nine random digits, then up to six
				// more, then "app". Later calls return the stored value.
				deviceId = String.valueOf((int) (Math.random() * 1000 * 1000 * 1000))
						+ (int) (Math.random() * 1000 * 1000) + "app";
				sp.putValue("deviceId", deviceId);
			}
		} catch (Exception e) {
			deviceId = String.valueOf((int) (Math.random() * 1000 * 1000 * 1000))
					+ (int) (Math.random() * 1000 * 1000) + "app";
			sp.putValue("deviceId", deviceId);
		}
		return deviceId;
	}

	/*
	 * 用户登出操作接口 退出登录 用户退出登录是在用户注销或退出 app 时调用，logout
	 */
	public int logout(Context context) {
		// 501 means the SDK is not initialised. Otherwise the visitor is logged in again as a
		// guest, which also restarts the service.
		int errorCode = 501;
		String userId = "";
		if (xnFlag) {
			try {
				login(context, userId, "", "");
				errorCode = 0;
			} catch (Exception e) {
			}
		}
		return errorCode;
	}

	/**
	 * 开启客服会话 人工IM客服会话
	 * 
	 * @param context
	 * @param sellerid
	 * @param settingid
	 */
	public int startChat(Context context, String sellerid, String settingid,
			String groupName, JSONObject itemparam, String erpParam) {
		int errorCode = 0;
		if (xnFlag) {
			if (sp == null) {
				sp = new SPHelper(context);
			}
			// Persists the "im" flag so the next initSDK logs the visitor in again as a guest.
			sp.putValue("im", String.valueOf(true));
			String clientid = sp.getValue("clientid");
			String visitorid = sp.getValue("visitorid");
			// Any earlier session recorded in preferences is closed before the new chat's
			// arguments are checked.
			if (clientid != null && clientid.length() != 0 && visitorid != null
					&& visitorid.length() != 0) {
				LoginTChat.getInstance().closeThisSession(context, clientid,
						visitorid);
			}
			if (sellerid == null) {
				errorCode = 601;
			} else if (settingid == null || settingid.trim().isEmpty()) {
				errorCode = 602;
			} else {
				if (groupName == null || groupName.trim().isEmpty()) {
					groupName = "";
				}
				// 603 is recorded, but the chat still opens, and that code is returned unless a
				// later 401 or 604 replaces it.
				if (itemparam == null || itemparam.length() == 0) {
					itemparam = null;
					errorCode = 603;
				}
				if (erpParam == null || erpParam.trim().isEmpty()) {
					erpParam = null;
				}
				xnData.setSellerId(sellerid);
				xnData.setSettingId(settingid);
				xnData.setGroupName(groupName);
				if (itemparam != null) {
					// Both branches turn the JSON object into a string, stored in xnData and in
					// preferences under "itemparam".
					xnData.setItemParam((itemparam instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(itemparam) : itemparam.toString());
					sp.putValue("itemparam", (itemparam instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(itemparam) : itemparam.toString());
				}
				xnData.setErpParam(erpParam);
				sp.putValue("erpparam", erpParam);
				String deviceId = getDeviceId(context);
				xnData.setDiviceID(deviceId);

				String userId = xnData.getVisitorid();
				// Unlike initNtalker, an over-long guest id is cut to its first 64 characters here
				// rather than rejected.
				if (userId == null || userId.length() == 0) {
					userId = xnData.getSiteid() + "_ISME9754_guest" + deviceId;
					if (userId.length() > 64) {
						userId = userId.substring(0, 64);
					}
				}
				Boolean resultId = checkStr(userId);
				if (!resultId) {
					errorCode = 401;
					Toast toast = Toast.makeText(context,
							R.string.xn_tt_ntalker_userid,
							Toast.LENGTH_SHORT);
					toast.show();
				} else {
					xnData.setVisitorid(userId);
					sp.putValue("visitorid", userId);
					String visitorName = xnData.getVisitorName();
					if (visitorName == null || visitorName.length() == 0) {
						visitorName = "";
						xnData.setVisitorName(visitorName);
					}
					String userlevel = xnData.getUserlevel();
					if (userlevel == null || userlevel.length() == 0) {
						userlevel = "";
						xnData.setUserlevel(userlevel);
					}
					String siteid = xnData.getSiteid();
					// The database record is restored only when neither xnData nor preferences
					// hold a site id. A failure there gives 604 and no chat is opened.
					if (siteid == null || siteid.length() == 0) {
						siteid = sp.getValue("siteid");
						if (siteid == null || siteid.length() == 0) {
							try {
								reSetData(context);
							} catch (Exception e) {
								errorCode = 604;
							}
						}
					}
					if (errorCode != 604) {
						if (!isWorked(context, "XNSDKService")) {
							startXNService(context);
						}

						// 调用NtalkerTimer的初始化方法
						NtalkerTimer.getInstance().intiTimer();

						// Cleared before every launch of the chat screen.
						ChatActivity.valuationAvailable = false;
						Intent intent = new Intent(context, ChatActivity.class);
						context.startActivity(intent);
					}
				}
			}
		} else {
			errorCode = 604;
		}
		return errorCode;
	}

	/**
	 * Rebuilds xnData from the record stored in the database. The remark column is read back as
	 * the SDK key and the csid column as the device id.
	 */
	public void reSetData(Context context) {
		if (ndb == null) {
			ch = new ContrastedDbHelper(context);
			ndb = new XNDbhelper(ch);
		}
		ChatMsgEntity ntData = ndb.getNtData();
		String siteid = ntData.getSiteid();
		String sellerid = ntData.getSellerid();
		String visitorName = ntData.getCustomername();
		String settingid = ntData.getSettingid();
		String visitorid = ntData.getCustomerid();
		String sdkKey = ntData.getRemark();
		String deviceid = ntData.getCsid();
		if (xnData == null) {
			xnData = new RunXNInfoEntity();
		}
		xnData.setSiteid(siteid);
		xnData.setSellerId(sellerid);
		xnData.setVisitorid(visitorid);
		xnData.setSettingId(settingid);
		xnData.setVisitorName(visitorName);
		xnData.setSdkKey(sdkKey);
		xnData.setDiviceID(deviceid);
		Log.i("hahahahaa", siteid + "==" + sellerid + "==" + visitorName
				+ "==" + settingid + "==" + visitorid);
	}

	/**
	 * 回到桌面时在 onstop 方法中调用，停止正在运行的服务
	 * 
	 * @param context
	 */
	public void checkIM(Context context) {
		// Stops the service only if it appears in the running list, so calling this when nothing
		// runs has no effect.
		if (isWorked(context, "XNSDKService")) {
			stopXNService(context);
		}

	}

	/**
	 * 销毁实例 退出 App 时，需要 close session、停止计时器和服务并销毁实例
	 * 
	 * @param context
	 */
	public int destroyInstance(Context context) {
		// Order matters: login as a guest restarts the service, and the stop that follows leaves
		// it stopped when the app exits.
		int errorCode = 0;
		if (xnFlag) {
			// 以访客身份重新登录
			login(context, "", "", "");
			// 停止NtalkerTimer的计时器
			NtalkerTimer.getInstance().stopTimer();
			stopXNService(context);
			sp = new SPHelper(context);
			String clientid = sp.getValue("clientid");
			String vId = sp.getValue("visitorid");
			// Only null is checked here, so empty stored ids still reach closeThisSession. The ids
			// are then cleared along with the sid.
			if (clientid != null && vId != null) {
				LoginTChat.getInstance().closeThisSession(context, clientid,
						vId);
			}
			sp.putValue("clientid", "");
			sp.putValue("visitorid", "");
			sp.putValue("sid", "");
			GetFlashServers.getInstance().cleanSevers(context);
			XNLog.i("退出app");
		} else {
			errorCode = 801;
		}
		return errorCode;
	}

	/*
	 * 注册跳转回调，成功时打开 clslist 中选中的页面
	 */
	public void ydIntent(final Context packageContext,
			final List<Class<?>> clslist, final String userid) {
		// Registers a callback that, on success, opens the class at index selectClass, read when
		// the callback fires rather than when it is registered. An out-of-range index opens
		// nothing.
		YDIntent.getInstance().setYidaoCallBack(new YDIntent.YidaoCallBack() {

			@Override
			public void succeedCallBack(Object object) {

				try {
					if (selectClass < clslist.size()
							&& clslist.get(selectClass) != null) {
						Intent intent = new Intent(packageContext,
								clslist.get(selectClass));
						// Required by Android when the given context is not an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("userid", userid);
						packageContext.startActivity(intent);

					}
				} catch (Exception e) {
				}
			}
		});
	}

	public void mImageloader(Context context, String url, ImageView imageView) {
		// The same drawable is passed to the loader for both of its image arguments and is set
		// directly when the URL is null.
		if (url != null) {
			ImageShow.getInstance(context).DisplayImage(url, imageView,
					R.drawable.pic_icon, R.drawable.pic_icon);
		} else {
			imageView.setImageResource(R.drawable.pic_icon);
		}

	}

	/**
	 * 清楚SDK的缓存文件
	 */
	public void cleanXNCache(Context context) {
		// Empties five fixed folders under the Ntalker directory on external storage.
		String lotphoto = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Ntalker/locationpicture/";
		cheanCache(lotphoto);

		String photophoto = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Ntalker/photopicture/";
		cheanCache(photophoto);

		String audiophoto = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Ntalker/recordaudio/";
		cheanCache(audiophoto);

		String appPicture = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Ntalker/compressedpic/";
		cheanCache(appPicture);
		
		String headPicture = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Ntalker/csheadicons/";
		cheanCache(headPicture);
	}

	/**
	 * 删除指定文件夹下面的所有文件
	 * 
	 * @param photophoto
	 *            缓存的文件夹路径
	 */
	private void cheanCache(String photophoto) {
		// Removes only the direct entries of the folder. File.delete does not remove a directory
		// that still has contents, and such a directory stays in place.
		File filePhoto = new File(photophoto);
		String[] files = filePhoto.list();
		if (!filePhoto.exists() || files.length == 0) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			deleteOldFile(photophoto + "/" + files[i]);
		}
	}

	/**
	 * 删除指定路径下的文件
	 * 
	 * @param fileName
	 *            文件路径
	 * @return 文件是否删除成功
	 */
	public Boolean deleteOldFile(String fileName) {
		// Returns false when the path does not exist or the delete fails.
		boolean bool = false;
		File file = new File(fileName);
		// 判断目录或文件是否存在
		if (file.exists()) {
			// 存在的话删除
			bool = file.delete();
		}
		return bool;
	}

	public void startXNService(Context context) {
		// The indicator is set to 0 before starting and to 100 when stopping.
		ChatActivity.changeMqttlight(0);
		Intent intent = new Intent(context, XNSDKService.class);
		// Restricts the intent to this app's own package.
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

	public void stopXNService(Context context) {
		ChatActivity.changeMqttlight(100);
		// The MQTT connection is closed before the service itself is stopped.
		MQTTIM.getInstance().disconnectIM();
		Intent intent = new Intent(context, XNSDKService.class);
		intent.setPackage(context.getPackageName());
		context.stopService(intent);
	}

	public void regCBNtalker(CBNtalker callBack) {
		// Only one listener is kept; a new registration replaces the previous one.
		cb = callBack;
	}

	private boolean isWorked(Context context, String serviceName) {
		boolean isWork = false;
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningServices returns ComponentName entries whose getClassName() is the fully
		// qualified class name, so it is matched either exactly or by the simple name that
		// follows its last '.'.
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++) {
			String className = runningService.get(i).service.getClassName();
			if (className.equals(serviceName)
					|| className.endsWith("." + serviceName)) {
				isWork = true;
				return isWork;
			}
		}
		return isWork; // false
	}

	/**
	 * 设置商品相关的参数
	 * 
	 * @param appgoodsinfo_type
	 * @param clientgoodsinfo_type
	 * @param goods_id
	 * @param goods_name
	 * @param goods_price
	 * @param goods_image
	 * @param goods_url
	 * @param goods_showurl
	 */
	public JSONObject getItemParam(String appgoodsinfo_type,
			String clientgoodsinfo_type, String goods_id, String goods_name,
			String goods_price, String goods_image, String goods_url,
			String goods_showurl) {
		// A local object, separate from the itemparams field. Null is returned whenever a rule
		// fails.
		JSONObject itemparams = new JSONObject();
		Boolean itemparamIsTrue = true;
		try {
			// Both types must be non-blank and parse as integers. For example, "a" for either type
			// gives null.
			if (appgoodsinfo_type == null || appgoodsinfo_type.trim().isEmpty()
					|| clientgoodsinfo_type == null
					|| clientgoodsinfo_type.trim().isEmpty()) {
				itemparamIsTrue = false;
			} else {
				try {
					Integer.parseInt(appgoodsinfo_type);
					Integer.parseInt(clientgoodsinfo_type);
				} catch (Exception e) {
					itemparamIsTrue = false;
				}
			}
			if (itemparamIsTrue) {
				// App type 1 needs goods_id, 2 needs goods_showurl, and 3 needs name, price and
				// image. Other integers such as "4" need nothing.
				if (appgoodsinfo_type.equals("1")) {
					if (goods_id == null || goods_id.trim().isEmpty()) {
						itemparamIsTrue = false;
					}
				} else if (appgoodsinfo_type.equals("2")) {
					if (goods_showurl == null || goods_showurl.trim().isEmpty()) {
						itemparamIsTrue = false;
					}
				} else if (appgoodsinfo_type.equals("3")) {
					if (goods_name == null || goods_price == null
							|| goods_image == null
							|| goods_name.trim().isEmpty()
							|| goods_price.trim().isEmpty()
							|| goods_image.trim().isEmpty()) {
						itemparamIsTrue = false;
					}
				}
				// The client type is checked separately: 1 needs goods_id and 2 needs
				// goods_showurl.
				if (clientgoodsinfo_type.equals("1")) {
					if (goods_id == null || goods_id.trim().isEmpty()) {
						itemparamIsTrue = false;
					}
				} else if (clientgoodsinfo_type.equals("2")) {
					if (goods_showurl == null || goods_showurl.trim().isEmpty()) {
						itemparamIsTrue = false;
					}
				}
			}
			itemparams.put("appgoodsinfo_type", appgoodsinfo_type);
			itemparams.put("clientgoodsinfo_type", clientgoodsinfo_type);
			itemparams.put("goods_id", goods_id);
			itemparams.put("goods_name", goods_name);
			itemparams.put("goods_price", goods_price);
			itemparams.put("goods_image", goods_image);
			itemparams.put("goods_url", goods_url);
			itemparams.put("goods_showurl", goods_showurl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!itemparamIsTrue) {
			itemparams = null;
		}
		return itemparams;
	}

	/**
	 * 读取访客的sid，没有或计时超过一天时重新生成
	 * 
	 * @return sid
	 */
	public String setSid(SPHelper sphelper) {
		// A missing sid is created from XNUtils.getTime and saved. log is set to "1" whenever a
		// new sid is made.
		sid = sphelper.getValue("sid");
		if (sid == null || sid.length() == 0) {
			sid = XNUtils.getTime();
			sphelper.putValue("sid", sid);
			log = "1";
		}
		// 86400000 is the number of milliseconds in 24 hours. Above that the sid is replaced even
		// if one was stored.
		if (NtalkerTimer.getInstance().xtimer > 86400000) {
			sid = XNUtils.getTime();
			sphelper.putValue("sid", sid);
			log = "1";
		}
		return sid;
	}

	/**
	 * 判读字符串中是否只含英文字母、数字及 _ @ .
	 * 
	 * @param checkStr
	 * @return
	 */
	private Boolean checkStr(String checkStr) {
		// The * allows an empty string to match.
		String regResult = "[a-zA-Z0-9_@.]*";
		return checkStr.matches(regResult);
	}

	/**
	 * username 仅能包含字母、数字、汉字、_ @ . 及空白字符
	 * 
	 * @param username
	 * @return 是否符合规则
	 */
	private Boolean checkStrUserName(String username) {
		// Besides ASCII letters, digits, _ @ and ., the range covers the basic CJK ideograph block
		// and any whitespace.
		String regResult = "[a-zA-Z0-9_\u4e00-\u9fa5@.\\s]*";
		return username.matches(regResult);
	}

	/**
	 * 判断输入的用户等级是否符合要求
	 * 
	 * @param checkstr
	 *            用户输入的用户等级
	 * @return 符合规则的等级
	 */
	private Boolean checkStrUserLevel(String checkstr) {
		String regResult = "[0-5]*";
		return checkstr.matches(regResult);
	}
}
