package com.eldero.mall.bean.cart;

import com.eldero.mall.bean.Dto;

/**获取购物车商品数*/
public class CartQtyDto extends Dto {
    /** 普通商品数 */
    public int selfQty;
    /** 全球购商品数 */
    public int selfGlobalQty;
    /** 联合组单普通商品数 */
    public int unionQty;
    /** 联合组单全球购商品数 */
    public int unionGlobalQty;
    /** 商品数 */
    public int qty;
}
