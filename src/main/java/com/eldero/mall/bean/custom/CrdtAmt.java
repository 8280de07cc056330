/*
 * Holds one crdtAmt record with its id, added and used amounts, date and content, all as Strings
 * returned exactly as set.
 */
package com.eldero.mall.bean.custom;

import java.io.Serializable;

public class CrdtAmt implements Serializable{
	
	private static final long serialVersionUID = 8954246233271397437L;
	
	private String crdtId;//信誉额ID
	/**
	 * addAmt and useAmt are separate Strings; nothing here computes one from the other or parses
	 * either.
	 */
	private String addAmt;//可增加的金额
	private String useAmt;//已用信誉额
	private String addDate;//添加时间
	private String content;//信誉额描述

	public String getCrdtId() {
		return crdtId;
	}
	public void setCrdtId(String crdtId) {
		this.crdtId = crdtId;
	}
	public String getAddAmt() {
		return addAmt;
	}
	public void setAddAmt(String addAmt) {
		this.addAmt = addAmt;
	}
	public String getUseAmt() {
		return useAmt;
	}
	public void setUseAmt(String useAmt) {
		this.useAmt = useAmt;
	}
	public String getAddDate() {
		return addDate;
	}
	
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
