/*
 * Button handler that forwards each click straight to the upload card activity's submit method,
 * with no checks of its own.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.ClickListenerBase;

class UploadCardBackClickListener extends ClickListenerBase
{
	final UploadCardActivity activity;

	UploadCardBackClickListener(UploadCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View v)
	{
		activity.submit();
	}
}
