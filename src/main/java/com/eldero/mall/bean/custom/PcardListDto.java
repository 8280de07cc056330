/*
 * Adds a PcardAmt list to ListDto, stored and returned by reference and null until set.
 */
package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.ListDto;

import java.util.List;

public class PcardListDto  extends ListDto {

	private static final long serialVersionUID = 3239302436957748465L;

	private List<PcardAmt> pcardList;
	
	public List<PcardAmt> getPcardList() {
		return pcardList;
	}

	public void setPcardList(List<PcardAmt> pcardList) {
		this.pcardList = pcardList;
	}

	
}
