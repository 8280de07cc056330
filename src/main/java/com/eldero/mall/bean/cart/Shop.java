/*
 * Holds one shop's part of the cart: id, name and link, its CartPromotion and CartGoods lists, and
 * shop-level amount and quantity totals; CartList carries a list of these.
 */
package com.eldero.mall.bean.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车查询返回信息的品牌信息
 */
public class Shop implements Serializable {
	/**
	 * Fixed stream id; changing it stops earlier serialized Shops from loading.
	 */
	private static final long serialVersionUID = 8402174920662685548L;
	
	private int shopId;
	private String shopNm;
	private String shopUrl;
	/**
	 * The list setters store the caller's list reference and the getters return that same
	 * reference, so changes made through either side show in this Shop.
	 */
	private List<CartPromotion> promList;
	private List<CartGoods> goodsList;
	/**
	 * Totals are stored as given and are not derived from goodsList here.
	 */
	private double totalAmt;
	private double totalPromAmt;
	private double totalPayAmt;
	private int totalQty;
	/**
	 * Public fields that also have accessors, so they can be set either directly or through
	 * setMaxGlobalAmt and setWarmGlobalAmt.
	 */
	public double maxGlobalAmt;
	public double warmGlobalAmt;

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopNm() {
		return shopNm;
	}

	public void setShopNm(String shopNm) {
		this.shopNm = shopNm;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public List<CartPromotion> getPromList() {
		return promList;
	}

	public void setPromList(List<CartPromotion> promList) {
		this.promList = promList;
	}

	public List<CartGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<CartGoods> goodsList) {
		this.goodsList = goodsList;
	}

	public double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public double getTotalPromAmt() {
		return totalPromAmt;
	}

	public void setTotalPromAmt(double totalPromAmt) {
		this.totalPromAmt = totalPromAmt;
	}

	public double getTotalPayAmt() {
		return totalPayAmt;
	}

	public void setTotalPayAmt(double totalPayAmt) {
		this.totalPayAmt = totalPayAmt;
	}

	public int getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}

	public double getMaxGlobalAmt() {
		return maxGlobalAmt;
	}

	public void setMaxGlobalAmt(double maxGlobalAmt) {
		this.maxGlobalAmt = maxGlobalAmt;
	}

	public double getWarmGlobalAmt() {
		return warmGlobalAmt;
	}

	public void setWarmGlobalAmt(double warmGlobalAmt) {
		this.warmGlobalAmt = warmGlobalAmt;
	}
}
