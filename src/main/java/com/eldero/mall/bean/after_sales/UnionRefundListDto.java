/*
 * Adds a list of UnionRefund entries to a ListDto, stored and returned by reference and null until
 * set.
 */
package com.eldero.mall.bean.after_sales;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class UnionRefundListDto extends ListDto {

	private static final long serialVersionUID = 1088322509612150026L;
	private List<UnionRefund> refundList;

	public List<UnionRefund> getRefundList() {
		return refundList;
	}

	public void setRefundList(List<UnionRefund> refundList) {
		this.refundList = refundList;
	}
}
