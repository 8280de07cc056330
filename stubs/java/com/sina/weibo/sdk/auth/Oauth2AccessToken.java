// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), which no registry serves: only the members this app calls.
// setToken is for the app's missing AccessTokenKeeper, which has to rebuild a saved token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token;

    public Oauth2AccessToken() {
    }

    /** Reads the OAuth2 "access_token" value from an authorization answer. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (bundle != null) {
            accessToken.token = bundle.getString("access_token");
        }
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
