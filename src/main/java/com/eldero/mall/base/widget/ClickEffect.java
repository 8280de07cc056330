/*
 * Gives views a pressed look by multiplying them with gray on touch down and removing the tint on
 * up or cancel. The shared listener is attached through SetClickView and gated by IsCanbeTouch.
 */
package com.eldero.mall.base.widget;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ClickEffect {

	public boolean IsCanbeTouch = true;

	public OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);
			if (!IsCanbeTouch)
				;
			else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (v instanceof ImageView) {
						ImageView iv = (ImageView) v;
						// Images are tinted directly; other views get the tint on their background
						// drawable, so they need a background set.
						iv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
					} else {
						v.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
						v.setBackgroundDrawable(v.getBackground());
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (v instanceof ImageView) {
						ImageView iv = (ImageView) v;
						iv.clearColorFilter();
					} else {
						v.getBackground().clearColorFilter();
						v.setBackgroundDrawable(v.getBackground());
					}
				}
			}
			// Returning false leaves the event unconsumed, so the view's own click handling still
			// runs.
			return false;
		}
	};

	public void SetClickView(View v) {
		v.setOnTouchListener(touchListener);
	}

	public void SetTouchable(boolean istouch) {
		this.IsCanbeTouch = istouch;
	}
}
