/*
 * Responds to a login check for a web page. When user info arrives it opens WebActivity with the
 * url; when it does not, it opens LoginActivity with flag "WebActivity" and the same url, so the
 * page is known after login.
 */
package com.eldero.mall.util;

import android.content.Context;
import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager.LoginCallback;
import com.eldero.mall.ui.mine.LoginActivity;
import com.eldero.mall.ui.web.WebActivity;

final class LoginOrWebCallback implements LoginCallback {

    final Context context;
    final String url;
    /**
     * Compared with "homeFragment" in both branches, so it must not be null.
     */
    final String from;

    LoginOrWebCallback(Context context, String url, String from) {
        this.context = context;
        this.url = url;
        this.from = from;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(CustInfo custInfo, boolean fromCache, String errmsg) {
        if (custInfo == null) {
            //到登陆页面
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // The url travels with the login request under the same "web_url" key that WebActivity
            // receives below.
            loginIntent.putExtra("flag", "WebActivity");
            loginIntent.putExtra("web_url", url);
            if (from.equals("homeFragment")) {
                // Coming from home, the login intent carries "isfromhome"="home", while the web
                // intent below uses the key "flag" for the same marker.
                loginIntent.putExtra("isfromhome", "home");
            }
            context.startActivity(loginIntent);
        } else {
            Intent webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("web_url", url);
            if (from.equals("homeFragment")) {
                webIntent.putExtra("flag", "home");
            }
            context.startActivity(webIntent);
        }
    }
}
