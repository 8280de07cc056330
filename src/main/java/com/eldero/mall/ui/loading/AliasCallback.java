/*
 * Push alias callback: when the result code is 0, it stores the push state "y" through
 * SessionManager using the loading activity's context; any other code leaves the stored state
 * unchanged.
 */
package com.eldero.mall.ui.loading;

import cn.jpush.android.api.TagAliasCallback;

import com.eldero.mall.navigation.SessionManager;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

    final LoadingActivity activity;

    AliasCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            SessionManager.getInstance().setPushState(activity.context, "y");
        }
    }
}
