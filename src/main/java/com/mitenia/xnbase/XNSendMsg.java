/*
 * Sends visitor messages to the chat server. send and sendScore build a ChatMsgEntity, add it to
 * ChatActivity's list and adapter, and save it through Ntalker.ndb on a background thread. They
 * then call SendNet, which builds the POST parameters for each message type, queues them in
 * msgList, and posts the whole queue only once LoginTChat reports a connection with a session and
 * a client id. Until then, SendNet arms login timers and keeps the queue. The reply handler
 * records send state 1 or 2 for the message and refreshes the chat view through addChatInfo(20).
 */
package com.mitenia.xnbase;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mitenia.activity.ChatActivity;
import com.mitenia.activity.ValuationActivity;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.Msg2Xml;
import com.mitenia.utils.NtalkerTimer;
import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 所有发送消息的类
 */
public class XNSendMsg extends ChatActivity {
	/**
	 * Shared instance returned by getInstance; getParam reads clientid and sessionid from this
	 * object.
	 */
	private static XNSendMsg xnSend = null;
	/** 与服务器连接后返回的cid */
	public String clientid;
	/** 会话Id */
	public String sessionid;
	/**
	 * Parameter lists waiting to be posted; they are kept across calls until the session is ready,
	 * then posted together and cleared.
	 */
	private List<List<NameValuePair>> msgList = new ArrayList<List<NameValuePair>>();
	private List<NameValuePair> params;
	private int style;

	public static XNSendMsg getInstance() {
		if (xnSend == null) {
			xnSend = new XNSendMsg();
		}
		return xnSend;
	}

	/**
	 * Stores the client id that getParam sends as "clientid"; getSessionId likewise stores
	 * "sessionid".
	 */
	public void getClientId(String clientid) {
		this.clientid = clientid;
	}

	public void getSessionId(String sessionid) {
		this.sessionid = sessionid;
	}

