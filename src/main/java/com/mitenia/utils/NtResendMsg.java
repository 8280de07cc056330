/*
 * Resends a failed image or voice message. When LoginT2D.status is 1 or 2, it compresses the file
 * at mLocationPath and uploads it as "userfile" to the file server, and a Handler receives the
 * result. Reply code 10 carries the server JSON: setEntity copies the old message's identity into
 * a new entity, the upload fields are added, and XNSendMsg sends it. Reply code 20 marks the old
 * message with status "2" in the database and in the chat list.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mitenia.activity.ChatActivity;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.menu.Ntalker;
import com.mitenia.xnbase.LoginT2D;
import com.mitenia.xnbase.LoginTChat;
import com.mitenia.xnbase.XNHttpClient;
import com.mitenia.xnbase.XNRunnable;
import com.mitenia.xnbase.XNSendMsg;
import com.mitenia.xnlibrary.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NtResendMsg {
	@SuppressLint("HandlerLeak")
	public void reSendMsg(final Context context, final String url, String mLocationPath,
			final ChatMsgEntity oldmsgEntity, final String sendType)
			throws IOException {
		
		 // Any other login status only shows a failure toast, and nothing is uploaded.
		 if(LoginT2D.status != 1 && LoginT2D.status != 2) {	
			 Toast.makeText(context,R.string.xn_ntresendmsg_fail,Toast.LENGTH_SHORT).show();
		 } else {
		final ChatMsgEntity entity = new ChatMsgEntity();
		String postUrl = null;
			// The no-argument Handler binds to the calling thread's looper, so reSendMsg must run
			// on a thread that has one.
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					// Type 2 is an image reply (url, oldfile, size, extension, sourceurl) and type
					// 3 is a voice reply (url, mp3, size, extension, length). Any other type, and
					// any parse error, leaves the message unsent.
					case 10:
						try {
							JSONObject jsObject = NBSJSONObjectInstrumentation.init(msg.obj.toString());
							int type = Integer.parseInt(jsObject
									.getString("type"));
							String body = null;
							String size = null;
							String extension = null;
							String sourceurl = null;
							if (type == 2) {
								body = jsObject.getString("url");
								String oldfile = jsObject.getString("oldfile");
								size = jsObject.getString("size");
								extension = jsObject.getString("extension");
								sourceurl = jsObject.getString("sourceurl");
								// setEntity copies the old msgid, so the resent message keeps the
								// id of the failed one.
								setEntity(entity,oldmsgEntity);
								entity.setUrl(body);
								entity.setSourceurl(sourceurl);
								entity.setOldfile(oldfile);
								entity.setExtension(extension);
								entity.setSize(size);
								entity.setSendstatus(String.valueOf(0));
								XNSendMsg.getInstance().SendNet("", entity);
								
							} else if (type == 3) {
								body = jsObject.getString("url");
								String mp3Voice = jsObject.getString("mp3");
								size = jsObject.getString("size");
								extension = jsObject.getString("extension");
								String length = jsObject.getString("length");
								setEntity(entity,oldmsgEntity);
								entity.setUrl(body);
								entity.setSourceurl(mp3Voice);
								entity.setFormat(extension);
								entity.setSize(size);
								entity.setLength(length);
								entity.setSendstatus(String.valueOf(0));
								XNSendMsg.getInstance().SendNet("", entity);
								
							}
						} catch (Exception e1) {

						}
						
						break;
					// Code 20 sets sendstatus "2" on the database row keyed by msgid and visitor
					// id and on the in-memory entity, then redraws the list.
					case 20:
							Ntalker.ndb.updateC(oldmsgEntity.getMsgid(),	
									(String.valueOf(2)),
									Ntalker.getInstance().xnData.getVisitorid());
							oldmsgEntity.setSendstatus(String.valueOf(2));
							ChatActivity.mAdapter.notifyDataSetChanged();
						break;
					}
				}
			};

			try {
				Map<String, File> files = new HashMap<String, File>();
				// Compression runs whatever sendType is. A gif, or a file of 60 KB or less, comes
				// back as the same path.
				String compressImageFile = NtUploadFile.getInstance().CompressImageFile(mLocationPath);	
				File file = new File(compressImageFile);
				SPHelper sp = new SPHelper(context);
				// The file server address is cached in XNUtils.mFileserver and loaded from the
				// "fileserver" preference on first use. If that is also null, the method returns
				// before any upload.
				if(XNUtils.mFileserver ==null){
					XNUtils.mFileserver = sp.getValue("fileserver");
					if (XNUtils.mFileserver == null) {
						Toast.makeText(context, R.string.xn_ntresendmsg_fileServer,
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				// File.length returns 0 for a missing file too, so a missing or empty file only
				// shows the toast.
				if (file.length() == 0){
					Toast.makeText(context,R.string.xn_toast_authority, Toast.LENGTH_SHORT).show();
				} else{
					files.put("userfile", file);
					Map<String, String> params = new HashMap<String, String>();
					String siteid = Ntalker.getInstance().xnData.getSiteid();
					params.put("siteid", siteid);
					// "voice" posts to action=uploadaudio and "bitmap" to action=uploadimage, both
					// with the siteid and type=json in the query. Any other sendType uploads
					// nothing.
					if ("voice".equals(sendType)) {
						Log.i("resend", params.toString());
						postUrl = XNUtils.mFileserver
								+ "/imageupload.php?action=uploadaudio&siteid="+siteid
								+ "&type=json";
						XNHttpClient.getInstance().addTaskimage(new XNRunnable(handler), postUrl, handler,params, files);
					} else if ("bitmap".equals(sendType)) {
						Log.i("resend", "tu" + params.toString());
						postUrl = XNUtils.mFileserver
								+ "/imageupload.php?action=uploadimage&siteid="+siteid
								+ "&type=json";
						XNHttpClient.getInstance().addTaskimage(new XNRunnable(handler), postUrl, handler,params, files);
					}
				}
			
			} catch (Exception e) {

			}
		}
	
	}
	
	/**
	 * Copies msgid, IsComMeg, text and msgtype from the old message. Seller, visitor, setting,
	 * device, site and SDK key come from Ntalker xnData, and csid and sessionid come from the
	 * login statics. sendstatus is reset to "0"; the caller then adds the upload fields.
	 */
	public void setEntity(ChatMsgEntity entity,ChatMsgEntity oldmsgEntity){
		entity.setMsgid(oldmsgEntity.getMsgid());
		entity.setIsComMeg(oldmsgEntity.getIsComMeg());
		entity.setText(oldmsgEntity.getText());
		entity.setMsgtype(oldmsgEntity.getMsgtype());
		entity.setSellerid(Ntalker.getInstance().xnData.getSellerId());
		entity.setCustomerid(Ntalker.getInstance().xnData.getVisitorid());
		entity.setSettingid(Ntalker.getInstance().xnData.getSettingId());
		entity.setPcid(Ntalker.getInstance().xnData.getDiviceID());
		entity.setSiteid(Ntalker.getInstance().xnData.getSiteid());
		entity.setSendstatus(String.valueOf(0));
		entity.setCsid(LoginT2D.userid);
		entity.setSessionid(LoginTChat.sessionid);
		entity.setRemark(Ntalker.getInstance().xnData.getSdkKey());
	}
}
