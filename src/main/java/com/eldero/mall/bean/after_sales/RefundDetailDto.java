/*
 * Gathers one refund case into a Dto: four double amounts, type and text fields, pictures, and
 * nested objects built from the other beans in this package. The two MerchatReply fields and two
 * DisputeInfo fields are independent slots, each left null until its setter runs, so readers must
 * null-check them. A UnionRefund can also be attached, and every accessor only stores or returns a
 * value.
 */
package com.eldero.mall.bean.after_sales;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class RefundDetailDto extends Dto {

	private static final long serialVersionUID = 5231552006981529726L;
	/**
	 * Amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, and
	 * callers that compare or total them should round.
	 */
	private double rtnAmt;
	private double rtnAccmAmt;
	private double rtnCrdtAmt;
	private double rtnPcardAmt;
	/**
	 * Primitive int, so an unset value reads as 0 and cannot be told apart from a stored 0.
	 */
	private int rtnType;
	private String rtnTypeNm;
	private String rtnRsn;
	private String rtnDesc;
	/**
	 * The list reference is kept as passed, with no copy and no null check.
	 */
	private List<String> pics;
	/**
	 * rtnReply and rfdReply can point to the same MerchatReply if one object is passed to both
	 * setters, since each setter only stores the reference.
	 */
	private MerchatReply rtnReply;
	private MerchatReply rfdReply;
	private String dlvStatusNm;
	private String dlvTime;
	private String rfdTime;
	private int rtnId;
	/**
	 * Int flag with no range check; any int is accepted and 0 is the default.
	 */
	private int isCanDlv;
	private DisputeInfo rtnDispute;
	private DisputeInfo rfdDispute;
	private UnionRefund unionRefund;
	/**
	 * A string held beside the numeric rtnAmt; nothing here keeps the two in step.
	 */
	private String rtnAmtAttr;
	public UnionRefund getUnionRefund() {
		return unionRefund;
	}
	public void setUnionRefund(UnionRefund unionRefund) {
		this.unionRefund = unionRefund;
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
	public int getRtnType() {
		return rtnType;
	}
	public void setRtnType(int rtnType) {
		this.rtnType = rtnType;
	}
	public String getRtnTypeNm() {
		return rtnTypeNm;
	}
	public void setRtnTypeNm(String rtnTypeNm) {
		this.rtnTypeNm = rtnTypeNm;
	}
	public String getRtnRsn() {
		return rtnRsn;
	}
	public void setRtnRsn(String rtnRsn) {
		this.rtnRsn = rtnRsn;
	}
	public String getRtnDesc() {
		return rtnDesc;
	}
	public void setRtnDesc(String rtnDesc) {
		this.rtnDesc = rtnDesc;
	}
	public List<String> getPics() {
		return pics;
	}
	public void setPics(List<String> pics) {
		this.pics = pics;
	}
	public MerchatReply getRtnReply() {
		return rtnReply;
	}
	public void setRtnReply(MerchatReply rtnReply) {
		this.rtnReply = rtnReply;
	}
	public MerchatReply getRfdReply() {
		return rfdReply;
	}
	public void setRfdReply(MerchatReply rfdReply) {
		this.rfdReply = rfdReply;
	}
	public String getDlvStatusNm() {
		return dlvStatusNm;
	}
	public void setDlvStatusNm(String dlvStatusNm) {
		this.dlvStatusNm = dlvStatusNm;
	}
	public String getDlvTime() {
		return dlvTime;
	}
	public void setDlvTime(String dlvTime) {
		this.dlvTime = dlvTime;
	}
	public String getRfdTime() {
		return rfdTime;
	}
	public void setRfdTime(String rfdTime) {
		this.rfdTime = rfdTime;
	}
	public int getRtnId() {
		return rtnId;
	}
	public void setRtnId(int rtnId) {
		this.rtnId = rtnId;
	}
	public int getIsCanDlv() {
		return isCanDlv;
	}
	public void setIsCanDlv(int isCanDlv) {
		this.isCanDlv = isCanDlv;
	}
	public DisputeInfo getRtnDispute() {
		return rtnDispute;
	}
	public void setRtnDispute(DisputeInfo rtnDispute) {
		this.rtnDispute = rtnDispute;
	}
	public DisputeInfo getRfdDispute() {
		return rfdDispute;
	}
	public void setRfdDispute(DisputeInfo rfdDispute) {
		this.rfdDispute = rfdDispute;
	}
	public String getRtnAmtAttr() {
		return rtnAmtAttr;
	}
	public void setRtnAmtAttr(String rtnAmtAttr) {
		this.rtnAmtAttr = rtnAmtAttr;
	}
	
}
