/*
 * Extends Dto with stock and delivery data for a product: quantity, deliverable and virtual flags
 * as ints, and postage as a double. Fields are stored without checks.
 */
package com.eldero.mall.bean.goods;

import com.eldero.mall.bean.Dto;

public class GoodsStockDto extends Dto {

	private static final long serialVersionUID = -487912632780218224L;

	private int goodsQty;// 商品数量

	private int isDeliv;// 可配送标识

	private int isVirtual;// 虚拟商品标识

	/**
	 * Postage is returned exactly as set, with no rounding to currency units.
	 */
	private double postage;// 邮费

	public int getGoodsQty() {
		return goodsQty;
	}

	public void setGoodsQty(int goodsQty) {
		this.goodsQty = goodsQty;
	}

	public int getIsDeliv() {
		return isDeliv;
	}

	public void setIsDeliv(int isDeliv) {
		this.isDeliv = isDeliv;
	}

	public int getIsVirtual() {
		return isVirtual;
	}

	public void setIsVirtual(int isVirtual) {
		this.isVirtual = isVirtual;
	}

	public double getPostage() {
		return postage;
	}

	public void setPostage(double postage) {
		this.postage = postage;
	}
}
