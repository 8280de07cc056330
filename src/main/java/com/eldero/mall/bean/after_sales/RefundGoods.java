/*
 * Describes one goods line: order position, ids, name, three double prices, image, attributes,
 * quantity and flags. RefundGoodsDto and RefundInfoDto keep lists of it, and fields are read and
 * written only through plain accessors with no checks.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;

public class RefundGoods implements Serializable {

	private static final long serialVersionUID = 5295791971850553946L;
	private int orderSeq;
	private int goodsId;
	private int skuId;
	private String goodsSn;
	private String goodsNm;
	/**
	 * Three separate prices are stored; none is derived from another, so they need not agree.
	 */
	private double marketPrc;
	private double haoPrc;
	private double salePrc;
	private String imgUrl;
	/**
	 * Int flags such as isCanRtn and isGift default to 0 and accept any int.
	 */
	private int isCanRtn;
	private String attrVals;
	/**
	 * No lower bound is enforced, so a negative or zero quantity is stored as given.
	 */
	private int qty;
	private int isGift;
	/**
	 * Unlike the int ids above, returnId and refundId are Integer, so they stay null until set;
	 * unboxing a null one, as in int id = getReturnId(), throws NullPointerException.
	 */
	private Integer returnId;
	private Integer refundId;
	private int goodsType;
	public int getOrderSeq() {
		return orderSeq;
	}
	public void setOrderSeq(int orderSeq) {
		this.orderSeq = orderSeq;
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
	public int getIsCanRtn() {
		return isCanRtn;
	}
	public void setIsCanRtn(int isCanRtn) {
		this.isCanRtn = isCanRtn;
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
	public Integer getReturnId() {
		return returnId;
	}
	public void setReturnId(Integer returnId) {
		this.returnId = returnId;
	}
	public Integer getRefundId() {
		return refundId;
	}
	public void setRefundId(Integer refundId) {
		this.refundId = refundId;
	}
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public int getGoodsType() {
		return goodsType;
	}
}
