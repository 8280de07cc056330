/*
 * Holds one row for SelfRefundListDto: order and goods identity, a sale price, an order quantity,
 * two status names and three date strings. Each field has a plain getter and setter and no logic,
 * so values pass through untouched.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;

public class SelfRefund implements Serializable {

	private static final long serialVersionUID = 7545953318520747606L;
	private String orderId;
	/**
	 * Here refundId is a primitive int, unlike the Integer refundId in RefundGoods, so an unset
	 * value reads 0 rather than null.
	 */
	private int refundId;
	private double salePrc;
	private String goodsSn;
	private String goodsNm;
	/**
	 * Dates stay strings; nothing parses or orders them, so comparing two of them compares text.
	 */
	private String orderDate;
	private int orderQty;
	/**
	 * Only the Nm strings of the statuses are kept, with no int code beside them, unlike rtnStatus
	 * in UnionRefund.
	 */
	private String rtnStatusNm;
	private String repayStatusNm;
	private String rtnDate;
	private String confirmDate;
	
	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public int getRefundId() {
		return refundId;
	}
	
	public void setRefundId(int refundId) {
		this.refundId = refundId;
	}
	
	public double getSalePrc() {
		return salePrc;
	}
	
	public void setSalePrc(double salePrc) {
		this.salePrc = salePrc;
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
	
	public String getOrderDate() {
		return orderDate;
	}
	
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	
	public int getOrderQty() {
		return orderQty;
	}
	
	public void setOrderQty(int orderQty) {
		this.orderQty = orderQty;
	}
	
	public String getRtnStatusNm() {
		return rtnStatusNm;
	}
	
	public void setRtnStatusNm(String rtnStatusNm) {
		this.rtnStatusNm = rtnStatusNm;
	}
	
	public String getRepayStatusNm() {
		return repayStatusNm;
	}
	
	public void setRepayStatusNm(String repayStatusNm) {
		this.repayStatusNm = repayStatusNm;
	}
	
	public String getRtnDate() {
		return rtnDate;
	}
	
	public void setRtnDate(String rtnDate) {
		this.rtnDate = rtnDate;
	}
	
	public String getConfirmDate() {
		return confirmDate;
	}
	
	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}
}
