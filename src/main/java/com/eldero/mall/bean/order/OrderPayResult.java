/*
 * Public fields on top of Dto, read and written directly with no accessors or checks.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.Map;

public class OrderPayResult extends Dto {

	public String orderId;
	public int orderType;//0=订单，1=组合
	public int isPaySucc;
	public Map<String, String>  groupInfo;
	
}
