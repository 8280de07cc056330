/*
 * Serializable record of public fields for one goods item: ids, sku code, name and title, three
 * double prices, an image, a purchase limit and a type code.
 */
package com.eldero.mall.bean.group;

import java.io.Serializable;

public class SimpleGoods implements Serializable{
    public int goodsId;
    public int skuId;
    public String goodsSn;
    public String goodsNm;
    public String goodsTitle;
    public double haoPrc;
    public String imgUrl;
    public double marketPrc;
    public double salePrc;
    public int limitQty;
    public int goodsType;//商品类型



}
