/*
 * Swaps the password tips on focus changes: while the field has focus only pwdFocusTip is shown,
 * and otherwise only pwdNormalTip, so exactly one tip is visible at a time.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

class PwdFocusVisibilityListener implements View.OnFocusChangeListener {
    final LookForPwdActivity activity;

    PwdFocusVisibilityListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.pwdFocusTip.setVisibility(View.VISIBLE);
            activity.pwdNormalTip.setVisibility(View.GONE);
        } else {
            activity.pwdFocusTip.setVisibility(View.GONE);
            activity.pwdNormalTip.setVisibility(View.VISIBLE);
        }
    }
}
