/*
 * Serializable bean for one group-buy goods entry on the home page: activity id, group price,
 * grouped quantity, end time, group image and purchase limit, alongside goods ids, name, image,
 * three prices and a GoodsMark. Unlike home BasisGoods, every price here is a double, so moving
 * values between the two types needs conversion of the string prices. Each field has a getter and
 * setter without checks; PtProduct holds a list of these.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.GoodsMark;

import java.io.Serializable;

/**
 *
 * 拼团商品信息
 */

public class GroupGoods implements Serializable {
    /**
     * 营销活动Id
     */
    private int hptId;
    /**
     * 拼团价
     */
    private double groupPrc;
    /**
     * Numeric goods type code with no comment or range here; it reads 0 when never set.
     */
    private int  goodsType;
    /**
     * 已拼件数
     */
    private int groupQty;
    /**
     * 结束时间
     */
    private String etime;
    /**
     * 拼团图片
     */
    private String groupImgUrl;
    /**
     * 限购数量
     */
    private int limitQty;
    /**
     * 商品sku
     */
    private int skuId;
    /**
     * 商品id
     */
    private int goodsId;
    /**
     * sku标识码
     */
    private String goodsSn;
    /**
     * 商品名称
     */
    private String goodsNm;
    /**
     * 市场价
     */
    private double marketPrc;
    /**
     * 商城价
     */
    private double haoPrc;
    /**
     * 销售价
     */
    private double salePrc;
    /**
     * 商品图片
     */
    private String imgUrl;

    /**
     * Label object for the goods, null until set and shared by reference through its accessors.
     */
    private GoodsMark goodsMark;

    public int getHptId() {
        return hptId;
    }

    public void setHptId(int hptId) {
        this.hptId = hptId;
    }

    /**
     * Group price as a double; a rounding step is needed before showing it as money, since double
     * cannot hold most cent values exactly.
     */
    public double getGroupPrc() {
        return groupPrc;
    }

    public void setGroupPrc(double groupPrc) {
        this.groupPrc = groupPrc;
    }

    /**
     * Count as stored; nothing here relates it to limitQty or any stock figure.
     */
    public int getGroupQty() {
        return groupQty;
    }

    public void setGroupQty(int groupQty) {
        this.groupQty = groupQty;
    }

    /**
     * End time kept as an unparsed string; this class does no time comparison.
     */
    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getGroupImgUrl() {
        return groupImgUrl;
    }

    public void setGroupImgUrl(String groupImgUrl) {
        this.groupImgUrl = groupImgUrl;
    }

    /**
     * Returns 0 when never set; this bean does not enforce the limit against any quantity.
     */
    public int getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public double getMarketPrc() {
        return marketPrc;
    }

    public void setMarketPrc(double marketPrc) {
        this.marketPrc = marketPrc;
    }

    /**
     * haoPrc, marketPrc and salePrc are three independent doubles; nothing keeps them in any
     * order.
     */
    public double getHaoPrc() {
        return haoPrc;
    }

    public void setHaoPrc(double haoPrc) {
        this.haoPrc = haoPrc;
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

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public GoodsMark getGoodsMark() {
        return goodsMark;
    }

    public void setGoodsMark(GoodsMark goodsMark) {
        this.goodsMark = goodsMark;
    }
}
