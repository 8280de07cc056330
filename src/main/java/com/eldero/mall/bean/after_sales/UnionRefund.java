/*
 * Flattens one refund entry into a single object: order and case ids, type and status as both int
 * codes and name strings, dispute fields, a button value, shop fields, and the same goods fields
 * that RefundGoods carries. UnionRefundListDto holds lists of it and RefundDetailDto can hold one.
 * Every member is a plain accessor pair with no checks or derived values, so int fields read 0
 * until set and string fields read null.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;

public class UnionRefund implements Serializable {
	private static final long serialVersionUID = -7458407214548796433L;
	private String orderId;
	private int orderSeq;
	private int rtnId;
	private int rtnType;
	/**
	 * rtnStatus and rtnStatusNm are set separately, so nothing keeps the code and its name
	 * matching.
	 */
	private int rtnStatus;
	private String rtnStatusNm;
	private String applyTime;
	/**
	 * An int rather than Integer, so when never set it reads 0, not null.
	 */
	private int disputeId;
	private String disputeStatusNm;
	/**
	 * Any int is accepted; no set of allowed values is defined in this class.
	 */
	private int buttonType;
	private int shopId;
	private String shopNm;
	private int goodsId;
	private int goodsType;
	private int skuId;
	private String goodsSn;
	private String goodsNm;
	/**
	 * The three prices are independent doubles; none is computed from qty or another price, so a
	 * line total such as salePrc 12.5 times qty 3, giving 37.5, has to be worked out by the
	 * caller.
	 */
	private double marketPrc;
	private double haoPrc;
	private double salePrc;
	private String imgUrl;
	private String attrVals;
	private int qty;
	private int isGift;
	/**
	 * Int flags such as isGift and isCanCancel default to 0 and accept any value.
	 */
	private int isCanCancel;
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public int getOrderSeq() {
		return orderSeq;
	}
	public void setOrderSeq(int orderSeq) {
		this.orderSeq = orderSeq;
	}
	public int getRtnId() {
		return rtnId;
	}
	public void setRtnId(int rtnId) {
		this.rtnId = rtnId;
	}
	public int getRtnType() {
		return rtnType;
	}
	public void setRtnType(int rtnType) {
		this.rtnType = rtnType;
	}
	public int getRtnStatus() {
		return rtnStatus;
	}
	public void setRtnStatus(int rtnStatus) {
		this.rtnStatus = rtnStatus;
	}
	public String getRtnStatusNm() {
		return rtnStatusNm;
	}
	public void setRtnStatusNm(String rtnStatusNm) {
		this.rtnStatusNm = rtnStatusNm;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public int getDisputeId() {
		return disputeId;
	}
	public void setDisputeId(int disputeId) {
		this.disputeId = disputeId;
	}
	public String getDisputeStatusNm() {
		return disputeStatusNm;
	}
	public void setDisputeStatusNm(String disputeStatusNm) {
		this.disputeStatusNm = disputeStatusNm;
	}
	public int getButtonType() {
		return buttonType;
	}
	public void setButtonType(int buttonType) {
		this.buttonType = buttonType;
	}
	public int getShopId() {
		return shopId;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public String getShopNm() {
		return shopNm;
	}
	public void setShopNm(String shopNm) {
		this.shopNm = shopNm;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public int getSkuId() {
		return skuId;
	}
	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}
	public String getGoodsSn() {
		return goodsSn;
	}
	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}
	public String getGoodsNm() {
		return goodsNm;
	}
	public void setGoodsNm(String goodsNm) {
		this.goodsNm = goodsNm;
	}
	public double getMarketPrc() {
		return marketPrc;
	}
	public void setMarketPrc(double marketPrc) {
		this.marketPrc = marketPrc;
	}
	public double getHaoPrc() {
		return haoPrc;
	}
	public void setHaoPrc(double haoPrc) {
		this.haoPrc = haoPrc;
	}
	public double getSalePrc() {
		return salePrc;
	}
	public void setSalePrc(double salePrc) {
		this.salePrc = salePrc;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getAttrVals() {
		return attrVals;
	}
	public void setAttrVals(String attrVals) {
		this.attrVals = attrVals;
	}
	public int getQty() {
		return qty;
	}
	public void setQty(int qty) {
		this.qty = qty;
	}
	public int getIsGift() {
		return isGift;
	}
	public void setIsGift(int isGift) {
		this.isGift = isGift;
	}
	public int getIsCanCancel() {
		return isCanCancel;
	}
	public void setIsCanCancel(int isCanCancel) {
		this.isCanCancel = isCanCancel;
	}
	/**
	 * The goodsType accessors sit last and in setter-then-getter order but behave like the other
	 * pairs.
	 */
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public int getGoodsType() {
		return goodsType;
	}
}
