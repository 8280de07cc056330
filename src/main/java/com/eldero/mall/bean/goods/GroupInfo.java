/*
 * A serializable bean for one group in a group-buy list: group id, a member's nickname and avatar,
 * time strings, a numeric status with tip text, and the count still needed. HptInfo holds a list
 * of these.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * 参团list
 */
public class GroupInfo implements Serializable {

	private int groupId;
	private String nickName;
	private String headImg;
	/**
	 * Times are kept as strings, so any parsing or countdown against nowTime happens outside this
	 * class.
	 */
	private String nowTime;// 当前时间

	private int groupStatus;//1.待接受 拼团中，查看详情  2.待付款/付款中 去支付 3.已成团/拼团成功  4. 已成团/拼团失败 去分享/查看
	/**
	 * groupStatusTips is a String while groupStatus is an int, and the setters do not keep the two
	 * consistent.
	 */
	private String groupStatusTips;//0 未开始 1 拼团中 2 待付款 3 已成团 4 拼团失败
	private String groupTime;// 成团时间
	private int remainQty;//还差几人成团

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupStatusTips() {
		return groupStatusTips;
	}

	public void setGroupStatusTips(String groupStatusTips) {
		this.groupStatusTips = groupStatusTips;
	}

	public String getGroupTime() {
		return groupTime;
	}

	public void setGroupTime(String groupTime) {
		this.groupTime = groupTime;
	}

	public int getRemainQty() {
		return remainQty;
	}

	public void setRemainQty(int remainQty) {
		this.remainQty = remainQty;
	}
}
