/*
 * Adds to Dto one OrderGoods list named result, stored and returned as the same object, null until
 * set.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class ElectronicInvoiceListDto extends Dto{

	private List<OrderGoods> result;

	public List<OrderGoods> getResult() {
		return result;
	}

	public void setResult(List<OrderGoods> result) {
		this.result = result;
	}
	
	
	
}
