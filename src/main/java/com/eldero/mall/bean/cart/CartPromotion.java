/*
 * Describes one promotion attached to a shop in the cart: its id, type code and names, amount and
 * quantity thresholds, link and a join flag, all exposed through plain accessors.
 */
package com.eldero.mall.bean.cart;

import java.io.Serializable;

/**
 * 购物车查询返回信息的活动信息
 */
public class CartPromotion implements Serializable {

	private static final long serialVersionUID = -3949515715835333262L;

	/**
	 * ptId is a String here, while Coupon keeps its ptId as an int, so matching the two needs a
	 * conversion.
	 */
	private String ptId;
	private int ptType;
	private String ptNm;
	private String ptTypeNm; /**活动类型名称*/
	/**
	 * minAmt and reduceAmt are doubles stored as given; nothing in this class ties one to the
	 * other.
	 */
	private double minAmt;
	private double reduceAmt;
	private int minQty;/**满赠 层 参加活动的数量*/
	private String promUrl;
	private int isJoin; /**团购是否参与游戏*/
	

	public String getPtId() {
		return ptId;
	}

	public void setPtId(String ptId) {
		this.ptId = ptId;
	}

	public String getPtNm() {
		return ptNm;
	}

	public void setPtNm(String ptNm) {
		this.ptNm = ptNm;
	}

	public int getPtType() {
		return ptType;
	}

	public void setPtType(int ptType) {
		this.ptType = ptType;
	}

	public double getMinAmt() {
		return minAmt;
	}

	public void setMinAmt(double minAmt) {
		this.minAmt = minAmt;
	}

	public double getReduceAmt() {
		return reduceAmt;
	}

	public void setReduceAmt(double reduceAmt) {
		this.reduceAmt = reduceAmt;
	}

	public String getPromUrl() {
		return promUrl;
	}

	public void setPromUrl(String promUrl) {
		this.promUrl = promUrl;
	}

	public String getPtTypeNm() {
		return ptTypeNm;
	}

	public void setPtTypeNm(String ptTypeNm) {
		this.ptTypeNm = ptTypeNm;
	}

	public int getMinQty() {
		return minQty;
	}

	public void setMinQty(int minQty) {
		this.minQty = minQty;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}	
	
}
