/*
 * Wraps a single CustInfo object in a Dto; it is null until setCustInfo is called.
 */
package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.Dto;

public class CustInfoDto extends Dto{

	private static final long serialVersionUID = 3495841489978050749L;

	private CustInfo custInfo;

	public CustInfo getCustInfo() {
		return custInfo;
	}

	public void setCustInfo(CustInfo custInfo) {
		this.custInfo = custInfo;
	}
	
	

}
