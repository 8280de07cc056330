/*
 * Responds to a login check. When user info arrives it opens DrawingSuccessActivity; when it does
 * not, it opens LoginActivity with flag "DrawingSuccessActivity".
 */
package com.eldero.mall.util;

import android.content.Context;
import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager.LoginCallback;
import com.eldero.mall.ui.mine.LoginActivity;
import com.eldero.mall.ui.redpackage.DrawingSuccessActivity;

final class LoginOrDrawingCallback implements LoginCallback {

    final Context context;

    /**
     * startActivity is called on this context with no FLAG_ACTIVITY_NEW_TASK, so Android requires
     * it to be an Activity.
     */
    LoginOrDrawingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(CustInfo custInfo, boolean fromCache, String errmsg) {
        // 未获取到用户信息，跳转到登录页面
        if (custInfo == null) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // Tells LoginActivity, through the extra "flag", which screen this request came from.
            loginIntent.putExtra("flag","DrawingSuccessActivity");
            context.startActivity(loginIntent);
        } else {
            // 成功
            Intent drawintIntent = new Intent(context, DrawingSuccessActivity.class);
            context.startActivity(drawintIntent);
        }
    }
}
