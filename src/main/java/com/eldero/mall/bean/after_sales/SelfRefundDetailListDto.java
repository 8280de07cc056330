/*
 * Wraps a list of SelfRefundDetail in a Dto; the list is stored and returned by reference and is
 * null until set.
 */
package com.eldero.mall.bean.after_sales;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class SelfRefundDetailListDto extends Dto {
	
	private static final long serialVersionUID = 5170988372374931969L;
	private List<SelfRefundDetail> repayList;
	
	public List<SelfRefundDetail> getRepayList() {
		return repayList;
	}
	
	public void setRepayList(List<SelfRefundDetail> repayList) {
		this.repayList = repayList;
	}
}
