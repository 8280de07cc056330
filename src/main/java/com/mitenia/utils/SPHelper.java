/*
 * Reads and writes string values in a private SharedPreferences file, named "Ntalker" unless
 * another name is given. Writes are committed synchronously.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper{
	public  static String spName = "Ntalker";
	SharedPreferences sp;
	Context mContext = null;
	SharedPreferences.Editor editor;
	
	public SPHelper(Context context){
		this(context,spName);
	}
	public  SPHelper(Context context,String pName) {
		super();
		mContext = context;
		sp = mContext.getSharedPreferences(pName, Context.MODE_PRIVATE);
		
		editor = sp.edit();
	}
	
	@SuppressLint("CommitPrefEdits")
	public void putValue(String key ,String value){
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	public String getValue(String key){
		// Returns null for a missing key; getSiteid relies on this to detect a first run.
		return sp.getString(key, null);
	}
}
