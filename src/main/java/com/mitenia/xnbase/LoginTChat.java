/*
 * Runs a visitor's chat connection to the tchat server. loginTChat posts a connect request; if the
 * reply reports success and an online agent, it stores the client and session ids in static
 * fields, passes them to XNSendMsg, and starts loginKalive. loginKalive is a polling loop: each
 * valid reply updates the agent status and tips, can open the evaluation screen, and passes pushed
 * messages to handleAllMsg, which stores new ones and counts unread ones; then it sends the next
 * poll. Failures do not retry directly but set flags on NtalkerTimer. closeThisSession clears
 * XNUtils.isKalive, which tchatKalive checks before each poll.
 */
package com.mitenia.xnbase;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.mitenia.activity.ChatActivity;
import com.mitenia.activity.ValuationActivity;
import com.mitenia.bean.CSInfo;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.bean.UserInfo;
import com.mitenia.menu.GoodsItemschat;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.Msg2Xml;
import com.mitenia.utils.NtalkerTimer;
import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xndb.ContrastedDbHelper;
import com.mitenia.xndb.XNDbhelper;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录tchat，请求t2d客服以及请求当前的会话状态
 */


public class LoginTChat {

	/**
	 * Created on the first getInstance call and shared after that, so all fields without static
	 * also belong to one process-wide object.
	 */
	private static LoginTChat mTChat = null;
	/**
	 * Set through getCSInfo. getParams and getParams2 call getUserid on it, so it must be set
	 * before loginTChat or loginKalive runs.
	 */
	CSInfo csInfo = null;
	UserInfo userInfo = null;
	/**
	 * Counts retryTchat calls. It is reset to 0 only after a login that reports an online agent.
	 */
	private int tryLogin = 0;
	/**
	 * Stays null until a successful login reply is parsed. Boolean.parseBoolean gives true only
	 * for the text "true", in any letter case.
	 */
	public Boolean connectables = null;			//判断客服是否在线
	/**
	 * Taken from element 4 of the login reply. It is sent as the third field of every kalive
	 * params string and written into every stored message entity.
	 */
	public static String sessionid = null; 		//会话id
	/**
	 * Taken from element 2 of the login reply, sent as "clientid" on every kalive request, and
	 * saved in preferences.
	 */
	public static String clientid = null; 		//底层连接id
	/**
	 * Counts messages stored while the chat screen is hidden; the running value is put into unMsg
	 * under the current settingid.
	 */
	public static int unMsgNum = 0; 			//未读消息条数
	/**
	 * Raised once for each newly stored message and set back to 0 when an agent enters or leaves.
	 * While it is above 0, ChatActivity.valuationAvailable is true.
	 */
	public static int MsgNum = 0; 				//判断聊天会话是否建立
	public static Map<String,Integer> unMsg = new HashMap<String, Integer>(); // 未读消息
	public static String itemparamURL = null;
	/**
	 * Index into the four kalive URLs built in loginKalive. It moves forward after each kalive
	 * request and goes back to 0 after index 3.
	 */
	private int addressflag = 0; // kalive 地址切换标志位
	/**
	 * Rebuilt on every loginKalive call. handleAllMsg uses it, so messages are only stored after
	 * loginKalive has run at least once.
	 */
	public static XNDbhelper ndb;				//访问数据库模块
	static ContrastedDbHelper cd;				//更新数据库模块
	
	// 单例模式
	public static LoginTChat getInstance() {
		if (mTChat == null) {
			mTChat = new LoginTChat();
		}
		return mTChat;
	}

	public void getCSInfo(CSInfo csInfo) {
		this.csInfo = csInfo;
	}

