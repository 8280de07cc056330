/*
 * Parses the card support check and sets up the payment types with support enabled only when the
 * return code is 0 and isSupport is 1.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.OrderSupportCardDto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;

class SupportCardResponseListener implements RequestManager.StringCallback {

	final OrderSettlementForSelfActivity activity;
	
	SupportCardResponseListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String response) {
		final OrderSupportCardDto supportCardDto = JsonParser.parseObject(response, OrderSupportCardDto.class);

		// A null parse, a nonzero code, or any isSupport value other than 1 falls back to false;
		// for example, code 0 with isSupport 2 gives false.
		if(supportCardDto != null) {
			if(supportCardDto.getRtnCode() == 0 && supportCardDto.getIsSupport() == 1) {
				activity.initPayTypes(true);
			}else{
				activity.initPayTypes(false);
			}
		}else{
			activity.initPayTypes(false);
		}
	}
}
