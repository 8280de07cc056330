/*
 * Closes the reminder tips popup on the back key and consumes that event; other keys are passed on
 * unhandled.
 */
package com.eldero.mall.ui.live;

import android.view.KeyEvent;
import android.view.View;

class RemindPopupKeyListener implements View.OnKeyListener {
	final LiveFragment fragment;

	RemindPopupKeyListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			fragment.remindPopup.dismiss();
			return true;
		}
		return false;
	}
}
