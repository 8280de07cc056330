/*
 * Carries a single integer id, which stays 0 until set.
 */
package com.eldero.mall.bean.address;

import com.eldero.mall.bean.Dto;

public class RecivInfoDto extends Dto {
	private static final long serialVersionUID = -6478866435919044216L;
	private int recivId;

	public int getRecivId() {
		return recivId;
	}

	public void setRecivId(int recivId) {
		this.recivId = recivId;
	}
}
