/*
 * Describes one goods entry as used in the product, favorites and red-package lists: identifiers,
 * name, three prices, image, sales count, status flags and a mark object. Each field goes through
 * a plain getter and setter with no checks or derived values. salePrc is a String while haoPrc and
 * marketPrc are doubles, so salePrc is carried as text and is not compared or computed here. The
 * class implements Serializable without a serialVersionUID, so Java derives one from the class
 * shape, and adding or removing fields changes it.
 */
package com.eldero.mall.bean.product;

import com.eldero.mall.bean.GoodsMark;

import java.io.Serializable;

/**
 * Simple Goods Info.
 */
public class SimpleGoods implements Serializable {

    /**
     * goods SPU id
     */
    private int goodsId;
    /**
     * goods SKU id
     */
    private int skuId;
    /**
     * spu编码
     */
    private String goodsSn;
    private String goodsNm;
    private double haoPrc;
    private double marketPrc;
    private String salePrc;
    private String imgUrl;
    /**
     * salesNum
     */
    private int saleQty;
    /**
     * 是否热销;0-否,1-是
     */
    private int isHot;

    /**
     * 是否新品;0-否,1-是
     */
    private int isNew;
    /**
     * 商品标签 ,3-品牌折扣, 2-预售， 1- 团购， 0无行营销活动
     */
    private int goodsType;

    /**
     * 是否有货
     */
    private int isHasStock;

    /**
     * 商品标签标识
     */
    private GoodsMark goodsMark;

    /**
     * Kept as an int flag; an object that was never given a value reads 0.
     */
    public int getIsHasStock() {
        return isHasStock;
    }

    public void setIsHasStock(int isHasStock) {
        this.isHasStock = isHasStock;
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


    public String getSalePrc() {
        return salePrc;
    }

    public void setSalePrc(String salePrc) {
        this.salePrc = salePrc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(int saleQty) {
        this.saleQty = saleQty;
    }


    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Stored as given, so a value outside the listed 0 to 3 codes is not rejected here.
     */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * Serializing a SimpleGoods that holds a non-null mark requires GoodsMark to be Serializable;
     * otherwise NotSerializableException is thrown.
     */
    public void setGoodsMark(GoodsMark goodsMark) {
        this.goodsMark = goodsMark;
    }

    public GoodsMark getGoodsMark() {
        return goodsMark;
    }
}
