/*
 * Completes the hide step of the new-password eye toggle. When the animation ends, the eye moves
 * to the left edge of R.id.iv_3 and its icon switches to check_pwd_normal_bg. The field masks its
 * text again, and the activity's newPwdVisible flag is cleared.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class HideNewPwdAnimListener2 implements Animation.AnimationListener {
	final ModifyPwdActivity activity;

	HideNewPwdAnimListener2(ModifyPwdActivity activity) {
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
		echoEyeParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_3);
		activity.newPwdEyeLayout.setLayoutParams(echoEyeParams);
		activity.newPwdEyeIcon.setImageResource(R.drawable.check_pwd_normal_bg);
		activity.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Changing the input type can move the cursor, so it is put back at the end of the text;
		// an empty field is skipped.
		if (activity.newPwdInput.length() > 0) {
			activity.newPwdInput.setSelection(activity.newPwdInput.length());
		}
		activity.newPwdVisible = false;
		// Dropping the finished animation leaves only the new layout params to place the eye.
		activity.newPwdEyeLayout.clearAnimation();
	}
}
