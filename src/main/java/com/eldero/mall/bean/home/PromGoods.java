/*
 * Serializable bean for one promotional goods entry: activity title and info, remaining activity
 * stock, a system time string, an end time, a discount string, goods ids, name, image, three
 * double prices and a GoodsMark. Times are strings, so any countdown from sysTime to eTime is
 * computed by the caller after parsing both. SeckillData holds a list of these.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.GoodsMark;

import java.io.Serializable;

/**
 * 营销活动信息
 */

public class PromGoods implements Serializable {

    /**
     * 营销活动名称
     */
    private String promTitle;
    /**
     * 营销活动信息
     */
    private String promInfo;
    /**
     * 活动库存剩余数量
     */
    private int promQty;
    /**
     * 系统现在时间
     */
    private String sysTime;
    /**
     * 商品图片
     */
    private String imgUrl;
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
    private double marketPrc;
    /**
     * 销售价
     */
    private double salePrc;
    /**
     * End time string; its accessors are named geteTime and seteTime, keeping the field's
     * lowercase e.
     */
    private String eTime;


    /**
     * Discount kept as text rather than a number, so it carries whatever format it was set with.
     */
    private String discount;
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

    public String getPromTitle() {
        return promTitle;
    }

    public void setPromTitle(String promTitle) {
        this.promTitle = promTitle;
    }

    public String getPromInfo() {
        return promInfo;
    }

    public void setPromInfo(String promInfo) {
        this.promInfo = promInfo;
    }

    /**
     * Returns 0 when never set, which reads the same as sold out; this bean cannot tell the two
     * apart.
     */
    public int getPromQty() {
        return promQty;
    }

    public void setPromQty(int promQty) {
        this.promQty = promQty;
    }

    /**
     * Server-side time text, paired with eTime by callers so a countdown does not depend on the
     * device clock.
     */
    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Named with a lowercase e after get, unlike the other accessors here; code looking up this
     * property by name must match that.
     */
    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGoodsMark(GoodsMark goodsMark) {
        this.goodsMark = goodsMark;
    }

    public GoodsMark getGoodsMark() {
        return goodsMark;
    }

    private GoodsMark goodsMark; //商品标签

}
