/*
 * Two phone number strings with plain accessors; neither is validated, so either may be null or in
 * any format.
 */
package com.eldero.mall.bean.address;

import com.eldero.mall.bean.Dto;

public class PhoneDto extends Dto {
	private static final long serialVersionUID = -7972703911282499425L;
	private String realHp; // 手机号码
	private String realTel; // 固定电话
	public String getRealHp() {
		return realHp;
	}
	public void setRealHp(String realHp) {
		this.realHp = realHp;
	}
	public String getRealTel() {
		return realTel;
	}
	public void setRealTel(String realTel) {
		this.realTel = realTel;
	}
}
