/*
 * Exposes its amounts, isBill flag, totalRtnAccm and OrderGoods list as public fields with no
 * accessors, so callers read and write them directly.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class OrderBackAccm extends Dto{

	private static final long serialVersionUID = 6235263976828669809L;

	public double totalAmt;
	public double promAmt;
	public int isBill;
	public double totalRtnAccm; //可用于此次退货全部的元宝数量
	public List<OrderGoods> goodsList;

}
