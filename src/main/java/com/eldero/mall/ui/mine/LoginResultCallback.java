/*
 * Handles the login response for LoginActivity. On return code 0 it saves the session, the
 * optional login token, the push alias and the QQ flag, sets RESULT_OK, starts any page chosen by
 * redirectAction and fromPage, and finishes the activity. A nonzero code shows the server message,
 * and an unparseable response shows login_fail; in both cases the activity stays open. The
 * constructor captures the values that are used only at success time.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.order.MyAllOrderActivity;
import com.eldero.mall.ui.redpackage.DrawingSuccessActivity;
import com.eldero.mall.ui.web.WebActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class LoginResultCallback implements RequestManager.StringCallback {
    final LoginActivity activity;
    /**
     * custId, password and token are the three values given to saveLoginInfo.
     */
    final String custId;
    final String password;
    final String token;
    /**
     * The message is saved as the login token, and pushAlias as the customer name, but each only
     * when it is non-empty.
     */
    final String message;
    final String pushAlias;
    final String loginType;

    LoginResultCallback(LoginActivity activity, String custId, String password, String token, String message, String pushAlias, String loginType) {
        this.activity = activity;
        this.custId = custId;
        this.password = password;
        this.token = token;
        this.message = message;
        this.pushAlias = pushAlias;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(String response) {
        // Loading is hidden first, so every outcome below leaves the indicator cleared.
        activity.hideLoading();
        Dto dto = JsonParser.parse(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                SessionManager.getInstance().saveLoginInfo(
                        activity.context, this.custId,
                        this.password, this.token);//保存登录信息
                // An empty message or alias leaves the previously stored token or name untouched.
                if (!StringUtils2.isEmpty(this.message))
                    CommonUtils.saveLoginToken(activity, this.message);
                if (!StringUtils2.isEmpty(this.pushAlias)) {
                    SessionManager.getInstance().setCustNm(activity.context, this.pushAlias);
                }
                // 重定向到指定页面
                if (!StringUtils2.isEmpty(activity.redirectAction)) {
                    // The redirect is an implicit intent built from the action string, with
                    // redirectExtra under the key extra. It is started in addition to any fromPage
                    // target chosen further down.
                    Intent intent = new Intent(activity.redirectAction);
                    intent.putExtra("extra", activity.redirectExtra);
                    activity.startActivity(intent);
                }
                // loginType must not be null, because equals is called on it. Only the value qq
                // sets the QQ flag to Y, which LogoutClickListener checks.
                if (loginType.equals("qq")) {
                    SessionManager.getInstance().setQqLogin(activity.context, "Y");
                }
                if (!StringUtils2.isEmpty(activity.fromPage)) {
                    if (activity.fromPage.equals("mineFragment") || activity.fromPage.equals("homeFragment")
                            || activity.fromPage.equals("searchActivity") || activity.fromPage.equals("goodsDetailActivity")) {
                        activity.setResult(activity.RESULT_OK);
                    }
                }
                activity.setResult(activity.RESULT_OK);
                // For example, fromPage WebActivity with webUrl set opens WebActivity with
                // web_url, plus flag home if webFlag is non-empty. With an empty webUrl the intent
                // stays null and nothing extra starts.
                if (!StringUtils2.isEmpty(activity.fromPage)) {
                    Intent intent = null;
                    if (activity.fromPage.equals("WebActivity")) {
                        //页面为WebActivity
                        if (!StringUtils2.isEmpty(activity.webUrl)) {
                            intent = new Intent(activity.context, WebActivity.class);
                            intent.putExtra("web_url", activity.webUrl);
                            if (!StringUtils2.isEmpty(activity.webFlag)) {
                                intent.putExtra("flag", "home");
                            }
                        }
                    } else if (activity.fromPage.equals("MyAllOrderActivity")) {
                        intent = new Intent(activity.context, MyAllOrderActivity.class);
                    } else if (activity.fromPage.equals("DrawingSuccessActivity")) {
                        intent = new Intent(activity.context, DrawingSuccessActivity.class);
                    } else if (activity.fromPage.equals("WebFragment")) {
                        // WebFragment leads back to MainActivity, carrying the activity's position
                        // value as the position extra.
                        intent = new Intent(activity.context, MainActivity.class);
                        intent.putExtra("position", activity.position);
                    }
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                }
                // finish runs after any new activity has been started, on every success path.
                activity.finish();
            } else {
                // Failure paths show a message but never finish the activity.
                activity.showToast(dto.getRtnMsg());
            }
        } else {
            activity.showToast(R.string.login_fail);
        }
    }
}
