/*
 * Pairs a rsnVal string with a rsnDesc string; RefundInfoDto holds lists of these, and both fields
 * start as null.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;

public class Reason implements Serializable {

	private static final long serialVersionUID = -3607299134605677634L;
	private String rsnVal;
	private String rsnDesc;
	
	public String getRsnVal() {
		return rsnVal;
	}
	
	public void setRsnVal(String rsnVal) {
		this.rsnVal = rsnVal;
	}
	
	public String getRsnDesc() {
		return rsnDesc;
	}
	
	public void setRsnDesc(String rsnDesc) {
		this.rsnDesc = rsnDesc;
	}
}
