/*
 * Handles the final registration response. On return code 0 it saves the login with a hashed
 * password, stores the avatar value if present, records a tracking event and closes the activity
 * with RESULT_OK. A non-zero code toasts the server message, and an unparseable response toasts
 * regist_fail.
 */
package com.eldero.mall.ui.mine;

import android.app.Activity;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.renrovel.apptrack.AppTrack;

class RegisterFinishHandler implements RequestManager.StringCallback {
    final RegisterActivity activity;
    /**
     * Captured when the request is built; read only on the success branch.
     */
    final String userId;
    final String userName;
    final String password;
    final String avatarUrl;

    RegisterFinishHandler(RegisterActivity registeractivity, String s, String s1,
                          String s2, String s3) {
        activity = registeractivity;
        userId = s;
        userName = s1;
        password = s2;
        avatarUrl = s3;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        Dto dto = JsonParser.fromJson(s, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // Unlike QqBindSuccessHandler, the password is not saved as entered but as
                // Md5Utils.md5 of it, converted to upper case.
                SessionManager.getInstance().saveLoginInfo(activity.context, userId, userName, Md5Utils.md5(password).toUpperCase());
                // The avatar value is saved only when non-empty, through activity.context.
                if (!StringUtils2.isEmpty(avatarUrl))
                    CommonUtils.saveLoginToken(activity.context, avatarUrl);
                // Sends AppTrack.countView the screen name, the regist_success text and a
                // "&custId=" parameter holding the Base64-encoded userId.
                AppTrack.countView("RegisterActivity",
                        activity.getString(R.string.regist_success), (new StringBuilder(
                                "&custId=")).append(StringUtils.encodeBase64(userId)).toString());
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        } else {
            // A null parse counts as failure here and gets the generic regist_fail toast, whereas
            // the other handlers stay silent.
            activity.showToast(R.string.regist_fail);
        }
    }
}
