/*
 * Extends Dto with one Goods and its HptInfo group-buy data. Either reference stays null until
 * set, and the getters return them unchanged.
 */
package com.eldero.mall.bean.goods;

import com.eldero.mall.bean.Dto;

public class GoodsDto extends Dto {
	private static final long serialVersionUID = -3786883880697961179L;

	private Goods goods;
	private HptInfo hptInfo;//拼团信息

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	public HptInfo getHptInfo() {
		return hptInfo;
	}

	public void setHptInfo(HptInfo hptInfo) {
		this.hptInfo = hptInfo;
	}
}
