/*
 * Plain holder for a request's JSON body, URL, tag, a dialog flag and a vaild_code string, with no
 * checks. Nothing here sends anything; it only keeps the values together.
 */
package com.eldero.mall.base.bean.commonbean;

import org.json.JSONObject;

public class RequestReload {

	private JSONObject jo;
	private boolean needDialog;
	private String request_url;
	private String request_tag;
	private String vaild_code;

	public JSONObject getJo() {
		return jo;
	}

	/**
	 * Keeps the given JSONObject itself, so later puts on it change what this holds.
	 */
	public void setJo(JSONObject jo) {
		this.jo = jo;
	}

	public String getRequest_url() {
		return request_url;
	}

	public void setRequest_url(String request_url) {
		this.request_url = request_url;
	}
	
	public boolean isNeedDialog() {
		return needDialog;
	}

	public void setNeedDialog(boolean needDialog) {
		this.needDialog = needDialog;
	}

	public String isRequest_tag() {
		return request_tag;
	}

	public void setRequest_tag(String request_tag) {
		this.request_tag = request_tag;
	}

	public String getVaild_code() {
		return vaild_code;
	}

	public void setVaild_code(String vaild_code) {
		this.vaild_code = vaild_code;
	}

}
