/*
 * Standalone holder, extending no base type, for a template code, a pc_no value, a link ID and
 * content text; all four start null and are set one at a time through setters.
 */
package com.solrabex.server.pojo.cust;

public class PushMsg {
	private String event_template_gb;
	private String pc_no;
	
	private String link_id;
	private String content;
	
	public String getPc_no() {
		return pc_no;
	}
	public void setPc_no(String pc_no) {
		this.pc_no = pc_no;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
