/*
 * Holds one shop's part of an order: its postage, goods and discount amounts, plus the coupons and
 * goods that belong to it. Each value goes through a plain getter and setter with no checks or
 * derived values. Nothing here ties totalAmt, postage or promAmt to goodsList, so whoever fills
 * the object keeps them consistent.
 */
package com.eldero.mall.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderShop implements Serializable {
	
	/**
	 * Keeping this value fixed lets earlier serialized instances still be read after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -832526225587740033L;
	
	private int               shopId;                 // 店铺ID
	private String            shopNm;                 // 店铺名称
	private double            postage;                // 店铺运费
	private double            totalAmt;               // 商品总额
	private double            promAmt;                // 优惠金额
	private List<CpInfo>        coupons;               // 可用优惠券
	private List<OrderGoods>  goodsList;              // 商品列表

	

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
	public double getPostage() {
		return postage;
	}
	public void setPostage(double postage) {
		this.postage = postage;
	}
	public double getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(double totalAmt) {
		this.totalAmt = totalAmt;
	}
	public double getPromAmt() {
		return promAmt;
	}
	public void setPromAmt(double promAmt) {
		this.promAmt = promAmt;
	}
	/**
	 * Returns the held list itself, so a caller's edits change this shop's coupons.
	 */
	public List<CpInfo> getCoupons() {
		return coupons;
	}
	public void setCoupons(List<CpInfo> coupons) {
		this.coupons = coupons;
	}
	public List<OrderGoods> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<OrderGoods> goodsList) {
		this.goodsList = goodsList;
	}
	

}
