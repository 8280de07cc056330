package com.eldero.mall.bean.product;

import java.io.Serializable;

/**
 * Shop of a goods list (ProductList.shop). The present code reads none of its members.
 */
public class ShopInfo implements Serializable {

    /**
     * Serializable so the goods list that holds it stays serializable.
     */
    private static final long serialVersionUID = 1L;
}
