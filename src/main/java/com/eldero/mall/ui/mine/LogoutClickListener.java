/*
 * Confirm handler for the logout dialog. It clears the stored login token and credentials, signs
 * out of QQ when the QQ flag is set, and then closes the settings screen.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.widget.CommonDialog;
import com.tencent.tauth.Tencent;

class LogoutClickListener implements CommonDialog.DialogClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {
        // 不做任何操作
    }

    @Override
    public void onConfirm(View view) {
        // The token is cleared before the credentials are overwritten with empty strings, so
        // neither survives logout.
        CommonUtils.clearLoginToken(activity.context);
        SessionManager.getInstance().saveLoginInfo(
                activity.context, "",
                "", "");//清空登录信息
        // The flag is Y only after a qq login, and resetting it to N here means the next logout
        // skips the QQ sign-out.
        if ("Y".equals(SessionManager.getInstance().getQqLogin(activity))) {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
            tencent.logout(activity.getApplicationContext());
            SessionManager.getInstance().setQqLogin(activity, "N");
        }
        activity.finish();
    }
}
