/*
 * Parses the ID card lookup response and passes the card number, validity flag and front and back
 * image URLs to the settlement screen.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.IDCardDto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.StringUtils;

class IdCardResponseListener implements RequestManager.StringCallback {

	final OrderSettlementForSelfActivity activity;
	
	IdCardResponseListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		final IDCardDto idCardDto = JsonParser.parseObject(response, IDCardDto.class);
		// A body that parses to null and a nonzero return code both bind nulls and validity 0, the
		// same as a network error.
		if(idCardDto != null) {
			if(idCardDto.getRtnCode() == 0) {
				// The card number arrives Base64-encoded and is decoded before binding.
				activity.bindIdCardInfo(StringUtils.decodeBase64(idCardDto.getCitiNo()), idCardDto.getIsValid(), idCardDto.getFrontImgUrl(), idCardDto.getBackImgUrl());
			}else{
				activity.bindIdCardInfo(null, 0, null, null);
			}
		}else{
			activity.bindIdCardInfo(null, 0, null, null);
		}
	}
}
