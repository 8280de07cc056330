/*
 * Holds one repayName and repayDate string pair; SelfRefundDetailListDto keeps a list of these,
 * and both fields start as null.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;

public class SelfRefundDetail implements Serializable {
	private static final long serialVersionUID = 184166020404682768L;
	private String repayName;
	private String repayDate;
	
	public String getRepayName() {
		return repayName;
	}
	
	public void setRepayName(String repayName) {
		this.repayName = repayName;
	}
	
	public String getRepayDate() {
		return repayDate;
	}
	
	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}
}
