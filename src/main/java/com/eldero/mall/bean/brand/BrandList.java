/*
 * Carries a list of CategoryBrand groups on top of Dto, with a plain getter and setter for that
 * list.
 */
package com.eldero.mall.bean.brand;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class BrandList extends Dto {
	private List<CategoryBrand> catList;

	public void setCatList(List<CategoryBrand> catList) {
		this.catList = catList;
	}

	public List<CategoryBrand> getCatList() {
		return catList;
	}
	
	
}
