/*
 * Dialog button handler that focuses the old-password field and opens the soft keyboard on a
 * positive click. A negative click does nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class FocusOldPwdListener implements DialogClickListener {
	final ModifyPwdActivity activity;

	FocusOldPwdListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(View v) {
		// Focus is taken first so the keyboard opens on this field.
		activity.oldPwdInput.requestFocus();
		activity.ShowSoftInput(activity.oldPwdInput);
	}

	@Override
	public void onNegativeClick(View v) {

	}
}