	/**
	 * 文本，图片，表情，产品介绍，文章内容的发送
	 * 
	 * @param setMsgtype
	 *            文本类消息种类，文本，文章，产品，图片
	 * @param IsComMeg
	 *            定义访客消息的类型
	 * @param contString
	 *            发送内容，文字内容或图片地址
	 */
	public void send(final String setMsgtype, final String IsComMeg,
			String contString, String sourceurl, String localimage,
			String oldfile, String extension, String size) {
		// Empty content is ignored; a null contString throws here, before the try.
		if (contString.length() > 0) {
			try {
				final ChatMsgEntity entity = new ChatMsgEntity();
				Long nowDate = System.currentTimeMillis();
				entity.setDate(nowDate);
				// The message id is the text of currentTimeMillis followed by "j", and the
				// database updates use it to find this message.
				String nowmsgid = String.valueOf(System.currentTimeMillis())
						+ "j";
				// Text is cut to 2048 characters before it is stored, so the list, the database
				// and the server all get the shortened text.
				if (contString.length() > 2048) {
					contString = contString.substring(0, 2048);
				}
				entity.setMsgid(nowmsgid);
				entity.setIsComMeg(IsComMeg);
				entity.setText(contString);// 显示的文本消息
				entity.setMsgtype(setMsgtype);
				entity.setSellerid(Ntalker.getInstance().xnData.getSellerId());
				entity.setCustomerid(Ntalker.getInstance().xnData.getVisitorid());
				entity.setSettingid(Ntalker.getInstance().xnData.getSettingId());
				entity.setPcid(Ntalker.getInstance().xnData.getDiviceID());
				entity.setSiteid(Ntalker.getInstance().xnData.getSiteid());
				// Starts at send state "0"; the reply handler later sets 1 or 2 through updateC.
				entity.setSendstatus(String.valueOf(0));
				entity.setCsid(LoginT2D.userid);
				entity.setSessionid(LoginTChat.sessionid);
				entity.setRemark(Ntalker.getInstance().xnData.getSdkKey());
				// The entity is shown on the calling thread before the database write and the
				// network send, so it appears at once.
				mDataList.add(entity);
				mAdapter.notifyDataSetChanged();
				setPosition();
				new Thread() {

					@Override
					public void run() {
						Ntalker.ndb.addMsg(entity);
					}

				}.start();
				SendNet(contString, entity);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * 满意度评价
	 * 
	 * @param setMsgtype
	 *            消息种类，评价类为5
	 * @param IsComMeg
	 *            定义访客消息的类型
	 * @param contString
	 *            发送内容
	 */
	public void sendScore(final String setMsgtype, final String IsComMeg,
			String contString) {
		if (contString.length() > 0) {
			try {
				final ChatMsgEntity entity = new ChatMsgEntity();
				Long nowDate = System.currentTimeMillis();
				entity.setDate(nowDate);
				String nowmsgid = String.valueOf(System.currentTimeMillis())
						+ "j";
				entity.setMsgid(nowmsgid);
				entity.setIsComMeg(IsComMeg);
				// The displayed text is ValuationActivity.vtext, while contString is what SendNet
				// places in the evaluation payload.
				entity.setText(ValuationActivity.vtext);// 显示的文本消息
				entity.setSellerid(Ntalker.getInstance().xnData.getSellerId());
				entity.setCustomerid(Ntalker.getInstance().xnData.getVisitorid());
				entity.setSettingid(Ntalker.getInstance().xnData.getSettingId());
				entity.setMsgtype(setMsgtype);
				entity.setPcid(Ntalker.getInstance().xnData.getDiviceID());
				entity.setSiteid(Ntalker.getInstance().xnData.getSiteid());
				entity.setSendstatus(String.valueOf(0));
				entity.setCsid(LoginT2D.userid);
				entity.setSessionid(LoginTChat.sessionid);
				mDataList.add(entity);
				mAdapter.notifyDataSetChanged();
				setPosition();
				new Thread() {

					@Override
					public void run() {
						Ntalker.ndb.addMsg(entity);
					}

				}.start();
				SendNet(contString, entity);
			} catch (Exception e) {
			}
		}
	}

	public void SendNet(String contString, final ChatMsgEntity entity) {
		new Thread() {

			@Override
			public void run() {
				Ntalker.ndb.updateV(entity.getMsgid(), entity.getUrl(),
						entity.getSourceurl(), entity.getLength(),
						Ntalker.getInstance().xnData.getVisitorid());
			}

		}.start();
		// If no chat address is in memory or saved preferences, the method returns before building
		// parameters, so the message is not queued.
		if (XNUtils.mTchatgourl == null || TextUtils.isEmpty(XNUtils.mTchatgourl)) {
			XNUtils.mTchatgourl = new SPHelper(context).getValue("tchatgourl");
			if (XNUtils.mTchatgourl == null) {
				return;
			}
		}
		// Reply handler for each post: what 10 carries the body in obj, and what 20 marks a failed
		// request.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10:
					Log.i("ntest", msg.obj.toString());
					// Every reply marks the visitor's chat state "2" through updateCT before the
					// result is checked.
					Ntalker.ndb.updateCT(Ntalker.getInstance().xnData.getVisitorid(),
							String.valueOf(2));
					// Only bodies starting with "try{" are parsed; any other body leaves the
					// message's send state unchanged.
					if (!TextUtils.isEmpty(msg.obj.toString())
							&& msg.obj.toString().startsWith("try{")) {
						try {
							// Parses the reply body held in msg.obj.
							Boolean result = (Boolean) JsonpToJson
									.getConfirmMsg(msg.obj.toString()).get(0);
							// True gives state 1, and false gives state 2 plus visitor state 2. A
							// parse exception is recorded as state 1. Every path ends with
							// addChatInfo(20).
							if (result != null && result) {
								Ntalker.ndb.updateC(entity.getMsgid(),
										String.valueOf(1), Ntalker
												.getInstance().xnData.getVisitorid());
								addChatInfo(20);
							} else {
								Ntalker.ndb.updateC(entity.getMsgid(),
										String.valueOf(2), Ntalker
												.getInstance().xnData.getVisitorid());
								Ntalker.ndb.updateCT(Ntalker.getInstance().xnData.getVisitorid(),
										String.valueOf(2));
								addChatInfo(20);
							}
						} catch (Exception e) {
							Ntalker.ndb.updateC(entity.getMsgid(),
									String.valueOf(1), Ntalker
											.getInstance().xnData.getVisitorid());
							addChatInfo(20);
						}
					}
					break;
				case 20:
					Ntalker.ndb.updateC(entity.getMsgid(), String.valueOf(2),
							Ntalker.getInstance().xnData.getVisitorid());
					Ntalker.ndb.updateCT(Ntalker.getInstance().xnData.getVisitorid(),
							String.valueOf(2));
					addChatInfo(20);
					break;
				}
			}
		};
		String msgtype = entity.getMsgtype();
		// Text escapes "<" and "+", so "a<b+c" is sent as "a&#60;b&#43;c", with the message id
		// added. Images, evaluations and voice are wrapped by Msg2Xml before getParam.
		if (String.valueOf(1).equals(msgtype)) {// 消息类型为文本
			params = getInstance().getParam(
					Ntalker.getInstance().xnData.getVisitorid(),
					entity.getText().replace("<", "&#60;").replace("+", "&#43;"),
					entity.getMsgtype());
			params.add(new BasicNameValuePair("msgid", entity.getMsgid()));
		} else if (String.valueOf(2).equals(msgtype)) {// 图片
			String msg = Msg2Xml.getInstance().setImageMsg(entity.getUrl(),
					entity.getMsgid(), entity.getSourceurl(),
					entity.getOldfile(), entity.getSize(),
					entity.getExtension());
			params = getInstance().getParam(
					Ntalker.getInstance().xnData.getVisitorid(),
					msg, msgtype);
		} else if (String.valueOf(3).equals(msgtype)// 文章
				|| String.valueOf(4).equals(msgtype)) {// 商品
			// 不构造新的参数
		} else if (String.valueOf(5).equals(msgtype)) { // 发送评价
			String msg = Msg2Xml.getInstance().setEvaluate(entity.getMsgid(),
					contString);
			params = getInstance().getParam(
					Ntalker.getInstance().xnData.getVisitorid(),
					msg, msgtype);
		} else if(String.valueOf(6).equals(msgtype)){// 语音
			String msg = Msg2Xml.getInstance().setVoiceMsg(entity.getUrl(),
					entity.getSize(), entity.getLength(), entity.getSourceurl(),entity.getMsgid());
			params = getInstance().getParam(
					Ntalker.getInstance().xnData.getVisitorid(),
					msg, msgtype);
		}
		// contains compares the lists by content, so an identical parameter list is not queued
		// twice.
		if (!msgList.contains(params)) {
			msgList.add(params);
		}
		try {
			if (XNUtils.mTchatgourl==null||
					XNUtils.mTchatgourl.length()==0) {
				XNUtils.mTchatgourl = new SPHelper(context).getValue("tchatgourl");
				if (XNUtils.mTchatgourl==null) {
					Toast.makeText(context,R.string.xn_tchatserver, Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The HTTP endpoint is derived from the chat address by replacing "flashgo" with
			// "httpgo".
			String url = XNUtils.mTchatgourl.replace("flashgo", "httpgo");
			XNLog.i("url",url);
			// If LoginTChat is not connectable, the session is closed and the agent lookup timer
			// is re-armed. If the ids are missing, the chat login timer is armed. In both cases
			// the queue is kept for a later call.
			if (!LoginTChat.getInstance().connectables) {
				LoginTChat.getInstance().closeThisSession(context, LoginTChat.clientid,
						Ntalker.getInstance().xnData.getVisitorid());
				NtalkerTimer.getInstance().loginT2DTimer = true;
			} else if(LoginTChat.sessionid == null || LoginTChat.clientid == null){
				NtalkerTimer.getInstance().loginTchatTimer = true;
			} else {
				if (msgList.size()!=0) {
					for (int i = 0; i < msgList.size(); i++) {
						XNLog.i("msghtt","url ="+url +"param"+msgList.get(i).toString());
						XNHttpClient.getInstance().addTaskpost(
								new XNRunnable(handler), url,
								handler, msgList.get(i));
					}
					// Cleared only after every queued list has been handed to the HTTP client;
					// failed posts are reported to the handler and are not queued again.
					msgList.clear();
				}
			}
		} catch (Exception e) {
		}
	}

	public List<NameValuePair>getParam(String userid,String msg,String type){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "remoteSendMessage"));
		params.add(new BasicNameValuePair("myuid", userid));
		params.add(new BasicNameValuePair("clientid", clientid));
		params.add(new BasicNameValuePair("sessionid", sessionid));
		params.add(new BasicNameValuePair("flashuid",XNUtils.getTime()));
		// style is 0 for text (type 1) and 1 for every other type. A non-numeric type makes
		// parseInt throw here.
		if(1 == Integer.parseInt(type)){
			style = 0;
		}else{
			style = 1;
		}
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("msg",msg));
		params.add(new BasicNameValuePair("style", String.valueOf(style)));
		// Each message is sent as a single packet: packetcount is 1 and sendpacket is 0.
		params.add(new BasicNameValuePair("packetcount", String.valueOf(1)));
		params.add(new BasicNameValuePair("sendpacket", String.valueOf(0)));
		params.add(new BasicNameValuePair("fs", String.valueOf(14)));
		params.add(new BasicNameValuePair("callback", "tchat_callback"));
		return params;
	}

}
