package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * One SKU of a goods item (element of Goods.skuList and GroupInfoDto.skuList). The present code
 * reads none of its members.
 */
public class SkuVal implements Serializable {

    /**
     * Changing this id makes copies written with the old one unreadable.
     */
    private static final long serialVersionUID = 1L;
}
