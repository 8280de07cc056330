/*
 * Carries one support code, stored as given with no range check.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

public class OrderSupportCardDto extends Dto {
    private static final long serialVersionUID = 3138080079468947697L;

    //是否支持免税卡和支持超过限额的判断(1.支持超过限额 2.支持 3.不支持)
    private int isSupport;

    /**
     * Returns 0 if the setter was never called, and 0 is outside the three listed codes.
     */
    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }
}
