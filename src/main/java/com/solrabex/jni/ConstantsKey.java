/*
 * Loads a native library when the class initializes and exposes a native key lookup.
 */
package com.solrabex.jni;

import android.content.Context;

public class ConstantsKey
{
	static
	{
	    System.loadLibrary("hao24-jni");
	}
	
	
	public static native String getKey(Context context);
}
