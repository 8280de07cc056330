/*
 * Carries an amount, a day count and a goods list through plain accessors.
 */
package com.eldero.mall.bean.redpackage;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.product.SimpleGoods;

import java.util.List;

public class RedPackageData extends Dto {
    private String accmAmt;
    private int    validDay;
    private List<SimpleGoods>    goodsList;

    /**
     * accmAmt is kept as a String, so it is passed on as text and not parsed or summed here.
     */
    public String getAccmAmt() {
        return accmAmt;
    }

    public void setAccmAmt(String accmAmt) {
        this.accmAmt = accmAmt;
    }

    /**
     * Stores the day count as given; an unset value reads 0.
     */
    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public List<SimpleGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SimpleGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
