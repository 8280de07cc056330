/*
 * Handles the response to a push-setting change. On return code 0 it stores y or n in the session,
 * according to the requested state, and sets the switch to match. Any failure turns the switch
 * off.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;

class PushSwitchCallback implements RequestManager.StringCallback {
    final SettingActivity activity;
    /**
     * This is the requested state: 1 means on, and any other value takes the off branch.
     */
    final int enabled;

    PushSwitchCallback(SettingActivity activity, int enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        Dto dto = JsonParser.parse(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // For example, enabled 1 with code 0 stores y and checks the switch, while enabled
                // 0 stores n and unchecks it.
                if (enabled == 1) {
                    SessionManager.getInstance().setIsPush(activity.context,
                            "y");
                    activity.switchView.setChecked(true);
                } else {
                    SessionManager.getInstance().setIsPush(activity.context,
                            "n");
                    activity.switchView.setChecked(false);
                }
            } else {
                activity.showToast(dto.getRtnMsg());
                // A failure unchecks the switch even when the user was turning push on, and the
                // stored setting keeps its old value.
                activity.switchView.setChecked(false);
            }
        } else {
            activity.switchView.setChecked(false);
        }
    }
}
