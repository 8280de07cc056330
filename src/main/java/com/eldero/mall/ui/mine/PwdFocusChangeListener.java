/*
 * Swaps two tip views as the watched field gains or loses focus. focusedTipView shows while the
 * field has focus, unfocusedTipView otherwise, and only one is visible at a time.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

class PwdFocusChangeListener implements View.OnFocusChangeListener {
	final ModifyPwdActivity activity;

	PwdFocusChangeListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.focusedTipView.setVisibility(View.VISIBLE);
			activity.unfocusedTipView.setVisibility(View.GONE);
		} else {
			activity.focusedTipView.setVisibility(View.GONE);
			activity.unfocusedTipView.setVisibility(View.VISIBLE);
		}
	}
}
