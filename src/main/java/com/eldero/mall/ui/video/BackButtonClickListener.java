/*
 * Forwards a debounced click on the back button to the activity's onBackBtnClick, keeping both the
 * activity and the unbinder that installed this listener.
 */
package com.eldero.mall.ui.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackButtonClickListener extends DebouncingOnClickListener {
	final VideoActivtiy activity;
	final VideoActivityUnbinder unbinder;
	
	BackButtonClickListener(VideoActivityUnbinder unbinder, VideoActivtiy activity) {
		this.unbinder = unbinder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View p1) {
		activity.onBackBtnClick();
	}
}
