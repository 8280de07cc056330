/*
 * Pairs a shop ID with its postage and delivery flag as public fields of a Serializable class.
 */
package com.eldero.mall.bean.order;

import java.io.Serializable;

/**
 *
 * 店铺邮费Entity
 *
 *
 */
public class ShopPostage implements Serializable {
    private static final long serialVersionUID = -6553897876948638915L;

    public int shopId;
    public double postage;                //店铺运费
    public int isDeliv;                   //是否满足配送标准(0:不满足;1:满足)

}
