/*
 * Button callback for the warm prompt dialog whose confirm and cancel handlers both do nothing, so
 * pressing either one leaves the settlement screen unchanged.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class WarmPromptDialogListener implements DialogClickListener {

	final VerificationCodeResponseListener parent;
	WarmPromptDialogListener(VerificationCodeResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onPositiveClick(View v) {

	}

	@Override
	public void onNegativeClick(View v) {

	}
}
