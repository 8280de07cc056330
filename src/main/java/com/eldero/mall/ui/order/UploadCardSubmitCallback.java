/*
 * Handles the upload card submit response, dismissing the loading indicator first in every case.
 * On return code 0 it toasts success, returns the entered name as the "name" extra with RESULT_OK,
 * and finishes. A nonzero code toasts the server message, and an unparseable response toasts the
 * generic failure.
 */
package com.eldero.mall.ui.order;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class UploadCardSubmitCallback implements RequestManager.StringCallback
{
	final UploadCardActivity activity;

	UploadCardSubmitCallback(UploadCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		activity.dismissLoading();
		Dto dto = JsonParser.fromJson(response, Dto.class);
		if (dto != null)
		{
			if (dto.getRtnCode() == 0)
			{
				activity.showToastResId(R.string.submit_success);

				// setResult is called before finish, so the caller receives the name extra.
				Intent intent = new Intent();
				intent.putExtra("name", activity.nameInput.getText().toString());
				activity.setResult(Activity.RESULT_OK, intent);

				activity.finish();
			}
			else
			{
				activity.showToast(dto.getRtnMsg());
			}
		}
		else
		{
			activity.showToastResId(R.string.submit_fail);
		}
	}
}
