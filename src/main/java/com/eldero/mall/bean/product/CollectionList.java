/*
 * Holds favorite goods and their total count through plain accessors with no checks.
 */
package com.eldero.mall.bean.product;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class CollectionList extends Dto {

	/**
	 * 收藏商品
	 */
	private List<SimpleGoods> myFavoriteGoods;
	/**
	 * 收藏商品总数
	 */
	private int totalQty;

	public List<SimpleGoods> getMyFavoriteGoods() {
		return myFavoriteGoods;
	}

	public void setMyFavoriteGoods(List<SimpleGoods> myFavoriteGoods) {
		this.myFavoriteGoods = myFavoriteGoods;
	}

	/**
	 * The count is set apart from the list, so it need not equal myFavoriteGoods.size().
	 */
	public int getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}

}
