/*
 * Serializable bean for one goods item in a home listing: ids, sku code, name, image, three prices
 * and a GoodsMark label. The mall price haoPrc is a double while market and sale prices are
 * strings, so callers must parse those two before any arithmetic or comparison with haoPrc.
 * Getters and setters only pass values through, with no validation.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.GoodsMark;

import java.io.Serializable;

/**
 *
 * 商品类信息
 */

public class BasisGoods implements Serializable {
    /**
     * 商品id
     */
    private int goodsId;
    /**
     * 商品sku
     */
    private int skuId;
    /**
     * sku标识码
     */
    private String goodsSn;
    /**
     * 商品名称
     */
    private String goodsNm;
    /**
     * 商城价
     */
    private double haoPrc;
    /**
     * 市场价
     */
    private String marketPrc;
    /**
     * 销售价
     */
    private String salePrc;
    /**
     * 商品图片
     */
    private String imgUrl;

    /**
     * Label object for the goods; null until setGoodsMark is called, since nothing here creates
     * one.
     */
    private GoodsMark goodsMark;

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

    /**
     * Returns the string as stored; no numeric format is enforced, so it may be null or text that
     * does not parse.
     */
    public String getMarketPrc() {
        return marketPrc;
    }

    public void setMarketPrc(String marketPrc) {
        this.marketPrc = marketPrc;
    }

    /**
     * Same as the market price: a string, not a number, so sorting or summing needs parsing first.
     */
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

    /**
     * Stores the reference itself, so later changes to the passed GoodsMark show through this
     * bean.
     */
    public void setGoodsMark(GoodsMark goodsMark) {
        this.goodsMark = goodsMark;
    }

    public GoodsMark getGoodsMark() {
        return goodsMark;
    }
}
