/*
 * On a network error, dismisses the loading indicator and shows the submit-failure toast. The
 * activity is not finished, so submit can run again.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class UploadCardSubmitErrorCallback implements RequestManager.ErrorCallback
{
	final UploadCardActivity activity;

	UploadCardSubmitErrorCallback(UploadCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError err)
	{
		activity.dismissLoading();
		activity.showToastResId(R.string.submit_fail);
	}
}
