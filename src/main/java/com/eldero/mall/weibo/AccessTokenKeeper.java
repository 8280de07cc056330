/*
 * Keeps only the token string of a Weibo access token in a private shared-preferences file, and
 * rebuilds a token object from that string on read.
 */
package com.eldero.mall.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存新浪微博授权得到的 access token（WeiboShareHelper 分享时读取，TokenAuthListener 授权后写入）。
 */
class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but a later read in the same process already
        // sees the new value through the preferences object.
        pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken()).apply();
    }

    static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // With nothing stored, this returns a token whose string is empty rather than null, so
        // callers have to check the string, not the object.
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        return token;
    }
}
