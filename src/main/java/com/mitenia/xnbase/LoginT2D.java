/*
 * Asks the chat service which agent will serve this visitor and starts the next login step with
 * that agent. loginT2D builds POST parameters from Ntalker's xnData and sends them to the
 * t2dstatus address. A main-looper Handler parses the JSONP reply into the static status, userid
 * and username fields and a CSInfo. When an agent id comes back with status 1 or 2, the CSInfo
 * goes to LoginTChat, which then logs in. Otherwise the code sets NtalkerTimer's loginT2DTimer so
 * that a later retryT2D call tries again, and it gives up after 24 tries.
 */
package com.mitenia.xnbase;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mitenia.activity.ChatActivity;
import com.mitenia.bean.CSInfo;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.NtalkerTimer;
import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 调用客服系统第一步，传入用户信息，返回客服信息
 */
public class LoginT2D {
	/**
	 * Shared agent id, which XNSendMsg copies into each outgoing message as its csid; it is set to
	 * null when a reply has no "userid" key.
	 */
	public static String userid;
	public static String username;
    /** 坐席在线状态 */
	public static int status;
	private static LoginT2D mLoginT2D = null;
	private String sex;
	private List<NameValuePair> params;
	private String nickname;
	private String age;
	JSONObject jsonObject = null;
	private CSInfo csInfo;
	/**
	 * Number of retryT2D calls since the last give-up; it goes back to 0 once it reaches 24.
	 */
	private int tryLogin=0;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static LoginT2D getInstance() {
		if (mLoginT2D == null) {
			mLoginT2D = new LoginT2D();
		}
		return mLoginT2D;
	}
    /**
     * 获取客服信息
     * @param context
     */
	public void loginT2D(final Context context) {
		final SPHelper sp = new SPHelper(context);
		// Bound to the main looper so the ChatActivity and Toast calls run on the UI thread; what
		// 10 carries the reply body in obj, and what 20 marks a failed request.
		Handler mHandler = new Handler(context.getMainLooper()){
			private String usericon;
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10:
					XNLog.i("t2d 返回=="+msg.obj.toString());
					// Accepts only bodies wrapped as t2dstatus(...), which matches the
					// callbackname sent in getParams; clearing loginT2DTimer stops timed retries
					// once a usable reply arrives.
					if (msg.obj.toString().length()!=0&&msg.obj.toString().startsWith("t2dstatus(")) {
						NtalkerTimer.getInstance().loginT2DTimer = false;
						try {
							//解析客服信息
							jsonObject = JsonpToJson.getT2dStatusJson(msg.obj.toString());
							if (jsonObject != null) {
								ChatActivity.changeCometlight(0);
								try {
									// Each field is read in its own try, so one missing key falls
									// back to its default instead of skipping the rest; a missing
									// or non-numeric status becomes 0 and takes the offline branch
									// below.
									status = Integer.parseInt(jsonObject.getString("status"));
								} catch (Exception e) {
									status = 0;
								}
								try {
									usericon = jsonObject.getString("usericon");
								} catch (Exception e) {
									usericon ="";
								}
								try {
									sex = jsonObject.getString("sex");
								} catch (Exception e) {
									sex = "";
								}
								try {
									username = jsonObject.getString("username");
								} catch (Exception e) {
									username ="空空";
								}
								try {
									nickname = jsonObject.getString("nickname");
								} catch (Exception e) {
									nickname = "";
								}
								try {
									age = jsonObject.getString("age");
								} catch (Exception e) {
									age = "";
								}
								try {
									userid = jsonObject.getString("userid");
								} catch (Exception e) {
									userid = null;
								}
								csInfo = new CSInfo();
								csInfo.setStatus(status);
								csInfo.setSex(sex);
								csInfo.setUsericon(usericon);
								csInfo.setUsername(username);
								csInfo.setNicknmae(nickname);
								csInfo.setAge(age);
								csInfo.setUserid(userid);
							}
							//建立与客服连接
							if (userid != null && userid.length() != 0) {
                                    // Status 1 or 2 counts as agent online. The CSInfo is handed
                                    // over before loginTChat runs, so the second login step
                                    // already has the agent's data.
                                    if (status == 1 || status == 2) {
                                        XNLog.i("tchat开始");
                                        ChatActivity.showTip(4);
                                        LoginTChat.getInstance().getCSInfo(csInfo);
                                        LoginTChat.getInstance().loginTChat(context);
                                        ChatActivity.changeCometlight(100);
                                    } else {//坐席不在线
                                        ChatActivity.showTip(3);
                                        // Re-arms the timer so that the agent lookup is repeated
                                        // while the agent is offline.
                                        NtalkerTimer.getInstance().loginT2DTimer = true;
                                        ChatActivity.chatAvailable = false;
                                    }
							}
						} catch (Exception e) {}
					}
					break;
				case 20:
					// A failed request re-arms the timer so that the lookup is retried.
					NtalkerTimer.getInstance().loginT2DTimer = true;
					break;
				}
			}
		};
		// Parameters are rebuilt on every call, so they reflect the current site, setting and
		// visitor ids.
		params = getParams();
		// The address is taken from memory first, then from the saved "t2dstatus" preference; if
		// neither has it, the user is told and no request is made.
		if (XNUtils.mT2dstatus==null) {
			if(sp.getValue("t2dstatus")==null){
				Toast.makeText(context, R.string.xn_logint2d_address, Toast.LENGTH_SHORT).show();
				return;
			}
			XNUtils.mT2dstatus = sp.getValue("t2dstatus");
		}
		XNLog.i("t2d请求参数:"+XNUtils.mT2dstatus+"=="+params.toString());
		if (XNUtils.mT2dstatus!=null&&params!=null){
            XNHttpClient.getInstance().addTaskpost(new XNRunnable(mHandler), XNUtils.mT2dstatus, mHandler, params);
		}
	}

	/**
	 * 重试获取客服信息
	 * @param context
	 */
	public void retryT2D(final Context context) {
		// Allows 24 retries: for example, at tryLogin 23 the count becomes 24 and a request is
		// sent, and on the next call the count resets, the timer is cleared, tip 5 is shown and a
		// failure toast appears.
		if (tryLogin<24) {
			tryLogin++;
			ChatActivity.changeCometlight(100);
		    loginT2D(context);
		}else{
			tryLogin = 0;
			NtalkerTimer.getInstance().loginT2DTimer = false;
			ChatActivity.showTip(5);
			Toast.makeText(context,R.string.xn_logint2d_fail,
					Toast.LENGTH_SHORT).show();
			ChatActivity.changeCometlight(100);
		}
	}

	/**
	 * 设置请求的参数
	 * @return 获取客服信息参数
	 */
	private List<NameValuePair> getParams() {
		// "uids" carries the setting id, the same value as "settingid", and "callbackname" sets
		// the JSONP wrapper name that the handler checks for.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("query", "requestchat"));
		params.add(new BasicNameValuePair("sitid", Ntalker.getInstance().xnData.getSiteid()));
		params.add(new BasicNameValuePair("settingid", Ntalker
				.getInstance().xnData.getSettingId()));
		params.add(new BasicNameValuePair("uids", Ntalker
				.getInstance().xnData.getSettingId()));
		params.add(new BasicNameValuePair("uid", Ntalker
				.getInstance().xnData.getVisitorid()));//访客ID
		params.add(new BasicNameValuePair("issingle", String.valueOf(0)));
		params.add(new BasicNameValuePair("cid", Ntalker
				.getInstance().xnData.getDiviceID()));//设备ID
		params.add(new BasicNameValuePair("callbackname", "t2dstatus"));
		return params;
	}
}
