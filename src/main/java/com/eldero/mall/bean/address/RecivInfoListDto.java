/*
 * List response whose payload is a list of RecivInfo; the getter returns the stored list without
 * copying, and it is null until set.
 */
package com.eldero.mall.bean.address;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class RecivInfoListDto extends ListDto {
	private static final long serialVersionUID = 6792657107617249499L;
	/**
	 * 收货地址列表
	 */
	private List<RecivInfo> recivList;

	public List<RecivInfo> getRecivList() {
		return recivList;
	}

	public void setRecivList(List<RecivInfo> recivList) {
		this.recivList = recivList;
	}

}
