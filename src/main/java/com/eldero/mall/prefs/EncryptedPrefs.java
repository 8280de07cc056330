/*
 * Saves and reads string values in a named private SharedPreferences file, encrypting them with
 * AesCipher under a fixed key before storing and decrypting them after reading. A failed
 * encryption or decryption prints its trace and lets the value through unchanged.
 */
package com.eldero.mall.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.mall.crypto.AesCipher;

public class EncryptedPrefs {

    public static String getEncrypted(Context context, String key, String name) {
        SharedPreferences pref = context.getSharedPreferences(key, 0);
        String value = "";
        if (pref != null) {
            // A missing entry reads as the empty string, which still goes through decrypt.
            value = pref.getString(name, "");
            value = decrypt(value);
        }
        return value;
    }

    public static void putEncrypted(Context context, String key, String name, String value) {
        SharedPreferences pref = context.getSharedPreferences(key, 0);
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            value = encrypt(value);
            edit.putString(name, value);
            // commit writes to storage before returning, so the caller waits for the write.
            edit.commit();
        }
    }

    private static String encrypt(String data) {
        String ret = data;
        try {
            ret = AesCipher.encrypt("YOUR_AES_KEY_16B", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static String decrypt(String data) {
        String ret = data;
        try {
            ret = AesCipher.decrypt("YOUR_AES_KEY_16B", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
