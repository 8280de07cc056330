/*
 * Public fields hold the amounts, flag and goods directly, with no accessors or checks.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class PostageAndTaxDto extends Dto {
    public double   postage;     // 运费
    public double taxAmt;        // 关税
    public int isDeliv;          // 是否满足配送标准(0:不满足;1:满足)
    public List<OrderGoods> goodsList; //促销商品信息列表

}