	public void getUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 登录tchat<br>
	 * 
	 * @param context
	 *            Activity的context
	 */
	public void loginTChat(final Context context) {
		// This Handler is built without a Looper, so loginTChat must be called on a thread that
		// has one. what 10 carries the reply text in msg.obj; what 20 only sets loginTchatTimer.
		Handler handler = new Handler() {
			private boolean loginResult;
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 10:
					// 返回jsonp
					JSONArray jsonArray;
					if (msg.obj.toString().length() != 0) {
						try {
							// 解析返回数据
							if (msg.obj.toString().startsWith(
									"try{tchat_callback(")) {
								// 重写解析方法
								jsonArray = JsonpToJson
										.getRoomConnectionJson(msg.obj
												.toString());
								// 如果返回值不为空
								if (jsonArray != null) {
									// Element 1 must be a Boolean; if the cast fails, it counts as
									// a failed login.
									try {
										// 解析得到的值就是tchatLogin后面的值
										loginResult = (Boolean) jsonArray
												.get(1);
									} catch (Exception e) {
										loginResult = false;
									}
									if (loginResult) { // 登录tchat成功
										// 判断客服是否在线返回值 ：
										// {"connectable":"true"}
										String connectable = ((JSONObject) jsonArray
												.get(3))
												.getString("connectable");
										connectables = Boolean
												.parseBoolean(connectable);
										clientid = (jsonArray.get(2)).toString(); // 底层连接id
										sessionid = jsonArray.get(4).toString(); // 会话id
										if (clientid != null
												&& sessionid != null) { // 连接id不为空、会话id不为空
											
											// When no agent is online, only loginT2DTimer is set.
											// Kalive is not started and tryLogin keeps its count.
											if (!connectables) { // 客服不在线
												NtalkerTimer.getInstance().loginT2DTimer = true;
											} else { 
												// The login timer stops, and both ids go to
												// XNSendMsg before polling starts, so later sends
												// carry the new session.
												NtalkerTimer.getInstance().loginTchatTimer = false; 												
												XNSendMsg.getInstance().getSessionId(sessionid); 												
												XNSendMsg.getInstance().getClientId(clientid); 
												SPHelper sp = new SPHelper(context);
												sp.putValue("clientid", clientid);
												
												// sendParam is used once: the item and ERP messages
												// go out on the first good login after it is set,
												// and then the flag is cleared.
												if(ChatActivity.sendParam){
													startChatAction(context);
													ChatActivity.sendParam = false;
												}
												
												loginKalive(context);
												
												// 重置尝试次数
												tryLogin = 0;   												
											}	
										} else {
											NtalkerTimer.getInstance().loginTchatTimer = true;
										}										
									} else {
										if (loginResult == false) {
											NtalkerTimer.getInstance().loginTchatTimer = true;
										}
									}
								}
							}
						} catch (JSONException e) {
						}
					}
					break;
				case 20:
					NtalkerTimer.getInstance().loginTchatTimer = true;
					break;
				}
			}
		};
		// 判断url是否为空
		if (XNUtils.mTchatgourl == null || XNUtils.mTchatgourl.length() == 0) {
			// If the URL is unset, it is read from the "tchatgourl" preference. If that is also
			// null, a toast is shown and the method returns without a request or any timer flag.
			SPHelper sp = new SPHelper(context);
			XNUtils.mTchatgourl = sp.getValue("tchatgourl");
			if (XNUtils.mTchatgourl == null) {
				Toast.makeText(context, "tchatserver 空了", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("action", "roomconnect"));
		param.add(new BasicNameValuePair("ac", "conn"));
		param.add(new BasicNameValuePair("login", "true"));
		// getParams reads csInfo, so this line fails if getCSInfo was never called.
		param.add(new BasicNameValuePair("params", getParams(csInfo)));
		param.add(new BasicNameValuePair("callbackname", "tchat_callback"));
		// The current time in milliseconds is sent as ts, so each request is distinct.
		param.add(new BasicNameValuePair("ts", System.currentTimeMillis() + ""));

		XNLog.i("tchat请求参数:" + param.toString());
	
		// 开始请求tchat
		XNHttpClient.getInstance().addTaskpost(new XNRunnable(handler),
				XNUtils.mTchatgourl, handler, param);
	}

	/**
	 * Allows eight logins: tryLogin goes from 0 to 7 while calling loginTChat. On the ninth call
	 * tryLogin is 8, so the chat timer stops, kalive is turned off and the failure toast shows.
	 */
	public void retryTchat(Context context) {
		if (tryLogin < 8) {
			ChatActivity.changeCometlight(100);
			loginTChat(context);
			tryLogin++;
		} else {
			NtalkerTimer.getInstance().stopChatTimer();
			NtalkerTimer.getInstance().tchatKaliveTimer = false;
			Toast.makeText(context, R.string.xn_logintchat_fail, Toast.LENGTH_SHORT).show();
			ChatActivity.changeCometlight(100);
		}
	}

	/**
	 * While this is 0, the kalive handler sends the next poll after handling a reply. It is set to
	 * 1 when the server says the connection is gone or the agent status ends the chat.
	 */
	int isKaliving = 0;//为0时继续kalive

	/**
	 * 登录tchat成功，就要开始kalive<br>
	 */
	public void loginKalive(final Context context) {
		XNLog.i("kalive", "ok");
		// 初始化数据库
		cd = new ContrastedDbHelper(context);
		ndb = new XNDbhelper(cd);
		// Only what 10 is handled. Any other code ends the poll chain here, and only tchatKalive
		// or a new login can start it again.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 10:
					JSONArray jsonArrayUserInfo;
					JSONArray jsonArrayNUInfo;
					JSONArray jsonArrayInputInfo;
					JSONArray jsonArrayUserLeave;

					// 访客id或接待组id为空时不处理返回数据
					if (Ntalker.getInstance().xnData.getVisitorid() != null
							&& Ntalker.getInstance().xnData.getSettingId() != null
							&& msg.obj.toString().length() != 0
							&& msg.obj.toString().startsWith("try{tchat_callback(")
							&& msg.obj.toString().endsWith("}")) {
						// Any valid reply marks the chat available and resets isKaliving to 0,
						// before its content is checked.
						ChatActivity.changeCometlight(0); // 成功拿到数据
						ChatActivity
								.showTip(0);
						ChatActivity.chatAvailable = true;
						NtalkerTimer.getInstance().tchatKaliveTimer = true;
						isKaliving = 0;
						try {
							// kalive 连接断开
							try {
								String loginResult = JsonpToJson
										.getKaliveReturnJson(msg.obj
												.toString());
								if (loginResult != null) { 
									try {
										// A false in element 1 means the kalive connection was
										// dropped. A new login is flagged, polling is turned off,
										// and the chain stops.
										if(!(boolean) new JSONArray(loginResult).get(1)){
											NtalkerTimer.getInstance().loginTchatTimer = true;
											NtalkerTimer.getInstance().tchatKaliveTimer = false;
											isKaliving = 1;
										}
									} catch (JSONException e) {
									}// 判断true 或 false
								}
							} catch (Exception e) {
							}
							
							// 获取客服状态
							jsonArrayNUInfo = JsonpToJson.infoMapForKaliveReturnJson
									.get("remoteNotifyUserInformation");// 获取客服状态
							// The status comes from the "status" field of element 2. Values 1 and
							// 2 keep the chat going; any other value shows tip 2, sets
							// loginT2DTimer, clears both tchat flags and stops the poll chain.
							if (jsonArrayNUInfo != null) {
								LoginT2D.status = Integer
										.parseInt(jsonArrayNUInfo
												.getJSONObject(2).get(
														"status")
												.toString()); // 获取客服状态
								if (LoginT2D.status == 1
										|| LoginT2D.status == 2) {
									ChatActivity
											.changeCometlight(0);
									ChatActivity
											.showTip(0);

								} else { // 联系终止
									ChatActivity
											.showTip(2); // 显示联系终止
									ChatActivity
											.changeCometlight(100);
									NtalkerTimer.getInstance().loginT2DTimer = true;
									NtalkerTimer.getInstance().loginTchatTimer = false;
									NtalkerTimer.getInstance().tchatKaliveTimer = false;
									isKaliving = 1;
								}
							}
							JSONArray array = JsonpToJson.infoMapForKaliveReturnJson
									.get("remoteNotifySessionScene");

							// 会话结束评价
							JSONArray evalMsg = JsonpToJson.infoMapForKaliveReturnJson
									.get("remoteRequestEvalute");
							// Any remoteRequestEvalute entry opens ValuationActivity from the
							// given context.
							if (evalMsg != null) {
								Intent intent = new Intent(context,
										ValuationActivity.class);
								context.startActivity(intent);
							}

							// 新加入接待
							jsonArrayUserInfo = JsonpToJson.infoMapForKaliveReturnJson
									.get("remoteNotifyUserEnter");
							// When an agent joins, tip 8 is shown, tipTimer is set, and the
							// message count used for evaluation starts again.
							if (jsonArrayUserInfo != null) {
								ChatActivity
										.showTip(8);
								NtalkerTimer.getInstance().tipTimer = true;
								MsgNum = 0;
							}

							// 正在输入
							jsonArrayInputInfo = JsonpToJson.infoMapForKaliveReturnJson
									.get("remoteNotifyUserInputing"); 													
							// tiptime is set to 0 so that the typing tip's timer starts counting
							// again.
							if (jsonArrayInputInfo != null) {
								ChatActivity
										.showTip(7); // 正在输入
								NtalkerTimer.getInstance().tiptime = 0;
								NtalkerTimer.getInstance().tipTimer = true;
								XNLog.i("shuru", jsonArrayInputInfo
										.toString());
							}

							// 离开消息
							jsonArrayUserLeave = JsonpToJson.infoMapForKaliveReturnJson
									.get("remoteNotifyUserLeave"); // 离开消息
							// When an agent leaves, tip 9 is shown and MsgNum is cleared, so
							// valuationAvailable is only set again by a new message.
							if (jsonArrayUserLeave != null) {
								ChatActivity
										.showTip(9);
								MsgNum = 0;
							}

							int hisMsgCount = JsonpToJson.historyMsgMapForKaliveReturnJson
									.size();
							int msgCount = JsonpToJson.msgMapForKaliveReturnJson
									.size();
							Set<Map.Entry<String, JSONArray>> entrys;
							// 有历史记录
							if (hisMsgCount != 0) {
								entrys = JsonpToJson.historyMsgMapForKaliveReturnJson
										.entrySet();
								handleAllMsg(entrys);
							}
							// 对发消息应答处理 remotePushMessage和remoteSendMessage
							if (msgCount != 0) {
								NtalkerTimer.getInstance().chat = 0;
								entrys = JsonpToJson.msgMapForKaliveReturnJson
										.entrySet();

								handleAllMsg(entrys);
							}

						} catch (JSONException e1) {
						}
						
						// Sends the next poll at once. A poll runs only after the previous reply
						// has been handled.
						if(isKaliving == 0){ // 继续下一次kalive
							NtalkerTimer.getInstance().kaliveTime = 0;
							loginKalive(context);
						}
					}
					break;
				default:

					break;
				}
			}
		};
		// 判断url地址是否为空
		if (XNUtils.mTchatgourl == null || XNUtils.mTchatgourl.length() == 0) {
			SPHelper sp = new SPHelper(context);
			XNUtils.mTchatgourl = sp.getValue("tchatgourl");
			if (XNUtils.mTchatgourl == null) {
				Toast.makeText(context, R.string.xn_tchatserver,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("action", "roomconnect"));
		param.add(new BasicNameValuePair("ac", "kalive"));
		param.add(new BasicNameValuePair("login", "false"));
		param.add(new BasicNameValuePair("params", getParams2(csInfo)));
		param.add(new BasicNameValuePair("clientid", clientid));
		param.add(new BasicNameValuePair("timeout", String.valueOf(10)));
		param.add(new BasicNameValuePair("ts", System.currentTimeMillis() + "")); // 时间戳
		param.add(new BasicNameValuePair("callbackname", "tchat_callback"));
		
		// 轮流使用原地址及 -0、-1、-2 后缀的地址
		String mChatUrl1 = XNUtils.mTchatgourl;
		String serverName = XNUtils.mTchatgourl.substring(XNUtils.mTchatgourl.indexOf("http://")+7, XNUtils.mTchatgourl.indexOf("."));
		String mChatUrl2 = XNUtils.mTchatgourl.replace(serverName,serverName+"-0");
		String mChatUrl3 = XNUtils.mTchatgourl.replace(serverName,serverName+"-1");
		String mChatUrl4 = XNUtils.mTchatgourl.replace(serverName,serverName+"-2");
		String[] mChatUrls = {mChatUrl1,mChatUrl2,mChatUrl3,mChatUrl4};
		// Successive polls use indexes 0, 1, 2, 3, 0 and so on, whatever the earlier replies were.
		String mTchatUrl = mChatUrls[addressflag];
		addressflag ++;
		if(addressflag > mChatUrls.length-1){
			addressflag = 0;
		}
		// 请求kalive
		XNHttpClient.getInstance().addTaskpost(new XNRunnable(handler),
				mTchatUrl, handler, param);
	}

	/**
	 * 对接收到的消息汇总信息进行有序处理<br>
	 * 
	 * @param entrys
	 *            备有消息的map的Set<Map.Entry>，一次性接收多个消息会产生多条消息<br>
	 * */
	private void handleAllMsg(Set<Map.Entry<String, JSONArray>> entrys) {
		
		try {
			// A null or empty set returns at once.
			if(entrys == null || entrys.size() == 0){
				return ;
			}
			Iterator<Map.Entry<String, JSONArray>> it = entrys.iterator();
			Map.Entry<String, JSONArray> entry;
			JSONArray infoJsonArray = null;
			JSONObject userinfojsonObject = null;
			JSONObject msgjsonObject = null;
			try {
				while (it.hasNext()) {
					entry = it.next();
					infoJsonArray = entry.getValue();
					String str = infoJsonArray.toString();
					// Echoes of the visitor's own messages carry the user object at index 3 and
					// the message at index 4. Agent pushes use indexes 2 and 3.
					if (str.startsWith("[\"remoteSendMessage")) { // 发送消息返回
						try {
							userinfojsonObject = infoJsonArray.getJSONObject(3);
							msgjsonObject = infoJsonArray.getJSONObject(4);
						} catch (Exception e) {
						}
					} else { // 对方客服发消息返回
						try {
							userinfojsonObject = infoJsonArray.getJSONObject(2);
							msgjsonObject = infoJsonArray.getJSONObject(3);
						} catch (Exception e) {
						}
					}

					// sellerid, usericon, extension and length are optional and become "" when
					// missing; emotion becomes "0".
					boolean sellerid_error = false;
					String sellerid = null;
					try {
						sellerid = msgjsonObject.getString("sellerid");
					} catch (Exception e) {
						sellerid_error = true;
					}
					if (sellerid_error == true) {
						sellerid = "";
					}
					boolean usericon_error = false;
					String usericon = null;
					try {
						usericon = userinfojsonObject.getString("usericon");
					} catch (Exception e) {
						usericon_error = true;
					}
					if (usericon_error == true) {
						usericon = "";
					}

					boolean extension_error = false;
					String extension = null;
					try {
						extension = msgjsonObject.getString("extension");
					} catch (Exception e) {
						extension_error = true;
					}
					if (extension_error == true) {
						extension = "";
					}

					boolean len_error = false;
					String len = null;
					try {
						len = msgjsonObject.getString("length");
					} catch (Exception e) {
						len_error = true;
					}
					if (len_error == true) {
						len = "";
					}

					String emotion;
					try {
						emotion = msgjsonObject.getString("emotion");
					} catch (Exception e) {
						emotion = "0";
					}
					
					// 读取消息的各项字段
					String siteid = Ntalker.getInstance().xnData.getSiteid();	
					String settingid = Ntalker.getInstance().xnData.getSettingId();												
					// These fields are required. A missing one throws a JSONException, which is
					// caught outside the loop, so the remaining entries are skipped too.
					String receiverid = userinfojsonObject.getString("userid");	
					String msgid = msgjsonObject.getString("msgid");
					String c2scustomername = userinfojsonObject.getString("username");								
					String msgtype = msgjsonObject.getString("type");	
					// Unescapes &amp; first, so a sequence like "&amp;lt;" becomes "<". The text
					// is then capped at 2048 characters.
					String msg = msgjsonObject.getString("jsonmsg").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");	
					if(msg.length()>2048){
						msg = msg.substring(0,2048);
					}

					// 通过底层消息返回 组装数据，用于页面显示以及存储数据库
					ChatMsgEntity entity = new ChatMsgEntity();
					entity.setSiteid(siteid);
					entity.setSettingid(settingid);
					entity.setSellerid(sellerid);
					entity.setCustomerid(Ntalker.getInstance().xnData
							.getVisitorid());
					entity.setMsgid(msgid);
					entity.setUsericon(usericon);
					entity.setSessionid(sessionid);
					entity.setMsgtype(msgtype);
					entity.setExtension(extension);// json
					entity.setRemark(Ntalker.getInstance().xnData
							.getSdkKey());
					entity.setCsgroup(Ntalker.getInstance().xnData
							.getGroupName());
					entity.setDate(System.currentTimeMillis());
					
					// A userid that contains "_T2D_" marks an agent message. Otherwise the entry
					// is an echo of the visitor's message, marked sendstatus 1 and given agent
					// fields from LoginT2D.
					if (receiverid.contains("_T2D_")) { // 客服消息
						entity.setCsid(receiverid);
						entity.setCsname(c2scustomername);
						entity.setCustomername(Ntalker.getInstance().xnData
								.getVisitorName());
					} else{ // 用户发送返回消息
						entity.setSendstatus(String.valueOf(1));
						entity.setCsid(LoginT2D.userid);
						entity.setCsname(LoginT2D.username);
						entity.setCustomername(c2scustomername);
					}
					
					// 文本
					if (String.valueOf(1).equals(msgtype)) {
						entity.setText(msg);
						if (receiverid.contains("_T2D_")) {
							entity.setIsComMeg("0");
						} else{
							entity.setIsComMeg("1");
						}
						// 表情
					} else if (String.valueOf(2).equals(msgtype)) {
						// Only "&amp;q" is unescaped in the URLs, so query parameters starting
						// with q read correctly.
						entity.setUrl(msgjsonObject.getString("url").replace(
								"&amp;q", "&q"));							
						entity.setSourceurl(msgjsonObject.getString(
								"sourceurl").replace("&amp;q", "&q"));												
						entity.setEmotion(emotion);
						if (receiverid.contains("_T2D_")) {
							entity.setIsComMeg("2");
						} else{
							entity.setIsComMeg("3");
						}
					} else if (String.valueOf(6).equals(msgtype)) {
					// 语音
						entity.setIsComMeg("5");
						entity.setLength(len);
						entity.setUrl(msgjsonObject.getString("url").replace(
								"&amp;q", "&q"));
						entity.setSourceurl(msgjsonObject.getString(
								"sourceurl").replace("&amp;q", "&q"));
					} else if (String.valueOf(5).equals(msgtype)) {
						// 商品信息
					} else if (String.valueOf(4).equals(msgtype)) {
						// erp 信息
					}
					// Types 5 and 4 are built but never stored or shown.
					if (String.valueOf(5).equals(entity.getMsgtype())) {
						
					} else if (String.valueOf(4).equals(entity.getMsgtype())) {
						
					} else {
						if (settingid != null) {
							// checkNewMsg decides by msgid. Only an unseen id is stored and
							// counted, so a message delivered twice is stored once.
							if (ndb.checkNewMsg(msgid)) { // 判断数据库里面是否存在这条消息															
								ndb.addMsg(entity);								
								// The agent icon is updated only when checkNewIcon returns true
								// for both record kinds 0 and 2, and then both are updated.
								if(receiverid.contains("_T2D_")
										&& ndb.checkNewIcon(String.valueOf(0), receiverid, usericon)
										&& ndb.checkNewIcon(String.valueOf(2), receiverid, usericon)) { // 客服头像有变化
									ndb.updateCS(receiverid, String.valueOf(0), usericon);														
									ndb.updateCS(receiverid, String.valueOf(2), usericon);														
								} 											
								MsgNum++;

								if(MsgNum > 0){
									ChatActivity.valuationAvailable = true;
								} else {
									ChatActivity.valuationAvailable= false;
								}

								// When the chat screen is hidden, the unread total is passed to
								// the onUnReadMsg callback under this settingid.
								if(Ntalker.getInstance().chatIsVisable == false){ // chatActivity没有显示，显示消息提醒									
									unMsgNum++;
									unMsg.put(settingid, unMsgNum);
									Ntalker.getInstance().cb.onUnReadMsg(settingid, unMsg.get(settingid));
									XNLog.i("未读消息 == ", settingid+"ssss"+unMsgNum);
								}else{
									// 当前聊天窗口的消息才刷新显示
									if(Ntalker.getInstance().xnData.getVisitorid() != null && Ntalker.getInstance().xnData.getSettingId().equals(settingid)){															
										ChatActivity.addChatInfo(20);															
										ChatActivity.setPosition();					
									} 
								}
							} else {							
								// A repeated msgid from the visitor's own message calls updateCT
								// with "1" for the visitor and refreshes the list.
								if(!receiverid.contains("_T2D_")){ // 提示 用户发送消息失败标志 
									Ntalker.ndb.updateCT(Ntalker.getInstance().xnData.getVisitorid(), String.valueOf(1));							
									ChatActivity.addChatInfo(20);
								}
							}
						}

					}
				}
			} catch (JSONException e) {

			}
		} catch (Exception e) {
			
		}
	}

	
	/**
	 * 下载其erp 商品信息并发送，对接erp 商品信息<br>
	 */
	public class MyRunnable implements Runnable {
		/**
		 * Runs on its own thread, started by startChatAction. Looper.prepare lets Handlers be
		 * created on that thread.
		 */
		private Context context;
		public MyRunnable(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			Looper.prepare();
			List<NameValuePair> param;
			String itemparamURL = null;
			String erpparam = Ntalker.getInstance().xnData.getErpParam();
				// 如果erpparam为空就从preference里面拿
				if (erpparam == null) {
					SPHelper sp = new SPHelper(context);
					erpparam = sp.getValue("erpparam");
				}
				String itemparam = Ntalker.getInstance().xnData.getItemParam();
				// 如果itemparam为空就从preference拿
				if (itemparam == null) {
					SPHelper sp = new SPHelper(context);
					itemparam = sp.getValue("itemparam");
				}

			if (itemparam != null) {
				try {
					// clientgoodsinfo_type picks the goods URL: 0 gives none, 1 builds a
					// manage-server query, and 2 takes goods_showurl. If parsing fails the type
					// stays 0, so nothing is sent.
					int clientshowtype = 0;
					JSONObject goodsjson = null;
					try {
						goodsjson = new JSONObject(itemparam);

					clientshowtype = Integer.parseInt(goodsjson
							.getString("clientgoodsinfo_type"));
					} catch (JSONException e) {
					}
					SPHelper sp = new SPHelper(context);
					if (XNUtils.mManageserver == null) {
						XNUtils.mManageserver = sp.getValue("manageserver");
					}
					if(XNUtils.mManageserver!=null){
						try {
							if (clientshowtype == 0) { // 默认
								itemparamURL = null;
							} else if (clientshowtype == 1) { // 访问地址
								// Example: with goods_id "g9" the URL is manageserver +
								// "/goodsinfo/api.php?siteid=...&itemid=g9&itemparam=null&sellerid=...&user_id=...&type=2".
								itemparamURL = XNUtils.mManageserver
										+ "/goodsinfo/api.php?" + "siteid="
										+ Ntalker.getInstance().xnData.getSiteid()
										+ "&itemid=" + goodsjson.getString("goods_id")
										+ "&itemparam=" + "null" + "&sellerid="									
										+ Ntalker.getInstance().xnData.getSellerId()
										+ "&user_id="									
										+ Ntalker.getInstance().xnData.getVisitorid()
										+ "&type=" + "2";
							} else if (clientshowtype == 2) { // 独立参数
								itemparamURL = goodsjson.getString("goods_showurl");
							}
							ChatActivity.itemUrl = itemparamURL;
						} catch (JSONException e) {
							itemparamURL = null;
						}
					}
					String olderMsgID;
					// The message id is the current time plus "j", and the send type is "5". The
					// item message is sent only when a URL was found.
					olderMsgID = Msg2Xml.getInstance().setItemMsg(XNUtils.getTime() + "j",
							itemparamURL);
					param = XNSendMsg.getInstance().getParam(
							Ntalker.getInstance().xnData.getVisitorid(),
							olderMsgID, String.valueOf(5));
					XNLog.i("erp or item", itemparamURL+"111111");
					if(itemparamURL!=null){
						GoodsItemschat.getInstance().getmReceivechat(this.context,Ntalker.getInstance().xnData.getVisitorid(), Ntalker.ndb, param);						
					}
				} catch (Exception e) {
					e.printStackTrace();
					XNLog.i("erp or item", e.toString());
				}
			}
			try {
				// Waits one second after the item message. The ERP message is built in any case
				// but sent only when erpparam is not null.
				SystemClock.sleep(1000);
				String olderMsgID;
				olderMsgID = Msg2Xml.getInstance().setERPMsg(XNUtils.getTime() + "j",
						erpparam);
				param = XNSendMsg.getInstance().getParam(
						Ntalker.getInstance().xnData.getVisitorid(),
						olderMsgID, String.valueOf(5));
				if(erpparam!=null){
					GoodsItemschat.getInstance().getmReceivechat(this.context,Ntalker.getInstance().xnData.getVisitorid(), Ntalker.ndb, param);					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Starts a new thread on each call; nothing stops a second call from sending the messages
	 * again.
	 */
	public void startChatAction(Context context) {
		Runnable sendERPandItem = new MyRunnable(context);
			Thread threadPOST = new Thread(sendERPandItem);
			threadPOST.start();
	}

	/**
	 * 定时器，kalive<br>
	 * 
	 * @param context
	 *            context
	 */
	public void tchatKalive(Context context) {
		// The timer's poll runs only while isKalive is set; closeThisSession clears it.
		if (XNUtils.isKalive) { // 如果还在连接状态 一直kalive
			loginKalive(context);
		} else {
			NtalkerTimer.getInstance().tchatKaliveTimer = false;
		}
	}

	/**
	 * 登录tchat的请求参数<br>
	 * 
	 * @param csInfo 传入的CS信息
	 * */
	public String getParams(CSInfo csInfo) {
		// Eleven comma-separated fields: visitor id, two empty fields, agent userid, device id,
		// "2", "0", "0", visitor name, "0", setting id. A null value is written as the text
		// "null".
		String params;
		params = Ntalker.getInstance().xnData.getVisitorid() + ",,,"
				+ csInfo.getUserid() + "," + Ntalker.getInstance().xnData.getDiviceID() + "," + "2" + ","
				+ "0" + "," + "0" + "," + Ntalker.getInstance().xnData.getVisitorName() + "," + "0"
				+ "," + Ntalker.getInstance().xnData.getSettingId() + "";
		return params;
	}

	/**
	 * kalive的请求参数<br>
	 * 
	 * @param csInfo 传入的CS信息
	 * */
	public String getParams2(CSInfo csInfo) {
		// Same layout as getParams, but the third field holds the session id taken from the login
		// reply.
		String params;
		params = Ntalker.getInstance().xnData.getVisitorid() + ",," + sessionid
				+ "," + csInfo.getUserid() + "," + Ntalker.getInstance().xnData.getDiviceID() + ","
				+ "2" + "," + "0" + "," + "0" + ","
				+ Ntalker.getInstance().xnData.getVisitorName() + "," + "0" + ","
				+ Ntalker.getInstance().xnData.getSettingId() + "";
		return params;
	}

	/**
	 * isKalive is cleared before the request, so polling stops even if the close request fails.
	 * The ids come from the parameters, not from the static fields.
	 */
	public void closeThisSession(Context context, String clientid, String userid) {
		XNLog.i("关闭会话.....");
		XNUtils.isKalive = false;
		android.os.Handler handler = new android.os.Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10:
					XNLog.i("成功关闭会话，msg.what:" + msg.toString());
					break;
				default:
					break;
				}
			}
		};

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("from", "TCHAT"));
		param.add(new BasicNameValuePair("cid", clientid));
		param.add(new BasicNameValuePair("sitid", Ntalker.getInstance().xnData.getSiteid()));
		param.add(new BasicNameValuePair("uid", userid));
		param.add(new BasicNameValuePair("ts", "" + System.currentTimeMillis()));

		if (XNUtils.mTchatgourl == null || XNUtils.mTchatgourl.length() == 0) {
			SPHelper sp = new SPHelper(context);
			XNUtils.mTchatgourl = sp.getValue("tchatgourl");
			if (XNUtils.mTchatgourl == null) {
				Toast.makeText(context, "tchatserver 空了 -- kavlive",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// The close request goes to the tchat URL with "flashgo" replaced by "httpgo". Its reply
		// is only logged.
		String mTchatgourl = XNUtils.mTchatgourl.replace("flashgo", "httpgo");
		XNHttpClient.getInstance().addTaskpost(new XNRunnable(handler),
				mTchatgourl, handler, param);
	}
}
