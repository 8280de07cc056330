/*
 * Builds a browsing-trail record from a JSON object and posts it to userinfo.php on the trail
 * server. sendRoute reads each optional JSON field with a default, stores the seller id in
 * Ntalker's shared data, then collects the fields into name-value pairs. The pairs also carry
 * visitor, device, screen and network details. The server address comes from XNUtils.mTrailserver,
 * then the "trailserver" preference, then an asynchronous lookup through GetFlashServers. After
 * each post is queued, Ntalker.log is reset to "0".
 */
package com.mitenia.menu;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.mitenia.activity.ChatActivity;
import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.GetFlashServers;
import com.mitenia.xnbase.XNHttpClient;
import com.mitenia.xnbase.XNNetState;
import com.mitenia.xnbase.XNRunnable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GoodsRouted {
	private static GoodsRouted goodsRouted = null;


	/**
	 * Lazily creates the single shared instance; later calls return the same object.
	 */
	public static GoodsRouted getInstance() {
		if (goodsRouted == null) {
			goodsRouted = new GoodsRouted();
		}
		return goodsRouted;
	}

	/**
	 * These fields belong to the singleton and are overwritten by each sendRoute call. The
	 * asynchronous callback reads params when it runs, so it posts the list from the most recent
	 * call.
	 */
	private String sellerid;
	private String isvip;
	private String userlevel;
	private String orderid;
	private String orderprice;
	private String ttl;
	private String url;
	private String ref;
	private String ntalkerparam;
	private List<NameValuePair> params;

	/**
	 * 发送轨迹
	 *
	 * @param context
	 * @param ntjson
	 */
	public void sendRoute(Context context, JSONObject ntjson) {
		// A null JSON object sends nothing.
		if (ntjson != null) {
			try {

				// Each key is read in its own try, so a missing key (getString throws
				// JSONException) falls back to its default without losing the other fields.
				try {
					sellerid = ntjson.getString("sellerid");
				} catch (Exception e1) {
					sellerid = "";
				}
				// The seller id is written to the shared data even when it defaulted to empty.
				Ntalker.getInstance().xnData.setSellerId(sellerid);
				try {
					isvip = ntjson.getString("isvip");
				} catch (Exception e2) {
					isvip = "0";
				}
				try {
					userlevel = ntjson.getString("userlevel");
				} catch (Exception e3) {
					userlevel = "0";
				}
				try {
					orderid = ntjson.getString("orderid");
				} catch (Exception e4) {
					orderid = "";
				}
				try {
					orderprice = ntjson.getString("orderprice");
				} catch (Exception e5) {
					orderprice = "";
				}
				try {
					ttl = ntjson.getString("ttl");
				} catch (Exception e6) {
					ttl = "我啥也没干";
				}
				try {
					url = ntjson.getString("url");
					if (url == null || url.length() == 0) {
						url = "app://" + ttl + "/"
								+ Ntalker.getInstance().xnData.getDiviceID() + "/"
								+ XNUtils.getTime();
					} else if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = "app://" + ttl + "/"
								+ Ntalker.getInstance().xnData.getDiviceID() + "/"
								+ XNUtils.getTime();
					}
				} catch (Exception e7) {
					url = "app://" + ttl + "/" + Ntalker.getInstance().xnData.getDiviceID()
							+ "/" + XNUtils.getTime();
				}
				try {
					ref = ntjson.getString("ref");
				} catch (Exception e8) {
					ref = "";
				}
				try {
					ntalkerparam = ntjson.getString("ntalkerparam");
				} catch (Exception e9) {
					ntalkerparam = "";
				}


				// A new list is built on each call, and the order of the add calls is the order of
				// the posted pairs.
				params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("action", "save"));
				params.add(new BasicNameValuePair("url", url));
				params.add(new BasicNameValuePair("siteid", Ntalker.getInstance().xnData.getSiteid()));
				params.add(new BasicNameValuePair("uid", Ntalker.getInstance()
						.xnData.getVisitorid()));
				params.add(new BasicNameValuePair("uname", Ntalker.getInstance().xnData.getVisitorName()));
				params.add(new BasicNameValuePair("device", 5 + ""));
				params.add(new BasicNameValuePair("isvip", isvip));
				params.add(new BasicNameValuePair("userlevel", userlevel));
				params.add(new BasicNameValuePair("cid", Ntalker.getInstance()
						.xnData.getDiviceID()));
				params.add(new BasicNameValuePair("sid", Ntalker.getInstance().sid));
				params.add(new BasicNameValuePair("log", Ntalker.log));
				// Sent as width*height from ChatActivity's static fields, e.g. 1080*1920.
				params.add(new BasicNameValuePair("src", ChatActivity.screenWidth + "*"
						+ ChatActivity.screenHeight));
				params.add(new BasicNameValuePair("orderid", orderid));
				params.add(new BasicNameValuePair("orderprice", orderprice));
				params.add(new BasicNameValuePair("sellerid", sellerid));
				params.add(new BasicNameValuePair("ttl", ttl));
				params.add(new BasicNameValuePair("ref", ref));
				params.add(new BasicNameValuePair("ts", XNUtils.getTime()));
				// If reading the device model or release version throws, a fixed fallback text is
				// sent instead.
				try {
					params.add(new BasicNameValuePair("productModel",
							android.os.Build.MODEL));
				} catch (Exception e10) {
					params.add(new BasicNameValuePair("productModel", "未知型号"));
				}
				try {
					params.add(new BasicNameValuePair("apiVersion",
							android.os.Build.VERSION.RELEASE));
				} catch (Exception e11) {
					params.add(new BasicNameValuePair("apiVersion", "未知版本"));
				}
				params.add(new BasicNameValuePair("netType", XNNetState.getNetState(context) + ""));
				params.add(new BasicNameValuePair("ntalkerparam", ntalkerparam));
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Logs the server reply when what == 10; other codes are ignored.
			Handler handler = new Handler(context.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case 10:
							XNLog.i("轨迹发送成功" + msg.obj.toString());
							XNLog.i("轨迹发送成功", "轨迹发送成功" + msg.obj.toString());

							break;

						default:
							break;
					}
				}
			};
			/**
			 * 发送地址
			 */
			SPHelper sp = new SPHelper(context);// 从文件读取地址
			// The lookup runs only when both the static cache and the preference are null. Its
			// callback then queues the same POST itself to the server it receives plus
			// "/userinfo.php".
			if (XNUtils.mTrailserver == null) {
				XNUtils.mTrailserver = sp.getValue("trailserver");
				if (XNUtils.mTrailserver == null) {
					GetFlashServers.getInstance().getServer2(context, new GetFlashServers.GoodsCallBack() {

						@Override
						public void setRouteUrl(String server) {
							XNHttpClient.getInstance().addTaskpost(new XNRunnable(handler),
									server + "/userinfo.php", handler, params);
							Ntalker.log = "0";
						}
					});
				}
			}
			// Posts immediately when the address came from the cache or from preferences.
			if (XNUtils.mTrailserver != null) {
				XNLog.i("轨迹发送" + params.toString());
				XNHttpClient.getInstance().addTaskpost(new XNRunnable(handler),
						XNUtils.mTrailserver + "/userinfo.php", handler, params);
				// Queuing a post resets log to "0", so later trail posts carry "0" in the log
				// pair.
				Ntalker.log = "0";
			}

		}
	}

}
