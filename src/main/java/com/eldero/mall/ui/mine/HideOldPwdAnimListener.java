/*
 * Completes the hide step of the old-password eye toggle. When the animation ends, the eye moves
 * to the left edge of R.id.iv_1 and its icon switches to check_pwd_normal_bg. The field masks its
 * text again, and the activity's oldPwdVisible flag is cleared.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class HideOldPwdAnimListener implements Animation.AnimationListener {
	final ModifyPwdActivity activity;

	HideOldPwdAnimListener(ModifyPwdActivity activity) {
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
		echoEyeParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_1);
		activity.oldPwdEyeLayout.setLayoutParams(echoEyeParams);
		activity.oldPwdEyeIcon.setImageResource(R.drawable.check_pwd_normal_bg);
		activity.oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Changing the input type can move the cursor, so it is put back at the end of the text;
		// an empty field is skipped.
		if (activity.oldPwdInput.length() > 0) {
			activity.oldPwdInput.setSelection(activity.oldPwdInput.length());
		}
		activity.oldPwdVisible = false;
		// Dropping the finished animation leaves only the new layout params to place the eye.
		activity.oldPwdEyeLayout.clearAnimation();
	}
}
