/*
 * Wraps AesCipher with the key in AppConfig.key; on any exception it prints the trace and returns
 * the input unchanged, so failure is not signalled to callers.
 */
package com.eldero.mall.crypto;

import com.eldero.mall.config.AppConfig;

public class CryptoHelper {
    public static String encrypt(String data) {
        String ret = data;
        try {
            ret = AesCipher.encrypt(AppConfig.key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String decrypt(String data) {
        String ret = data;
        try {
            ret = AesCipher.decrypt(AppConfig.key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
