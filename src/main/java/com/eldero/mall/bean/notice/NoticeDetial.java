/*
 * Adds to Dto a notice's title, content, time added and image URL, each kept as a string exactly
 * as set, with no formatting or validation.
 */
package com.eldero.mall.bean.notice;

import com.eldero.mall.bean.Dto;

public class NoticeDetial extends Dto {
	private String ntTitle; // 公告标题
	private String ntContent; // 公告内容
	private String addTime; // 公告添加时间
	private String imgUrl;

	public void setNtTitle(String ntTitle) {
		this.ntTitle = ntTitle;
	}

	public String getNtTitle() {
		return ntTitle;
	}

	public void setNtContent(String ntContent) {
		this.ntContent = ntContent;
	}

	public String getNtContent() {
		return ntContent;
	}

	/**
	 * addTime is stored as a string, so its format is whatever the caller passes in.
	 */
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

}
