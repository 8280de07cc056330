package com.mitenia.bean;

/**
 * Stand-in for the Ntalker chat SDK's bean com.mitenia.bean.ChatMsgEntity (absent
 * from the repo): one chat message as the SDK stores it in its database.
 * Only the members the SDK shell calls.
 */
public class ChatMsgEntity {

	private String csgroup;
	private String csid;
	private String csname;
	private String customerid;
	private String customername;
	private long date;
	private String emotion;
	private String extension;
	private String format;
	private String isComMeg;
	private String length;
	private String localfile;
	private String msgid;
	private String msgtype;
	private String oldfile;
	private String remark;
	private String sellerid;
	private String sendstatus;
	private String sessionid;
	private String settingid;
	private String siteid;
	private String size;
	private String sourceurl;
	private String text;
	private String total;
	private String url;
	private String usericon;
	private String voiceurl;
	private String pcid;

	public ChatMsgEntity() {
	}

	/** A message read back from the SDK's database (XNDbhelper.selectMsg). */
	public ChatMsgEntity(long date, String text, String isComMeg, String siteid, String sellerid,
			String customerid, String csid, String msgtype, String sessionid, String settingid, String url,
			String sourceurl, String format, String voiceurl, String length, String remark, String msgid,
			String sendstatus, String csname, String csgroup, String total, String extension) {
		this.date = date;
		this.text = text;
		this.isComMeg = isComMeg;
		this.siteid = siteid;
		this.sellerid = sellerid;
		this.customerid = customerid;
		this.csid = csid;
		this.msgtype = msgtype;
		this.sessionid = sessionid;
		this.settingid = settingid;
		this.url = url;
		this.sourceurl = sourceurl;
		this.format = format;
		this.voiceurl = voiceurl;
		this.length = length;
		this.remark = remark;
		this.msgid = msgid;
		this.sendstatus = sendstatus;
		this.csname = csname;
		this.csgroup = csgroup;
		this.total = total;
		this.extension = extension;
	}

	public String getCsgroup() {
		return csgroup;
	}

	public void setCsgroup(String csgroup) {
		this.csgroup = csgroup;
	}

	public String getCsid() {
		return csid;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public String getCsname() {
		return csname;
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getEmotion() {
		return emotion;
	}

	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getFormat() {
		return format;
	}

	public String getIsComMeg() {
		return isComMeg;
	}

	public void setIsComMeg(String isComMeg) {
		this.isComMeg = isComMeg;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getLocalfile() {
		return localfile;
	}

	public void setLocalfile(String localfile) {
		this.localfile = localfile;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getOldfile() {
		return oldfile;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSellerid() {
		return sellerid;
	}

	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}

	public String getSendstatus() {
		return sendstatus;
	}

	public void setSendstatus(String sendstatus) {
		this.sendstatus = sendstatus;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSettingid() {
		return settingid;
	}

	public void setSettingid(String settingid) {
		this.settingid = settingid;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getSize() {
		return size;
	}

	public String getSourceurl() {
		return sourceurl;
	}

	public void setSourceurl(String sourceurl) {
		this.sourceurl = sourceurl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTotal() {
		return total;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUsericon() {
		return usericon;
	}

	public void setUsericon(String usericon) {
		this.usericon = usericon;
	}

	public String getVoiceurl() {
		return voiceurl;
	}

	public void setPcid(String pcid) {
		this.pcid = pcid;
	}
}
