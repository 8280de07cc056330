/*
 * Sends a new image or voice message. uploadFile fills a fresh ChatMsgEntity through
 * notifyRefreshUI (voice) or notifyRefreshUI2 (image), which add it to the chat list and save it
 * to the database. A worker thread then runs ntSend, which compresses images, posts the file to
 * the file server and handles the reply on a main-looper Handler. Reply 10 fills in the server
 * URLs and sends the message through XNSendMsg, and reply 20 marks it with status "2".
 * CompressImageFile downsamples large images, rotates them by EXIF orientation using
 * readPictureDegree and rotaingImageView, and saves a new file.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy singleton. The shared "entity" field holds the message being built; each upload keeps its
 * own reference to it for the reply.
 */
public class NtUploadFile {
	private static NtUploadFile nt = null;
	/**
	 * notifyRefreshUI and notifyRefreshUI2 write into whatever this field holds, so uploadFile
	 * must assign it before calling them.
	 */
	ChatMsgEntity entity = null;
	public static NtUploadFile getInstance() {
		if (nt == null) {
			nt = new NtUploadFile();
		}
		return nt;
	
	}

	public void uploadFile(final Context context, final String filePath,
			final String sendType) {
		// A new entity is created per call, and the upload started here keeps that instance.
		entity = new ChatMsgEntity();
		// An empty voice file shows the toast and is not listed, but the upload thread below still
		// starts. ntSend then finds the same empty file and shows the toast again.
		if("voice".equals(sendType)){
			  File file = new File(filePath);
			if (file.length() == 0){
				Toast.makeText(context, R.string.xn_toast_authority,
						Toast.LENGTH_SHORT).show();	
			}	
			else{
				// Voice entries use msgtype "6", IsComMeg "5", the local path as url and
				// localfile, sourceurl "mp3voice", format "amr" and size "2". Length is recodeTime
				// rounded, so 3.6 becomes "4".
				notifyRefreshUI(context,String.valueOf(6),String.valueOf(5),filePath,"mp3voice",filePath,"amr",String.valueOf(2),String.valueOf(Math.round(ChatActivity.recodeTime)));
			}
		}else if("bitmap".equals(sendType)){
			// Image entries use msgtype "2", IsComMeg "3", the path for url, sourceurl and
			// localfile, and size "6". The extension is the text after the last dot, so
			// "/sdcard/a.jpg" gives "jpg"; a path with no dot yields the whole path.
			notifyRefreshUI2(context, String.valueOf(2), String.valueOf(3), filePath, filePath, filePath, filePath.substring(filePath.lastIndexOf(".")+1),"6");
		}
		
		final ChatMsgEntity sending = entity;
		new Thread(new Runnable() {
			@Override
			public void run() {
				ntSend(context, filePath, sendType, sending);
			}
			
		}).start();
		
	};
	
