/*
 * Dialog button handler that focuses the repeat-password field and opens the soft keyboard on a
 * positive click. A negative click does nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class FocusRepeatPwdListener implements DialogClickListener {
	final ModifyPwdActivity activity;

	FocusRepeatPwdListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(View v) {
		// Focus is taken first so the keyboard opens on this field.
		activity.repeatPwdInput.requestFocus();
		activity.ShowSoftInput(activity.repeatPwdInput);
	}

	@Override
	public void onNegativeClick(View v) {

	}
}
