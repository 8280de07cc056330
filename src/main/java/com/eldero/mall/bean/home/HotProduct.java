/*
 * Dto subclass carrying a list of home BasisGoods and a separate totalQty that nothing here ties
 * to the list's size.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 热销商品信息
 */

public class HotProduct extends Dto {
    private List<BasisGoods> goodsList;
    /**
     * Returns 0 when never set; an empty or null goodsList does not change it.
     */
    private int totalQty ;

    public List<BasisGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BasisGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }
}
