/*
 * Adds a CrdtAmt list to ListDto, stored and returned by reference and null until set.
 */
package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class CrdtListDto extends ListDto {
	
	private static final long serialVersionUID = -4305713635839261734L;
	
	private List<CrdtAmt> crdtList;
	
	public List<CrdtAmt> getCrdtList() {
		return crdtList;
	}
	public void setCrdtList(List<CrdtAmt> crdtList) {
		this.crdtList = crdtList;
	}
	
}
