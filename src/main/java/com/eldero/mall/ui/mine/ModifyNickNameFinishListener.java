/*
 * Shows the cancelable loading indicator when a nickname request starts;
 * ModifyNickNameSaveCallback and ModifyNickNameErrorListener hide it again.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class ModifyNickNameFinishListener implements RequestManager.StartCallback {
    final ModifyNickNameActivity activity;

    ModifyNickNameFinishListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingCancelable();
    }
}
