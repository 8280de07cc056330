/*
 * A serializable bean for one titled section: title name, display type code, title image, and the
 * SimpleGoods list shown beneath it. Getters return exactly what the setters stored.
 */
package com.eldero.mall.bean.event;

import com.eldero.mall.bean.product.SimpleGoods;

import java.io.Serializable;
import java.util.List;

/**
 * 频道title
 * 
 *
 */
public class EventTitle implements Serializable {

	private String titleNm;// 标题名称

	/**
	 * If left unset, this stays 0, which is outside the codes 1 to 3 named beside it.
	 */
	private int composType;// 标题下商品类型 1 图文 2 大图 3 商品

	private String imgUrl;// 标题图片，组合内显示

	public void setTitleNm(String titleNm) {
		this.titleNm = titleNm;
	}

	public void setComposType(int composType) {
		this.composType = composType;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	private List<SimpleGoods> goodsList;// 标题下商品

	public void setGoodsList(List<SimpleGoods> goodsList) {
		this.goodsList = goodsList;
	}

	public int getComposType() {
		return composType;
	}

	public List<SimpleGoods> getGoodsList() {
		return goodsList;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitleNm() {
		return titleNm;
	}
}
