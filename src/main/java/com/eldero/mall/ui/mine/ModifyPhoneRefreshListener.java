/*
 * Shows ModifyPhoneActivity's cancelable loading indicator when a request starts; unlike
 * ModifyPhoneClearTipsListener, it leaves sendTips untouched.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneRefreshListener implements RequestManager.StartCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneRefreshListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.showLoadingCancelable();
    }
}
