/*
 * Responds to a login check. When user info arrives it opens MyAllOrderActivity; when it does not,
 * it opens LoginActivity with flag "MyAllOrderActivity".
 */
package com.eldero.mall.util;

import android.content.Context;
import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager.LoginCallback;
import com.eldero.mall.ui.mine.LoginActivity;
import com.eldero.mall.ui.order.MyAllOrderActivity;

final class LoginOrOrderCallback implements LoginCallback {
    final Context context;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added before startActivity, so the context must be an Activity.
     */
    LoginOrOrderCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(CustInfo custInfo, boolean fromCache, String errmsg) {
        // Only a null custInfo sends the user to login. fromCache and errmsg have no effect on the
        // choice.
        if (custInfo == null) {
            Intent orderIntent = new Intent(context, LoginActivity.class);
            orderIntent.putExtra("flag", "MyAllOrderActivity");
            context.startActivity(orderIntent);
        } else {// 成功
            Intent intent = new Intent(context, MyAllOrderActivity.class);
            context.startActivity(intent);
        }
    }
}
