/*
 * Reads and writes string values in private SharedPreferences files, passing each value through
 * SimpleCrypto with SharePreferenceConfig.SECRET_KEY. If encryption or decryption throws, the
 * value is stored or returned exactly as given.
 */
package com.eldero.mall.base.storage.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.mall.base.secrecy.SimpleCrypto;

public class MySharePreference {
	public static String getShareData(Context context, String file_name,
			String data_name) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				Context.MODE_PRIVATE);
		if (sp != null) {
			// A missing key reads as "", which is still passed to decrypt; if that throws, "" is
			// returned.
			return decrypt(sp.getString(data_name, ""));
		} else {
			return null;
		}
	}

	public static void setShareData(Context context, String file_name,
			String data_name, String data) {
		SharedPreferences sp = context.getSharedPreferences(file_name,
				Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(data_name, encrypt(data));
			// commit writes synchronously and its success result is ignored.
			editor.commit();
		}
	}

	private static String encrypt(String in)
    {
        try
        {
            return SimpleCrypto.encrypt(SharePreferenceConfig.SECRET_KEY, in);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return in;
    }

    private static String decrypt(String in)
    {
        try
        {
            return SimpleCrypto.decrypt(SharePreferenceConfig.SECRET_KEY, in);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return in;
    }

}
