/*
 * Carries a cart result as a list of Shop entries plus cart-wide quantity and amount totals.
 */
package com.eldero.mall.bean.cart;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class CartList extends Dto {
	private static final long serialVersionUID = 677144262640391692L;

	private List<Shop> shopList;
	/**
	 * These totals are stored as given; nothing here sums them from shopList, so whoever fills the
	 * object keeps them consistent.
	 */
	private int totalQty;
	private double totalAmt;
	private double totalPromAmt;
	private double totalPayAmt;
	/**
	 * Public fields with no accessors, unlike the private totals above; callers read and write
	 * them directly.
	 */
	public double maxGlobalAmt;
	public double warmGlobalAmt;

	public List<Shop> getShopList() {
		return shopList;
	}

	public void setShopList(List<Shop> shopList) {
		this.shopList = shopList;
	}

	public int getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}

	public double getTotalPayAmt() {
		return totalPayAmt;
	}

	public void setTotalPayAmt(double totalPayAmt) {
		this.totalPayAmt = totalPayAmt;
	}

	public double getTotalPromAmt() {
		return totalPromAmt;
	}

	public void setTotalPromAmt(double totalPromAmt) {
		this.totalPromAmt = totalPromAmt;
	}

	public double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(double totalAmt) {
		this.totalAmt = totalAmt;
	}
}
