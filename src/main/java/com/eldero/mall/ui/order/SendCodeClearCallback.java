/*
 * Start callback that empties the verification-code result text when a send request begins, so no
 * earlier message stays visible.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SendCodeClearCallback implements RequestManager.StartCallback
{
	final BaseOrderSettlementActivity activity;

	SendCodeClearCallback(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		activity.sendVerificationCodeResult.setText("");
	}
}
