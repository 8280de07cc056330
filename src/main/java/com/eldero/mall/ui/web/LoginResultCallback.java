/*
 * Handles the server reply to a login request by parsing the JSON into a Dto. On return code 0 it
 * saves the user name, password and user id, stores the nickname and avatar value when they are
 * present, hides the login prompt, clears both fields and loads the web page. A nonzero code shows
 * the server's message, and a reply that parses to null shows the generic login-fail string.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.widget.EditText;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class LoginResultCallback implements RequestManager.StringCallback {
    final WebFragment fragment;
    final String userName, password, userId, nickname, avatarUrl;

    LoginResultCallback(WebFragment fragment, String userName, String password, String userId,
                        String nickname, String avatarUrl) {
        this.fragment = fragment;
        this.userName = userName;
        this.password = password;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onSuccess(String json) {
        // Dismissed first, so the indicator goes away on every outcome.
        fragment.dismissLoading();
        Dto response = JsonParser.fromJson(json, Dto.class);
        if (response != null) {
            if (response.getRtnCode() == 0) {
                SessionManager.getInstance().saveLoginInfo(fragment.context, userName, password, userId);
                // Empty nickname or avatarUrl values are skipped, so this reply does not overwrite
                // any values saved earlier.
                if (!StringUtils2.isEmpty(nickname)) {
                    CommonUtils.saveLoginToken(fragment.context, nickname);
                }
                if (!StringUtils2.isEmpty(avatarUrl)) {
                    SessionManager.getInstance().setCustNm(fragment.context, avatarUrl);
                }
                //登录成功隐藏登录框，清空输入的用户名、密码
                fragment.loginPromptLayout.setVisibility(View.GONE);
                // Both fields are cleared after the prompt is hidden, so the prompt starts empty
                // the next time it is shown.
                EditText input = (EditText) (fragment.loginPromptLayout.findViewById(R.id.input_user_name));
                input.setText("");
                input = (EditText) (fragment.loginPromptLayout.findViewById(R.id.input_pwd));
                input.setText("");
                //登录成功，加载页面
                fragment.loadWebPage();
            } else {
                fragment.showToast(response.getRtnMsg());
            }
        } else {
            fragment.showToastResId(R.string.login_fail);
        }
    }
}
