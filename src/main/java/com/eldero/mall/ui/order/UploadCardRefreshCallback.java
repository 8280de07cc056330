/*
 * Start callback that shows the activity's loading indicator as soon as an upload card request
 * begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class UploadCardRefreshCallback implements RequestManager.StartCallback
{
	final UploadCardActivity activity;

	UploadCardRefreshCallback(UploadCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		activity.showLoading();
	}
}