	private void ntSend(final Context context, final String filePath,
			final String sendType, final ChatMsgEntity entity){
		// Looper.prepare gives this worker thread a looper, which is quit at the end. Toasts are
		// posted to the main thread.
		Looper.prepare(); 
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler(context.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10:
					try {
						// "type" is read with get and turned into a string, so a reply with 3 or
						// "3" both parse to 3. In both branches the uploaded URL is also passed to
						// SendNet as its first argument.
						JSONObject jsObject = NBSJSONObjectInstrumentation.init(msg.obj.toString());
						Object opt = jsObject.get("type");
						int type = Integer.parseInt("" + opt);
						String body = null;
						String size = null;
						String extension = null;
						String sourceurl = null;
						if (type == 3) {
							body = jsObject.getString("url");
							String mp3Voice = jsObject.getString("mp3");
							size = jsObject.getString("size");
							extension = jsObject.getString("extension");
							String length = jsObject.getString("length");
							entity.setUrl(body);
							entity.setSourceurl(mp3Voice);
							entity.setFormat(extension);
							entity.setSize(size);
							entity.setLength(length);
							entity.setSendstatus(String.valueOf(0));
							XNSendMsg.getInstance().SendNet(body, entity);
							
						} else if (type == 2) {
							body = jsObject.getString("url");
							String oldfile = jsObject.getString("oldfile");
							size = jsObject.getString("size");
							extension = jsObject.getString("extension");
							sourceurl= jsObject.getString("sourceurl");
							entity.setUrl(body);
							entity.setSourceurl(sourceurl);
							entity.setOldfile(oldfile);
							entity.setExtension(extension);
							entity.setSize(size);
							entity.setSendstatus(String.valueOf(0));
							XNSendMsg.getInstance().SendNet(body, entity);
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				// Code 20 marks the message row and the visitor's conversation (updateCT) with
				// status "2", then reports 20 to ChatActivity.
				case 20:
					Ntalker.ndb.updateC(entity.getMsgid(),	
							String.valueOf(2),
					Ntalker.getInstance().xnData.getVisitorid());
					Ntalker.ndb.updateCT(Ntalker.getInstance().xnData.getVisitorid(),
							String.valueOf(2));
					ChatActivity.addChatInfo(20);
					
					break;
		
				default:
					break;
				}
			}
		};
		
		
		try {
			Map<String, File> fileMap = new HashMap<String, File>();
			String postUrl = null;
			String pushfile="";
			// Only images are compressed; voice files are uploaded from their original path.
			if ("bitmap".equals(sendType)){
				pushfile = CompressImageFile(filePath);
			}
			else 
				pushfile=filePath;
			File file = new File(pushfile);
			// A missing or empty file has length 0 and leads to the toast in the else branch.
			if (file.length() != 0){
				fileMap.put("userfile", file);
				Map<String, String> params = new HashMap<String, String>();
				String siteid = Ntalker.getInstance().xnData.getSiteid();
				params.put("siteid", siteid);
				 
				SPHelper sp = new SPHelper(context);
				// This is the same lazy load of the file server address from preferences; a null
				// result stops the upload.
				if(XNUtils.mFileserver ==null){
					XNUtils.mFileserver = sp.getValue("fileserver");
					if (XNUtils.mFileserver == null) {
						postToast(context, "fileSErver 空了");
						return;
					}
				}
					// "voice" posts to uploadaudio and "bitmap" to uploadimage. Any other sendType
					// reaches the end without uploading.
					if ("voice".equals(sendType)) {
						postUrl = XNUtils.mFileserver
								+ "/imageupload.php?action=uploadaudio&siteid="+siteid
								+ "&type=json";
						XNHttpClient.getInstance().addTaskimage(new XNRunnable(handler), postUrl, handler, params, fileMap);
					
					} else if ("bitmap".equals(sendType)) {
						postUrl = XNUtils.mFileserver
								+ "/imageupload.php?action=uploadimage&siteid="+siteid
								+ "&type=json";
						XNHttpClient.getInstance().addTaskimage(new XNRunnable(handler), postUrl, handler, params, fileMap);
					}
			}else {
				postToast(context, context.getString(R.string.xn_toast_authority));
			}
		} catch (Exception e) {
			// Any exception during compression, preference access or queueing ends in the same
			// toast.
			postToast(context, context.getString(R.string.xn_toast_authority));
		}
		
		Looper.myLooper().quit();
	}
	
	/**
	 * Wraps the toast in a post to the main looper, because ntSend calls this from its worker
	 * thread.
	 */
	private void postToast(final Context context, final CharSequence text) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void notifyRefreshUI(final Context context,String setMsgtype, String IsComMeg, String url,
			String mp3Voice, String localfile, String format, String size,
			String length) {
			// An empty url adds nothing. The msgid is the current milliseconds plus "j" (for
			// example 1234j), read separately from the date, so the two values can differ by a
			// millisecond.
			if (url.length() > 0) {
				try {
					 Long nowDate = System.currentTimeMillis();
					 entity.setDate(nowDate);
					 String nowmsgid = System.currentTimeMillis()+ "j";
					 entity.setMsgid(nowmsgid);
					 entity.setSellerid(Ntalker.getInstance().xnData.getSellerId());
					 entity.setCustomerid(Ntalker.getInstance().xnData.getVisitorid());
					 entity.setSettingid(Ntalker.getInstance().xnData.getSettingId());
					 entity.setIsComMeg(IsComMeg);
					 entity.setMsgtype(setMsgtype);
					 entity.setPcid(Ntalker.getInstance().xnData.getDiviceID());
					 entity.setSiteid(Ntalker.getInstance().xnData.getSiteid());
					 entity.setUrl(url);
					 entity.setSourceurl(mp3Voice);
					 entity.setFormat(format);
					 entity.setSize(size);
					 entity.setLength(length);
					 entity.setLocalfile(localfile);
					 entity.setSendstatus(String.valueOf(0));
					 entity.setCsid(LoginT2D.userid);
					 entity.setSessionid(LoginTChat.sessionid);
					 entity.setRemark(Ntalker.getInstance().xnData.getSdkKey());
					 // The list update and redraw run on the calling thread, while the database
					 // insert runs on its own thread.
					 ChatActivity.mDataList.add(entity);
					 ChatActivity.mAdapter.notifyDataSetChanged();
					 ChatActivity.setPosition();
					new Thread() {
						@Override
						public void run() {
							// The thread reads the entity field when it runs, not when it is
							// started.
							Ntalker.ndb.addMsg(entity);
						}

					}.start();

				} catch (Exception e1) {

				}
			}
	}
	
/**
 * Like notifyRefreshUI, but it stores extension and size without format or length, and it builds
 * the msgid from the same timestamp as the date.
 */
public void notifyRefreshUI2(final Context context,String setMsgtype, String IsComMeg, String url,
			String sourceurl, String localfile, String extension, String size) {
			if (url.length() > 0) {
				try {
					 Long nowDate = System.currentTimeMillis();
					 entity.setDate(nowDate);
					 entity.setMsgid(nowDate + "j");
					 entity.setIsComMeg(IsComMeg);
					 entity.setSellerid(Ntalker.getInstance().xnData.getSellerId());
					 entity.setCustomerid(Ntalker.getInstance().xnData.getVisitorid());
					 entity.setSettingid(Ntalker.getInstance().xnData.getSettingId());
					 entity.setMsgtype(setMsgtype);
					 entity.setPcid(Ntalker.getInstance().xnData.getDiviceID());
					 entity.setSiteid(Ntalker.getInstance().xnData.getSiteid());
					 entity.setUrl(url);
					 entity.setSourceurl(sourceurl);
					 entity.setLocalfile(localfile);
					 entity.setExtension(extension);
					 entity.setSize(size);
					 entity.setSendstatus(String.valueOf(0));
					 entity.setCsid(LoginT2D.userid);
					 entity.setSessionid(LoginTChat.sessionid);
					 entity.setRemark(Ntalker.getInstance().xnData.getSdkKey());
					 ChatActivity.mDataList.add(entity);
					 ChatActivity.mAdapter.notifyDataSetChanged();
					 ChatActivity.setPosition();
					new Thread() {
						@Override
						public void run() {
							Ntalker.ndb.addMsg(entity);
						}

					}.start();

				} catch (Exception e1) {

				}
			}
	}
	
