/*
 * A serializable bean for one gift promotion: a promotion type id and name, plus the related
 * Coupon list. It holds only fields with getters and setters, and performs no checks.
 */
package com.eldero.mall.bean.goods;

import com.eldero.mall.bean.custom.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 赠送活动
 * 
 *
 */
public class CpEvent implements Serializable {

	private int ptId;// 促销类型编号

	private String ptNm;// 促销类型名称

	private List<Coupon> cpList;// 优惠券列表-相关
	public void setPtId(int ptId) {
		this.ptId = ptId;
	}
	public void setPtNm(String ptNm) {
		this.ptNm = ptNm;
	}
	public void setCpList(List<Coupon> cpList) {
		this.cpList = cpList;
	}
	public int getPtId() {
		return ptId;
	}
	public String getPtNm() {
		return ptNm;
	}
	public List<Coupon> getCpList() {
		return cpList;
	}
}
