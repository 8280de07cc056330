/*
 * Holds three groups of dispute fields, prefixed cust, merchant and platform: the first two each
 * have a description, a time and a picture list, and the last has a result and a time. Values pass
 * through plain accessor pairs unchanged, nulls included, and RefundDetailDto keeps two instances
 * side by side.
 */
package com.eldero.mall.bean.after_sales;

import java.io.Serializable;
import java.util.List;

public class DisputeInfo implements Serializable {
	/**
	 * Keep this value fixed while the field layout stays compatible; changing it makes previously
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4767525092879828879L;
	private String custDisputeDesc;
	/**
	 * Times are kept as strings and never parsed here, so their format is whatever the producer
	 * supplies.
	 */
	private String custDisputeTime;
	private List<String> custDisputePics;
	private String merchantDisputeDesc;
	private String merchantDisputeTime;
	private List<String> merchantDisputePics;
	private String platformHandleResult;
	private String platformHandleTime;
	public String getCustDisputeDesc() {
		return custDisputeDesc;
	}
	public void setCustDisputeDesc(String custDisputeDesc) {
		this.custDisputeDesc = custDisputeDesc;
	}
	public String getCustDisputeTime() {
		return custDisputeTime;
	}
	public void setCustDisputeTime(String custDisputeTime) {
		this.custDisputeTime = custDisputeTime;
	}
	public List<String> getCustDisputePics() {
		return custDisputePics;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through the
	 * getter.
	 */
	public void setCustDisputePics(List<String> custDisputePics) {
		this.custDisputePics = custDisputePics;
	}
	public String getMerchantDisputeDesc() {
		return merchantDisputeDesc;
	}
	public void setMerchantDisputeDesc(String merchantDisputeDesc) {
		this.merchantDisputeDesc = merchantDisputeDesc;
	}
	public String getMerchantDisputeTime() {
		return merchantDisputeTime;
	}
	public void setMerchantDisputeTime(String merchantDisputeTime) {
		this.merchantDisputeTime = merchantDisputeTime;
	}
	public List<String> getMerchantDisputePics() {
		return merchantDisputePics;
	}
	public void setMerchantDisputePics(List<String> merchantDisputePics) {
		this.merchantDisputePics = merchantDisputePics;
	}
	public String getPlatformHandleResult() {
		return platformHandleResult;
	}
	public void setPlatformHandleResult(String platformHandleResult) {
		this.platformHandleResult = platformHandleResult;
	}
	public String getPlatformHandleTime() {
		return platformHandleTime;
	}
	public void setPlatformHandleTime(String platformHandleTime) {
		this.platformHandleTime = platformHandleTime;
	}
}