	// Downscales and rotates large non-gif images; returns the original path otherwise or on failure
	public String CompressImageFile(String imagefile){
		String resultfile = imagefile;
		Bitmap cameraBitmap = null;
		BitmapFactory.Options bitop = new BitmapFactory.Options();
		try {
			// The check is case-sensitive, so a name ending in "GIF" is processed.
			if(imagefile.endsWith("gif")){
				return resultfile;
			}
		    File file = new File(imagefile);
			// Only files larger than 60 KB (61440 bytes) are decoded, so smaller files keep their
			// original path.
			if (file.length() > 60*1024){
				try {
					// A bounds-only decode fills in the width and height without allocating
					// pixels, and calculateInSampleSize uses them with the 800x600 target.
					bitop.inJustDecodeBounds = true;
		        	cameraBitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), bitop);
		        } catch (OutOfMemoryError ex) {
		        	return resultfile;
		        }
				int reqWidth = 800, reqHeight = 600;
				bitop.inSampleSize = BitmapUtil.calculateInSampleSize(bitop,
                        reqWidth, reqHeight);
                // Sample sizes outside 1 to 39 fall back to 1, which decodes at full size.
                if (bitop.inSampleSize <= 0 || bitop.inSampleSize >= 40)
                    bitop.inSampleSize = 1;
		        
				try {
					bitop.inJustDecodeBounds = false;
					cameraBitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), bitop);
			    } catch (OutOfMemoryError ex) {
			    	return resultfile;
			    }
				int degree = readPictureDegree(file.getAbsolutePath());
				// After rotation cameraBitmap holds the rotated bitmap, and that is the bitmap the
				// finally block recycles.
				if(degree != 0){ 
					cameraBitmap = rotaingImageView(degree, cameraBitmap);
				    }				
				String imgName = System.currentTimeMillis() + "ntc";
				// The result becomes whatever path saveImg returns for a file named with the
				// current milliseconds plus "ntc".
				resultfile = BitmapUtil.saveImg(cameraBitmap, imgName);
			}
			
		} catch (Exception ex) {				
			return resultfile;
		} finally{
			try{
				if(cameraBitmap != null && !cameraBitmap.isRecycled()) { cameraBitmap.recycle(); }
				}
				catch(Exception tempex){}  
		}
		
		return resultfile;
	}
	
	public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = null;
		try {
			// With filter set to true, createBitmap applies the rotation with bilinear filtering.
			// On OutOfMemoryError this method returns null.
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		return resizedBitmap;
	}
	
	/**
	 * * 读取图片属性：旋转的角度 * @param path 图片绝对路径 * @return degree旋转的角度
	 */
	public int readPictureDegree(String path) {
		int degree = 0;
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		try {
		    ExifInterface exifFile = new ExifInterface(path);
			orientation = exifFile.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the ROTATE_90, ROTATE_180 and ROTATE_270 tags give a non-zero angle; flips,
			// normal orientation and a failed read all return 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
        } catch (IOException e) {
        	e.printStackTrace();
        }
		return degree;
	}
	
}
