/*
 * Holds one pcardAmt record with its id, amount, date, content and add type; the amount is a
 * String returned exactly as set.
 */
package com.eldero.mall.bean.custom;

import java.io.Serializable;

public class PcardAmt implements Serializable {

	private static final long serialVersionUID = 4120595071403296400L;

	private String pcardAmt;/** 金额 */

	private String addDate;

	private String content;

	private String pcardId; /*奖卡id*/
	
	/**
	 * addType is an int defaulting to 0, the same form AccmAmt uses for its own addType.
	 */
	private int addType;

	public String getPcardId() {
		return pcardId;
	}

	public void setPcardId(String pcardId) {
		this.pcardId = pcardId;
	}

	public String getPcardAmt() {
		return pcardAmt;
	}

	public void setPcardAmt(String pcardAmt) {
		this.pcardAmt = pcardAmt;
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

	public int getAddType() {
		return addType;
	}

	public void setAddType(int addType) {
		this.addType = addType;
	}
}
