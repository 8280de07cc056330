/*
 * Wraps android.util.Log with a tag per instance and falls back to a default tag when the tag is
 * null. The d, i and v methods log only while the static DEBUG flag is set; e and w always log.
 * The Log levels differ from the method names: d and i write at verbose, and e, v and w write at
 * debug.
 */
package com.ralrazo.sound;

import android.util.Log;

public class Logger {
	private String tag;
	private static String DEFAULT_TAG = "infogracesound";
	public static boolean DEBUG = true;
	
	private Logger(String tag){
		if (tag == null){
			this.tag = DEFAULT_TAG;
		} else {
			this.tag = tag;
		}
	}
	
	public static Logger getLogger(Class<?> tag){
		// getCanonicalName returns null for anonymous and local classes, which selects the default
		// tag.
		return new Logger(tag.getCanonicalName());
	}
	
	public static Logger getLogger(String tag){
		return new Logger(tag);
	}
	
	public static Logger getLogger(){
		return new Logger(null);
	}
	
	public void d(String msg){
		if (DEBUG){
			Log.v(tag, msg);
		}
	}
	
	public void e(String msg){
		Log.d(tag, msg);
	}
	
	public void i(String msg){
		if (DEBUG){
			Log.v(tag, msg);
		}
	}
	
	public void v(String msg){
		if (DEBUG){
			Log.d(tag, msg);
		}
	}
	
	public void w(String msg){
		Log.d(tag, msg);
	}

}
