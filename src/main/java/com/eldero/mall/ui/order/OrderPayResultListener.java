/*
 * Parses a payment result response, copies any group info onto the result screen, and posts a
 * message to the screen's handler to report the outcome.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.OrderPayResult;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;

import java.util.Map;

class OrderPayResultListener implements RequestManager.StringCallback {

	final OrderResultActivity activity;
	final String payType;
	final int successWhat;
	
	OrderPayResultListener(OrderResultActivity activity, String payType, int successWhat) {
		this.activity = activity;
		this.payType = payType;
		this.successWhat = successWhat;
	}
	
	@Override
	public void onSuccess(String response) {
		OrderPayResult payResult = JsonParser.parseObject(response, OrderPayResult.class);
		// If parsing gives null or the return code is nonzero, no message is sent at all.
		if(payResult != null && payResult.getRtnCode() == 0) {
			Map<String, String> groupInfo = payResult.groupInfo;
			// groupId and groupType are overwritten only when group info is present.
			if(groupInfo != null) 
			{
				activity.groupId = groupInfo.get("groupId");
				activity.groupType = groupInfo.get("groupType");
			}
			
			// Pay type "108" reports its own outcome through isPaySucc, where 1 sends message 3
			// and anything else sends 4; every other pay type sends the success message given to
			// the constructor.
			if(payType.equals("108")) {
				if(payResult.isPaySucc == 1) {
					activity.handler.sendEmptyMessage(3);
				}else {
					activity.handler.sendEmptyMessage(4);
				}
			}else {
				activity.handler.sendEmptyMessage(successWhat);
			}
		}
	}

}
