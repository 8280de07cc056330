/*
 * Pairs an int price with a String description; price reads 0 and the description null until set,
 * and both setters store values unchecked.
 */
package com.solrabex.server.pojo.good;

public class PriceBean {
    private int price;// 价格
    private String price_desc;//描述

    public String getPrice_desc() {
        return price_desc;
    }

    public void setPrice_desc(String price_desc) {
        this.price_desc = price_desc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
