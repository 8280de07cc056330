/*
 * Bundles a goods list with a total count and with brand and shop details that stay null unless
 * set, each through plain accessors.
 */
package com.eldero.mall.bean.product;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.brand.BrandInfo;

import java.util.List;

public class ProductList extends Dto {
	/**
	 * 商品列表
	 */
	private List<SimpleGoods> goodsList;

	private int totalQty;
	private BrandInfo brand; //品牌信息
	private ShopInfo shop; //店铺信息

	/**
	 * Returns the held list itself, so a caller's edits change this object.
	 */
	public List<SimpleGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<SimpleGoods> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * Stored separately from goodsList and never recomputed from it, so it need not match the
	 * list's size.
	 */
	public int getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}

	public BrandInfo getBrand() {
		return brand;
	}

	public void setBrand(BrandInfo brand) {
		this.brand = brand;
	}

	public ShopInfo getShop() {
		return shop;
	}

	public void setShop(ShopInfo shop) {
		this.shop = shop;
	}
}
