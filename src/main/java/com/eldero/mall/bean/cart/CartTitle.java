/*
 * Bare public type, name and qty fields with no accessors and no serialization support.
 */
package com.eldero.mall.bean.cart;

public class CartTitle {
    public int type;

    public String name;

    public int qty;

}
