/*
 * Carries start-up data for the app: version, an app URL, update notes, three integer flags and a
 * list of lead pages, each an image URL with a background color. Fields are plain values behind
 * getters and setters with no checks.
 */
package com.eldero.mall.bean;

import java.util.ArrayList;

public class AppStartPageDto extends Dto{
	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -42L;

	private String apposGb;
	private String appVersion;
	private String appUrl;
	private String updatedContent;
	private int isPush;
	private int approved;
	private int forced;
	private ArrayList<LeadPageInfo> leadPageList;

	/**
	 * Returns the stored list itself, so callers that modify it change this object's state.
	 */
	public ArrayList<LeadPageInfo> getLeadPageList() {
		return leadPageList;
	}

	public void setLeadPageList(ArrayList<LeadPageInfo> leadPageList) {
		this.leadPageList = leadPageList;
	}

	public String getApposGb() {
		return apposGb;
	}

	public void setApposGb(String apposGb) {
		this.apposGb = apposGb;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getUpdatedContent() {
		return updatedContent;
	}

	public void setUpdatedContent(String updatedContent) {
		this.updatedContent = updatedContent;
	}

	public int getIsPush() {
		return isPush;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public int getApproved() {
		return approved;
	}

	public void setApproved(int approved) {
		this.approved = approved;
	}

	public int getForced() {
		return forced;
	}

	public void setForced(int forced) {
		this.forced = forced;
	}
	
	
	
}
