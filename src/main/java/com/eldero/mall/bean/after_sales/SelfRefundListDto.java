/*
 * Adds a list of SelfRefund rows to a ListDto; the setter keeps the caller's list reference, and
 * nothing here copies it.
 */
package com.eldero.mall.bean.after_sales;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class SelfRefundListDto extends ListDto {

	private static final long serialVersionUID = -8599161907062341005L;
	private List<SelfRefund> refundList;
	
	public List<SelfRefund> getRefundList() {
		return refundList;
	}
	
	public void setRefundList(List<SelfRefund> refundList) {
		this.refundList = refundList;
	}
}
