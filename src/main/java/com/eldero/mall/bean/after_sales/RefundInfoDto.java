/*
 * Collects RefundGoods entries, two separate Reason lists, four double amounts and two int values,
 * isAll and maxQty, in one Dto. The lists are stored by reference and every field is independent,
 * with no cross-checks between them.
 */
package com.eldero.mall.bean.after_sales;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class RefundInfoDto extends Dto {

	private static final long serialVersionUID = -6678179362125697329L;
	private List<RefundGoods> goodsList;
	/**
	 * returnRsnList and refundRsnList are distinct lists; setting one leaves the other null.
	 */
	private List<Reason> returnRsnList;
	private List<Reason> refundRsnList;
	private double rtnAmt;
	private double rtnAccmAmt;
	private double rtnCrdtAmt;
	private double rtnPcardAmt;
	/**
	 * An int defaulting to 0, with any value accepted.
	 */
	private int isAll;
	/**
	 * Nothing in this class ties maxQty to the qty of any RefundGoods in goodsList.
	 */
	private int maxQty;
	
	public List<RefundGoods> getGoodsList() {
		return goodsList;
	}
	
	public void setGoodsList(List<RefundGoods> goodsList) {
		this.goodsList = goodsList;
	}
	
	public List<Reason> getReturnRsnList() {
		return returnRsnList;
	}
	
	public void setReturnRsnList(List<Reason> returnRsnList) {
		this.returnRsnList = returnRsnList;
	}
	
	public List<Reason> getRefundRsnList() {
		return refundRsnList;
	}
	
	public void setRefundRsnList(List<Reason> refundRsnList) {
		this.refundRsnList = refundRsnList;
	}
	
	public double getRtnAmt() {
		return rtnAmt;
	}
	public void setRtnAmt(double rtnAmt) {
		this.rtnAmt = rtnAmt;
	}
	public double getRtnAccmAmt() {
		return rtnAccmAmt;
	}
	public void setRtnAccmAmt(double rtnAccmAmt) {
		this.rtnAccmAmt = rtnAccmAmt;
	}
	public double getRtnCrdtAmt() {
		return rtnCrdtAmt;
	}
	public void setRtnCrdtAmt(double rtnCrdtAmt) {
		this.rtnCrdtAmt = rtnCrdtAmt;
	}
	public double getRtnPcardAmt() {
		return rtnPcardAmt;
	}
	public void setRtnPcardAmt(double rtnPcardAmt) {
		this.rtnPcardAmt = rtnPcardAmt;
	}
	public int getIsAll() {
		return isAll;
	}
	public void setIsAll(int isAll) {
		this.isAll = isAll;
	}

	public int getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(int maxQty) {
		this.maxQty = maxQty;
	}
	
}
