/*
 * Start callback that shows the cancelable loading indicator and clears sendTips, so an old sent
 * or failed message is not shown while the new request runs.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneClearTipsListener implements RequestManager.StartCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneClearTipsListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.showLoadingCancelable();
        activity.sendTips.setText("");
    }
}
