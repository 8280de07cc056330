/*
 * Start callback that shows ModifyPhoneActivity's cancelable loading indicator and does nothing
 * else; sendTips keeps its current text.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneResetListener implements RequestManager.StartCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneResetListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.showLoadingCancelable();
    }
}
