/*
 * Carries one reply as three strings plus an int flag, each exposed through a plain getter and
 * setter with no validation.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;

public class MerchatReply implements Serializable {
	private static final long serialVersionUID = -3531219785730020091L;
	private String replyContent;
	private String replyDesc;
	private String replyTime;
	/**
	 * An int, so it reads 0 until set and accepts any value; no range is enforced here.
	 */
	private int isCanDispute;
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public String getReplyDesc() {
		return replyDesc;
	}
	public void setReplyDesc(String replyDesc) {
		this.replyDesc = replyDesc;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	public int getIsCanDispute() {
		return isCanDispute;
	}
	public void setIsCanDispute(int isCanDispute) {
		this.isCanDispute = isCanDispute;
	}
}
