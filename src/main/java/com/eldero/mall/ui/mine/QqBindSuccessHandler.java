/*
 * Handles the QQ-bind response. It hides loading, parses the body as a Dto and, on return code 0,
 * saves the login details captured at construction, marks the session as a QQ login ("Y") and
 * closes the activity with RESULT_OK. Any other code toasts the server's message.
 */
package com.eldero.mall.ui.mine;

import android.app.Activity;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class QqBindSuccessHandler implements RequestManager.StringCallback {
    final QqBindActivity activity;
    /**
     * The four strings are fixed when the request is built and are used only on the success
     * branch.
     */
    final String userId;
    final String userName;
    final String password;
    final String avatarUrl;

    QqBindSuccessHandler(QqBindActivity qqbindactivity, String s, String s1,
                         String s2, String s3) {
        activity = qqbindactivity;
        userId = s;
        userName = s1;
        password = s2;
        avatarUrl = s3;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        Dto dto = JsonParser.fromJson(s, Dto.class);
        // If parsing gives null, nothing more happens: no toast, and the screen stays open.
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // The password is saved as it was passed in, with no hashing step here.
                SessionManager.getInstance().saveLoginInfo(activity.context, userId, userName, password);
                // The avatar value is stored only when StringUtils2.isEmpty judges it non-empty.
                if (!StringUtils2.isEmpty(avatarUrl))
                    CommonUtils.saveLoginToken(activity, avatarUrl);
                SessionManager.getInstance().setQqLogin(activity.context, "Y");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
