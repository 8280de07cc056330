/*
 * Bundles a shop name, order id, order time and addUser string with a list of RefundGoods in one
 * Dto.
 */
package com.eldero.mall.bean.after_sales;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class RefundGoodsDto extends Dto {
	private static final long serialVersionUID = -3429368651022166449L;
	private String shopNm;
	private String orderId;
	private String orderTime;
	private String addUser;
	/**
	 * Null until setGoodsList runs; the setter keeps the caller's list itself, so later changes to
	 * it are visible here.
	 */
	private List<RefundGoods> goodsList;
	
	public List<RefundGoods> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<RefundGoods> goodsList) {
		this.goodsList = goodsList;
	}
	public String getShopNm() {
		return shopNm;
	}
	public void setShopNm(String shopNm) {
		this.shopNm = shopNm;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public String getAddUser() {
		return addUser;
	}
	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}
}
