/*
 * Items held in the list of BrandList, with six String fields and plain getters and setters. No
 * field is validated or converted, and each stays null until its setter is called. The link fields
 * and remaind are text even where their values may be numeric, so callers must parse them
 * themselves.
 */
package com.eldero.mall.entity;

/**
 * 文件名:EventListInfo.java <br>
 * 功能描述：活动名称、链接ID、图片地址等列表项数据<br>
 */
public class EventListInfo {
	private String link_no;
	private String event_template_gb;
	private String link_id;
	private String event_nm;
	private String pic_url;
	private String remaind;

	public String getLink_no() {
		return link_no;
	}

	public void setLink_no(String link_no) {
		this.link_no = link_no;
	}

	public String getEvent_template_gb() {
		return event_template_gb;
	}

	public void setEvent_template_gb(String event_template_gb) {
		this.event_template_gb = event_template_gb;
	}

	public String getLink_id() {
		return link_id;
	}

	public void setLink_id(String link_id) {
		this.link_id = link_id;
	}

	public String getEvent_nm() {
		return event_nm;
	}

	public void setEvent_nm(String event_nm) {
		this.event_nm = event_nm;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getRemaind() {
		return remaind;
	}

	public void setRemaind(String remaind) {
		this.remaind = remaind;
	}

}
