package com.mitenia.bean;

/**
 * Stand-in for the Ntalker chat SDK's bean com.mitenia.bean.RunXNInfoEntity (absent
 * from the repo): the running SDK's site, visitor, setting and goods parameters.
 * Only the members the SDK shell calls.
 */
public class RunXNInfoEntity {

	private String diviceID;
	private String erpParam;
	private String groupName;
	private String itemParam;
	private String sdkKey;
	private String sellerId;
	private String settingId;
	private String siteid;
	private String userlevel;
	private String visitorName;
	private String visitorid;

	public String getDiviceID() {
		return diviceID;
	}

	public void setDiviceID(String diviceID) {
		this.diviceID = diviceID;
	}

	public String getErpParam() {
		return erpParam;
	}

	public void setErpParam(String erpParam) {
		this.erpParam = erpParam;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getItemParam() {
		return itemParam;
	}

	public void setItemParam(String itemParam) {
		this.itemParam = itemParam;
	}

	public String getSdkKey() {
		return sdkKey;
	}

	public void setSdkKey(String sdkKey) {
		this.sdkKey = sdkKey;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSettingId() {
		return settingId;
	}

	public void setSettingId(String settingId) {
		this.settingId = settingId;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getUserlevel() {
		return userlevel;
	}

	public void setUserlevel(String userlevel) {
		this.userlevel = userlevel;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

	public String getVisitorid() {
		return visitorid;
	}

	public void setVisitorid(String visitorid) {
		this.visitorid = visitorid;
	}
}
