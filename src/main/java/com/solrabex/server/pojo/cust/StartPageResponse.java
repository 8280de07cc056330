/*
 * Extends AppVersionResponse with a list of LeadPageInfo entries, an appos_gb value and two _yn
 * flags for push messages and online payment.
 */
package com.solrabex.server.pojo.cust;

import java.util.List;

public class StartPageResponse extends AppVersionResponse {
	/**
	 * The setter keeps the caller's list reference, so the getter returns that same list; it is
	 * null until set.
	 */
	private List<LeadPageInfo> leadPageList;
	private String appos_gb;
	private String push_yn;// 是否允许push信息
	private String online_pay_yn;//在线支付是否允许
	
	public List<LeadPageInfo> getLeadPageList() {
		return leadPageList;
	}
	
	public void setLeadPageList(List<LeadPageInfo> leadPageList) {
		this.leadPageList = leadPageList;
	}
	
	public String getAppos_gb() {
		return appos_gb;
	}
	
	public void setAppos_gb(String appos_gb) {
		this.appos_gb = appos_gb;
	}
	
	public String getPush_yn() {
		return push_yn;
	}
	
	public void setPush_yn(String push_yn) {
		this.push_yn = push_yn;
	}
	
	public String getOnline_pay_yn() {
		return online_pay_yn;
	}
	
	public void setOnline_pay_yn(String online_pay_yn) {
		this.online_pay_yn = online_pay_yn;
	}
}
