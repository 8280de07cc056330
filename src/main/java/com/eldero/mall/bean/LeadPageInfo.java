/*
 * Serializable pair of an advertising picture URL and a background color string; AppStartPageDto
 * keeps a list of these as its lead pages.
 */
package com.eldero.mall.bean;

import java.io.Serializable;

public class LeadPageInfo implements Serializable{
	
	private static final long serialVersionUID = -184574371426656750L;
	private String advPicUrl;
	private String bgColor;
	public String getAdvPicUrl() {
		return advPicUrl;
	}
	public void setAdvPicUrl(String advPicUrl) {
		this.advPicUrl = advPicUrl;
	}
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
