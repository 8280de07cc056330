/*
 * Serializable live-room record that the room, room-list and anchor responses embed. Flags such as
 * isCanStart, isSilence and isHasGoods are boxed Integers, so each can be null when absent rather
 * than defaulting to 0. Times and online counts are kept as strings.
 */
package com.solrabex.lvb.model;

import java.io.Serializable;
import java.util.List;

public class LiveRoom implements Serializable
{
	/** 房间号  */
	public String roomId;

	/** 房间标题  */
	public String roomTitle;

	/** 主播客户编号  */
	public String custId;

	/** 0表示不能开始直播，1表示可开播 */
	public Integer isCanStart;

	/** 直播预览地址 */
	public String videoPreUrl;

	/** 直播地址  */
	public String videoUrl;

	/** 封面图片地址  */
	public String coverUrl;

	/** 房间可接入方式  */
	public Integer accessTypeCd;

	/** 是否禁止发言，0表示否，1表示是  */
	public Integer isSilence;

	/** 房间状态  */
	public Integer roomStatus;

	/** 是否有关联商品  */
	public Integer isHasGoods;

	/** 房间排序  */
	public Integer roomSort;

	/** 开播时间  */
	public String stime;

	/** 下播时间  */
	public String etime;

	/** 在线用户数量  */
	public String lvbOnline;
	public String lvbPop;
	public String lvbPcu;
	public String lvbPv;
	/**
	 * uv
	 *
	 * */
	public String lvbUv;

	public String headImg;
	public String nickNm;
	/**
	 * The list of backUrl strings and the boxed aspectRatio may both be null.
	 */
	public List<String > backUrl;

	public Integer aspectRatio;


}
