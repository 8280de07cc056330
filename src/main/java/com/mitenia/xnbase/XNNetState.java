/*
 * Watches connectivity and fetches server addresses once each time the device goes from offline to
 * online. getNetState maps the active network to a code. getSevers uses the static netAvailable
 * flag so that GetFlashServers runs only on the first online check after an offline state.
 * startNet forces that flag first, then turns on netTimer for periodic checks.
 */
package com.mitenia.xnbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitenia.activity.ChatActivity;
import com.mitenia.utils.NtalkerTimer;

/**
 * 检测网络状态
 */
public class XNNetState {
	/**网络是否可用状态，0可用，1不可用*/
	static int netAvailable = 1;
	/**
	 * 获取网络状态：1=WIFI，2=移动网络，3=无网络
	 * @param context
	 */
	public static int getNetState(Context context) {
		// Stays 0 for a connected network whose type is neither WIFI nor MOBILE, and getSevers
		// treats that as offline.
		int netState = 0;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			String netType = activeNetInfo.getTypeName();
			if (netType.equalsIgnoreCase("WIFI")) {
				netState = 1;
			} else if (netType.equalsIgnoreCase("MOBILE")) {
				netState = 2;
			}
		} else {
			netState = 3;
		}
		return netState;
	}
	/**
	 * 获取网络地址信息
	 * @param context
	 */
	public static void getSevers(Context context){
		int nets = getNetState(context);
		if (nets == 1 || nets == 2) {
			// Only an offline-to-online transition triggers the fetch; repeated calls while online
			// do nothing.
			if (netAvailable==1) {
				GetFlashServers.getInstance().getServers(context);
				ChatActivity.netAvailable();
				ChatActivity.showTip(1);
				netAvailable=0;
			}
		}else{
			ChatActivity.changeCometlight(100);
			ChatActivity.netUnAvailable();
			netAvailable=1;
		}
	}
	/**
	 * 配置网络状态
	 * @param context
	 */
	public static void startNet(Context context) {
		// Marks the network as unavailable so that the following getSevers call fetches servers
		// even if it was online before.
		netAvailable=1;
		getSevers(context);
		NtalkerTimer.getInstance().netTimer = true;
	}
}
