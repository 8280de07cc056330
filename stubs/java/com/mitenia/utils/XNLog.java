package com.mitenia.utils;

import android.util.Log;

/**
 * Stand-in for the Ntalker chat SDK's log wrapper com.mitenia.utils.XNLog (absent from the repo):
 * writes to android.util.Log while debugging is on (Ntalker.enableDebug).
 */
public class XNLog {

	public static boolean isDebug = false;

	public static void i(String msg) {
		i("Ntalker", msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
	}
}
