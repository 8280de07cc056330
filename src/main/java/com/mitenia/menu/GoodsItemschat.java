/*
 * Posts a caller-supplied list of form pairs to the chat-send address and logs the server's reply.
 * The address comes from the static XNUtils.mTchatgourl cache, falling back to the stored
 * "tchatgourl" preference. If neither yields a value, a toast is shown and nothing is sent.
 */
package com.mitenia.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mitenia.utils.SPHelper;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.XNHttpClient;
import com.mitenia.xnbase.XNRunnable;
import com.mitenia.xndb.XNDbhelper;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GoodsItemschat {
	private static GoodsItemschat goodsItemschat = null;
	ArrayList<String> li;

	/**
	 * Creates the shared instance on the first call; every later call returns that same object.
	 */
	public static GoodsItemschat getInstance() {
		if (goodsItemschat == null) {
			goodsItemschat = new GoodsItemschat();
		}
		return goodsItemschat;
	}
	public int ap=2;

	public void getmReceivechat(Context context, String userid,
			XNDbhelper dbhelper,List<NameValuePair> nameValuePairs) {

		// Bound to the context's main looper, so replies are handled on the UI thread. Only what
		// == 10, whose obj carries the reply, is logged; other codes are ignored.
		Handler handler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10:
					XNLog.i("erp or item", "erp or item:" + msg.obj.toString());
					break;

				default:
					break;
				}
			}
		};

		/**
		 * 发送地址
		 */
		if (XNUtils.mTchatgourl == null || XNUtils.mTchatgourl.length() == 0) {
			// Preferences are read only when the cache is null or empty, and the value read is
			// kept in the static field for later calls. Only a null stored value shows the toast
			// and abandons the send.
			SPHelper sp = new SPHelper(context);// 从文件读取发送器地址
			XNUtils.mTchatgourl = sp.getValue("tchatgourl");
			if (XNUtils.mTchatgourl == null) {
				Toast.makeText(context, R.string.xn_tt_goodsitemschat_empty, Toast.LENGTH_SHORT).show();
				return;
			}
		}

		XNLog.i("erp or item", "erp or item:" + nameValuePairs.toString());
		// Every "flashgo" in the cached address becomes "httpgo" for this post only; the cached
		// field keeps its original text.
		String url = XNUtils.mTchatgourl.replace("flashgo", "httpgo");
		XNHttpClient.getInstance().addTaskpost(new XNRunnable(handler), url, handler, nameValuePairs);
	}
}
