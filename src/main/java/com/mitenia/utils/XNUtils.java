/*
 * Holds static server addresses and flags shared across the app, along with helpers for a device
 * identifier, URL encoding, time formatting and the site id.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XNUtils {

	@SuppressLint("SimpleDateFormat")
	
	public static String mAgentserver = null;
    public static String sid;
	public static String imserver2 = null;
	public static String t2dserver2 = null;
	public static String tchatserver2 = null;
	
	public static String mImmqttserver = null;
	public static String mT2dmqttserver = null;
	public static String mTchatmqttserver = null;
	
	public static String mManageserver = null;
	public static String mFileserver = null;
	public static String mTrailserver = null;
	public static String mTchatgourl = null;
	public static String mT2dstatus = null;
	public static String mHistory = null;
	public static Bitmap bitm = null;
	public static boolean xn = true;
	public static boolean isKalive=true;
	
	/**
	 * Falls back to the current millisecond timestamp when getDeviceId throws, for example without
	 * phone permission. Returns whatever getDeviceId returns when it does not throw, including
	 * null.
	 */
	public static String getOnly(Context context){
		TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String str = null;
		try {
			str=tm.getDeviceId();
		}catch (Exception e){
			try{
				str=getTime();
			}catch (Exception ex){

			}
		}
		return str;
		
	}
	public static String getString(String url) throws UnsupportedEncodingException{
		url = URLEncoder.encode(url, "utf-8");
		return url;
	}
	public static String getTime() {
		String time = System.currentTimeMillis()+"";
		return time;
	}
	/**
	 * A null input formats the current time. Any other input must be epoch milliseconds, and a
	 * non-numeric string throws NumberFormatException.
	 */
	public static String getTimeFromStr(String str) {
		if(str == null ){
			SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm");
			str = sDateFormat.format(new Date());
		}else {
			Long temp =Long.parseLong(str);
			
			str = new SimpleDateFormat("MM-dd HH:mm").format(new Date(temp));
		}
		return str;
	}
	public static String getSiteid(Context context) {
		SPHelper sp = new SPHelper(context);
        String siteid = sp.getValue("siteid");
        // Set to -1 when no site id is stored, so only the first lookup reads the asset.
        firstSplash=(siteid==null)?-1:0;
        switch (firstSplash) {
            case -1:
            try {
                InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open("sdk"));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                String Result = "";
                // Lines are joined without separators before the tag is searched.
                while ((line = bufReader.readLine()) != null)
                    Result += line;
                // Takes the text from "siteid[" up to the first "]". For "siteid[abc]" the indexes
                // 0 and 10 give "siteid[abc", and dropping its first 7 characters leaves "abc".
                String siteidsub=Result.substring(Result.indexOf("siteid["),Result.indexOf("]"));
                siteid=siteidsub.substring("siteid[".length());
                // Storing the value makes later calls skip the asset read. On IOException nothing
                // is stored and null is returned.
                sp.putValue("siteid", siteid);
            } catch (IOException e) {
            }
                break;
        }
        return siteid;
    }
	static int firstSplash=-1;
}
