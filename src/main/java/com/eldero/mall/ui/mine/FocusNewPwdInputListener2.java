/*
 * Dialog button handler that moves focus to the new-password field and opens the soft keyboard on
 * a positive click. A negative click does nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class FocusNewPwdInputListener2 implements DialogClickListener {
	final ModifyPwdActivity activity;

	FocusNewPwdInputListener2(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(View v) {
		// Focus is taken first so the keyboard opens on this field.
		activity.newPwdInput.requestFocus();
		activity.ShowSoftInput(activity.newPwdInput);
	}

	@Override
	public void onNegativeClick(View v) {

	}
}
