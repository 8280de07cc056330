/*
 * Enables the submit button of the password-change screen only while the new-password field, the
 * old-password field and the text just edited are all non-empty. Otherwise it disables the button
 * and greys it out.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

/**
 * 原密码，新密码检测
 */
class PwdWatcherQP implements TextWatcher {
	final ModifyPwdActivity activity;

	PwdWatcherQP(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the current text of the field this watcher is attached to, so an edit that empties
		// that field disables the button at once.
		if (!StringUtils2.isEmpty(activity.newPwdInput.getText().toString()) && !StringUtils2.isEmpty(activity.oldPwdInput.getText().toString()) && !StringUtils2.isEmpty(s.toString())) {
			activity.submitBtn.setEnabled(true);
			activity.submitBtn.setBackgroundResource(R.drawable.fix_bg);
			activity.submitBtn.setTextColor(Color.parseColor("#ffffff"));
		} else {
			activity.submitBtn.setEnabled(false);
			activity.submitBtn.setBackgroundResource(R.drawable.get_code_bg);
			activity.submitBtn.setTextColor(Color.parseColor("#999999"));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
