/*
 * Singleton that keeps login credentials and small app settings in one private SharedPreferences
 * file. It also runs startup setup, drives the stored-credential login through the three login
 * handler classes and holds a counter and the current activity. Most string values pass through
 * CryptoHelper.encrypt on write and decrypt on read. The customer id, time customer id, long
 * values and the boolean are stored as they are.
 */
package com.eldero.mall.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.baidu.mobstat.StatService;
import com.eldero.mall.application.MainApplication;
import com.eldero.mall.bean.VersonInfoBean;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.crypto.CryptoHelper;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.ConfigLoader;
import com.eldero.mall.util.CrashHandler;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.renrovel.apptrack.AppTrack;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {

	/**
	 * Keys in the preferences file; renaming one leaves any value already stored under the old key
	 * unreadable through these methods.
	 */
	static final String CUST_ID_KEY = "custId";
	static final String CUST_PWD_KEY = "custPwd";
	static final String TIME_CUST_ID_KEY = "timeCustId";
	static final String QQ_LOGIN_KEY = "is_qq_login";
	static final String SECOND_START_APP_KEY = "is_second_start_app";
	static final String LAST_VERSION_CODE_KEY = "last_version_code";
	static final String IS_PUSH_KEY = "isPush";
	static final String DEFAULT_SEARCH_TITLE = "defaultSearchTitle";
	static final String DEFAULT_SEARCH_LINKID = "defaultSearchLinkId";
	static final String DEFAULT_SEARCH_TEMPLET_TYPE = "defaultSearchTempletType";
	static final String UUID_KEY = "uuid";
	static final String UPDATE_TIME_KEY = "update_time";
	static final String SCORE_TIME_KEY = "score_time";
	static final String IS_SCORE_KEY = "is_score";
	static final String CUST_NM = "cust_nm";
	static final String PUSH_STATE = "push_state";

	private static SessionManager instance = null;

	/**
	 * Cached by the first getPrefs call; contexts passed to later calls are not used to open it
	 * again.
	 */
	private SharedPreferences prefs;

	private VersonInfoBean versonInfo;

	/**
	 * Created on the first call and shared after that.
	 */
	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}

		return instance;
	}

	public VersonInfoBean getVersonInfo() {
		return versonInfo;
	}

	public void setVersonInfo(VersonInfoBean versonInfo) {
		this.versonInfo = versonInfo;
	}

	/**
	 * Loads crash handling and config before anything reads AppConfig.DEBUG, so the StatService
	 * and AppTrack debug flags follow the loaded config.
	 */
	public void init(Context context) {
		CrashHandler.init(context);
		ConfigLoader.loadConfig(context);
		StatService.setDebugOn(AppConfig.DEBUG);

		// 本地尚未缓存省份和城市时进行定位
		if (StringUtils2.isEmpty(EncryptedPrefs.getEncrypted(MainApplication.getInstance()
				.getApplicationContext(), "location", "province"))
				&& StringUtils2.isEmpty(EncryptedPrefs.getEncrypted(MainApplication
						.getInstance().getApplicationContext(), "location", "city"))) {
			// Runs only when both province and city are empty; if either one is cached, no
			// location request starts.
			LocationHelper bd = new LocationHelper(context);
			bd.start2();
		}

		AppTrack.setShowLog(AppConfig.DEBUG);
		AppTrack.setOzAppVer(DisplayUtils.getVersionName(context));
		// The channel is read from a manifest meta-data value.
		AppTrack.setOzChannel(CommonUtils.getMetaDataString(context,
				"BaiduMobAd_CHANNEL"));

	}

	/**
	 * LoginResponseHandler calls this with three empty strings to log out. Only the password is
	 * encrypted.
	 */
	public void saveLoginInfo(Context context, String custId,
			String timeCustId, String custPwd) {
		setCustId(context, custId);
		setTimeCustId(context, timeCustId);
		setCustPwd(context, custPwd);
	}

	public void setCustPwd(Context context, String custPwd) {
		Editor editor = getPrefs(context).edit();
		editor.putString(CUST_PWD_KEY, CryptoHelper.encrypt(custPwd));
		editor.commit();
	}

	private void setTimeCustId(Context context, String timeCustId) {
		Editor editor = getPrefs(context).edit();
		// Stored without encryption, unlike the password.
		editor.putString(TIME_CUST_ID_KEY, timeCustId);
		editor.commit();
	}

	public void setCustId(Context context, String custId) {
		Editor editor = getPrefs(context).edit();
		editor.putString(CUST_ID_KEY, custId);
		editor.commit();
	}

	public SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("hao24",
					Context.MODE_PRIVATE);
		}

		return prefs;
	}

	public String getCustId(Context context) {
		// Gives an empty string when nothing has been saved.
		return getPrefs(context).getString(CUST_ID_KEY, "");
	}

	public String getCustPwd(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(CUST_PWD_KEY,
				""));
	}

	public String getTimeCustId(Context context) {
		return getPrefs(context).getString(TIME_CUST_ID_KEY, "");
	}

	/**
	 * Follows the same encrypt-on-write, decrypt-on-read pattern as the password, as do the string
	 * settings below.
	 */
	public void setQqLogin(Context context, String qqLogin) {
		Editor editor = getPrefs(context).edit();
		editor.putString(QQ_LOGIN_KEY, CryptoHelper.encrypt(qqLogin));
		editor.commit();
	}

	public String getQqLogin(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(QQ_LOGIN_KEY,
				""));
	}

	public String getSecondStartApp(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(
				SECOND_START_APP_KEY, ""));
	}

	public void setSecondStartApp(Context context, String secondStartApp) {
		Editor editor = getPrefs(context).edit();
		editor.putString(SECOND_START_APP_KEY,
				CryptoHelper.encrypt(secondStartApp));
		editor.commit();
	}

	public String getLastVersionCode(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(
				LAST_VERSION_CODE_KEY, ""));
	}

	public void setLastVersionCode(Context context, String lastVersionCode) {
		Editor editor = getPrefs(context).edit();
		editor.putString(LAST_VERSION_CODE_KEY,
				CryptoHelper.encrypt(lastVersionCode));
		editor.commit();
	}

	public String getIsPush(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(IS_PUSH_KEY,
				""));
	}

	public void setIsPush(Context context, String isPush) {
		Editor editor = getPrefs(context).edit();
		editor.putString(IS_PUSH_KEY, CryptoHelper.encrypt(isPush));
		editor.commit();
	}

	public String getDefaultSearchTitle(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(
				DEFAULT_SEARCH_TITLE, ""));
	}

	public void setSearchTitle(Context context,
			String defaultSearchTitle) {
		Editor editor = getPrefs(context).edit();
		editor.putString(DEFAULT_SEARCH_TITLE,
				CryptoHelper.encrypt(defaultSearchTitle));
		editor.commit();
	}

	public String getDefaultSearchLinkId(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(
				DEFAULT_SEARCH_LINKID, ""));
	}

	public void setSearchLinkId(Context context,
			String defaultSearchLinkId) {
		Editor editor = getPrefs(context).edit();
		editor.putString(DEFAULT_SEARCH_LINKID,
				CryptoHelper.encrypt(defaultSearchLinkId));
		editor.commit();
	}

	public String getDefaultSearchTempletType(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(
				DEFAULT_SEARCH_TEMPLET_TYPE, ""));
	}

	// 默认搜索使用的 TempletType
	public void setSearchTempletType(Context context,
			String defaultSearchTempletType) {
		Editor editor = getPrefs(context).edit();
		editor.putString(DEFAULT_SEARCH_TEMPLET_TYPE,
				CryptoHelper.encrypt(defaultSearchTempletType));
		editor.commit();
	}

	public String getUuid(Context context) {
		return CryptoHelper.decrypt(getPrefs(context).getString(UUID_KEY, ""));
	}

	public void setUuid(Context context, String uuid) {
		Editor editor = getPrefs(context).edit();
		editor.putString(UUID_KEY, CryptoHelper.encrypt(uuid));
		editor.commit();
	}

	/**
	 * onStart fires before any check. In onResult, toLogin true means the caller should treat the
	 * user as logged out.
	 */
	public interface LoginCallback {
		void onStart();

		// explain 为请求出错时的错误信息
		void onResult(CustInfo custInfo, boolean toLogin, String explain);
	}

	/**
	 * Sends no request and reports toLogin true when any stored credential or the login token is
	 * missing. Otherwise it posts the stored credentials, and the outcome arrives through the
	 * handler classes.
	 */
	public void loginWithStoredCredentials(RequestManager reqManager,
			LoginCallback callback) {

		if (callback != null) {
			callback.onStart();
		}

		Context context = MainApplication.getInstance().getApplicationContext();

		// All four values must be non-empty, including the login token kept outside this class.
		if (StringUtils2.isEmpty(getCustId(context))
				|| StringUtils2.isEmpty(getTimeCustId(context))
				|| StringUtils2.isEmpty(getCustPwd(context))
				|| StringUtils2.isEmpty(CommonUtils.getLoginToken(context))) {
			// 置为未登录状态
			if (callback != null) {
				callback.onResult(null, true, null);
			}
			return;
		}
		Map<String, Object> shortLoginRequestParams = new HashMap<String, Object>();
		// Sends the time customer id and the decrypted password; the plain customer id is not
		// sent.
		shortLoginRequestParams.put("encryCustId", getTimeCustId(context));
		shortLoginRequestParams.put("encryPwd", getCustPwd(context));
		reqManager.postRequestShowError("/passport/encryCustLogin.do",
				shortLoginRequestParams, true, new LoginStartListener(this),
				new LoginResponseHandler(this, callback, context),
				new LoginErrorHandler(this, callback));
	}

	public void setUpdateTime(Context context, long updateTime) {
		Editor editor = getPrefs(context).edit();
		// Stores an absolute deadline, not the offset: with the current time at 1,000,000 ms and
		// an updateTime of 86,400,000, it saves 87,400,000.
		editor.putLong(UPDATE_TIME_KEY, System.currentTimeMillis() + updateTime);
		editor.commit();
	}

	public long getUpdateTime(Context context) {
		// Gives 0 when no deadline was ever saved.
		return getPrefs(context).getLong(UPDATE_TIME_KEY, 0);
	}

	public long getUpdateRemindTime(Context context) {
		return getUpdateTime(context);
	}

	public void setScoreTime(Context context, long scoreTime) {
		Editor editor = getPrefs(context).edit();
		// Stores the current time plus scoreTime, as setUpdateTime does.
		editor.putLong(SCORE_TIME_KEY, System.currentTimeMillis() + scoreTime);
		editor.commit();
	}

	public long getScoreTime(Context context) {
		// When unset, it gives the current time, so the deadline reads as now.
		return getPrefs(context).getLong(SCORE_TIME_KEY,
				System.currentTimeMillis());
	}

	public void setScore(Context context, boolean isScore) {
		Editor editor = getPrefs(context).edit();
		editor.putBoolean(IS_SCORE_KEY, isScore);
		editor.commit();
	}

	public boolean isScore(Context context) {
		return getPrefs(context).getBoolean(IS_SCORE_KEY, false);
	}

	// 从 110 开始递增的计数
	private int counter = 0;

	/**
	 * 0 marks an unused counter: the first call returns 110, the second 111, then 112 and so on.
	 */
	public int nextCounter() {
		if (counter == 0)
			counter = 110;
		else
			counter += 1;
		return counter;
	}

	// 当前的一个activity
	private Activity activity;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = null;
		this.activity = activity;
	}

	public String getCustNm(Context context) {
		return CryptoHelper.decrypt(getPrefs(context)
				.getString(CUST_NM, ""));
	}

	public void setCustNm(Context context, String custNm) {
		Editor editor = getPrefs(context).edit();
		editor.putString(CUST_NM, CryptoHelper.encrypt(custNm));
		editor.commit();
	}

	public String getPushState(Context context) {
		return CryptoHelper.decrypt(getPrefs(context)
				.getString(PUSH_STATE, ""));
	}

	public void setPushState(Context context, String pushState) {
		Editor editor = getPrefs(context).edit();
		editor.putString(PUSH_STATE, CryptoHelper.encrypt(pushState));
		editor.commit();
	}
}
