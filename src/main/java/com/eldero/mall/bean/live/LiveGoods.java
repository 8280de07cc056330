/*
 * Holds one goods entry as plain fields, each with a getter and setter: ids, number and name
 * strings, image and video URLs, three double prices plus reduceAmt, timing and status strings, a
 * sale count, a GoodsMark and an isRemind flag. No accessor checks or converts its value, so unset
 * ints and doubles read 0 and unset references read null. The class is Java-serializable, and
 * LiveProducts.liveList holds its instances.
 */
package com.eldero.mall.bean.live;

import com.eldero.mall.bean.GoodsMark;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before that change can no longer be read.
 */
public class LiveGoods implements Serializable{
	
	private int goodsId;
	private int skuId;
	private String goodsSn;
	private String goodsNm;
	private String imgUrl;
	private String videoUrl;
	/**
	 * isLiveYn is an int, not a boolean, and no setter limits its range.
	 */
	private int isLiveYn;
	private double haoPrc;
	private double marketPrc;
	private double salePrc;
	private double reduceAmt;
	private String liveReduceImg;
	private String beTime;
	private String status;
	private int saleQty;
	/**
	 * Serializing this object also writes the GoodsMark it points to, so that object must be
	 * serializable or the field must be null.
	 */
	private GoodsMark goodsMark;
	
	private int isRemind;
	
	public void setIsRemind(int isRemind) {
		this.isRemind = isRemind;
	}
	
	public int getIsRemind() {
		return isRemind;
	}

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getIsLiveYn() {
		return isLiveYn;
	}

	public void setIsLiveYn(int isLiveYn) {
		this.isLiveYn = isLiveYn;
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

	public double getReduceAmt() {
		return reduceAmt;
	}

	public void setReduceAmt(double reduceAmt) {
		this.reduceAmt = reduceAmt;
	}

	public String getLiveReduceImg() {
		return liveReduceImg;
	}

	public void setLiveReduceImg(String liveReduceImg) {
		this.liveReduceImg = liveReduceImg;
	}

	public String getBeTime() {
		return beTime;
	}

	public void setBeTime(String beTime) {
		this.beTime = beTime;
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getSaleQty() {
		return saleQty;
	}

	public void setSaleQty(int saleQty) {
		this.saleQty = saleQty;
	}

	public void setGoodsMark(GoodsMark goodsMark) {
		this.goodsMark = goodsMark;
	}
	public GoodsMark getGoodsMark() {
		return goodsMark;
	}


}
