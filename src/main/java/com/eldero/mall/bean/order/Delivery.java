/*
 * Holds dlvTime and dlvInfo as two strings with plain accessors; it is Java-serializable under a
 * pinned version id, so compatible field changes keep older streams readable.
 */
package com.eldero.mall.bean.order;

import java.io.Serializable;

public class Delivery implements Serializable{
	
	private static final long serialVersionUID = -2146772922864741928L;
	
	private String dlvTime;
	private String dlvInfo;
	
	public String getDlvTime() {
		return dlvTime;
	}
	public void setDlvTime(String dlvTime) {
		this.dlvTime = dlvTime;
	}
	public String getDlvInfo() {
		return dlvInfo;
	}
	public void setDlvInfo(String dlvInfo) {
		this.dlvInfo = dlvInfo;
	}
	

}
