/*
 * Completes the show step of the repeat-password eye toggle. When the animation ends, the eye
 * moves to the right edge of R.id.iv_5 and its icon switches to check_pwd_bg. The field shows
 * plain text, and the activity's repeatPwdVisible flag is set.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class ShowRepeatPwdAnimListener implements Animation.AnimationListener {
	final ModifyPwdActivity activity;

	ShowRepeatPwdAnimListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		RelativeLayout.LayoutParams echoEyeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		echoEyeParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_5);
		activity.repeatPwdEyeLayout.setLayoutParams(echoEyeParams);
		activity.repeatPwdEyeIcon.setImageResource(R.drawable.check_pwd_bg);
		activity.repeatPwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// Changing the input type can move the cursor, so it is put back at the end; an empty
		// field is skipped.
		if (activity.repeatPwdInput.length() > 0) {
			activity.repeatPwdInput.setSelection(activity.repeatPwdInput.length());
		}
		activity.repeatPwdVisible = true;
		activity.repeatPwdEyeLayout.clearAnimation();
	}
}
