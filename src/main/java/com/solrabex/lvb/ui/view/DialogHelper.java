/*
 * Builds a title-less dialog around one layout that is inflated once in the constructor. The
 * dialog is shown with a size given by the caller, at the bottom of the window or, after
 * alignRight, at the right edge. Each show call creates a new Dialog, so alignRight and
 * setAnimation must be called before show to take effect.
 */
package com.solrabex.lvb.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogHelper{
	private Context context;
	private View contentView;
	private boolean alignRight = false;
	private int styleRes;

	private Dialog dialog;

	private int animationRes;

	public DialogHelper(Context context, int styleRes, int layoutRes) {
		this.styleRes = styleRes;
		this.context = context;
		this.contentView = View.inflate(context, layoutRes, null);
	}

	public void show(int width, int height, boolean cancel) {
		if (styleRes == 0) {
			dialog = new Dialog(context);
		} else {
			dialog = new Dialog(context, styleRes);
		}
		dialog.setCanceledOnTouchOutside(cancel);
		// The window feature is requested before setContentView, as Android requires it to come
		// before content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The same content view is reused on every show call, so it is first detached from an
		// earlier dialog's parent, since a view can have only one parent.
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		dialog.setContentView(contentView);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = width;
		params.height = height;
		if (alignRight) {
			params.gravity = Gravity.RIGHT;
		} else {
			params.gravity = Gravity.BOTTOM;
		}
		// Zero means no animation was set, so the style's own window animations stay in effect.
		if(animationRes != 0){
			win.setWindowAnimations(animationRes);
		}
		win.setAttributes(params);
		dialog.show();
	}

	public void alignRight() {
		this.alignRight = true;
	}

	public void setAnimation(int animationRes) {
		this.animationRes = animationRes;
	}

	public View getContentView() {
		return contentView;
	}

	public boolean isShowing() {
		// No dialog exists before the first show, and then the result is false.
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}
}
