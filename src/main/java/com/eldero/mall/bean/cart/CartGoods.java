/*
 * Holds one cart line: ids, code, name, three double prices, image, stock figures, quantity,
 * limit, attributes and a selection flag. Each field is a plain value set and read through
 * accessors with no checks, except the selection flag, which is stored as an int and read back as
 * a boolean.
 */
package com.eldero.mall.bean.cart;

import com.eldero.mall.util.CommonUtils;

import java.io.Serializable;

/**
 * 购物车商品信息
 */
public class CartGoods implements Serializable {
	/**
	 * This fixed id keeps serialized instances readable after field changes; altering the value
	 * makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 7628096138856520271L;
	
	private int goodsId;		//编号
	private int skuId;			//sku编号
	private String goodsSn;		//编码
	private String goodsNm;		//名称
	private double haoPrc;		//豪金价
	private double marketPrc;	//市场价
	private double salePrc;		//销售价
	private String imgUrl;		//图片
	private int hasStock;		//是否有库存
	private int goodsQty;		//商品数（购物车数量）
	private int remaindStock;	//商品剩余数量
	/**
	 * limitQty defaults to 0 when never set, and nothing here compares it with goodsQty or
	 * remaindStock.
	 */
	private int limitQty;   //限购
	private String attrVals;	//商品属性
	private int isSelect;		//是否选中

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public String getGoodsSn() {
		return goodsSn;
	}

	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}

	public String getGoodsNm() {
		return goodsNm;
	}

	public void setGoodsNm(String goodsNm) {
		this.goodsNm = goodsNm;
	}

	public double getHaoPrc() {
		return haoPrc;
	}

	public void setHaoPrc(double haoPrc) {
		this.haoPrc = haoPrc;
	}

	public double getMarketPrc() {
		return marketPrc;
	}

	public void setMarketPrc(double marketPrc) {
		this.marketPrc = marketPrc;
	}

	public double getSalePrc() {
		return salePrc;
	}

	public void setSalePrc(double salePrc) {
		this.salePrc = salePrc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getHasStock() {
		return hasStock;
	}

	public void setHasStock(int hasStock) {
		this.hasStock = hasStock;
	}

	public int getGoodsQty() {
		return goodsQty;
	}

	public void setGoodsQty(int goodsQty) {
		this.goodsQty = goodsQty;
	}

	public int getRemaindStock() {
		return remaindStock;
	}

	public void setRemaindStock(int remaindStock) {
		this.remaindStock = remaindStock;
	}

    public String getAttrVals() {
        return attrVals;
    }

    public void setAttrVals(String attrVals) {
        this.attrVals = attrVals;
    }

	/**
	 * Passes the raw int to CommonUtils.isOne; no getter exposes the int itself, so reading goes
	 * only through this method.
	 */
	public boolean isSelected() {
		return CommonUtils.isOne(isSelect);
	}

	/**
	 * Takes the int form, pairing with isSelected rather than with a getSelect.
	 */
	public void setSelect(int isSelect) {
		this.isSelect = isSelect;
	}

	public int getLimitQty() {
		return limitQty;
	}

	public void setLimitQty(int limitQty) {
		this.limitQty = limitQty;
	}
}
