/*
 * Extends ListDto with a list of CpEvent, adding only a getter and a setter.
 */
package com.eldero.mall.bean.goods;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class CpEventList extends ListDto {
	
	private List<CpEvent> cpEventList;
	public void setCpEventList(List<CpEvent> cpEventList) {
		this.cpEventList = cpEventList;
	}
	public List<CpEvent> getCpEventList() {
		return cpEventList;
	}
}
