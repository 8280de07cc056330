/*
 * Handles the set-password response; the account, code, password and successTip are captured at
 * construction. After hiding loading, return code 0 saves the login info and token, marks the
 * activity result OK and finishes. Other codes show the server message, and a body that fails to
 * parse shows a fixed failure toast.
 */
package com.eldero.mall.ui.mine;

import android.app.Activity;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;

class SetPwdResponseListener implements RequestManager.StringCallback {
    final LookForPwdActivity activity;
    final String account;
    final String code;
    final String password;
    final String successTip;

    SetPwdResponseListener(LookForPwdActivity activity, String account, String code, String password, String successTip) {
        this.activity = activity;
        this.account = account;
        this.code = code;
        this.password = password;
        this.successTip = successTip;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        Dto dto = JsonParser.parse(result, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // The password is stored as its upper-cased MD5 hash rather than as typed, after
                // the account and code.
                SessionManager.getInstance().saveLoginInfo(activity.context,
                        account, code,
                        Md5Utils.md5(password).toUpperCase());
                // successTip is what gets saved as the login token here.
                CommonUtils.saveLoginToken(activity, successTip);
                // RESULT_OK is set before finish so the calling screen receives it as the result.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        } else {
            activity.showToast("找回密码失败");
        }
    }
}
