/*
 * Holds one catId, catNm and imgUrl together with the BrandInfo list that belongs to them;
 * BrandList carries a list of these.
 */
package com.eldero.mall.bean.brand;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape and any change to its
 * members alters it.
 */
public class CategoryBrand implements Serializable{
	private int catId;
	private String catNm;
	private String imgUrl;
	private List<BrandInfo> brandList;

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public int getCatId() {
		return catId;
	}

	public void setCatNm(String catNm) {
		this.catNm = catNm;
	}

	public String getCatNm() {
		return catNm;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setBrandList(List<BrandInfo> brandList) {
		this.brandList = brandList;
	}

	public List<BrandInfo> getBrandList() {
		return brandList;
	}

	
	

	
	
}
