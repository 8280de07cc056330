/*
 * Carries eight int flags, isCanCancel through isHasGift, each with a plain getter and setter; the
 * class is Java-serializable with a pinned version id.
 */
package com.eldero.mall.bean.order;

import java.io.Serializable;

public class ButtonInfo implements Serializable{
	
	/**
	 * Java serialization compares this id on reading, so keeping it lets streams written before a
	 * compatible field change still load, while changing it rejects them.
	 */
	private static final long serialVersionUID = 7134914440147447956L;
	
	/**
	 * Each flag is an int rather than a boolean, unset flags read 0, and no setter limits the
	 * range.
	 */
	private int isCanCancel;
	private int isCanPay;
	private int isCanConfirm;
	private int isCanLookDlv;
	private int isCanRtn;
	private int isCanComm;
	private int isCanLookComm;
	private int isHasGift;
	public int getIsCanCancel() {
		return isCanCancel;
	}
	public void setIsCanCancel(int isCanCancel) {
		this.isCanCancel = isCanCancel;
	}
	public int getIsCanPay() {
		return isCanPay;
	}
	public void setIsCanPay(int isCanPay) {
		this.isCanPay = isCanPay;
	}
	public int getIsCanConfirm() {
		return isCanConfirm;
	}
	public void setIsCanConfirm(int isCanConfirm) {
		this.isCanConfirm = isCanConfirm;
	}
	public int getIsCanLookDlv() {
		return isCanLookDlv;
	}
	public void setIsCanLookDlv(int isCanLookDlv) {
		this.isCanLookDlv = isCanLookDlv;
	}
	public int getIsCanRtn() {
		return isCanRtn;
	}
	public void setIsCanRtn(int isCanRtn) {
		this.isCanRtn = isCanRtn;
	}
	public int getIsCanComm() {
		return isCanComm;
	}
	public void setIsCanComm(int isCanComm) {
		this.isCanComm = isCanComm;
	}
	public int getIsCanLookComm() {
		return isCanLookComm;
	}
	public void setIsCanLookComm(int isCanLookComm) {
		this.isCanLookComm = isCanLookComm;
	}
	public int getIsHasGift() {
		return isHasGift;
	}
	public void setIsHasGift(int isHasGift) {
		this.isHasGift = isHasGift;
	}
	

}
