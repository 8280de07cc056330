/*
 * Failure handler for sending a verification code: hides loading, re-enables the send-code
 * control, and shows the same failure text that ModifyPhoneSendCodeCallback uses for a rejected
 * send.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class ModifySendCodeErrorListener implements RequestManager.ErrorCallback {
    final ModifyPhoneActivity activity;
    ModifySendCodeErrorListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
        activity.setSendCodeEnabled(true);
        activity.sendTips.setText(R.string.send_verification_code_failed);
    }
}
