/*
 * Groups order ids, build time and type, aliPayInfo as one string, cmbPayInfo and wxInfo as string
 * maps, a trade number, amounts, accmRng, a notify URL, goods id, name and description, a pay
 * number and a pay amount on top of Dto. Each accessor only reads or writes its field, so no value
 * is parsed or checked here.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.Map;

/**
 * 功能：商城-下订单返回数据
 * 详细：下订单返回数据
 */
public class OrderResultDto extends Dto {
	
	private static final long serialVersionUID = -427633846824886940L;
	private String orderIds;
	private String buildTime;
	private String orderType;
	private String aliPayInfo;
	/**
	 * The map getters return the stored map object itself, so a caller that edits the returned map
	 * also changes this instance's contents.
	 */
	private Map<String, String> cmbPayInfo;
	
	private Map<String, String> wxInfo;
	
	private String trandeNo;
	/**
	 * totalAmt is a string while payAmt below is a double, so a caller comparing them must convert
	 * totalAmt first.
	 */
	private String totalAmt;
	private String accmRng;
	private String notifyUrl;
	private String goodsId;
	private String goodsNm;
	private String goodsDesc;
	
	/**
	 * Unlike totalAmt, payAmt is a primitive, so it reads 0.0 when unset rather than null.
	 */
	private String payNo;
	private double payAmt;
	public String getPayNo() {
		return payNo;
	}
	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}
	public double getPayAmt() {
		return payAmt;
	}
	public void setPayAmt(double payAmt) {
		this.payAmt = payAmt;
	}
	
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsNm() {
		return goodsNm;
	}
	public void setGoodsNm(String goodsNm) {
		this.goodsNm = goodsNm;
	}
	public String getGoodsDesc() {
		return goodsDesc;
	}
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public String getAccmRng() {
		return accmRng;
	}
	public void setAccmRng(String accmRng) {
		this.accmRng = accmRng;
	}
	public String getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}
	public String getTrandeNo() {
		return trandeNo;
	}
	public void setTrandeNo(String trandeNo) {
		this.trandeNo = trandeNo;
	}
	public Map<String, String> getWxInfo() {
		return wxInfo;
	}
	public void setWxInfo(Map<String, String> wxInfo) {
		this.wxInfo = wxInfo;
	}
	public String getOrderIds() {
		return orderIds;
	}
	public void setOrderIds(String orderIds) {
		this.orderIds = orderIds;
	}
	public String getBuildTime() {
		return buildTime;
	}
	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getAliPayInfo() {
		return aliPayInfo;
	}
	public void setAliPayInfo(String aliPayInfo) {
		this.aliPayInfo = aliPayInfo;
	}
	public Map<String, String> getCmbPayInfo() {
		return cmbPayInfo;
	}
	public void setCmbPayInfo(Map<String, String> cmbPayInfo) {
		this.cmbPayInfo = cmbPayInfo;
	}
	
	

}
